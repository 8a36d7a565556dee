/*
 * Launch screen that waits briefly, makes sure the privacy terms are accepted, and then routes to
 * region selection, the app guide, an ad page or the home screen. onCreate starts a background
 * load task, reads the stored privacy flag and posts a delayed message. The handler then calls
 * onNext, which either proceeds or shows the privacy dialog, whose callbacks continue the routing
 * or close the screen. Backend setup runs in initData, which is guarded so it runs once whether
 * the terms were accepted earlier or just now. OnSwitchRegion and OnCloseSplash events close the
 * screen from elsewhere.
 */
package com.talletia.smarthome.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talletia.common.adv.AdvViewUtils;
import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.PreferenceUtils;
import com.talletia.common.backend.account.LoginDataManager;
import com.talletia.common.backend.dataSync.ProductInfoSyncManager;
import com.talletia.common.backend.dataSync.ServerDataSyncManager;
import com.talletia.common.backend.dataSync.ServerInfoSyncManager;
import com.talletia.common.backend.msg.OnCloseSplash;
import com.talletia.common.backend.msg.OnSwitchRegion;
import com.talletia.common.ui.AppApplication;
import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.slui.AlertDialog2;
import com.talletia.slui.CommonUiUtils;
import com.talletia.smarthome.R;
import com.talletia.smarthome.SmartLifeApp;
import com.talletia.smarthome.account.util.AesUtils;
import com.talletia.smarthome.ui.home.HomeActivity;
import com.talletia.smarthome.ui.privacy.PrivacyCallback;
import com.talletia.smarthome.ui.privacy.PrivacyDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends BaseHomeActivity implements PrivacyCallback {

    private static final String TAG = "SplashActivity";
    private static final int MSG_NEXT = 0;
    /**
     * Default wait in milliseconds before onNext; cut to 200 when the backend is already
     * initialised.
     */
    private static final int SPLASH_TIME = 600;
    public AsyncLoadRNTask asyncLoadRNTask;
    /**
     * Every message, whatever its code, leads to onNext; onDestroy clears pending messages, so
     * onNext does not run after the screen is gone.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            onNext();
        }
    };
    public PrivacyDialog privacyDialog;
    private int splashTime = SPLASH_TIME;

    private boolean isSwitchServer = false;

    private AlertDialog2 dialog = null;

    /**
     * Read from the privacy_changed preference and passed to the privacy dialog.
     */
    public boolean isChanged;
    public boolean isPrivacyAccepted;

    /**
     * goAdv and goHome forward the launch intent only when it carries a "param" extra, and pass
     * null otherwise.
     */
    private void goAdv() {
        Intent intent = getIntent();
        if (!intent.hasExtra("param")) {
            intent = null;
        }
        Log.d(TAG, "goHome:" + intent);
        CommonUiUtils.goToActivityWithFinish(this, "com.talletia.smarthome.action.ad", intent);
    }

    private void goHome() {
        Intent intent = getIntent();
        if (!intent.hasExtra("param")) {
            intent = null;
        }

        Log.d(TAG, "goHome:" + intent);
        try {
            CommonUiUtils.goToActivityWithFinish(this, HomeActivity.class, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        // Third-party SDKs start before the backend data, and both are skipped once the backend
        // reports it is initialised, so calls from onCreate and onPrivacyOk do not repeat the
        // setup.
        if (!AppMainBackend.getInstance().isInited()) {
            SmartLifeApp.Companion.initThirdPartySdk(getApplicationContext());
            AppMainBackend.getInstance().initData();
        }
    }

    private void initDataOnEnter() {
        Log.d(TAG, "initDataOnEnter ServerDataSyncManager");
        // The bare getInstance call only makes sure the data sync manager exists before the
        // product and server info syncs start.
        ServerDataSyncManager.getInstance();
        ProductInfoSyncManager.getInstance().syncData(false);
        ServerInfoSyncManager.getInstance().syncData(false);
    }

    private void onNext() {
        if (isPrivacyAccepted) {
            onPermissionAccepted();
        } else {
            // A new dialog is built on each call, using this flag.
            isChanged = PreferenceUtils.getBooleanPreference(this, "privacy_changed", false);
            privacyDialog = new PrivacyDialog(this, this, isChanged);
            privacyDialog.show();
        }
    }

    /**
     * Routing order: with no stored country code the user goes to first-time region selection
     * (type 1). Otherwise the China flag decides. In China the guide is shown first; after that,
     * syncs run and the ad page is chosen only if ads are enabled, a picture exists and the ad URL
     * is non-empty. Outside China the app goes straight home.
     */
    private void onPermissionAccepted() {
        String code = PreferenceUtils.getStringPreference(AppApplication.appContext, "select_country_code", "");
        if (TextUtils.isEmpty(code)) {
            Intent intent = new Intent(SplashActivity.this, RegionSelectActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
            finish();
        } else {
            String preCode = PreferenceUtils.getStringPreference(AppApplication.appContext, "last_select_country_code", "");
            if (AppMainBackend.getInstance().isChina()) {
                if (PreferenceUtils.getBooleanPreference(getApplicationContext(), "app_guide_shown", false)) {
                    initDataOnEnter();
                    if (AdvViewUtils.isShow && AdvViewUtils.getAdvPicture(this) != null && !TextUtils.isEmpty(AdvViewUtils.advUrl)) {
                        // 显示广告
                        goAdv();
                    } else {
                        goHome();
                    }
                } else {
                    CommonUiUtils.goToActivityWithFinish(this, AppGuildeActivity.class, null);
                }
            } else {
                goHome();
            }
        }
    }

    /**
     * The dialog is not cancelable, so the user must pick exit, switch region (opens region
     * selection with type 2 and keeps this screen open) or switch account (logs out, clears the
     * region_change flag and starts login).
     */
    private void showSwitchAccountDialog(String message, boolean isVerified) {
        AlertDialog2.Builder builder = new AlertDialog2.Builder(this);
        builder.setTitle(getString(R.string.alert_title));
        builder.setMessage(message);
        builder.setPositiveButton(R.string.splash_exit, (dialogInterface, i) -> {
            dialogInterface.dismiss();
            finish();
        });
        builder.setNegativeButton(R.string.splash_switch_regions, (dialogInterface, i) -> {
            Intent intent = new Intent(SplashActivity.this, RegionSelectActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
        });
        builder.setNeutralButton(R.string.splash_switch_zte_account, (dialogInterface, i) -> {
            Log.d(TAG, "showAlertDialog dialogInterface.dismiss");
            LoginDataManager.getInstance().logout();
            PreferenceUtils.setBooleanPreference(AppApplication.appContext, "region_change", false);
            LoginDataManager.getInstance().startLoginEntry(true);
        });
        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        asyncLoadRNTask = new AsyncLoadRNTask();
        // Runs on the shared thread pool, so it does not queue behind other AsyncTasks on the
        // serial executor.
        asyncLoadRNTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        CommonUiUtils.fullScreen(this);
        setContentView(R.layout.splash_activity);
        isPrivacyAccepted = PreferenceUtils.getBooleanPreference(this, "privacy_accepted", false);
        isSwitchServer = PreferenceUtils.getBooleanPreference(AppApplication.appContext, "region_change", false);
        // Without prior acceptance the wait stays at 600 ms, and setup waits for onPrivacyOk.
        if (isPrivacyAccepted) {
            if (!AppMainBackend.getInstance().isInited()) {
                splashTime = SPLASH_TIME;
                // later starts: privacy was accepted before, so the backend starts here
                initData();
            } else {
                splashTime = 200;
            }
        }
        AesUtils.writeToEncryptedFile();
        // MSG_NEXT is the only message sent, delayed by splashTime.
        mHandler.sendEmptyMessageDelayed(MSG_NEXT, splashTime);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        // Drops the pending MSG_NEXT if the screen closes before the delay ends.
        mHandler.removeCallbacksAndMessages(null);
        if (privacyDialog != null) {
            privacyDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnSwitchRegion event) {
        Log.e(TAG, "OnSwitchRegion");
        if (dialog != null) {
            dialog.dismiss();
        }
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onPrivacyOk() {
        initData();
        PreferenceUtils.setBooleanPreference(this, "privacy_accepted", true);
        PreferenceUtils.setBooleanPreference(this, "privacy_changed", true);
        onPermissionAccepted();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnCloseSplash event) {
        Log.e(TAG, "OnAccountLogin");
        if (dialog != null) {
            dialog.dismiss();
        }

        finish();
    }

    @Override
    public void onPrivacyDeny() {
        finish();
    }

}
