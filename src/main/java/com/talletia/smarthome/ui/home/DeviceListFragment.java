/*
 * Fragment that shows the home device list. onCreate builds the view model and binds its LiveData
 * observers, and it registers with EventBus. Most observers do not redraw directly: they post
 * messages to a main-looper Handler, which coalesces them and calls updateView to push the current
 * list into the adapter. A pull-to-refresh calls refreshListAndStatus, which requests data and
 * scans and arms a 2-second timeout; either a finished result or that timeout ends the spinner.
 * Device-detail events may open a shortcut device, open a newly bound device, or schedule a
 * message-center jump. onPause drops all queued handler work, and onResume re-requests data and
 * restarts scanning.
 */
package com.talletia.smarthome.ui.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerViewGrid;
import com.talletia.common.adv.NoticeType;
import com.talletia.common.adv.Operator;
import com.talletia.common.adv.SystemNoticeOperator;
import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.account.LoginDataManager;
import com.talletia.common.backend.entity.CompoundDeviceInfo;
import com.talletia.common.backend.msg.OnDeviceDetailUpdate;
import com.talletia.common.backend.msg.OnNewIntentStart;
import com.talletia.common.custom.country.CountryPramsParse;
import com.talletia.common.utils.Utils;
import com.talletia.common.utils.ZLog;
import com.talletia.moduleinterface.outer.OuterInterfaceEntry;
import com.talletia.slui.AlertDialog;
import com.talletia.smarthome.R;
import com.talletia.smarthome.addDevice.ui.AutoScanDeviceActivity;
import com.talletia.smarthome.addDevice.ui.LoginAndBindingActivity;
import com.talletia.smarthome.addDevice.ui.LoginDialogActivity;
import com.talletia.smarthome.addDevice.ui.OnLoginAndAddDevice;
import com.talletia.smarthome.message.MessageCenterController;
import com.talletia.smarthome.message.ui.MessageCenterActivity;
import com.talletia.smarthome.ui.BaseFragment;
import com.welvitor.homecare.entity.DevHost.DevHost;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lib.zte.homecare.ZTEHomecareSDK;
import lib.zte.homecare.entity.DevHost.ZDevHost;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path, so other modules can obtain the fragment by path
 * instead of by class.
 */
@Route(path = "/com_talletia_smart_life_router/device")
public class DeviceListFragment extends BaseFragment {
    private static final String TAG = "DeviceListFragment";

    /**
     * Handler message codes. They are compared against msg.what in mHandler, so each code must
     * stay distinct.
     */
    private static final int MSG_UPDATE_VIEW = 1;
    private static final int MSG_SCAN_AGAIN = 2;
    private static final int MSG_SWIPE_FINISH = 3;
    private static final int MSG_SWIPE_TIMEOUT = 5;
    /**
     * Milliseconds between scan retries while a scan is unfinished or WiFi is down.
     */
    private static final int SCAN_DELAY = 2000;
    /**
     * Short delay used by resultStateListener, so a burst of results causes only one redraw.
     */
    private static final int UPDATE_DELAY = 50;

    /**
     * Created in onCreate through initDataListeners, so it exists before initViews passes it to
     * the adapter.
     */
    public DeviceListInfoModel viewModel;
    public DeviceListAdapter deviceListAdapter;
    /**
     * The device row last handed to onLoginAndAddDevice. The bind and login dialog buttons read it
     * at click time, so it must be set before either dialog is shown.
     */
    public CompoundDeviceInfo curViewDevice;

    /**
     * Looked up before the region-specific removals in onCreateOptionsMenu. It stays null until
     * the menu is created, which newMessageListener checks for.
     */
    public MenuItem messageMenu;
    public LinearLayout shortcutLoadingLayout;
    public ImageView shortcutLoadingImage;
    public LinearLayout contentLayout;
    public LinearLayout loadingLayout;
    public ImageView loadingImage;
    public RecyclerView deviceList;
    public PullToRefreshRecyclerViewGrid swipeRefreshLayout;
    public RelativeLayout loginLayout;
    public Button loginButton;
    public FrameLayout networkError;

    /**
     * routerConfigDialog is rebuilt for every prompt, while bindHintDialog and loginHintDialog are
     * built once and reused.
     */
    public AlertDialog routerConfigDialog;
    public AlertDialog bindHintDialog;
    public AlertDialog loginHintDialog;
    /**
     * Shortcut request state. It is filled either from the fragment arguments in initShortcutData
     * or from an OnNewIntentStart event, and it is consumed by jumpToShortcutPage.
     */
    private boolean isShortcut;
    private String oidByShortcut;
    private String userIdByShortcut;
    /**
     * Limits the "device failed" toast to one per shortcut request. Each new OnNewIntentStart sets
     * it back to true.
     */
    private boolean showToast = true;

    /**
     * Oids that have already been offered the router configuration prompt. It is cleared only in
     * onDestroy, so each oid is prompted at most once per fragment instance.
     */
    private Set<String> hasShownConfigDialog = new HashSet<>();
    public boolean lastDataConnect = true;
    /**
     * Counts detail updates whose device reports getOdm() "1" while a "param" extra is pending.
     * When the count reaches getCammeraNum(), processMessageJump resets it to 0 and schedules the
     * jump.
     */
    private int refreshDetailNum = 0;

    public ImageView abroadCloseView;
    public TextView abroadLogin;
    public TextView abroadCancel;
    private boolean lastWiFiScan = false;
    /**
     * True between onResume and onPause. MSG_SCAN_AGAIN does nothing while it is false.
     */
    private boolean resumed = false;
    /**
     * Mirror of the adapter's login-tip flag, refreshed in updateAbroadLoginTipView.
     */
    private boolean needShow = true;

    /**
     * Created once per fragment instance in onCreate and handed to HomeActivity through
     * addOperatorDialog.
     */
    public SystemNoticeOperator systemNoticeOperator;

    private List<CompoundDeviceInfo> emptyData = new ArrayList<>(1);

