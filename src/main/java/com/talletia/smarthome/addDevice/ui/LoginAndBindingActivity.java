/*
 * Logs the user into a router-type device with a user name and password, then binds the device to
 * the account, sends it to network setup, opens its view screen, or returns a result to the
 * caller. resolveIntent turns intent extras into mode flags and may start an automatic login at
 * once. Each login goes through BaseViewModel, and its outcome comes back on the localLoginResult
 * LiveData into localLoginListener, which passes it to processLoginResult. One Handler drives a
 * login timeout, a delayed login result and a once-a-second lock-out countdown. Bind outcomes
 * arrive through bindListener, and EventBus events can switch a running screen into bind mode or
 * lift a lock-out. When auto-login runs without scanned router info, onCreate returns before
 * setting a layout, so every view field stays null.
 */
package com.talletia.smarthome.addDevice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.PreferenceUtils;
import com.talletia.common.backend.entity.CompoundDeviceInfo;
import com.talletia.common.backend.msg.OnBindSuccess;
import com.talletia.common.backend.msg.OnErrorPasswordExpire;
import com.talletia.common.backend.utils.LocalPasswordManager;
import com.talletia.common.qrparser.parsedData.RouterParsedInfo;
import com.talletia.common.ui.AppApplication;
import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.common.ui.ViewModel.LocalLoginResult;
import com.talletia.common.utils.Utils;
import com.talletia.common.utils.ZLog;
import com.talletia.common.utils.eventbus.MessageBindRouter;
import com.talletia.moduleinterface.outer.OuterInterfaceEntry;
import com.talletia.slui.LoadingDialog;
import com.talletia.smarthome.R;
import com.talletia.smarthome.addDevice.data.BindResult;
import com.talletia.smarthome.ui.home.BaseViewModel;
import com.talletia.zlink2devicemodule.ZLink2DeviceControl;
import com.talletia.zlink2devicemodule.data.Zlink2Callback;

import lib.zte.homecare.ZTEHomecareSDK;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives clicks for the forgot-password link and the confirm button, both registered in
 * initViews.
 */
public class LoginAndBindingActivity extends BaseHomeActivity implements View.OnClickListener {
    /**
     * Intent extra keys that getLoginIntent writes and resolveIntent reads back.
     * KEY_ROUTER_PARSED_INFO and the "add" entry are read from the nested KEY_EXTRAS bundle, not
     * from the intent itself.
     */
    private static final String KEY_AUTO_LOGIN = "auto";
    private static final String KEY_BIND = "bind";
    private static final String KEY_DEVICE_LOGIN_MODE = "deviceLoginMode";
    private static final String KEY_DEVICE_MANUFACTURER = "deviceManufacturer";
    private static final String KEY_EXTRAS = "key_extras";
    private static final String KEY_FROM_ADD_DEVICE = "from_add_device";
    private static final String KEY_GUWANG = "guwang";
    private static final String KEY_OID = "oid";
    private static final String KEY_ROUTER_PARSED_INFO = "routerParsedInfo";
    private static final String KEY_VIEW_DEVICE = "view_device";

    private static final String TAG = "LoginAndBindingUI";
    /**
     * Milliseconds to wait for a login result before MSG_CHECK_LOGIN_TIMEOUT reports error code 5.
     * It is armed only for logins where isGuwang is false.
     */
    private static final int TIMEOUT_LOGIN = 9000;
    /**
     * Shortest time, in milliseconds, that the loading dialog stays up. A result arriving 200 ms
     * after the start is held back for a further 300 ms.
     */
    private static final int MINI_LOGIN_TIME = 500;
    private static final int MSG_UPDATE_TIME = 0;
    private static final int MSG_CHECK_LOGIN_TIMEOUT = 1;
    private static final int MSG_REMOVE_DIALOG = 2;

    //bind or login
    private boolean needBind = false;
    //是否从添加设备界面过来
    public boolean fromAdd;
    // isView 是查看不是添加 登录成功登录的设备需要查看
    private boolean isView;
    /**
     * Set only when the extras bundle has "add" equal to "subrouter". onLoginOk then starts the
     * mesh flow instead of router configuration.
     */
    public boolean subRouter = false;

    public EditText userNameView;
    public EditText enterPassword;
    public ToggleButton displayPassword;
    public Button confirm;

