/*
 * Runs the home screen: a ViewPager2 with swiping turned off shows fragments fetched by router
 * path, and the bottom-bar tab handlers switch the page, selection state, background and status
 * bar color. onCreate builds the views first, then the fragment array, then the adapter (which
 * selects the first tab), then adds shortcut arguments to the device fragment, because each step
 * reads what the one before it set. The activity listens on EventBus for user-info and
 * region-switch events between onCreate and onDestroy. On each resume it compares the account's
 * country with the country in use and, when they differ, shows a dialog that cannot be cancelled.
 */
package com.talletia.smarthome.ui.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talletia.common.adv.DialogManager;
import com.talletia.common.adv.Operator;
import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.PreferenceUtils;
import com.talletia.common.backend.account.LoginDataManager;
import com.talletia.common.backend.msg.OnNewIntentStart;
import com.talletia.common.backend.msg.OnSwitchRegion;
import com.talletia.common.backend.msg.OnUserInfoUpdate;
import com.talletia.common.custom.country.CountryPramsParse;
import com.talletia.common.ui.AppApplication;
import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.common.utils.DeviceUtils;
import com.talletia.common.utils.ZLog;
import com.talletia.slui.AlertDialog;
import com.talletia.slui.AlertDialog2;
import com.talletia.slui.CommonUiUtils;
import com.talletia.smarthome.R;
import com.talletia.smarthome.account.util.Utils;
import com.talletia.smarthome.addDevice.ui.AutoScanDeviceActivity;
import com.talletia.smarthome.adv.RequestAdvInfoTask;
import com.talletia.smarthome.message.NotificationHelper;
import com.talletia.smarthome.router.update.UpdateOverseasInterface;
import com.talletia.smarthome.router.utils.SLRouterUtils;
import com.talletia.smarthome.ui.RegionSelectActivity;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * App main activity: "/main/home", where the mini-app container returns to.
 */
@Route(path = "/main/home")
public class HomeActivity extends BaseHomeActivity {
    private static final String TAG = HomeActivity.class.getSimpleName();


    /**
     * Sizes the fragment array, so the adapter reports three pages even when only the device
     * fragment was created.
     */
    private static final int TAB_COUNT = 3;
    /**
     * Page indices for the ViewPager2; these are also the values saved under "lastTAB".
     */
    private static final int TAB1 = 0;
    private static final int TAB2 = 1;
    private static final int TAB3 = 2;
    /**
     * Set by startAppUpdateService from ARouter and null when no service is found at that path.
     */
    public UpdateOverseasInterface updateOverseasService;
    public boolean inUpdate = false;
    public AlertDialog notificationDialog;
    public HomeFragmentAdapter fragmentStateAdapter;
    @Autowired
    public String update_type;
    /**
     * Replaced on every addDialog call and destroyed in onDestroy.
     */
    private DialogManager dialogManager;
    /**
     * The most recent ad-info request, kept so a new request or onDestroy can cancel it.
     */
    private RequestAdvInfoTask requestAdvInfoTask;
    /**
     * Non-null only in China, where initFragments creates the mall page; isZteMallFragment relies
     * on this.
     */
    private ZteMallFragment zteMallFragment;
    /**
     * The adapter gets this same array, so changes made here later, such as shortcut arguments,
     * reach the pages it shows.
     */
    public Fragment[] fragments = new Fragment[TAB_COUNT];
    public ViewPager2 viewPager;
    public TextView textView1;
    public TextView textView2;
    public TextView textView3;
    public ImageView imageView1;
    public ImageView imageView2;
    public ImageView imageView3;
    private LinearLayout bottomBar;
    public Toolbar toolbar;
    public LinearLayout parent;
    /**
     * Permission results that carry any other request code are ignored in
     * checkPermissionAndScanDevice.
     */
    private static final int REQUEST_LOCATE_PERMISSION_CODE = 1010;
    /**
     * Holds the last switch-account dialog so that a second one is not stacked on a dialog already
     * showing.
     */
    private Dialog switchAccountDialog;

