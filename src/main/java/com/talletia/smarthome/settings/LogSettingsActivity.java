/*
 * Debug settings screen that toggles log capture, SDK detail logging, remote server choices, an RN
 * debug flag and the backend server environment. onCreate inflates the layout and calls
 * initScreen, which binds each switch and the spinner to a listener that stores the new value and,
 * for most controls, applies it right away to the matching helper or backend. onResume then calls
 * updateUI to load the stored values back into the controls. Because setChecked and setSelection
 * can fire those same listeners, restoring state can re-run the handlers.
 */
package com.talletia.smarthome.settings;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import cn.com.talletia.android.util.MmkvUtils;
import cn.com.talletia.router.appupdate.AppUpdateInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.PreferenceUtils;
import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.common.utils.LogcatHelper;
import com.talletia.common.utils.ZLog;
import com.talletia.linkpro.remotetransferlib.ZteRemotePlatformHttpHelper;
import com.talletia.ztelink.reserved.utils.SDKLog;

public class LogSettingsActivity extends BaseHomeActivity {

    /**
     * Key under which the RN debug switch state is kept through MmkvUtils rather than
     * PreferenceUtils.
     */
    private static final String DEBUG_ON = "debug_on";
    private static final String TAG = "LogSetttingsActivity";
    /**
     * Preference key for the save-log switch, read in updateUI and written in setSettingOn.
     */
    public static final String KEY_SAVE_LOG = "save_log";
    private Switch switchPreference;
    private Switch switchUpdateServer;
    private Switch switchZteLinkLog;
    private Switch switchZtelinkServer;
    private Switch rnDebug;
    private Switch switchRnServer;
    private Spinner spinnerChangeServer;