    public TextView pwdTitle;
    public TextView forgetPassword;
    public CheckBox autoLoginCheckbox;
    public TextView autoLoginText;

    public TextView passwordErrorView;
    /**
     * When true, no login timeout is armed, and the bind-router action intent or a
     * MessageBindRouter event goes to onLoginOk without a login.
     */
    public boolean isGuwang;
    private String deviceModel;

    //auto login if auto true
    private boolean auto = false;
    /**
     * Start time of the latest login, set in startLogin. localLoginListener uses it to enforce
     * MINI_LOGIN_TIME.
     */
    private long loginTime = 0;
    public String oid;
    //当前要绑定的设备
    public CompoundDeviceInfo curBindDevice;

    /**
     * Scanned router data from the extras bundle. Its web name and password prefill the form and
     * take priority over the stored password in startAutoLogin.
     */
    public RouterParsedInfo routerParsedInfo; //传过来的数据
    //扫描过来的附加信息路由器登录方式
    public String deviceLoginMode;
    //扫描过来的附加信息设备的厂家
    public String deviceManufacturer;
    public LoadingDialog loadingDialog;
    public Bundle extras;


    @Override
    public void onClick(View v) {
        // "admin" is used when the user-name field is hidden (see initUserNameShow).
        int viewId = v.getId();
        if (viewId == R.id.forget_password) {
            Utils.startInterActivity(this, ForgetPasswordActivity.class);
        } else if (viewId == R.id.bt_confirm) {
            Log.e(TAG, "bt_confirm");
            startLogin();
        }
    }


    /**
     * Created with the no-argument constructor, so it is tied to the looper of the thread that
     * builds the activity. onDestroy clears all of its pending messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            ZLog.d(TAG, "handleMessage:" + what);
            switch (what) {
                case MSG_UPDATE_TIME:
                    //更新前端时间
                    updateExpireView();
                    break;
                // No result came within TIMEOUT_LOGIN. Code 5 is not 1, so onLoginError takes its
                // toast path.
                case MSG_CHECK_LOGIN_TIMEOUT:
                    removeLoadingDialog();
                    onLoginError(5);
                    break;
                // Delayed login result from localLoginListener. The code travels in arg1.
                case MSG_REMOVE_DIALOG:
                    processLoginResult(msg.arg1);
                    break;
            }
        }
    };


    /**
     * Fed by viewModel.bindResult after startBindDevice. Zero means success, and any other value
     * is a bind error code.
     */
    public Observer<Integer> bindListener = new Observer<Integer>() {

        @Override
        public void onChanged(Integer errorCode) {
            onBindListenerRouter(errorCode);
        }
    };
    public Observer<Integer> localLoginListener = new Observer<Integer>() {
        @Override
        public void onChanged(Integer resultCode) {
            ZLog.d(TAG, "localLoginError:" + resultCode);
            // A result cancels the pending timeout so that error 5 is not also reported.
            mHandler.removeMessages(MSG_CHECK_LOGIN_TIMEOUT);
            // Example: a result arriving 200 ms after loginTime is posted for 500 - 200 = 300 ms
            // later, while one at 800 ms is handled at once.
            long elapsed = System.currentTimeMillis() - loginTime;
            if (elapsed >= MINI_LOGIN_TIME) {
                processLoginResult(resultCode);
            } else {
                // obtainMessage(what, obj) stores the code as obj, but the handler reads arg1, so
                // arg1 is set explicitly.
                Message message = mHandler.obtainMessage(MSG_REMOVE_DIALOG, resultCode);
                message.arg1 = resultCode;
                mHandler.sendMessageDelayed(message, MINI_LOGIN_TIME - elapsed);
            }
        }
    };
    public BaseViewModel viewModel;