   /**
    * Shows the alert only when background push is on (default false), the alert preference is on
    * (default true) and system notifications are off for the app; the dialog is kept so onDestroy
    * can dismiss it.
    */
   private void checkNotificationPermission() {
        boolean isPushOpen = PreferenceUtils.getBooleanPreference(AppApplication.appContext, "background_push", false);
        boolean isAlertOpen = PreferenceUtils.getBooleanPreference(AppApplication.appContext, "NOTIFICATION_ALERT", true);
        Log.d(TAG, "checkNotificationPermission push:" + isPushOpen + "--alert:" + isAlertOpen);
        if (isPushOpen && !NotificationHelper.isNotificationEnabled(getApplicationContext()) && isAlertOpen) {
            notificationDialog = NotificationHelper.showNotificationAlertDialog(this, false);
        }
    }
    /**
     * 检查用户是否切换国家
     */
    private void checkSwitch() {
        // Returns in China or when no region change is flagged (default false); otherwise it needs
        // cloud support and a logged-in account before it compares countries.
        if (AppMainBackend.getInstance().isChina() || !PreferenceUtils.getBooleanPreference(AppApplication.appContext, "region_change", false)) {
            return;
        }
        if (CountryPramsParse.isSupportCloud(getApplicationContext()) && AppMainBackend.getInstance().isAppLogin()) {
            String accountCountry = AppMainBackend.getInstance().getAccountCountry();
            if (!Utils.isSameCountry(this, accountCountry)) {
                String accountConntry = Utils.getAccountCounty(this, accountCountry);
                String useConntry = Utils.getUseCounty(this);
                Log.d(TAG, "accountCountry " + accountConntry);
                Log.d(TAG, "useConntry " + useConntry);
                // The string takes four arguments, in the order account country, country in use,
                // country in use, account country.
                String message = String.format(getResources().getString(R.string.account_country_not_right)
                        , accountConntry, useConntry, useConntry, accountConntry);
                showSwitchAccountDialog(message, false);
            }
        }
    }
    /**
     * The device page is always created; the mall and settings pages only in China, and otherwise
     * their slots stay null.
     */
    private void initFragments() {
        fragments[TAB1] = SLRouterUtils.getFragment("/com_talletia_smart_life_router/device");

        if (AppMainBackend.getInstance().isChina()) {
            zteMallFragment = (ZteMallFragment) SLRouterUtils.getFragment("/com_talletia_smart_life_router/mall");
            fragments[TAB2] = zteMallFragment;
            fragments[TAB3] = SLRouterUtils.getFragment("/com_talletia_smart_life_router/settings");
        }
    }
    /**
     * Must run before initViewPager and any tab handler, because those dereference the views found
     * here.
     */
    private void initView() {
        viewPager = findViewById(R.id.view_pager);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);
        parent = findViewById(R.id.parent);
        textView1 = findViewById(R.id.text1);
        textView2 = findViewById(R.id.text2);
        textView3 = findViewById(R.id.text3);
        imageView1 = findViewById(R.id.icon1);
        imageView2 = findViewById(R.id.icon2);
        imageView3 = findViewById(R.id.icon3);
        bottomBar = findViewById(R.id.bottom_bar);