    public DeviceListFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Observers are bound to the fragment's own lifecycle rather than the view's. LiveData
        // delivers to them only while the fragment is at least started, which is after
        // onCreateView has assigned the views they touch.
        initDataListeners();

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true);

        // Paired with the unregister in onDestroy. Both @Subscribe methods run on the main thread,
        // so they may touch views and fields directly.
        EventBus.getDefault().register(this);
        // The null check keeps a second notice operator from being created and registered with the
        // activity.
        if (systemNoticeOperator == null) {
            systemNoticeOperator = new SystemNoticeOperator(getActivity(), NoticeType.OSSX);
            addOperatorDialog(systemNoticeOperator);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_device_list, menu);
        messageMenu = menu.findItem(R.id.message);
        // Of the three items message, settings and user, each branch removes two and leaves one.
        // China keeps message, no cloud support keeps settings, and otherwise user stays.
        if (AppMainBackend.getInstance().isChina()) {
            menu.removeItem(R.id.settings);
            menu.removeItem(R.id.user);
        } else if (!CountryPramsParse.isSupportCloud(getContext().getApplicationContext())) {
            menu.removeItem(R.id.user);
            menu.removeItem(R.id.message);
        } else {
            menu.removeItem(R.id.message);
            menu.removeItem(R.id.settings);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.device_list_fragment, container, false);
        initViews(view);
        // Runs after initViews because readyJumpToShortcutPage may switch to the shortcut loading
        // layout, which must already be found.
        initShortcutData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing the set lets a new fragment instance prompt again for routers that were already
        // offered.
        hasShownConfigDialog.clear();
        // releaseUi reads loadingImage and the adapter set up in initViews.
        releaseUi();

        EventBus.getDefault().unregister(this);
        // stopTimer also nulls the timer, so onResume's initCountDownTimer builds a fresh one.
        stopTimer();

        Log.d(TAG, "onDestroy");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnNewIntentStart message) {
        // Only records the target; no detail request is made here. The jump happens later, when an
        // OnDeviceDetailUpdate arrives for this oid and jumpToShortcutPage handles it.
        oidByShortcut = message.getBundle().getString("oid");
        userIdByShortcut = message.getBundle().getString("userId");
        isShortcut = true;
        showToast = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnDeviceDetailUpdate message) {
        if (deviceListAdapter != null) {
            deviceListAdapter.notifyItemChange(message.oid);
            String newBindId = AppMainBackend.getInstance().getNewBindOid();
            Log.d(TAG, "onDataUpdate onEvent OnDeviceDetailUpdate:" + message.oid + "--newBindId:" + newBindId + "-message.end:" + message.end);

            if (message.end) {
                AppMainBackend.getInstance().sortAllDevList();
                // The two branches differ in three ways. The guwang one looks the device up with
                // true, opens it only when its devHost is a router device, and otherwise falls
                // back to processMessageJump. The other branch opens any device it finds and never
                // does a message jump.
                if (message.guwang) {
                    // A true result means the shortcut device page was opened, which consumes the
                    // event so no new-bind or message jump follows.
                    if (jumpToShortcutPage(message.oid.equals(oidByShortcut), true)) {
                        return;
                    }
                    if (newBindId != null && message.oid.equals(newBindId)) {
                        CompoundDeviceInfo deviceInfo = AppMainBackend.getInstance().getBondDeviceByOid(true, message.oid);
                        if (deviceInfo != null) {
                            if (deviceInfo.devHost != null && deviceInfo.devHost.isRouterDevice()) {
                                Log.e(TAG, "onDataUpdate newBind startViewDevice:" + deviceInfo.basicDeviceInfo.name);
                                OuterInterfaceEntry.getInstance().startViewDevice(getActivity(), deviceInfo, true);
                            }
                            // Clearing the oid whenever the device is found, even if it is not
                            // opened, stops later detail updates for the same device from
                            // re-entering this branch.
                            AppMainBackend.getInstance().setNewBindOid(null);
                        } else {
                            Log.e(TAG, "onDataUpdate newBindId CompoundDeviceInfo null");
                        }
                    } else {
                        processMessageJump(message.oid);
                    }
                } else {
                    if (jumpToShortcutPage(message.oid.equals(oidByShortcut), false)) {
                        return;
                    }
                    if (newBindId != null && message.oid.equals(newBindId)) {
                        CompoundDeviceInfo deviceInfo = AppMainBackend.getInstance().getBondDeviceByOid(false, message.oid);
                        if (deviceInfo != null) {
                            Log.e(TAG, "onDataUpdate newBind startViewDevice:" + deviceInfo.basicDeviceInfo.name);
                            OuterInterfaceEntry.getInstance().startViewDevice(getActivity(), deviceInfo, true);
                            AppMainBackend.getInstance().setNewBindOid(null);
                        } else {
                            Log.e(TAG, "onDataUpdate newBindId CompoundDeviceInfo null");
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // add_device and message return true here. settings and user open their page and then fall
        // through to super.
        if (item.getItemId() == R.id.add_device) {
            addDevice();
            return true;
        } else if (item.getItemId() == R.id.message) {
            // 是否登录了
            if(com.talletia.common.backend.AppMainBackend.getInstance().isAppLogin()) {
                Utils.startInterActivity(getContext(), MessageCenterActivity.class);
            }
            else {
                LoginDataManager.getInstance().startLoginEntry();
            }
            return true;
        } else if (item.getItemId() == R.id.settings) {
            // startSettings passes "setting" or "user" as the "type" extra to a single settings
            // action.
            startSettings("setting");
        } else if (item.getItemId() == R.id.user) {
            startSettings("user");
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the result; no request code is acted on in this class.
        Log.d(TAG, "onActivityResult requestCode:" + requestCode + "--resultCode:" + resultCode);

    }

    @Override
    public void onPause() {
        super.onPause();

        Log.d(TAG, "onPause");
        // Together with the queue clearing below, this keeps a scan retry from running after
        // pause.
        resumed = false;
        // Removes every pending message and posted runnable, including the delayed message-center
        // jump and the delayed zlink scan. Work queued before a pause therefore never runs later,
        // except that onResume re-arms the pull-refresh timeout while the spinner is still shown.
        viewModel.clearMessage();
        mHandler.removeCallbacksAndMessages(null);
        // Clearing the new-bind oid here means a detail update arriving after the user leaves will
        // not auto-open that device on return.
        AppMainBackend.getInstance().setNewBindOid(null);
        mHandler.removeMessages(MSG_SCAN_AGAIN);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        resumed = true;

        AppMainBackend.getInstance().checkWiFiState();
        ZTEHomecareSDK.setResponseCodeSwitch(true);
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // HomeActivity.
        HomeActivity activity = (HomeActivity) getActivity();
        boolean para = activity.hasParaExtra();
        // The second argument is the activity's para-extra state here, while refreshListAndStatus
        // always passes true.
        AppMainBackend.getInstance().getAllDeviceData(false, para);

        // A delay of 0 redraws at once with the current data and replaces any pending delayed
        // redraw.
        sendUpdateMsg(0);
        activity.showBottomBar(true);
        activity.updateTab1Ui();

        // Drops a queued retry so that the fresh scan below is not followed by a second scan two
        // seconds later.
        mHandler.removeMessages(MSG_SCAN_AGAIN);
        viewModel.scanDevice(null, false, false);
        viewModel.scanZlink2Device();

        if (!deviceList.isClickable()) {
            deviceList.setClickable(true);
        }
        if (swipeRefreshLayout.isRefreshing()) {
            mHandler.removeMessages(MSG_SWIPE_TIMEOUT);
            // Uses the same 2000 ms as refreshListAndStatus, so the spinner ends within two
            // seconds of resuming if no result arrives.
            mHandler.sendEmptyMessageDelayed(MSG_SWIPE_TIMEOUT, 2000);
        }

        // Hides the login row in the adapter as soon as the user is logged in on a cloud-capable
        // region, without waiting for updateView.
        if (CountryPramsParse.isSupportCloud(getContext().getApplicationContext()) && AppMainBackend.getInstance().isAppLogin()) {
            deviceListAdapter.setShowLogin(false);
            deviceListAdapter.notifyDataSetChanged();
        }
        // initCountDownTimer creates the timer only if it is null. startTimer starts it only when
        // it is not already running, so repeated resumes do not restart a live countdown.
        initCountDownTimer();
        startTimer();
    }

    @Override
    public void startBindDevice(String bindParam) {
        super.startBindDevice(bindParam);
        // Records the device last tapped as the inherited curBindDevice, so the base class and the
        // view model act on the same device.
        curBindDevice = curViewDevice;
        viewModel.startBindDevice(curBindDevice, bindParam);
    }

    private void addDevice() {
        // In China, adding a device requires a login first; in other regions the scan page opens
        // directly.
        if (AppMainBackend.getInstance().isChina()) {
            if (com.talletia.common.backend.AppMainBackend.getInstance().isAppLogin()) {
                Utils.startInterActivity(getContext(), AutoScanDeviceActivity.class);
            } else {
                LoginDataManager.getInstance().startLoginEntry();
            }
        } else {
            Log.d(TAG, "AutoScanDeviceActivity");
            Utils.startInterActivity(getContext(), AutoScanDeviceActivity.class);
        }
    }

    private void startSettings(String pageType) {
        Log.d(TAG, "startSettings:" + pageType);
        // An implicit action limited by setPackage to this app's own package, so only an activity
        // of this app can receive it.
        Intent settingIntent = new Intent("com.talletia.smarthome.action.settings");
        settingIntent.setPackage(getContext().getPackageName());
        settingIntent.putExtra("type", pageType);
        Context context = getContext();
        context.startActivity(settingIntent);
    }

    /**
     * Called by the pull-to-refresh listener. The 2-second timeout is armed first, so the spinner
     * ends even if no result ever comes back.
     */
    public void refreshListAndStatus() {
        Log.d(TAG, "refreshListAndStatus");
        mHandler.removeMessages(MSG_SWIPE_TIMEOUT);
        mHandler.sendEmptyMessageDelayed(MSG_SWIPE_TIMEOUT, 2000);
        // Row clicks stay disabled and the adapter stays in refreshing mode until
        // onSwipeUpdateFinish reverses both.
        deviceList.setClickable(false);
        deviceListAdapter.setIsFreshing(true);
        AppMainBackend.getInstance().getAllDeviceData(false, true);
        viewModel.scanDevice(null, false, false);
        viewModel.scanZlink2Device();
    }

    /**
     * The no-argument constructor binds the handler to the looper of the thread that creates the
     * fragment. Every delayed message and runnable in this class goes through it, so onPause can
     * cancel them all at once.
     */
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // Codes that match none of the branches are logged and ignored.
            int wht = msg.what;
            Log.d(TAG, "handleMessage:" + wht);
            if (wht == MSG_UPDATE_VIEW) {
                updateView();
            } else if (wht == MSG_SCAN_AGAIN) {
                Log.d(TAG, "MSG_SCAN_AGAIN resumed:" + resumed);
                // A retry only scans when WiFi is connected; otherwise it re-posts itself every 2
                // s. For example, if WiFi returns 5 s after the first retry is queued, checks run
                // at about 2, 4 and 6 s, and the scan happens at 6 s.
                if (resumed) {
                    if (viewModel.wifiConnect()) {
                        viewModel.scanDevice(null, false, false);
                    } else {
                        mHandler.removeMessages(MSG_SCAN_AGAIN);
                        mHandler.sendEmptyMessageDelayed(MSG_SCAN_AGAIN, SCAN_DELAY);
                    }
                }
            } else if (wht == MSG_SWIPE_FINISH) {
                Log.d(TAG, "MSG_SWIPE_FINISH");
                onSwipeUpdateFinish();
            } else if (wht == MSG_SWIPE_TIMEOUT) {
                onSwipeUpdateFinish();
            }
        }
    };

    private void initDataListeners() {
        // Scoped to the fragment, so the same model instance survives configuration changes of
        // this fragment.
        viewModel = new ViewModelProvider(this).get(DeviceListInfoModel.class);
        viewModel.mToken.observe(this, accountListener);
        // Both result streams share one observer, so results from either source count the same
        // when deciding whether to redraw or end a refresh.
        viewModel.devHostResult.observe(this, resultStateListener);
        viewModel.zteLinkResult.observe(this, resultStateListener);
        viewModel.deviceListAll.observe(this, deviceDataListener);
        viewModel.unbindStarted.observe(this, unBindListener);
        viewModel.isDataConnected.observe(this, dataListener);
        viewModel.isWiFiConnected.observe(this, wifiConnectListener);
        viewModel.hasNewMessage.observe(this, newMessageListener);
        viewModel.isScanFinished.observe(this, scanResultListener);
        viewModel.devHostList.observe(this, deviceHostDataListener);
        viewModel.routerUnInited.observe(this, routerUnInitListener);
    }

    /**
     * Handed to the adapter as its row callback. Without cloud support, a supported CPE model
     * opens the CPE page and anything else opens local login. With cloud, ZteLink data that is not
     * a supported CPE and is already bound or cannot be bound goes to local login. Every other
     * case shows the bind prompt when logged in, or the login prompt when logged out.
     */
    public OnLoginAndAddDevice onLoginAndAddDevice = new OnLoginAndAddDevice() {
        @Override
        public void onLoginAndAdd(CompoundDeviceInfo device, boolean isOfflineDevice) {
            // Stored before branching because the dialogs shown below read the field when their
            // buttons are pressed.
            curViewDevice = device;
            if (!CountryPramsParse.isSupportCloud(getContext().getApplicationContext())) {
                ZLog.d(TAG, "onLoginAndAdd not isCanLogin");
                if(Utils.isSupportedCpe(curViewDevice.basicDeviceInfo.model)) {
                    Utils.startCpeDevice(curViewDevice);
                } else {
                    startLoginRouterOnly(curViewDevice);
                }
            } else if (device.isZteLinkData() && !Utils.isSupportedCpe(curViewDevice.basicDeviceInfo.model) && (device.basicDeviceInfo.isBondDevice() || !device.supportBind())) {
                ZLog.d(TAG, "onLoginAndAdd isZteLinkData");
                startLoginRouterOnly(curViewDevice);
            } else {
                ZLog.d(TAG, "onLoginAndAdd showBindHintDialog");
                if (AppMainBackend.getInstance().isAppLogin()) {
                    showBindHintDialog();
                } else {
                    showLoginDialog();
                }

            }
        }
    };

    /**
     * canAuto chooses between the dialog-style and full-screen login activities, and both receive
     * identical arguments. Both callers pass the curViewDevice field, so the parameter and
     * this.curViewDevice refer to the same object.
     */
    private void startLoginRouterOnly(CompoundDeviceInfo curViewDevice) {

        if (LoginAndBindingActivity.canAuto(curViewDevice.basicDeviceInfo.oid)) {
            LoginDialogActivity.startLoginAndBindActivity(getActivity(), false, curViewDevice.basicDeviceInfo.oid, curViewDevice.devHost != null, false, true,true, this.curViewDevice.basicDeviceInfo.deviceManufacturer, this.curViewDevice.basicDeviceInfo.deviceLoginMode);
        } else {
            LoginAndBindingActivity.startLoginAndBindActivity(getActivity(), false, curViewDevice.basicDeviceInfo.oid, curViewDevice.devHost != null, false, true,true, this.curViewDevice.basicDeviceInfo.deviceManufacturer, this.curViewDevice.basicDeviceInfo.deviceLoginMode);
        }
    }

    /**
     * Returns true only when a shortcut is pending, the event's oid matches it, and the shortcut's
     * user is the logged-in user. userIdByShortcut must be non-null here, because equals is called
     * on it.
     */
    private boolean jumpToShortcutPage(boolean sameOid, boolean guwang) {
        if (isShortcut && sameOid) {
            if (!userIdByShortcut.equals(AppMainBackend.getInstance().getUserId())) {
                // On a user mismatch the toast shows once per request and false is returned, so
                // normal event handling still proceeds.
                if (showToast) {
                    Toast.makeText(getContext(), R.string.device_failed, Toast.LENGTH_SHORT).show();
                    showToast = false;
                }
            } else {
                toShortcutPage(AppMainBackend.getInstance().getBondDeviceByOid(guwang, oidByShortcut));
                // Clearing the flag makes the shortcut open only once, even if more detail events
                // arrive for the same oid.
                isShortcut = false;
                setLoadingLayout(false);
                return true;
            }
        }
        return false;
    }

    public void toShortcutPage(CompoundDeviceInfo deviceInfo) {
        viewModel.startViewDevice(deviceInfo);
    }

    private void processMessageJump(String oid) {
        // Acts only while the host intent still carries a "param" extra, which the delayed
        // runnable removes after a successful lookup.
        if (getActivity().getIntent().hasExtra("param")) {
            Log.d(TAG, "processMessageJump hasExtra");
            ZDevHost devHost = OuterInterfaceEntry.getInstance().getGuwangDeviceInfoByOid(oid);
            if (devHost != null) {
                if ("1".equals(devHost.getOdm())) {
                    refreshDetailNum++;
                }
            } else {
                Log.e(TAG, "processMessageJump devHost null");
            }
            Log.d(TAG, "processMessageJump refreshDetailNum:" + refreshDetailNum);
            // Worked example: with getCammeraNum() at 2, the first matching device makes the count
            // 1 and nothing happens, and the second makes it 2 and schedules the jump. With
            // getCammeraNum() at 0, the first call jumps at once.
            if (AppMainBackend.getInstance().getCammeraNum() == refreshDetailNum) {
                refreshDetailNum = 0;
                // Posted on mHandler, so an onPause within the 500 ms cancels it. The extra then
                // stays in place and the count starts again from 0.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Bundle bundleExtra = getActivity().getIntent().getBundleExtra("param");
                        Log.d(TAG, "processMessageJump getBundleExtra bundle:" + bundleExtra);
                        // A null bundle returns before removeExtra, leaving the extra on the
                        // intent.
                        if(null == bundleExtra) {return;}
                        Intent intent = MessageCenterController.getJumpIntentForSplashActivity(getActivity(), bundleExtra);
                        Log.d(TAG, "processMessageJump getJumpIntentForSplashActivity:" + intent);
                        if (intent != null) {
                            startActivity(intent);
                        }
                        // Removing the extra makes the message-center jump happen at most once per
                        // intent.
                        getActivity().getIntent().removeExtra("param");
                    }
                }, 500);
            }
        } else {
            Log.e(TAG, "processMessageJump no extra");
        }
    }

    private void startTimer() { // 开始轮询
        // Starts only when a timer exists and has finished or never run. The flag is cleared
        // before start, so a second call during the countdown is a no-op.
        if (countDownTimer != null && refreshCountDownStop) {
            refreshCountDownStop = false;
            countDownTimer.start();
        }
    }


    private void stopTimer() { // 停止轮询
        // After this the timer is null, and startTimer has no effect until initCountDownTimer
        // builds a new one.
        if (countDownTimer != null) {
            refreshCountDownStop = true;
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Undoes what refreshListAndStatus set, stops the pull spinner, and redraws with whatever data
     * has arrived.
     */
    private void onSwipeUpdateFinish() {
        Log.d(TAG, "onSwipeUpdateFinish");
        deviceList.setClickable(true);
        swipeRefreshLayout.onRefreshComplete();
        deviceListAdapter.setIsFreshing(false);
        updateView();
    }

    private void onUnbind(boolean start) {
        // A true value shows the deleting progress dialog, and false removes it.
        if (start) {
            showLoadingDialog(getString(R.string.deleting), false);
        } else {
            removeLoadingDialog();
        }
    }

    public Observer<Boolean> wifiConnectListener = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean isConnected) {
            Log.d(TAG, "wifiConnectListener:" + isConnected);
            // Runs on every change, connect or disconnect, and any pending scan retry is dropped
            // before the new state is handled.
            viewModel.onWiFiDisconnect();
            mHandler.removeMessages(MSG_SCAN_AGAIN);
            if (isConnected) {
                lastWiFiScan = true;
                viewModel.scanDeviceOnWiFiConnect(false);
                // The zlink2 scan is posted 1 s after the WiFi scan starts. Because it goes
                // through mHandler, a pause within that second cancels it.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewModel.scanZlink2Device();
                    }
                }, 1*1000);
            }
        }
    };

    public Observer<String> accountListener = new Observer<String>() {
        @Override
        public void onChanged(String s) {
            // A token change can mean a different account, so the list is redrawn and the
            // activity's user name is refreshed.
            HomeActivity activity = (HomeActivity) getActivity();
            sendUpdateMsg(0);
            activity.updateUserName();
        }
    };

    public Observer<Integer> resultStateListener = new Observer<Integer>() {
        @Override
        public void onChanged(Integer op) {
            Log.d(TAG, "resultStateListener: swipe_refreshing=" + swipeRefreshLayout.isRefreshing() + ", loading=" + viewModel.isListDataLoading());
            // Outside a pull refresh, results schedule a redraw 50 ms out, which each new result
            // pushes back. Results at 0, 20 and 40 ms give a single redraw at about 90 ms.
            if (!swipeRefreshLayout.isRefreshing()) {
                sendUpdateMsg(UPDATE_DELAY);
            } else {
                // During a pull refresh, the refresh ends early only when logged in and loading is
                // done; otherwise the 2-second timeout ends it.
                if (AppMainBackend.getInstance().isAppLogin()) {
                    if (!viewModel.isListDataLoading()) {
                        sendSwipeUpdatedMsg();
                    }
                }
            }
        }
    };

    public Observer<List<CompoundDeviceInfo>> deviceDataListener = new Observer<List<CompoundDeviceInfo>>() {
        @Override
        public void onChanged(List<CompoundDeviceInfo> devs) {
            Log.d(TAG, "deviceDataListener");
            // A list change redraws at once and replaces any pending delayed redraw.
            sendUpdateMsg(0);
        }
    };

    public Observer<List<CompoundDeviceInfo>> deviceHostDataListener = new Observer<List<CompoundDeviceInfo>>() {
        @Override
        public void onChanged(List<CompoundDeviceInfo> devs) {
            Log.d(TAG, "deviceHostDataListener");
            if (AppMainBackend.getInstance().isAppLogin()) {
                // Clears the new-login flag on the first list change after a login, so later
                // changes skip this block.
                if (AppMainBackend.getInstance().isNewLogin()) {
                    AppMainBackend.getInstance().setNewLogin(false);

                    List<DevHost> devHosts = LoginDataManager.getInstance().getMoveList();
                    Log.d(TAG, "check start move");
                    if (devHosts != null && !devHosts.isEmpty()) {
                    }
                }
            }
        }
    };

    public Observer<Boolean> unBindListener = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean isStart) {
            onUnbind(isStart);
        }
    };

    public Observer<Boolean> dataListener = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean isConnected) {
            Log.d(TAG, "dataListener lastDataConnect" + lastDataConnect + "--cur:" + isConnected);
            // On data loss, devices shown online are switched to offline; the argument 3 is passed
            // through unchanged.
            if (!isConnected) {
                AppMainBackend.getInstance().changeOnlineToOfflineForNetworkOff(3);
            }
            // A reload is requested only when the connection returns while logged in. The error
            // banner is refreshed in every case.
            if (AppMainBackend.getInstance().isAppLogin()) {
                if (isConnected) {
                    AppMainBackend.getInstance().getAllDeviceData(false, false);
                }
            }
            updateNetworkErrorView();
        }
    };

    public Observer<String> routerUnInitListener = new Observer<String>() {
        @Override
        public void onChanged(String oid) {
            Log.d(TAG, "zteLinkInitListener:" + oid + "--showConfig:");
            if (AppMainBackend.getInstance().isAppLogin()) {
                // showConfigDialog records the oid before the dialog is built. If the router is
                // then not found, that oid is still never offered again in this instance.
                if (showConfigDialog(oid)) {
                    showRouterConfigDialog(oid);
                }
            }
        }
    };

    public Observer<Boolean> newMessageListener = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean newMessage) {
            Log.e("ClientCenterNoticeEvent", "=========onChanged " + newMessage + " messageMenu " + messageMenu);
            // The menu may not exist yet when the first value is delivered, in which case the icon
            // is left unchanged.
            if (messageMenu != null) {
                if (newMessage) {
                    messageMenu.setIcon(R.drawable.notifications_new);
                } else {
                    messageMenu.setIcon(R.drawable.notifications);
                }
            }
        }
    };

    public Observer<Boolean> scanResultListener = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean isFinsihed) {
            // Only an unfinished scan schedules a retry 2 s later; a finished scan needs no
            // action.
            if (!isFinsihed) {
                Log.d(TAG, "scanResultListener MSG_SCAN_AGAIN:" + lastWiFiScan);
                mHandler.removeMessages(MSG_SCAN_AGAIN);
                mHandler.sendEmptyMessageDelayed(MSG_SCAN_AGAIN, SCAN_DELAY);
                lastWiFiScan = false;
            }
        }
    };

    /**
     * Returns true the first time an oid is seen and false afterwards, which makes it a one-shot
     * check per oid.
     */
    private boolean showConfigDialog(String oid) {
        if (!hasShownConfigDialog.contains(oid)) {
            hasShownConfigDialog.add(oid);
            return true;
        }
        return false;
    }

    private void showRouterConfigDialog(String oid) {
        // Any open prompt is dismissed and a new dialog is built, so the message always names the
        // router for this oid.
        if (routerConfigDialog != null) {
            routerConfigDialog.dismiss();
            routerConfigDialog = null;
        }
        if (routerConfigDialog == null) {
            // The router is looked up among found routers. If it is missing, the method logs and
            // no dialog appears.
            CompoundDeviceInfo curDevice = AppMainBackend.getInstance().getFoundRouterByOid(oid);
            if (curDevice == null) {
                Log.e(TAG, "showRouterConfigDialog getFoundRouterByOid null:" + oid);
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.alert_title);
            String name = curDevice.basicDeviceInfo.name;
            // Falls back to the model when the device name is empty.
            builder.setMessage(getString(R.string.alert_config_msg, TextUtils.isEmpty(name) ? curDevice.basicDeviceInfo.model : name));
            builder.setNegativeButton(R.string.not_config, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.setPositiveButton(R.string.config_rightnow, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    OuterInterfaceEntry.getInstance().startRouterConfigActivity(getContext(), curDevice);
                }
            });
            routerConfigDialog = builder.create();
        }
        routerConfigDialog.show();
    }

    private void dismissRouterConfigDialog() {
        if (routerConfigDialog != null) {
            routerConfigDialog.dismiss();
        }
        routerConfigDialog = null;
    }

    /**
     * Built once and reused. The button handlers read curViewDevice when clicked, so the reused
     * dialog acts on the most recently tapped device.
     */
    private void showBindHintDialog() {
        if (bindHintDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.alert_title);
            builder.setMessage(R.string.bind_hint_msg);
            builder.setNegativeButton(R.string.button_local, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Log.e(TAG, "本地管理");
                    // A manufacturer of exactly "MBB" opens the CPE page. Other devices take the
                    // same auto or manual local login choice as startLoginRouterOnly.
                    if("MBB".equals(curViewDevice.basicDeviceInfo.deviceManufacturer)) {
                        Utils.startCpeDevice(curViewDevice);
                    } else {
                        boolean canAuto = LoginAndBindingActivity.canAuto(curViewDevice.basicDeviceInfo.oid);
                        Log.e(TAG, "au : " + canAuto);
                        if (canAuto) {
                            LoginDialogActivity.startLoginAndBindActivity(getActivity(), false, curViewDevice.basicDeviceInfo.oid, curViewDevice.devHost != null, false, true,true, curViewDevice.basicDeviceInfo.deviceManufacturer, curViewDevice.basicDeviceInfo.deviceLoginMode);
                        } else {
                            LoginAndBindingActivity.startLoginAndBindActivity(getActivity(), false, curViewDevice.basicDeviceInfo.oid, curViewDevice.devHost != null, false, true,true, curViewDevice.basicDeviceInfo.deviceManufacturer, curViewDevice.basicDeviceInfo.deviceLoginMode);
                        }
                    }
                }
            });

            builder.setPositiveButton(R.string.bind, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Login is checked again at click time, so if the user logged out while the
                    // dialog was open, the bind flow does not start.
                    if (AppMainBackend.getInstance().isAppLogin()) {
                        LoginAndBindingActivity.startLoginAndBindActivity(getActivity(), true, curViewDevice.basicDeviceInfo.oid, curViewDevice.devHost != null, false, false, false, curViewDevice.basicDeviceInfo.deviceManufacturer, curViewDevice.basicDeviceInfo.deviceLoginMode);
                    }
                }
            });
            bindHintDialog = builder.create();
        }
        bindHintDialog.show();
    }

    private void dismissBindHintDialog() {
        // Unlike dismissRouterConfigDialog, this keeps the instance, so a later showBindHintDialog
        // reuses it.
        if (bindHintDialog != null) {
            bindHintDialog.dismiss();
        }
    }

    /**
     * Built once and reused, like the bind prompt. The positive button starts login and carries
     * the device oid and its isGuwangData() value into the bind flow. The negative button takes
     * the same local path as the bind prompt.
     */
    private void showLoginDialog() {
        if (loginHintDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.alert_title);
            builder.setMessage(R.string.login_hint_message);
            builder.setPositiveButton(R.string.home_login_tip_btn_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    LoginDataManager.getInstance().startLoginEntryWithBind(curViewDevice.basicDeviceInfo.oid, curViewDevice.isGuwangData());
                }
            });

            builder.setNegativeButton(R.string.button_local, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Log.e(TAG, "本地管理");
                    if("MBB".equals(curViewDevice.basicDeviceInfo.deviceManufacturer)) {
                        Utils.startCpeDevice(curViewDevice);
                    } else {
                        boolean canAuto = LoginAndBindingActivity.canAuto(curViewDevice.basicDeviceInfo.oid);
                        Log.e(TAG, "au : " + canAuto);
                        if (canAuto) {
                            LoginDialogActivity.startLoginAndBindActivity(getActivity(), false, curViewDevice.basicDeviceInfo.oid, curViewDevice.devHost != null, false, true,true, curViewDevice.basicDeviceInfo.deviceManufacturer, curViewDevice.basicDeviceInfo.deviceLoginMode);
                        } else {
                            LoginAndBindingActivity.startLoginAndBindActivity(getActivity(), false, curViewDevice.basicDeviceInfo.oid, curViewDevice.devHost != null, false, true,true, curViewDevice.basicDeviceInfo.deviceManufacturer, curViewDevice.basicDeviceInfo.deviceLoginMode);
                        }
                    }
                }
            });

            loginHintDialog = builder.create();
        }
        loginHintDialog.show();
    }

    private void updateNetworkErrorView() {
        // Unboxing requires isDataConnected to already hold a value, because a null value throws
        // NullPointerException here.
        boolean isDataConnected = viewModel.isDataConnected.getValue();
        boolean isNetworkWrong = viewModel.isNetworkWrong();
        // The error view shows if either the view model reports a network fault or the data
        // connection is down.
        boolean showEmptyView = isNetworkWrong || !isDataConnected;
        Log.d(TAG, "updateNetworkErrorView netErr:" + showEmptyView);
        if (showEmptyView) {
            networkError.setVisibility(View.VISIBLE);
        } else {
            networkError.setVisibility(View.GONE);
        }
    }

    private void readyJumpToShortcutPage() {
        // Looks the device up with true, so only that bound list is checked. Nothing happens while
        // logged out.
        CompoundDeviceInfo deviceInfo = AppMainBackend.getInstance().getBondDeviceByOid(true, oidByShortcut);
        if (com.talletia.common.backend.AppMainBackend.getInstance().isAppLogin()) {
            if (deviceInfo == null) {
                Toast.makeText(getContext(), R.string.device_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            // userIdByShortcut must be non-null. A mismatch also sets showToast to false, so
            // jumpToShortcutPage will not toast a second time.
            if (!userIdByShortcut.equals(AppMainBackend.getInstance().getUserId())) {
                showToast = false;
                Toast.makeText(getContext(), R.string.device_failed, Toast.LENGTH_SHORT).show();
            } else {
                // Shows the shortcut loading screen and requests fresh details. The jump is
                // completed in jumpToShortcutPage when the OnDeviceDetailUpdate for this oid
                // arrives.
                setLoadingLayout(true);
                deviceInfo.updateDetailInfo();
            }
        }
    }

    private void sendUpdateMsg(int delay) {
        // Removing first keeps at most one redraw queued, and the latest delay wins.
        // sendUpdateMsg(50) followed by sendUpdateMsg(0) gives one immediate redraw.
        mHandler.removeMessages(MSG_UPDATE_VIEW);
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_VIEW, delay);

    }

    private void sendSwipeUpdatedMsg() {
        Log.d(TAG, "sendSwipeUpdatedMsg");
        // The pending redraw and timeout are dropped because onSwipeUpdateFinish redraws and ends
        // the refresh itself.
        mHandler.removeMessages(MSG_UPDATE_VIEW);
        mHandler.removeMessages(MSG_SWIPE_FINISH);
        mHandler.removeMessages(MSG_SWIPE_TIMEOUT);
        mHandler.sendEmptyMessage(MSG_SWIPE_FINISH);
    }

    private void updateView() {
        Log.d(TAG, "updateView");
        com.talletia.common.backend.AppMainBackend.getInstance().isAppLogin();
        contentLayout.setVisibility(View.VISIBLE);
        loginLayout.setVisibility(View.GONE);

        // There are three states. An empty list still loading leaves the screen as it is. An
        // empty, finished list clears the adapter and sets the column count by region. A non-empty
        // list loads the data in two columns.
        if (viewModel.isListDataEmpty() && viewModel.isListDataLoading()) {
            Log.d(TAG, "updateView loading");
        } else {
            if (viewModel.isListDataEmpty() && !viewModel.isListDataLoading()) {
                Log.d(TAG, "updateView no device");
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                deviceList.setVisibility(View.VISIBLE);
                if (AppMainBackend.getInstance().isChina()) {
                    // An empty list uses two columns in China and one elsewhere, while a populated
                    // list always uses two.
                    swipeRefreshLayout.setClolum(2);
                } else {
                    swipeRefreshLayout.setClolum(1);
                }
                deviceListAdapter.setListData(null);
                deviceListAdapter.notifyDataSetChanged();

                loadingLayout.setVisibility(View.GONE);
                // The loading image's drawable must be an AnimationDrawable, or this cast throws
                // ClassCastException.
                AnimationDrawable animation = (AnimationDrawable) loadingImage.getDrawable();
                animation.stop();
            } else {
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                deviceList.setVisibility(View.VISIBLE);
                List<CompoundDeviceInfo> data = viewModel.deviceListAll.getValue();
                deviceListAdapter.setListData(data);
                swipeRefreshLayout.setClolum(2);

                Log.d(TAG, "updateView has device:" + data.toString());

                deviceListAdapter.notifyDataSetChanged();

                loadingLayout.setVisibility(View.GONE);
                AnimationDrawable animation = (AnimationDrawable) loadingImage.getDrawable();
                animation.stop();
                // The error banner is re-evaluated only when there is data to show.
                updateNetworkErrorView();
            }
        }
        // Both steps run whichever state was drawn, so every redraw also re-checks the login tip
        // and tries to restart the timer.
        updateAbroadLoginTipView();
        startTimer();
    }

    private void initViews(View parent) {
        shortcutLoadingLayout = parent.findViewById(R.id.shortcut_loading_layout);
        shortcutLoadingImage = parent.findViewById(R.id.shortcut_loading_img);

        contentLayout = parent.findViewById(R.id.content_layout);
        swipeRefreshLayout = parent.findViewById(R.id.swipe_refresh_layout);
        // Two columns until updateView chooses otherwise.
        swipeRefreshLayout.setClolum(2);
        deviceList = swipeRefreshLayout.getRefreshableView();
        ((SimpleItemAnimator) deviceList.getItemAnimator()).setSupportsChangeAnimations(false);
        TextView textView = swipeRefreshLayout.findViewById(R.id.pull_to_refresh_text);
        textView.setTextColor(getResources().getColor(R.color.black_26));
        swipeRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        swipeRefreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                refreshListAndStatus();
            }
        });

        loadingLayout = parent.findViewById(R.id.loading_layout);
        loadingImage = parent.findViewById(R.id.loading_img);

        // The adapter is created only once per fragment instance and reused if the view is
        // recreated. The new item animator is configured again because the RecyclerView is new.
        if (deviceListAdapter == null) {
            deviceListAdapter = new DeviceListAdapter(getContext(), viewModel);
            deviceListAdapter.setOnLoginAndAddDevice(onLoginAndAddDevice);
            deviceList.setItemAnimator(new DefaultItemAnimator());
            ((SimpleItemAnimator) deviceList.getItemAnimator()).setSupportsChangeAnimations(false);
            emptyData.add(new CompoundDeviceInfo());
        }
        // Set every time, because each inflated layout has a new RecyclerView that needs the
        // adapter attached.
        deviceList.setAdapter(deviceListAdapter);

        loginLayout = parent.findViewById(R.id.no_login_layout);
        loginButton = parent.findViewById(R.id.bt_login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginDataManager.getInstance().startLoginEntry();
            }
        });

        networkError = parent.findViewById(R.id.network_error_container);
        networkError.setVisibility(View.GONE);

        // Outside China the host activity title is set to the devices title.
        if (!AppMainBackend.getInstance().isChina()) {
            ((HomeActivity) getActivity()).setTitle(getString(R.string.my_deivces));
        }
    }

    private void releaseUi() {
        // Uses the views from the last initViews, so it must run only after onCreateView has
        // completed once.
        AnimationDrawable animation = (AnimationDrawable) loadingImage.getDrawable();
        animation.stop();

        if (deviceListAdapter != null) {
            deviceListAdapter.onDestroy();
        }

        dismissRouterConfigDialog();
        dismissBindHintDialog();
        if (loginHintDialog != null) {
            loginHintDialog.dismiss();
        }
    }

    private void initShortcutData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A shortcut launch carries "isShortcut", "oid" and "userId" in the fragment
            // arguments. Without them, no jump is attempted.
            isShortcut = bundle.getBoolean("isShortcut", false);
            if (isShortcut) {
                oidByShortcut = bundle.getString("oid");
                userIdByShortcut = bundle.getString("userId");
                readyJumpToShortcutPage();
            }
        }
    }

    private void setLoadingLayout(boolean status) {
        // Swaps the content for the shortcut loading screen and runs its animation, or restores
        // the content and stops it.
        AnimationDrawable animation = (AnimationDrawable) shortcutLoadingImage.getDrawable();
        if (status) {
            contentLayout.setVisibility(View.GONE);
            shortcutLoadingLayout.setVisibility(View.VISIBLE);
            animation.start();
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            shortcutLoadingLayout.setVisibility(View.GONE);
            animation.stop();
        }
    }

    private void addOperatorDialog(Operator operator) {
        // Any failure, such as a host that is not HomeActivity, is only printed, and the operator
        // is then never registered.
        try {
            ((HomeActivity) getActivity()).addDialog(operator);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateAbroadLoginTipView() {
        // Cloud support plus a login turns the tip off and pushes that to the adapter. Otherwise
        // the adapter's own flag decides: the login row shows only when that flag is set, cloud is
        // supported and the user is logged out.
        if (CountryPramsParse.isSupportCloud(getContext().getApplicationContext()) && com.talletia.common.backend.AppMainBackend.getInstance().isAppLogin()) {
            needShow = false;
            deviceListAdapter.setNeeShow(needShow);
        } else {
            needShow = deviceListAdapter.getNeedShow();
            if (needShow && CountryPramsParse.isSupportCloud(getContext().getApplicationContext()) && !com.talletia.common.backend.AppMainBackend.getInstance().isAppLogin()) {
                deviceListAdapter.setShowLogin(true);
                deviceListAdapter.notifyDataSetChanged();
            } else {
                deviceListAdapter.setShowLogin(false);
                deviceListAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * A 5-second countdown with empty ticks that only toggles refreshCountDownStop. It is started
     * by startTimer and torn down by stopTimer.
     */
    public CountDownTimer countDownTimer = null;
    /**
     * True when no countdown is running, which is the condition startTimer checks before starting.
     */
    public boolean refreshCountDownStop = true;

    private void initCountDownTimer() {
        if (countDownTimer == null) {
            int deviceRefreshInterval = 5000;
            // With 5000 ms total and a 1000 ms interval, onTick fires about once a second and does
            // nothing, and onFinish runs after 5 s.
            countDownTimer = new CountDownTimer(deviceRefreshInterval, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // Marks the countdown finished, so the next updateView or onResume can start
                    // it again.
                    refreshCountDownStop = true;
                    Log.e("===============", "5S刷新");
                }
            };
        }
    }
}