    /**
     * Checks only the global auto-login switch and whether a password is stored for oid. It
     * ignores intent flags and scanned router info, which resolveIntent also weighs.
     */
    public static boolean canAuto(String oid) {
        boolean checked = LocalPasswordManager.getInstance().isAutoLoginCheck();
        JSONObject pass = LocalPasswordManager.getInstance().getLocalPassword(oid);
        boolean hasPwd = pass != null;
        ZLog.d(TAG, "canAuto check:" + checked + "--has:" + hasPwd);
        return checked && hasPwd;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZLog.d(TAG, "onCreate");
        ZTEHomecareSDK.setResponseCodeSwitch(false);
        // The observers use this activity as lifecycle owner, so LiveData delivers only while the
        // activity is started and removes them once it is destroyed.
        viewModel = new ViewModelProvider(this).get(BaseViewModel.class);
        viewModel.bindResult.observe(this, bindListener);
        viewModel.localLoginResult.observe(this, localLoginListener);
        viewModel.isWiFiConnected.observe(this, connected -> onWifiChange(connected));

        // Registers before resolveIntent so events posted during the auto-login or bind steps can
        // be received. onDestroy unregisters.
        EventBus.getDefault().register(this);
        resolveIntent(getIntent());

        // Auto-login from a stored password runs without a form. The activity then only finishes,
        // or forwards to another screen, once the result arrives.
        if (auto && routerParsedInfo == null) {
            return;
        }
        setContentView(R.layout.device_login_activity);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ZLog.d(TAG, "onDestroy");
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        removeLoadingDialog();
    }