        updateUserName();
    }
    private void initViewPager() {
        // Shares the activity's fragment array rather than building a new one.
        fragmentStateAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        viewPager.setAdapter(fragmentStateAdapter);
        // 禁止滑动
        viewPager.setUserInputEnabled(false);
        // Selects page 0 and applies device-tab styling, so the first screen is the device tab.
        tab1Click(null);
    }
    /**
     * Runs on every resume, so the dialog comes back after each return until the countries match;
     * the isShowing guard in showSwitchAccountDialog keeps it from stacking.
     */
    private void isAccountRight() {
        if (AppMainBackend.getInstance().isAppLogin()) {
            String accountCountry = AppMainBackend.getInstance().getAccountCountry();
            if (!Utils.isSameCountry(this, accountCountry)) {
                String accountConntry = Utils.getAccountCounty(this, accountCountry);
                String useConntry = Utils.getUseCounty(this);
                String message = String.format(getResources().getString(R.string.account_country_not_right)
                        , accountConntry, useConntry, useConntry, accountConntry);
                showSwitchAccountDialog(message, false);
            }
        }
    }
    private void onShowDeviceFragment(boolean show) {
        if (show) {
            // The device_bg drawable appears only behind the device tab; other tabs clear it.
            parent.setBackgroundResource(R.drawable.device_bg);
        } else {
            parent.setBackground(null);
        }
    }
    private void requestAdvInfo() {
        // Cancels the earlier task with interruption before replacing it, so only one request is
        // tracked at a time.
        if (requestAdvInfoTask != null) {
            requestAdvInfoTask.cancel(true);
        }
        requestAdvInfoTask = new RequestAdvInfoTask(this);
        // Runs on the shared thread pool executor rather than the default serial one.
        requestAdvInfoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    /**
     * 处理快捷设备跳转
     */
    private void setShortcutValue() {
        // Acts only when the launch intent has extras with isShortcut true; it then copies oid and
        // userId into new arguments for the device fragment, so it must run after initFragments.
        if (getIntent() == null
                || getIntent().getExtras() == null
                || !getIntent().getExtras().getBoolean("isShortcut")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("oid", getIntent().getExtras().getString("oid"));
        bundle.putString("userId", getIntent().getExtras().getString("userId"));
        bundle.putBoolean("isShortcut", true);
        fragments[TAB1].setArguments(bundle);
    }
    /**
     * Transparent for the device and mall tabs; the settings tab uses the mine_status_bar color.
     */
    private static void setStatusBarBg(Activity activity, boolean transFlag) {
        Window window = activity.getWindow();
        if (transFlag) {
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.setStatusBarColor(activity.getResources().getColor(R.color.mine_status_bar));
        }
    }
    /**
     * 弹出切换账号地区dialog
     */
    private void showSwitchAccountDialog(String messgae, boolean showNeutral) {
        // Leaves an open dialog in place instead of showing a second one.
        if (switchAccountDialog != null && switchAccountDialog.isShowing()) {
            return;
        }
        AlertDialog2.Builder builder = new AlertDialog2.Builder(this);
        builder.setTitle(getString(R.string.alert_title));
        builder.setMessage(messgae);
        // The exit button closes this activity.
        builder.setPositiveButton(R.string.splash_exit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.setNegativeButton(R.string.splash_switch_regions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Opens region selection with type 2 and leaves this activity running.
                Intent intent = new Intent(HomeActivity.this, RegionSelectActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
        builder.setNeutralButton(R.string.splash_switch_zte_account, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Log.d(TAG, "showAlertDialog dialogInterface.dismiss");

                // 登出
                LoginDataManager.getInstance().logout();
                // 清除切换地区标志
                PreferenceUtils.setBooleanPreference(AppApplication.appContext,
                        "region_change", false);
                // Runs after logout and after the region flag is cleared, so the login entry
                // starts with no account and no pending region change.
                LoginDataManager.getInstance().startLoginEntry(true);
            }
        });
        Dialog dialog = builder.create();
        switchAccountDialog = dialog;
        // With both cancel paths turned off, the user must pick one of the three buttons to close
        // the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    private void startAppUpdateService() {
        ZLog.i(TAG, "startAppUpdateService");
        // 初始化app升级服务，用于检测app更新
        updateOverseasService = (UpdateOverseasInterface)
                ARouter.getInstance().build("/updateoverseas/UpdateOverseasService").navigation();
        ZLog.i(TAG, "init app update service: " + (updateOverseasService != null));
        if (updateOverseasService != null) {
            // Passes true to the service's update check.
            updateOverseasService.checkUpdate(this, true);
        }
    }
    private void updateTabState(boolean tab1Selected, boolean tab2Selected, boolean tab3Selected) {
        // Each tab's text and icon share one selected state; every handler passes exactly one
        // true.
        textView1.setSelected(tab1Selected);
        imageView1.setSelected(tab1Selected);
        textView2.setSelected(tab2Selected);
        imageView2.setSelected(tab2Selected);
        textView3.setSelected(tab3Selected);
        imageView3.setSelected(tab3Selected);
    }

    public void addDialog(Operator operator) {
        // Each call replaces the manager, so only the latest operator is held here; a null
        // operator leaves it empty.
        dialogManager = new DialogManager();
        if (null != operator) {
            dialogManager.add(operator);
        }
    }

    public void checkPermissionAndScanDevice(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_LOCATE_PERMISSION_CODE) {
            ZLog.d(TAG, "checkPermissionAndScanDevice: permissions = " +
                    Arrays.toString(permissions) + "; grantResults = " + Arrays.toString(grantResults));
            // Null or empty result arrays end here, which is why the index 0 access below is not
            // reached with them.
            if (permissions == null || grantResults == null || permissions.length == 0 || grantResults.length == 0) {
                return;
            }
            // Only the first permission and result pair is read.
            if (permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 权限申请成功
                    // With location granted, device scanning starts.
                    com.talletia.common.utils.Utils.startInterActivity(this, AutoScanDeviceActivity.class);
                } else { // 权限申请失败
                    // 拒绝且勾选"不再提示"时提示打开定位
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        Toast.makeText(this,
                                getString(R.string.confignet_string_open_location),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
    public boolean hasParaExtra() {
        Intent intent = getIntent();
        // A null intent counts as no param; the callers in this file ignore the result and only
        // the log line remains.
        boolean hasParam = (intent != null ? intent.hasExtra("param") : false);
        Log.d(TAG, "hasParaExtra:" + hasParam);
        return hasParam;

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult requestCode:" + requestCode + "--resultCode:" + resultCode);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView, ahead of the layout.
        CommonUiUtils.fullScreen(this);
        setContentView(R.layout.activity_main);

        //初始化app升级服务
        startAppUpdateService();

        initView();
        initFragments();
        initViewPager();
        // Must follow initFragments, because it writes arguments on fragments[TAB1].
        setShortcutValue();

        boolean isRoot = DeviceUtils.isRootDevice();
        Log.d(TAG, "onCreate root:" + isRoot);
        if (isRoot) {
            Toast.makeText(this, R.string.root_device_hint, Toast.LENGTH_SHORT).show();
        }

        // 模拟器提示
        if (DeviceUtils.isEmulatorEnvironment(getApplicationContext())) {
            Toast.makeText(this, R.string.emulator_device_hint, Toast.LENGTH_SHORT).show();
        }

        hasParaExtra();

        // Registration is needed for the two @Subscribe handlers and is undone in onDestroy.
        EventBus.getDefault().register(this);

        checkNotificationPermission();

        requestAdvInfo();

        logScreen("主界面", "HomeActivity");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("3333", "HomeActivity onDestroy");
        // Unregistering stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);

        if (notificationDialog != null) {
            notificationDialog.dismiss();
        }

         if (dialogManager != null) {
             dialogManager.destroy();
         }
        if (requestAdvInfoTask != null) {
            // Cancels the pending ad request and drops the reference so the task is no longer
            // held.
            requestAdvInfoTask.cancel(true);
            requestAdvInfoTask = null;
        }
        Log.d(TAG, "onDestroy");
    }
    /**
     * Delivered on the main thread, so UI work is allowed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnUserInfoUpdate event) {
        Log.d(TAG, "onEvent OnUserInfoUpdate");
        updateUserName();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //按下返回键时的动作
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (isZteMallFragment()) {
                    // On the mall tab, back first moves through the mall page's own history; only
                    // when it cannot go back does the activity handle it.
                    if (zteMallFragment.canGoBackOuter()) {
                        zteMallFragment.goBack();
                        return true;
                    } else {
                        return super.onKeyDown(keyCode, event);
                    }
                }
                return super.onKeyDown(keyCode, event);
            } else {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls, here and in hasParaExtra, read
        // the new one.
        setIntent(intent);

        Log.d(TAG, "onNewIntent:" + getIntent());
        hasParaExtra();
        if (getIntent() != null && getIntent().getExtras() != null) {
            // A shortcut intent switches to the device tab and posts its extras as an event;
            // setShortcutValue does not run again here.
            if (getIntent().getBooleanExtra("isShortcut", false)) {
                tab1Click(null);
                EventBus.getDefault().post(new OnNewIntentStart(getIntent().getExtras()));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button follows the same mall-first rule as the back key.
        if (item.getItemId() == android.R.id.home) {
            if (isZteMallFragment()) {
                if (zteMallFragment.canGoBackOuter()) {
                    zteMallFragment.goBack();
                    return true;
                } else {
                    return super.onOptionsItemSelected(item);
                }
            }
            return super.onOptionsItemSelected(item);
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ZLog.d(TAG, "onRequestPermissionsResult: requestCode = " + requestCode);
        // Location results are passed on to the scan handler, which filters by request code.
        checkPermissionAndScanDevice(requestCode, permissions, grantResults);
    }
    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // getInt returns 0 when the key is missing, so the device tab is selected; -1 leaves
            // the page as it is.
            int currentTab = savedInstanceState.getInt("lastTAB");
            Log.d(TAG, "onSaveInstanceState lastTAB:" + currentTab);
            switch (currentTab) {
                case -1:
                    break;
                case TAB1:
                    tab1Click(null);
                    break;
                case TAB2:
                    tab2Click(null);
                    break;
                case TAB3:
                    tab3Click(null);
                    break;
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        updateUserName();
        Log.d(TAG, "onResume befroe isAccountRight ");
        // Checks the account country on every resume; see isAccountRight.
        isAccountRight();
        Log.d(TAG, "onResume");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved page index is read back in onRestoreInstanceState.
        int currentTab = viewPager.getCurrentItem();
        outState.putInt("lastTAB", currentTab);
        Log.d(TAG, "onSaveInstanceState lastTAB:" + currentTab);
    }

    public void showBottomBar(Boolean show) {
        // Forces the bar visible first, so outside China it goes from visible to gone on every
        // call.
        if (bottomBar.getVisibility() != View.VISIBLE) {
            bottomBar.setVisibility(View.VISIBLE);
        }
        if (AppMainBackend.getInstance().isChina()) {
            // In China show must not be null, because this comparison unboxes the Boolean.
            if (show == false) {
                if (bottomBar.getVisibility() != View.GONE) {
                    bottomBar.setVisibility(View.GONE);
                }
            } else {
                if (bottomBar.getVisibility() != View.VISIBLE) {
                    bottomBar.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Outside China the bar is always hidden, whatever show is.
            if (bottomBar.getVisibility() != View.GONE) {
                bottomBar.setVisibility(View.GONE);
            }
        }

    }
    public void tab1Click(View view) {
        Log.d(TAG, "tab1Click");

        showBottomBar(true);
        // Index 0 matches TAB1; false skips the page change animation.
        viewPager.setCurrentItem(0, false);

        updateTab1Ui();
    }
    public void tab2Click(View view) {
        // Leaves the bottom bar's visibility as it is, unlike the other two tab handlers.
        onShowDeviceFragment(false);
        viewPager.setCurrentItem(TAB2, false);
        updateTabState(false, true, false);
        // The mall tab keeps a transparent status bar, as the device tab does.
        setStatusBarBg(this, true);
    }
    public void tab3Click(View view) {
        showBottomBar(true);
        onShowDeviceFragment(false);
        viewPager.setCurrentItem(TAB3, false);
        updateTabState(false, false, true);
        setStatusBarBg(this, false);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnSwitchRegion event) {
        // A region switch closes this home screen.
        finish();
    }
    public boolean isZteMallFragment() {
        // True only when the mall page exists and page 1 is current, which gates the mall's
        // history handling for back and up.
        return zteMallFragment != null && viewPager.getCurrentItem() == TAB2;
    }
    public void updateTab1Ui() {
        onShowDeviceFragment(true);
        updateTabState(true, false, false);
        setStatusBarBg(this, true);
    }
    public void updateUserName() {
        getString(R.string.my_deivces);
    }
    /**
     * Maps each page position directly to the shared array, and getItemCount is the array length.
     */
    public static class HomeFragmentAdapter extends FragmentStateAdapter {
        public Fragment[] fragments;

        public HomeFragmentAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, Fragment[] fragments) {
            super(fragmentManager, lifecycle);
            this.fragments = fragments;
        }
        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Hands back the instance built in initFragments rather than creating a new fragment.
            return fragments[position];
        }
        @Override
        public int getItemCount() {
            return fragments.length;
        }
    }

}
