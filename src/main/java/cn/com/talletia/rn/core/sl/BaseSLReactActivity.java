/*
 * Base React Native activity for a single-device screen that keeps JavaScript told whether the
 * device can be reached on the local network, and that handles account errors. onCreate registers
 * with EventBus and observes Wi-Fi state, scan results and the backend's account error code.
 * onResume and a Wi-Fi reconnect post a delayed scan through mHandler, and each scan result
 * becomes an "isLocalOnline" event sent through sendEventToRn. The device id, protocol and type
 * are read from rnDeviceParam only in onCreate, so rnDeviceParam has to be set before this
 * onCreate runs. Those values decide which scans run and whether camera playback follows the
 * screen's lifecycle.
 */
package cn.com.talletia.rn.core.sl;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.com.talletia.rn.core.BaseReactActivity;

import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.talletia.common.R;
import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.account.LoginDataManager;
import com.talletia.common.backend.entity.CompoundDeviceInfo;
import com.talletia.common.backend.entity.DeviceAccessProtocol;
import com.talletia.common.backend.guwang.AppErrorListener;
import com.talletia.common.backend.msg.rn.ScanDeviceMessage;
import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.common.ui.ViewModel.BaseRouterModel;
import com.talletia.common.utils.ZLog;
import com.talletia.slui.AlertDialog;
import com.talletia.zlink2devicemodule.CameraService;
import com.talletia.zlink2devicemodule.ZLink2DeviceControl;
import com.welvitor.homecare.entity.DevHost.AccessProtocolTypes;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseSLReactActivity extends BaseReactActivity {
    private static final String TAG = "BaseSLReactActivity";
    public Bundle rnDeviceParam;//从rn传过来的设备参数
    /**
     * Matched against ScanDeviceMessage oids and used for backend lookups. It stays "" when
     * rnDeviceParam is null and becomes null when the "deviceId" key is missing.
     */
    public String deviceId = "";
    /**
     * Holds 0 when no parameters arrived or the protocol string is not recognised; otherwise it
     * holds one of three DeviceAccessProtocol codes.
     */
    public int deviceAccessProtocol;
    /**
     * Compared as text: "5" enables the ZLink1 router scan and "1" marks a camera plugin.
     */
    public String deviceType;
    public boolean appOpened = false;//sendEventToRn需要reactcontext，为true时才发送通知
    public BaseRouterModel viewModel;
    /**
     * Gates the account error dialog; it is true only between onResume and onPause.
     */
    public boolean resumed = false;
    private static final int MSG_SCAN = 1;
    /**
     * Delay in milliseconds before a scan requested by sendScanMessage runs.
     */
    private static final int SCAN_DELAY = 100;
    /**
     * When true, an account code of 0 closes this screen and returns to the home activity.
     */
    public boolean waitForLoginSuccess = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZLog.d(TAG, "onCreate");
        // Until appOpened is set true, sendEventToRn drops every event.
        appOpened = false;
        // Pairs with unregister in onDestroy; ScanDeviceMessage events then arrive in onEvent on
        // the main thread.
        EventBus.getDefault().register(this);

        viewModel = new ViewModelProvider(this).get(BaseRouterModel.class);
        // Observers bound to this lifecycle owner are called only while the activity is at least
        // started and are removed when it is destroyed.
        viewModel.isWiFiConnected.observe(this, wifiConnectListener);
        viewModel.isScanFinished.observe(this, scanResultListener);
        viewModel.isZLink2ScanFinished.observe(this, scanResultListenerZLink2);
        AppMainBackend.getInstance().accountErrorCode.observe(this, accountErrorListener);

        parseRnDeviceParam();
    }


    @Override
    public void onDestroy() {
        // Removing the pending scan first stops the handler from calling scan on this activity's
        // view model after teardown.
        mHandler.removeMessages(MSG_SCAN);
        // A dialog still showing when its activity is destroyed causes Android's leaked-window
        // error, so it is dismissed here.
        if (accountError != null && accountError.isShowing()) {
            accountError.dismiss();
        }
        accountError = null;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Runs for every device type, not only ZLink2 devices.
        ZLink2DeviceControl.getInstance().disConnectLocalConnect(deviceId);
        // Clearing isConnect stops the next camera screen's onResume from restarting video for a
        // connection that is gone.
        if(isCameraPlugin()){
            CameraService.stopPlayVideo();
            CameraService.isConnect = false;
        }
        ZLog.d(TAG, "onDestroy");
    }


    @Override
    public void onPause() {
        super.onPause();
        ZLog.d(TAG, "onPause");
        // Blocks account error dialogs while the screen is not in front; onResume shows any
        // pending one.
        resumed = false;
        ZLink2DeviceControl.getInstance().clearCache(deviceId);
    }

    @Override
    public void onResume() {
        super.onResume();
        ZLog.d(TAG, "onResume");
        resumed = true;
        // An account error that came while the screen was not in front is shown now.
        Integer code = AppMainBackend.getInstance().accountErrorCode.getValue();
        if (!AppMainBackend.getInstance().isAppLogin() && code != null && AppErrorListener.isAccountError(code)) {
            accountErrorListener.onChanged(code);
        }
        AppMainBackend.getInstance().checkWiFiState();
        // Along with the Wi-Fi check, this asks for a fresh local-reachability result each time
        // the screen returns.
        sendScanMessage();
        // Video restarts only for a camera plugin whose connection is still marked active.
        if(isCameraPlugin()&& CameraService.isConnect){
            ZLog.d(TAG, "onResume startPlayVideo" );
            CameraService.startPlayVideo();
        }
    }

    /**
     * The device's access protocol arrives as the cloud's access type (Utils.buildRnParams) and is
     * turned into its DeviceAccessProtocol code. A missing key gives null for strings, so deviceId
     * can become null.
     */
    private void parseRnDeviceParam() {
        try {
            if (rnDeviceParam != null) {
                deviceId = rnDeviceParam.getString("deviceId");
                String protocol = rnDeviceParam.getString("deviceAccessProtocol");
                // The checks run in order: ZLink2, then FM router, then ZLink1 router. An unknown
                // string gives 0, which makes shouldScanZLink2, shouldScanZLink1Router and
                // isCameraPlugin all return false.
                deviceAccessProtocol = AccessProtocolTypes.isZLink2Device(protocol) ? DeviceAccessProtocol.ZLink2
                        : AccessProtocolTypes.isFMRouter1(protocol) ? DeviceAccessProtocol.FM_ZLINK1
                        : AccessProtocolTypes.isZlink1Router(protocol) ? DeviceAccessProtocol.MBB_ZLINK1 : 0;
                deviceType = rnDeviceParam.getString("deviceType");
            }
            ZLog.d(TAG, "parseRnDeviceParam deviceId:" + deviceId + "--deviceAccessProtocol:" + deviceAccessProtocol);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when parameters exist and the protocol parsed as ZLink2.
     */
    private boolean shouldScanZLink2() {
        boolean shouldScanZLink2 = false;
        try {
            if (rnDeviceParam != null) {
                ZLog.d(TAG, "shouldScanZLink2 deviceAccessProtocol:" + deviceAccessProtocol);
                if (deviceAccessProtocol == DeviceAccessProtocol.ZLink2) {
                    shouldScanZLink2 = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shouldScanZLink2;
    }



    private boolean shouldScanZLink1Router() {
        boolean shouldScanZLink1 = false;
        try {
            if (rnDeviceParam != null) {
                ZLog.d(TAG, "shouldScanZLink2 deviceAccessProtocol:" + deviceAccessProtocol+ "--deviceType:" + deviceType);
                // Both conditions must hold: type "5" with either ZLink1 protocol gives true,
                // while type "5" with ZLink2 gives false.
                if ("5".equals(deviceType)&&(deviceAccessProtocol == DeviceAccessProtocol.FM_ZLINK1||deviceAccessProtocol == DeviceAccessProtocol.MBB_ZLINK1)) {
                    shouldScanZLink1 = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ZLog.d(TAG, "shouldScanZLink1Router should:" + shouldScanZLink1);
        return shouldScanZLink1;
    }

    private boolean isCameraPlugin() {
        boolean isCameraPlugin = false;
        try {
            if (rnDeviceParam != null) {
                ZLog.d(TAG, "shouldScanZLink2 deviceAccessProtocol:" + deviceAccessProtocol);
                // A camera plugin is device type "1" over ZLink2; onResume and onDestroy use this
                // to start and stop video.
                if ("1".equals(deviceType)&&(deviceAccessProtocol == DeviceAccessProtocol.ZLink2)) {
                    isCameraPlugin = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isCameraPlugin;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScanDeviceMessage scanDeviceMessage) {
        ZLog.d(TAG, "onEvent ScanDeviceMessage:" + scanDeviceMessage.oid);
        if (rnDeviceParam != null) {
            ZLog.d(TAG, "onEvent did:" + deviceId);
            // Only a message for this screen's device runs a scan, and it does so at once, without
            // the delay. A null deviceId never matches.
            if (deviceId != null && deviceId.equals(scanDeviceMessage.oid)) {
                scan();
            }
        }
    }

    private void sendScanMessage() {
        // Removing any pending message first means that calls arriving within 100 ms collapse into
        // one scan, which runs 100 ms after the last call.
        mHandler.removeMessages(MSG_SCAN);
        mHandler.sendEmptyMessageDelayed(MSG_SCAN, SCAN_DELAY);
    }

    /**
     * A Handler built without a Looper binds to the thread that creates it, which is the thread
     * constructing the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SCAN: {
                    scan();
                }
                break;

            }
        }
    };

    private void scan() {
        ZLog.d(TAG, "scan");
        if (shouldScanZLink1Router()) {
            // The ZLink1 router scan runs only for matching devices, but the ZLink2 scan on the
            // next line runs for every device. Results come back through the isScanFinished and
            // isZLink2ScanFinished observers.
            viewModel.scanDevice(null, false, false);
        }
        viewModel.scanZlink2Device();
    }

    public Observer<Boolean> wifiConnectListener = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean isConnected) {
            ZLog.d(TAG, "wifiConnectListener:" + isConnected);
            // onWiFiDisconnect is called on every change, whether Wi-Fi connected or disconnected.
            viewModel.onWiFiDisconnect();
            if (isConnected) {
                sendScanMessage();
            }else{
                sendEventToRn("isLocalOnline",false);
            }
        }
    };

    public Observer<Boolean> scanResultListener = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean data) {
            ZLog.d(TAG, "scanResultListener onChanged:" + data);
            // A failed or negative scan always reports the device as not locally online; a
            // positive one reads the real state from the device list.
            if(!data){
                CompoundDeviceInfo compoundDeviceInfo = AppMainBackend.getInstance().getDeviceInfoFromListAll(deviceId);
                if(compoundDeviceInfo!=null){
                    int state = compoundDeviceInfo.basicDeviceInfo.state;
                }
                sendEventToRn("isLocalOnline",false);
            }else{
                emitDeviceLocalState();
            }
        }
    };

    public Observer<Boolean> scanResultListenerZLink2 = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean data) {
            ZLog.d(TAG, "scanResultListenerZLink2 onChanged:" + data);
            // The scan outcome value is not used here; the current device-list state is reported
            // either way.
            emitDeviceLocalState();
        }
    };
    public AlertDialog accountError;
    public Observer<Integer> accountErrorListener = new Observer<Integer>() {
        public void onChanged(Integer code) {
            ZLog.d(TAG, "accountErrorListener:" + code);

            if (AppErrorListener.isAccountError(code)) {
                String errMsg = BaseHomeActivity.getAccountErrorMsg(BaseSLReactActivity.this, code);
                // The backend-wide flag keeps several screens from showing the same error. resumed
                // defers the dialog to onResume, which replays it while the app is not logged in.
                if (errMsg != null && !AppMainBackend.getInstance().isHasShowAccountError() && resumed) {
                    showAccountErrorDialog(errMsg);
                }
            } else if (code == 0) {
                ZLog.d(TAG, "accountErrorListener waitForLoginSuccess:" + waitForLoginSuccess);
                if (waitForLoginSuccess) {
                    waitForLoginSuccess = false;
                    finish();
                    BaseHomeActivity.goToHomeActivity(BaseSLReactActivity.this);
                }
            }
        }
    };

    private void showAccountErrorDialog(String msg) {
        ZLog.d(TAG, "showAccountErrorDialog:" + msg);
        // The flag is set before the dialog is built, so later error codes are ignored until
        // something clears it.
        AppMainBackend.getInstance().setHasShowAccountError(true);

        // Any existing dialog is replaced, so the newest message is the one shown.
        if (accountError != null) {
            if (accountError.isShowing()) {
                accountError.dismiss();
            }
            accountError = null;
        }

        if (accountError == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.alert_title);
            builder.setMessage(msg);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                    accountError = null;
                    // Dismissing with OK clears the field and opens the login entry.
                    LoginDataManager.getInstance().startLoginEntry(true);
                    ZLog.d(TAG, "showAlertDialog dialogInterface.dismiss");
                }
            });
            accountError = builder.create();
        }
        if (!accountError.isShowing()) {
            accountError.show();
        }
    }

    private void emitDeviceLocalState() {
        // A device missing from the list is reported as not locally online.
        CompoundDeviceInfo compoundDeviceInfo = AppMainBackend.getInstance().getDeviceInfoFromListAll(deviceId);
        boolean isLocalOnline = false;
        if (compoundDeviceInfo != null) {
           isLocalOnline = compoundDeviceInfo.isLocalOnline();
        }
        ZLog.d(TAG, "emitDeviceLocalState:" + isLocalOnline+"--deviceInfo:"+compoundDeviceInfo);
        sendEventToRn("isLocalOnline", isLocalOnline);
    }

    public void sendEventToRn(String eventName, Object message) {
        try {
            ZLog.d(TAG, "sendEventToRn:" + eventName + "--value:" + message+"--appOpened:"+appOpened);
            // Events are sent only when the screen is marked open and the inherited delegate has a
            // live React context. Otherwise the event is logged and dropped, not queued.
            if (appOpened
                    && zteReactActivityDelegate != null
                    && zteReactActivityDelegate.getReactInstanceManager() != null
                    && zteReactActivityDelegate.getReactInstanceManager().getCurrentReactContext() != null) {

                zteReactActivityDelegate.getReactInstanceManager()
                        .getCurrentReactContext()
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(eventName, message);
            }else{
                ZLog.e(TAG, "sendEventToRn null");
            }
        } catch (Exception e) {
            ZLog.e(TAG, "Exception");
        }
    }
}
