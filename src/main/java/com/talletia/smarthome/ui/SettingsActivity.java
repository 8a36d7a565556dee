/*
 * Settings screen that shows the chosen region and the signed-in account with a device count, with
 * entries to region selection, help, contact, about and account pages. onCreate first fetches the
 * update service through ARouter, then initView binds the views and subscribes to the new-version
 * LiveData, then initData fills in the text. That order matters because initView uses the service
 * and initData writes into views that initView looks up. initData runs again on every onResume,
 * and the device summary is also refreshed whenever the view model's full device list changes. An
 * OnSwitchRegion event on the EventBus closes the page.
 */
package com.talletia.smarthome.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.com.talletia.android.util.StatusBarUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.PreferenceUtils;
import com.talletia.common.backend.entity.CompoundDeviceInfo;
import com.talletia.common.backend.msg.OnSwitchRegion;
import com.talletia.common.custom.country.CountryPramsParse;
import com.talletia.common.ui.AppApplication;
import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.common.utils.ZLog;
import com.talletia.smarthome.R;
import com.talletia.smarthome.account.ui.AccountSigninActivity;
import com.talletia.smarthome.account.ui.ContactUsAbroadActivity;
import com.talletia.smarthome.account.ui.MyAccountActivity;
import com.talletia.smarthome.account.util.Utils;
import com.talletia.smarthome.message.ui.MessageWebViewActivity;
import com.talletia.smarthome.router.update.UpdateOverseasInterface;
import com.talletia.smarthome.settings.AboutActivity;
import com.talletia.smarthome.settings.UserHelpMainActivity;
import com.talletia.smarthome.ui.home.MineViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reachable through this ARouter path as well as by an explicit intent; the optional "type" extra
 * picks the layout variant.
 */
@Route(path = "/Overseas/settings")
public class SettingsActivity extends BaseHomeActivity implements View.OnClickListener {

    private ImageView mAboutVersionView;
    private TextView mCountryValue;
    private TextView mContactValue;

    /**
     * Passed straight to the URL lookup for the help page of the "other" region; as a constant,
     * that lookup always receives true.
     */
    private final static Boolean useFormalEnv = true;
    /**
     * Value of the "type" intent extra: TYPE_USER gives the toolbar-less look with a back arrow,
     * and anything else, null included, gives the toolbar variant.
     */
    private String mType;
    private LinearLayout mLoginLayout;
    private RelativeLayout mCountryLayout;
    private RelativeLayout mHelpLayout;
    private RelativeLayout mContactLayout;
    private RelativeLayout mAboutLayout;

    private TextView accountName;
    private TextView deviceInfo;
    private ImageView accountIcon;

    public static final String TYPE_SETTING = "setting";
    public static final String TYPE_USER = "user";

    /**
     * Kept so onDestroy can detach the observers added to it.
     */
    private LiveData<Boolean> liveData;

    private ImageView backView;

    public UpdateOverseasInterface updateOverseasService;
    private String TAG = SettingsActivity.class.getSimpleName();

    public MineViewModel viewModel;