    /**
     * Must run after setContentView, because every findViewById here expects the log_settings
     * layout. It only wires listeners and leaves control states to updateUI.
     */
    private void initScreen() {

        switchPreference = (Switch) findViewById(R.id.switch_button);
        switchPreference.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                ZLog.d(TAG, "onPreferenceChange  switchPreference o:" + isChecked);
                // Passing the key lets setSettingOn store the flag and start or stop logcat
                // capture in one step.
                setSettingOn(isChecked, KEY_SAVE_LOG);
            }
        });

        switchUpdateServer = (Switch) findViewById(R.id.switch_update_server);
        switchUpdateServer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                ZLog.d(TAG, "onPreferenceChange  ObjswitchUpdateServerect o:" + isChecked);
                // Only stored; unlike the other switches, nothing else is applied here.
                PreferenceUtils.setBooleanPreference(getApplicationContext(), "update_test",
                        isChecked);
            }
        });

        switchZteLinkLog = (Switch) findViewById(R.id.switch_ztelink_log);
        switchZteLinkLog.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                ZLog.d(TAG, "onPreferenceChange  switchZteLinkLog o:" + isChecked);
                switchZteLinkLog(isChecked);
            }
        });

        switchZtelinkServer = (Switch) findViewById(R.id.switch_ztelink_server);
        switchZtelinkServer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                ZLog.d(TAG, "onPreferenceChange  switchZteLinkLog o:" + isChecked);
                switchZtelinkServer(isChecked);
            }
        });

        rnDebug = findViewById(R.id.switch_rn_debug);
        rnDebug.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ZLog.d(TAG, "onPreferenceChange  switchZteLinkLog o:" + isChecked);
                // The RN debug flag goes to MMKV, the same store updateUI reads it from.
                MmkvUtils.INSTANCE.put(DEBUG_ON, isChecked, "", null);
            }
        });

        switchRnServer = findViewById(R.id.switch_rn_server);
        switchRnServer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Three effects in order: the preference is stored, the static AppMainBackend flag
                // is set, and the update service is told the new choice. updateUI restores this
                // switch from the static flag, not from this preference.
                PreferenceUtils.setBooleanPreference(getApplicationContext(), "rn_update_server", isChecked);
                AppMainBackend.getInstance();
                AppMainBackend.rnUpdateFormalServer = isChecked;
                // ARouter looks up the update service by route path on each toggle, and the result
                // is cast to AppUpdateInterface.
                AppUpdateInterface updateService = (AppUpdateInterface) ARouter.getInstance().build("/cn_com_talletia_app_update/appUpdateService").navigation();
                updateService.setRNServer(isChecked);
                Log.d(TAG, "switchRnServer onCheckedChanged: isChecked = " + isChecked);

            }
        });

        spinnerChangeServer = findViewById(R.id.spinner_change_server);
        // Spinner entries come from the server_types array. The list position is the stored server
        // type: 0 selects the non-test environment and any other position the test environment.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.server_types, android.R.layout.simple_spinner_item);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerChangeServer.setAdapter(adapter);
        spinnerChangeServer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Comparing with the stored type means a selection that matches it, such as the
                // one setSelection makes in updateUI, changes nothing.
                int serverType = PreferenceUtils.getIntPreference(getApplicationContext(),
                        "key_server_type", 0);
                // Example: stored 0, user picks 1. Position 1 is stored, isTestEnv becomes true,
                // setServerEnv runs, onAccountError is called with -100, and server info is
                // cleared. Picking 0 afterwards runs the same steps with isTestEnv false.
                if (position != serverType) {
                    PreferenceUtils.setIntPreference(getApplicationContext(), "key_server_type", position);
                    if (position == 0) {
                        AppMainBackend.getInstance().isTestEnv = false;
                    } else {
                        AppMainBackend.getInstance().isTestEnv = true;
                    }
                    AppMainBackend.getInstance().setServerEnv();
                    AppMainBackend.getInstance().onAccountError(-100, "change server");
                    //清除用户信息
                    AppMainBackend.getInstance().clearServerInfo();
                }

                ZLog.d(TAG, "server Types:" + AppMainBackend.getInstance().isTestEnv);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Stores the flag under keyPreference and starts or stops LogcatHelper to match. It is reached
     * from the save-log switch, including when updateUI restores a changed state.
     */
    private void setSettingOn(boolean isOn, String keyPreference) {
        PreferenceUtils.setBooleanPreference(getApplicationContext(), keyPreference, isOn);
        if (isOn) {
            LogcatHelper.getInstance(getApplicationContext()).start();
        } else {
            LogcatHelper.getInstance(getApplicationContext()).stop();
        }
    }

    /**
     * Persists the detail-log choice and passes it to SDKLog at once.
     */
    private void switchZteLinkLog(boolean isOn) {
        PreferenceUtils.setBooleanPreference(getApplicationContext(), "ztelink_log", isOn);
        SDKLog.setSaveDetailLog(getApplicationContext(), isOn);
    }

    /**
     * Persists the remote server choice and applies it through ZteRemotePlatformHttpHelper.
     */
    private void switchZtelinkServer(boolean isOn) {
        PreferenceUtils.setBooleanPreference(getApplicationContext(), "ztelink_server", isOn);
        ZteRemotePlatformHttpHelper.setRemoteServer(isOn);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.log_settings);
        Toolbar mActionBarToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mActionBarToolbar);
        initActionBar(getSupportActionBar(), R.string.debug_settings);
        // initScreen runs after the toolbar setup and before onResume, so updateUI finds every
        // control assigned.
        initScreen();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ZLog.d(TAG, "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume makes the controls show the stored state every time the screen
        // returns to the foreground.
        updateUI();
    }

    /**
     * Reads each control's stored value, defaulting to false and 0. setChecked fires a listener
     * only when the state actually changes. For example, a stored save_log of true on a fresh
     * unchecked switch starts logcat capture again through setSettingOn.
     */
    public void updateUI() {
        boolean saveLogOn = PreferenceUtils.getBooleanPreference(getApplicationContext(), KEY_SAVE_LOG,
        false);
        switchPreference.setChecked(saveLogOn);
        boolean check = PreferenceUtils.getBooleanPreference(getApplicationContext(), "update_test", false);
        switchUpdateServer.setChecked(check);
        check = PreferenceUtils.getBooleanPreference(getApplicationContext(), "ztelink_log",
                false);
        switchZteLinkLog.setChecked(check);
        check = PreferenceUtils.getBooleanPreference(getApplicationContext(), "ztelink_server",
                false);
        switchZtelinkServer.setChecked(check);
        check = MmkvUtils.INSTANCE.getBoolean(DEBUG_ON, false, "", null);
        rnDebug.setChecked(check);
        AppMainBackend.getInstance();
        // The RN server switch follows the in-memory static flag rather than the rn_update_server
        // preference.
        check = AppMainBackend.rnUpdateFormalServer;
        switchRnServer.setChecked(check);
        int serverType = PreferenceUtils.getIntPreference(getApplicationContext(), "key_server_type", 0);
        // The spinner position is the stored server type. The listener's equality check stops this
        // call from resetting the environment.
        spinnerChangeServer.setSelection(serverType);
        ZLog.d(TAG, "updateUI check:" + saveLogOn);
    }
}