    /**
     * Delivered on the main thread. It turns the current screen into a bind flow, so a later
     * successful login goes to binding instead of returning a result. A guwang device is bound at
     * once without a login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageBindRouter msg) {
        ZLog.d(TAG, "onEvent MessageBindRouter");

        //后续流程都需要绑定
        needBind = true;
        oid = msg.oid;
        isGuwang = msg.guwang;
        fromAdd = false;
        //观望 不用登录 直接绑定
        if (isGuwang) {
            onLoginOk();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnErrorPasswordExpire msg) {
        ZLog.d(TAG, "onEvent OnErrorPasswordExpire:" + msg.oid);
        // Reacts only to the device shown here. A null confirm means no layout was set, so there
        // are no views to re-enable.
        if (msg.oid.equals(this.oid)) {
            if (confirm == null) {
                return;
            }
            onErrorPassowrdExpire();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ZLog.d(TAG, "onNewIntent resolveIntent");
        // Re-reads every extra into the same fields. auto is only ever set to true there, and
        // routerParsedInfo and subRouter change only when an extras bundle is present, so values
        // from an earlier intent can carry over.
        resolveIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        ZLog.d(TAG, "onPause");

    }

    @Override
    public void onResume() {
        super.onResume();
        ZLog.d(TAG, "onResume");
    }

    private void resolveIntent(Intent intent) {
        needBind = intent.getBooleanExtra(KEY_BIND, false);
        oid = intent.getStringExtra(KEY_OID);
        deviceManufacturer = intent.getStringExtra(KEY_DEVICE_MANUFACTURER);
        deviceLoginMode = intent.getStringExtra(KEY_DEVICE_LOGIN_MODE);
        // Runs before any stored-password lookups for this oid below.
        LocalPasswordManager.getInstance().initPassData(oid);
        isGuwang = intent.getBooleanExtra(KEY_GUWANG, false);
        fromAdd = intent.getBooleanExtra(KEY_FROM_ADD_DEVICE, false);
        boolean bAuto = intent.getBooleanExtra(KEY_AUTO_LOGIN, false);
        extras = intent.getBundleExtra(KEY_EXTRAS);
        isView = intent.getBooleanExtra(KEY_VIEW_DEVICE, false);
        if (extras != null) {
            routerParsedInfo = extras.getParcelable(KEY_ROUTER_PARSED_INFO);
            String add = extras.getString("add");
            subRouter = "subrouter".equals(add);
        }
        ZLog.d(TAG, "resolveIntent deviceLoginMode:" + deviceLoginMode);
        ZLog.d(TAG, "resolveIntent routerParsedInfo:" + routerParsedInfo + "--subRouter:" + subRouter);
        // Login-only mode auto-logs in only when the global switch is on, the caller asked for it,
        // and a password is stored for oid.
        if (!needBind) {
            if (LocalPasswordManager.getInstance().isAutoLoginCheck() && bAuto && LocalPasswordManager.getInstance().getLocalPassword(oid) != null) {
                auto = true;
            }
        }

        // Bind mode auto-logs in only with scanned router info, plus either a stored password or a
        // non-empty pwd in that info. startAutoLogin itself still uses getWebName and getWebPs.
        if (needBind) {
            if (bAuto && routerParsedInfo != null && (LocalPasswordManager.getInstance().getLocalPassword(oid) != null || !TextUtils.isEmpty(routerParsedInfo.getPwd()))) {
                auto = true;
            }
        }
        ZLog.d(TAG, "resolveIntent oid:" + oid + "--auto:" + auto + "--needBind:" + needBind + "--fromAdd:" + fromAdd);
        // A guwang device opened through the bind-router action skips the login entirely.
        if (isGuwang && "com.talletia.smarthome.action.bind.router".equals(intent.getAction())) {
            ZLog.d(TAG, "resolveIntent bind device");
            onLoginOk();
        } else if (auto) {
            startAutoLogin();
        }
    }

    /**
     * 获取设备登录方式
     */
    private void getDeviceLoginMode() {
        // Asks the device over the local link for its DeviceLoginMode. The request is
        // {"services":[{"type":"propertyGet","serviceName":"DeviceUsers","params":["DeviceLoginMode"]}]}.
        ZLog.e(TAG, "getDeviceLoginMode");
        JSONObject jsonObject = null;
        try {
            JSONArray propertyKeys = new JSONArray();
            propertyKeys.put("DeviceLoginMode");
            JSONArray services = new JSONArray();
            JSONObject serviceItem = new JSONObject();
            serviceItem.put("type", "propertyGet");
            serviceItem.put("serviceName", "DeviceUsers");
            serviceItem.put("params", propertyKeys);
            services.put(serviceItem);
            jsonObject = new JSONObject();
            jsonObject.put("services", services);
            ZLink2DeviceControl.getInstance().sendCmdFromLocal(oid, jsonObject.toString(), "propertyGet", new Zlink2Callback() {

                @Override
                public void onResult(String json) {
                    ZLog.e(TAG, "onResult:" + json);
                    JSONObject jsonObject = null;
                    try {
                        // Expects data.services[0].params.DeviceLoginMode. A missing key or a
                        // malformed reply is rethrown unchecked.
                        jsonObject = new JSONObject(json);
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray services = data.getJSONArray("services");
                        JSONObject service = services.getJSONObject(0);
                        JSONObject params = service.getJSONObject("params");
                        String deviceLoginMode = params.getString("DeviceLoginMode");
                        setDeviceLoginMode(deviceLoginMode);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                }

                @Override
                public void onError(final int errorCode, String errorMsg) {
                    // Errors are only logged, so deviceLoginMode keeps its earlier value.
                    ZLog.d(TAG, "errorCode:" + errorCode + "   errorMsg:" + errorMsg);

                }
            });


        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 设置设备登录方式的值
     *
     */
    private void setDeviceLoginMode(String deviceLoginMode) {
        // initUserNameShow reads this value once from initViews, so a later change does not alter
        // field visibility.
        this.deviceLoginMode = deviceLoginMode;
    }

    /**
     * @param needBind 是否需要绑定
     * @param oid      uid
     * @param guwang   是否正在观望包中对该router上查看登录
     */
    public static void startLoginAndBindActivity(AppCompatActivity activity, boolean needBind, String oid, boolean guwang, boolean fromAdd, boolean auto, String deviceManufacturer, String deviceLoginMode) {
        // Without binding, request code 0 lets the caller receive RESULT_OK or result 1 with
        // "errorCode". Bind flows start the screen without a result.
        Intent intent = new Intent(activity, LoginAndBindingActivity.class);
        intent = getLoginIntent(intent, needBind, oid, guwang, fromAdd, auto, null, false, deviceManufacturer, deviceLoginMode);
        if (!needBind) {
            activity.startActivityForResult(intent, 0);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * @param needBind 是否需要绑定
     * @param oid      uid
     * @param guwang   是否正在观望包中对该router上查看登录
     */
    public static void startLoginAndBindActivity(FragmentActivity activity, boolean needBind, String oid, boolean guwang, boolean fromAdd, boolean auto, Bundle extras, String deviceManufacturer, String deviceLoginMode) {
        // Same as the variant above, but forwards the extras bundle that carries routerParsedInfo
        // and the sub-router marker.
        Intent intent = new Intent(activity, LoginAndBindingActivity.class);
        intent = getLoginIntent(intent, needBind, oid, guwang, fromAdd, auto, extras, false, deviceManufacturer, deviceLoginMode);
        if (!needBind) {
            activity.startActivityForResult(intent, 0);
        } else {
            activity.startActivity(intent);
        }
    }

    public static void startLoginAndBindActivity(FragmentActivity activity, boolean needBind, String oid, boolean guwang, boolean fromAdd, boolean auto, boolean isView, String deviceManufacturer, String deviceLoginMode) {
        // Same as above, but passes isView so a successful login opens the device view.
        Intent intent = new Intent(activity, LoginAndBindingActivity.class);
        intent = getLoginIntent(intent, needBind, oid, guwang, fromAdd, auto, null, isView, deviceManufacturer, deviceLoginMode);
        if (!needBind) {
            activity.startActivityForResult(intent, 0);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * All flags are always written. The extras bundle is added only when it is non-null, and
     * without it resolveIntent leaves routerParsedInfo and subRouter untouched.
     */
    public static Intent getLoginIntent(Intent intent, boolean needBind, String oid, boolean guwang, boolean fromAdd, boolean auto, Bundle extras, boolean isView, String deviceManufacturer, String deviceLoginMode) {
        intent.putExtra(KEY_BIND, needBind);
        intent.putExtra(KEY_OID, oid);
        intent.putExtra(KEY_GUWANG, guwang);
        intent.putExtra(KEY_FROM_ADD_DEVICE, fromAdd);
        intent.putExtra(KEY_AUTO_LOGIN, auto);
        intent.putExtra(KEY_VIEW_DEVICE, isView);
        intent.putExtra(KEY_DEVICE_MANUFACTURER, deviceManufacturer);
        intent.putExtra(KEY_DEVICE_LOGIN_MODE, deviceLoginMode);

        if (extras != null) {
            intent.putExtra(KEY_EXTRAS, extras);
        }
        return intent;
    }

    /**
     * With neither stored credentials nor scanned info there is nothing to send, so the activity
     * closes. Scanned info wins over the stored JSON, and optString yields "" for missing keys.
     */
    private void startAutoLogin() {
        JSONObject jsonObject = LocalPasswordManager.getInstance().getLocalPassword(oid);
        if (jsonObject == null && routerParsedInfo == null) {
            ZLog.d(TAG, "startAutoLogin jsonObject null");
            finish();
            return;
        }
        String username = "";
        String password = "";
        if (routerParsedInfo != null) {
            username = routerParsedInfo.getWebName();
            password = routerParsedInfo.getWebPs();
        } else if (jsonObject != null) {
            username = jsonObject.optString("userName");
            password = jsonObject.optString("password");
        }
        startLogin(username, password);
    }

    private void startLogin() {
        String username = userNameView.getText().toString();
        String password = enterPassword.getText().toString();
        Log.e(TAG, "startLogin1");
        startLogin(userNameView.getVisibility() == View.GONE ? "admin" : username, password);
    }

    /**
     * A false return from startLoginRouter means no login was started, so the activity finishes at
     * once.
     */
    private void startLogin(String userName, String password) {
        Log.e(TAG, "startLogin2");

        ZLog.d(TAG, "startLogin userName:" + userName + "--p:***" + ",subRouter:" + subRouter);
        boolean pass = viewModel.startLoginRouter(auto, isGuwang, oid, userName, password, subRouter, deviceManufacturer);
        if (!pass) {
            finish();
            return;
        }
        if (!isGuwang) {
            // Removes any earlier timeout first, so repeated confirm taps keep a single pending
            // timeout.
            mHandler.removeMessages(MSG_CHECK_LOGIN_TIMEOUT);
            mHandler.sendEmptyMessageDelayed(MSG_CHECK_LOGIN_TIMEOUT, TIMEOUT_LOGIN);
        }
        // Set just before the dialog appears, so MINI_LOGIN_TIME counts from when it is shown.
        loginTime = System.currentTimeMillis();
        showLoadingDialog(getString(R.string.web_login_tip));
    }

    private void onLoginError(int errorCode) {
        ZLog.d(TAG, "onLoginError:" + errorCode + "--auto:" + auto);
        // Code 1 (a wrong password in the view branch below) shows the fail count when a form is
        // in use: manual login or binding. All other cases toast the mapped message, and a manual
        // non-bind login stays open for another try.
        if (errorCode == 1 && (!auto || needBind)) {
            onErrorCodeError();
        } else {
            Toast.makeText(getApplicationContext(), LocalLoginResult.getLoginErrorString(errorCode), Toast.LENGTH_SHORT).show();
            if (auto) {
                //查看时密码错误 回到登录框输入
                if (isView && errorCode == 1) {
                    startLoginAndBindActivity(this, false, oid, isGuwang, false, false, true, deviceManufacturer, deviceLoginMode);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("errorCode", errorCode);
                    setResult(1, intent);
                    ZLog.d(TAG, "onLoginError finish");
                }
                finish();
            }
        }
    }

    /**
     * Lifts the lock-out: re-enables input and confirm, hides the error line and stops the
     * countdown.
     */
    private void onErrorPassowrdExpire() {
        confirm.setEnabled(true);
        confirm.setTextColor(getResources().getColor(R.color.white_100));
        enterPassword.setEnabled(true);
        passwordErrorView.setVisibility(View.GONE);
        mHandler.removeMessages(MSG_UPDATE_TIME);
    }

    private void showLoadingDialog(String msg) {
        // One dialog is reused while it exists. It is made non-cancelable so the user cannot
        // dismiss it mid-request.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setLoadingMsg(msg);
        loadingDialog.show();
        ZLog.d(TAG, "showLoadingDialog show");
        loadingDialog.setCancelable(false);
    }

    private void removeLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Nulled so the next showLoadingDialog builds a fresh dialog.
            loadingDialog = null;
        }

        ZLog.d(TAG, "removeLoadingDialog");
    }

    private void onLoginOk() {
        ZLog.d(TAG, "onLoginOk needBind:" + needBind + "--fromAdd:" + fromAdd);
        if (needBind) {
            // Looks up the unbound host for oid. Without one the user only sees a toast, and the
            // screen stays open.
            curBindDevice = AppMainBackend.getInstance().getCureUnbindRouterHost(isGuwang, oid);
            if (curBindDevice != null) {
                ZLog.d(TAG, "onLoginOk oid:" + oid + "--isInited:" + curBindDevice.isInited());
                //从添加界面过来 或者路由器未配网 跳配网界面
                if ((isGuwang && fromAdd) || !isGuwang && !curBindDevice.isInited()) {
                    ZLog.d(TAG, "onLoginOk startRouterConfigActivity");
                    if (subRouter) {
                        OuterInterfaceEntry.getInstance().startMesh(this, oid, extras);
                    } else {
                        OuterInterfaceEntry.getInstance().startRouterConfigActivity(this, curBindDevice);
                    }
                } else {
                    //直接绑定
                    ZLog.d(TAG, "onLoginOk startBindDevice");
                    showLoadingDialog(getString(R.string.binding));
                    // The name, or the model when the name is empty, is kept for the rename screen
                    // opened after a successful bind.
                    deviceModel = curBindDevice.basicDeviceInfo.name;
                    if (TextUtils.isEmpty(deviceModel)) {
                        deviceModel = curBindDevice.basicDeviceInfo.model;
                    }
                    // The activity stays open, and the result arrives in bindListener.
                    viewModel.startBindDevice(curBindDevice, null);
                }
            } else {
                Toast.makeText(getApplicationContext(), R.string.can_not_find_device, Toast.LENGTH_SHORT).show();
            }
        } else {
            ZLog.d(TAG, "onLoginOk finish isView:" + isView);
            // enterPassword is null when no layout was set, as in headless auto-login.
            if (enterPassword != null) {
                enterPassword.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(enterPassword.getWindowToken(), 0);
            }
            //如果是要查看返回时要显示查看
            if (isView) {
                CompoundDeviceInfo curViewDevice = AppMainBackend.getInstance().getCureUnbindRouterHost(isGuwang, oid);
                ZLog.d(TAG, "onLoginOk finish curViewDevice:" + curViewDevice);


                // Opens the device view when the device is found, otherwise returns RESULT_OK. The
                // activity finishes in both cases.
                if (curViewDevice != null) {
                    OuterInterfaceEntry.getInstance().startViewDevice(this, curViewDevice, false);
                } else {
                    setResult(RESULT_OK, new Intent());
                }
            } else {
                setResult(RESULT_OK, new Intent());
            }
            finish();
        }
    }

    private void initViews() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        pwdTitle = (TextView) findViewById(R.id.pwdTitle);

        enterPassword = findViewById(R.id.enter_password);
        userNameView = findViewById(R.id.username);
        // Prefills the form from scanned info, which also lets confirm start enabled below.
        if (routerParsedInfo != null) {
            Log.e(TAG, "routerParsedInfo != null");
            userNameView.setText(routerParsedInfo.getWebName());
            enterPassword.setText(routerParsedInfo.getWebPs());
        }

        displayPassword = findViewById(R.id.toggle_hide_password);
        displayPassword.setChecked(false);
        displayPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A checked toggle means the password is shown.
                setHidePasswordState(!isChecked);
            }
        });
        autoLoginCheckbox = (CheckBox) findViewById(R.id.auto_login_checkbox);
        // The box mirrors and writes the global auto-login switch that canAuto and resolveIntent
        // read.
        autoLoginCheckbox.setChecked(LocalPasswordManager.getInstance().isAutoLoginCheck());
        autoLoginCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LocalPasswordManager.getInstance().setAutoLoginCheck(isChecked);
            }
        });
        autoLoginText = findViewById(R.id.auto_login_text);

        forgetPassword = (TextView) findViewById(R.id.forget_password);
        forgetPassword.setOnClickListener(this);

        confirm = (Button) findViewById(R.id.bt_confirm);
        // Confirm starts disabled for an empty password. The watcher below keeps it in step as the
        // user types.
        if (TextUtils.isEmpty(enterPassword.getText())) {
            confirm.setEnabled(false);
        }
        enterPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(enterPassword.getText())) {
                    confirm.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text disables confirm again and swaps the toggle background. A
                // non-empty password uses the darker selector.
                if (TextUtils.isEmpty(enterPassword.getText())) {
                    confirm.setEnabled(false);
                    displayPassword.setBackgroundResource(R.drawable.toggle_pwd_selector);

                } else {
                    displayPassword.setBackgroundResource(R.drawable.toggle_pwd_black_selector);
                }
            }

        });
        confirm.setOnClickListener(this);

        passwordErrorView = findViewById(R.id.password_error_view);
        passwordErrorView.setVisibility(View.GONE);

        // Runs after the toggle is set up so the field starts masked. The text and visibility
        // set-up runs last because it needs every view found above.
        updateViews();

        initViewValue();
        initUserNameShow();
    }

    private void initUserNameShow() {
        ZLog.d(TAG, "initUserNameShow deviceLoginMode:" + deviceLoginMode);
        ZLog.d(TAG, "initUserNameShow auto:" + auto);
        // Only login modes "01" and "2" show the user-name field. In all other cases, null
        // included, it is hidden, focus goes to the password and "admin" is sent.
        boolean showUserName = deviceLoginMode != null && ("01".equals(deviceLoginMode) || "2".equals(deviceLoginMode));
        ZLog.d(TAG, "initUserNameShow showUserName:" + showUserName);
        // In auto mode the layout's default visibility is left as it is.
        if (!auto) {

            if (showUserName) {
                userNameView.setVisibility(View.VISIBLE);
                userNameView.requestFocus();
            } else {
                userNameView.setVisibility(View.GONE);
                enterPassword.requestFocus();
            }
            pwdTitle.setVisibility(View.VISIBLE);
        }

    }

    private void initViewValue() {
        ZLog.e(TAG, "initViewValue");
        // Auto mode leaves titles and labels at their layout defaults. Otherwise bind mode hides
        // the auto-login option, and plain login shows it.
        if (!auto) {

            if (needBind) {
                initActionBar(getSupportActionBar(), R.string.bind_device);
                confirm.setText(android.R.string.ok);
                autoLoginText.setVisibility(View.GONE);
                autoLoginCheckbox.setVisibility(View.GONE);
            } else {
                initActionBar(getSupportActionBar(), R.string.manage_device);
                confirm.setText(R.string.home_login_tip_btn_ok);
                autoLoginText.setVisibility(View.VISIBLE);
                autoLoginCheckbox.setVisibility(View.VISIBLE);
            }

            //显示错误次数
            int failCount = LocalPasswordManager.getInstance().getFailCount(oid);
            // Shows earlier failures for this device as soon as the form opens.
            if (failCount > 0) {
                updateFailCountView(failCount);
            }
        }
    }


    private void updateViews() {
        setHidePasswordState(!displayPassword.isChecked());
    }


    private void updateFailCountView(int failCount) {
        passwordErrorView.setVisibility(View.VISIBLE);
        // Five failures lock the login. Example: failCount 3 shows "2" remaining, and failCount 5
        // or more switches to the lock-out countdown.
        if (failCount < 5) {
            passwordErrorView.setText(getString(R.string.password_error_remain, String.valueOf(5 - failCount)));
        } else {
            updateExpireView();
        }
    }

    private void updateExpireView() {
        // first tells whether local login is allowed again, and second is the remaining lock time
        // used for display.
        Pair<Boolean, Integer> pair = LocalPasswordManager.getInstance().canLocalLogin(oid);
        if (pair.first) {
            //如果没有过期
            onErrorPassowrdExpire();
        } else {
            //更新过期的时间
            enterPassword.setEnabled(false);
            confirm.setEnabled(false);
            confirm.setTextColor(getResources().getColor(R.color.black_26));
            String time = LocalPasswordManager.getRemainTime(pair.second);
            passwordErrorView.setText(getString(R.string.password_error_remain_time, time));
            // Checks again every second until login is allowed, onErrorPassowrdExpire removes the
            // message, or onDestroy clears the handler.
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, 1000);
        }
    }


    public void onBindListenerRouter(Integer errCode) {
        removeLoadingDialog();
        // On success the dialog is already gone, the model is saved under "oidToModel" plus the
        // device oid, and rename starts. OnBindSuccess is posted and the activity finishes even
        // when curBindDevice is null.
        if (errCode == 0) {
            ZLog.d(TAG, "onBindListenerRouter curBindDevice:" + curBindDevice);
            if (curBindDevice != null) {
                if (curBindDevice.devHost != null) {
                    ZLog.d(TAG, "onBindListenerRouter model:" + curBindDevice.basicDeviceInfo.model);
                    PreferenceUtils.setStringPreference(AppApplication.appContext, "oidToModel" + curBindDevice.basicDeviceInfo.oid, curBindDevice.basicDeviceInfo.model);
                }
                Toast.makeText(getApplicationContext(), R.string.bind_success, Toast.LENGTH_SHORT).show();
                // The found-router list is cleared only for zlink devices or router hosts.
                if (curBindDevice.ztelinlkDevice != null || (curBindDevice.devHost != null && curBindDevice.devHost.isRouterDevice())) {
                    AppMainBackend.getInstance().clearFoundRouters();
                }
                OuterInterfaceEntry.getInstance().startRenameActivity(this, oid, isGuwang, "5", deviceModel);
            }
            EventBus.getDefault().post(new OnBindSuccess(oid));
            finish();
        } else {
            // On failure the error is shown in a dialog and the screen stays open.
            String failMessage = BindResult.getBindFailMessage(this, errCode);
            showAlertDialog(failMessage);
        }
    }

    private void setHidePasswordState(boolean hide) {
        // Changing the transformation method moves the cursor, so the selection is saved and
        // restored around it.
        int start = enterPassword.getSelectionStart();
        int end = enterPassword.getSelectionEnd();
        if (!hide) {
            enterPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            enterPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        enterPassword.setSelection(start, end);
    }

    private void onErrorCodeError() {
        // Reads the stored fail count for oid and updates the warning line, which may start the
        // lock-out countdown.
        if (!auto || needBind) {
            int count = LocalPasswordManager.getInstance().getFailCount(oid);
            updateFailCountView(count);
        }
    }

    private void onWifiChange(boolean connected) {
        if (connected) {
            Toast.makeText(getApplicationContext(), R.string.wifi_connect_connect, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), R.string.wifi_connect_closed, Toast.LENGTH_SHORT).show();
        }
    }

    private void processLoginResult(Integer resultCode) {
        ZLog.d(TAG, "processLoginResult:" + resultCode);
        removeLoadingDialog();
        // -1 only removes the dialog, 0 continues after login, and any other code goes to
        // onLoginError.
        if (resultCode != -1) {
            if (resultCode == 0) {
                onLoginOk();
            } else {
                onLoginError(resultCode);
            }
        }

    }

}