    /**
     * Shows the new-version badge on the About row when the update service reports one, and hides
     * it otherwise.
     */
    private Observer<Boolean> handleNewVersion = new Observer<Boolean>() {

        @Override
        public void onChanged(Boolean isHas) {
            if (isHas) {
                mAboutVersionView.setVisibility(View.VISIBLE);
            } else {
                mAboutVersionView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Ignores the list it receives and recomputes the summary from the backend's own device count,
     * so any change to the list only triggers a refresh.
     */
    public Observer<List<CompoundDeviceInfo>> listAllListener = list -> updateDeviceSummary();

    /**
     * Fills the region label and the account section from stored preferences and backend login
     * state; called from onCreate and again from onResume, so changes made on other screens show
     * up on return.
     */
    private void initData() {
        try {
            // The stored code picks the label: "HK" and "other" use app strings, and any other
            // code is shown as that locale's country name, for example "FR" gives "France" on an
            // English device.
            String code = PreferenceUtils.getStringPreference(AppApplication.appContext, "select_country_code", "");
            if (code.equals("HK")) {
                mCountryValue.setText(getResources().getString(R.string.region_hk));
            } else if (code.equals("other")) {
                mCountryValue.setText(getResources().getString(R.string.region_other));
            } else {
                mCountryValue.setText(new Locale("", code).getDisplayCountry());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        accountName.setText(R.string.unLogin);
        // Signed in shows the email and the device summary; signed out shows the sign-in prompt
        // and a device hint instead.
        if (AppMainBackend.getInstance().isAppLogin()) {
            accountName.setText(AppMainBackend.getInstance().getUserEmail());
            updateDeviceSummary();
        } else {
            accountName.setText(R.string.unLogin);
            deviceInfo.setText(R.string.login_manage_device);
        }
        // The provider hands back the same view model for this activity on each call, and LiveData
        // accepts re-observing with the same listener and owner, so the repeated calls from
        // onResume do not throw.
        viewModel = new ViewModelProvider(this).get(MineViewModel.class);
        viewModel.deviceListAll.observe(this, listAllListener);
    }

    private void initUpdateService() {
        // Looks up the update service by its ARouter path; it must run before initView, which asks
        // the service for the new-version LiveData.
        updateOverseasService = (UpdateOverseasInterface) ARouter.getInstance().build("/updateoverseas/UpdateOverseasService").navigation();
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        accountIcon = findViewById(R.id.account_icon);
        accountName = findViewById(R.id.account_name);
        deviceInfo = findViewById(R.id.device_info);
        backView = findViewById(R.id.backView);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLoginLayout = findViewById(R.id.loginLayout);
        // TYPE_USER hides the toolbar, makes the status bar transparent and shows a plain back
        // arrow that finishes the page; the other mode installs the toolbar as the action bar with
        // the settings title.
        if (TYPE_USER.equals(mType)) {
            toolbar.setVisibility(View.GONE);
            StatusBarUtils.INSTANCE.setStatusBarColor(getWindow(), Color.TRANSPARENT);
            backView.setVisibility(View.VISIBLE);
        } else {
            // 顶部工具栏
            toolbar.setVisibility(View.VISIBLE);
            backView.setVisibility(View.GONE);
            setSupportActionBar(toolbar);
            initActionBar(getSupportActionBar(), R.string.settings);
        }

        // The login row is shown only when the country parameters report cloud support.
        if (CountryPramsParse.isSupportCloud(getApplicationContext())) {
            mLoginLayout.setVisibility(View.VISIBLE);
        } else {
            mLoginLayout.setVisibility(View.GONE);
        }

        mCountryLayout = findViewById(R.id.regionLayout);
        mHelpLayout = findViewById(R.id.helpLayout);
        mContactLayout = findViewById(R.id.contactLayout);
        mAboutLayout = findViewById(R.id.aboutLayout);
        mAboutVersionView = findViewById(R.id.new_version);
        // Stays hidden until the new-version observer reports a newer version.
        mAboutVersionView.setVisibility(View.GONE);
        liveData = updateOverseasService.isHasNewVersion(SettingsActivity.this);
        liveData.observe(this, handleNewVersion);
        mCountryValue = findViewById(R.id.countryValue);
        mContactValue = findViewById(R.id.contactValue);


        mCountryLayout.setOnClickListener(this);
        mHelpLayout.setOnClickListener(this);
        mContactLayout.setOnClickListener(this);
        mAboutLayout.setOnClickListener(this);
        accountIcon.setOnClickListener(this);
    }

    /**
     * Builds the device line only when signed in; otherwise the text is left as it was. The first
     * count chooses the string: a pair (3, 1) is more than one and gives the plural string filled
     * with "3" and "1", while (1, 0) or (0, 0) use the single form.
     */
    private void updateDeviceSummary() {
        if (AppMainBackend.getInstance().isAppLogin()) {
            String deviceSum;
            Pair<Integer, Integer> deviceCount = AppMainBackend.getInstance().getDeviceCount();
            if (deviceCount.first > 1) {
                deviceSum = getString(R.string.device_info_summary, String.valueOf(deviceCount.first), String.valueOf(deviceCount.second));
            } else {
                deviceSum = getString(R.string.device_info_summary_one, String.valueOf(deviceCount.first), String.valueOf(deviceCount.second));
            }
            deviceInfo.setText(deviceSum);
            ZLog.d(TAG, "updateDeviceSummary deviceInfo:" + deviceCount.first);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regionLayout: {
                Intent intent = new Intent(SettingsActivity.this, RegionSelectActivity.class);
                // Type 2 marks a region change started from settings; the splash screen uses type
                // 1 for the first choice.
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            }

            case R.id.helpLayout:
                // Users whose region matches the "other" label get a web help page, and everyone
                // else gets the native help screen.
                if (getResources().getString(R.string.region_other).equals(Utils.getUseCounty(this))) {
                    Map<String, String> mapParams = new HashMap<>();
                    String urlPath = "default";
                    mapParams.put("type", urlPath);

                    // The URL comes from app data under the "other_country" key with type=default;
                    // if none is found, no page opens and only the log line records it.
                    String othersUrl = com.talletia.common.utils.Utils.getUrlFromData(this, useFormalEnv, "other_country", mapParams);
                    String title = getResources().getString(R.string.overseas_user_help);
                    if (othersUrl != null) {
                        Intent messageIntent = new Intent(this, MessageWebViewActivity.class);
                        messageIntent.putExtra("url", othersUrl);
                        messageIntent.putExtra("title", title);
                        startActivity(messageIntent);
                    }
                    ZLog.i(TAG, "Other help url: " + othersUrl);
                } else {
                    startActivity(com.talletia.common.utils.Utils.getInterIntent(this, UserHelpMainActivity.class));
                }
                break;

            case R.id.contactLayout:
                Intent contactIntent = new Intent(this, ContactUsAbroadActivity.class);
                startActivity(contactIntent);
                break;

            case R.id.aboutLayout:
                Intent intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.account_icon:
                // Opens the account page when signed in and the sign-in page otherwise.
                if (AppMainBackend.getInstance().isAppLogin()) {
                    Intent myAccountIntent = new Intent(this, MyAccountActivity.class);
                    startActivity(myAccountIntent);
                } else {
                    Intent signInIntent = new Intent(this, AccountSigninActivity.class);
                    startActivity(signInIntent);
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // This order is required: the service must exist before initView, and the views must be
        // bound before initData writes to them.
        initUpdateService();
        // Registered for OnSwitchRegion; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // May be null when the caller gave no type, which selects the toolbar layout.
        this.mType = intent.getStringExtra("type");
        initView();
        initData();
        logScreen("设置页面", TAG);
    }

    @Override
    public void onDestroy() {
        // Removes the version observer and any other observer this activity added to that
        // LiveData; the null check covers a destroy that happens before initView set it.
        if (liveData != null) {
            liveData.removeObserver(handleNewVersion);
            liveData.removeObservers(this);
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }


    /**
     * Delivered on the main thread; a region switch closes this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnSwitchRegion event) {
        finish();
    }
}
