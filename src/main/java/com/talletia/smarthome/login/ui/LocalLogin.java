/*
 * Login screen offering SMS-code login, password login and an account-auth login, with every
 * server result arriving through one LoginDataManager listener. Each action sets the `status`
 * field before calling the manager, and callbackListener's onSucceed and onFailed branch on that
 * status. Password and SMS logins succeed into STATE_FETCH_USER, which fetches the account and
 * finishes the activity. The wx path chains activity results: a wechat login, then BindConfirm on
 * error 1011, then a mobile login page, then bindWechat and a final fetch, keeping mOpenid and
 * mUnionId between steps. SMS code requests run on an AsyncTask and drive a 60-second
 * CountDownButton through LocHandler.
 */
package com.talletia.smarthome.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.account.LoginDataManager;
import com.talletia.common.ui.AppApplication;
import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.common.utils.AccountUtils;
import com.talletia.common.utils.HasInputWacher;
import com.talletia.common.utils.User;
import com.talletia.common.utils.Utils;
import com.talletia.common.utils.ZLog;
import com.talletia.moduleinterface.outer.OuterInterfaceEntry;
import com.talletia.slui.LoadingDialog;
import com.talletia.smarthome.R;
import com.talletia.smarthome.settings.AboutActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that hosts both login pages and runs the login state machine keyed by `status`.
 */
public class LocalLogin extends BaseHomeActivity {


    private EditText phoneEdit, editSmsCode, userEdit, editPwdCode;
    /**
     * Loaded from getSavedInfo in initViews and prefilled into both the phone and the user field
     * by initEditors.
     */
    private String savedUser = null;

    private Button getsmscodeBtn, smsLoginBtn, pwdLoginBtn;

    /**
     * page_auth is shown only when isZteAuth is true; page_unauth is shown otherwise, or after the
     * user taps auth_other_login.
     */
    private View page_auth, page_unauth;
    private RelativeLayout emptyView;

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to decide the
     * next step.
     */
    private static final int PAGE_INDEX_WX_AUTH = 1001;
    private static final int PAGE_INDEX_BIND_CONFIRM = 1002;
    private static final int PAGE_INDEX_WEB_lOGIN = 1003;
    private static final int PAGE_INDEX_AUTH_lOGIN = 1004;


    private ClickListener clickListener = new ClickListener();


    private CountDownButton countDown;


    /**
     * Message code for countdown ticks; LocHandler handles no other code.
     */
    private final static int whatTickUpdate = 20001;
    private Handler handler = new LocHandler();



    private final static String TAG = "LocalLoginTAG";

    /**
     * Values for `status`. STATE_BIND_CONFIRM and STATE_HAS_OPENID are also compared against
     * activity result codes in onActivityResult. They do not clash with RESULT_OK (-1) or
     * RESULT_CANCELED (0).
     */
    public static final int STATE_BINDING = 5;
    public static final int STATE_GET_WX_USER = 6;
    public static final int STATE_PHONE_LOGIN = 7;
    public static final int STATE_PWD_LOGIN = 8;
    private static final int STATE_WECHAT_lOGIN = 1;
    private static final int STATE_FETCH_USER = 2;
    public static final int STATE_BIND_CONFIRM = 3;
    public static final int STATE_HAS_OPENID = 4;

    private LoginDataManager mLoginDataManager;
    private LoadingDialog loadingDialog;
    private String blueText;
    private String yellowText;
    /**
     * Set from isAccountOn in onCreate before initViews reads it to choose between the auth page
     * and the normal login page.
     */
    private boolean isZteAuth;
    private boolean goHomeAfterLogin;
    /**
     * True while the other-login page is shown over the auth page, so back returns to the auth
     * page instead of leaving.
     */
    private boolean secondPage;



    /**
     * -1 means idle. A callback that arrives while status is -1 matches no case in the listener
     * and is ignored.
     */
    private int status = -1;
    /**
     * Filled from the 1011 failure payload of a wechat login and reused later by bindWechat and
     * the final fetchAccountData.
     */
    private String mOpenid = null, mUnionId = null, mToken = null;
    private RequestSmsCodeTask smsCodeTask;
    private Bitmap bit = null;
    /**
     * Selects the message kind in VerifyBySmscode.defaultNotify: 1 for a code request, 2 for SMS
     * login, 3 for password login.
     */
    private int errorType = 0;
    private final String TYPE = "login";
    /**
     * Last tick value from the countdown; initViews resumes the countdown one below it when it is
     * positive.
     */
    private int countDownCount = 0;


    /**
     * Runs on the main thread. It keeps the latest tick in countDownCount and forwards it to
     * countDown so the button label updates.
     */
    public class LocHandler extends Handler {
        private LocHandler() {}

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case whatTickUpdate:
                    countDownCount = msg.arg1;
                    countDown.updateCount(msg.arg1);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Must run after initViews has found getsmscodeBtn, pwdLoginBtn and smsLoginBtn, because the
     * watchers below are built around those buttons.
     */
    private void initEditors() {
        new PwdEditItem(this);
        this.phoneEdit = (EditText) findViewById(R.id.page_smslogin_phone_edit);
        this.userEdit = (EditText) findViewById(R.id.page_pwdlogin_edit);
        this.editSmsCode = (EditText) findViewById(R.id.smscode_edit_smscode);
        this.editPwdCode = (EditText) findViewById(R.id.pwdinput_edit_pwd);
        findViewById(R.id.mfv_loginother_forget1).setOnClickListener(clickListener);

        // Each watcher enables its button from the state of the edits attached to it. All three
        // start in the disabled state (false).
        HasInputWacher getCodeWatcher = new HasInputWacher(this.getsmscodeBtn, "black");
        HasInputWacher pwdLoginWatcher = new HasInputWacher(this.pwdLoginBtn, "white");
        HasInputWacher smsLoginWatcher = new HasInputWacher(this.smsLoginBtn, "white");
        // The password button depends on the password and user fields; the get-code button depends
        // on the phone only; the SMS login button depends on the code and the phone.
        pwdLoginWatcher.addPwdEdit(this.editPwdCode).addPhoneEdit(this.userEdit).startWithInitState(false);
        getCodeWatcher.addPhoneEdit(this.phoneEdit).startWithInitState(false);
        smsLoginWatcher.addSmsEdit(this.editSmsCode).addPhoneEdit(this.phoneEdit).startWithInitState(false);


        // Strips spaces as they are typed or pasted: "138 0013" becomes "1380013" and the cursor
        // goes back to `start`. The setText call fires this listener again, but the new text has
        // no spaces, so it stops there.
        this.phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(" ")) {
                    String[] parts = s.toString().split(" ");
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < parts.length; i++) {
                        stringBuffer.append(parts[i]);
                    }
                    LocalLogin.this.phoneEdit.setText(stringBuffer.toString());
                    LocalLogin.this.phoneEdit.setSelection(start);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same space stripping as for the phone field, applied to the password-login account
        // field.
        this.userEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(" ")) {
                    String[] parts = s.toString().split(" ");
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < parts.length; i++) {
                        stringBuffer.append(parts[i]);
                    }
                    LocalLogin.this.userEdit.setText(stringBuffer.toString());
                    LocalLogin.this.userEdit.setSelection(start);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Prefills both account fields with the saved user, so the focus logic in showSmsLogin and
        // showPwdLogin moves to the code or password field.
        if (this.savedUser != null && !TextUtils.isEmpty(this.savedUser)) {
            this.phoneEdit.setText(this.savedUser);
            this.userEdit.setText(this.savedUser);
        }
    }


    /**
     * Reads savedUser first because initEditors uses it. It also builds countDown, which onDestroy
     * and the get-code click rely on.
     */
    private void initViews() {
        this.savedUser = this.mLoginDataManager.getSavedInfo();
        this.page_auth = findViewById(R.id.page_auth);
        this.page_unauth = findViewById(R.id.page_unauth);
        this.emptyView = (RelativeLayout) findViewById(R.id.loading_view);

        this.smsLoginBtn = (Button) findViewById(R.id.page_smslogin_ok_btn);
        this.smsLoginBtn.setOnClickListener(clickListener);
        this.pwdLoginBtn = (Button) findViewById(R.id.page_pwdlogin_ok_btn);
        this.pwdLoginBtn.setOnClickListener(clickListener);

        findViewById(R.id.mfv_loginother_btn_smslogin).setOnClickListener(clickListener);
        this.getsmscodeBtn = (Button) findViewById(R.id.smscode_btn_getsmscode);
        this.getsmscodeBtn.setOnClickListener(clickListener);
        findViewById(R.id.tv_privacy).setOnClickListener(clickListener);
        findViewById(R.id.help).setOnClickListener(clickListener);
        findViewById(R.id.wx_login).setOnClickListener(clickListener);
        // The auth login button is offered only on a device for which isZDevice is true and only
        // when no auth account is active yet.
        if (AccountUtils.isZDevice(this) && !this.isZteAuth) {
            findViewById(R.id.zte_login).setVisibility(View.VISIBLE);
            findViewById(R.id.zte_login).setOnClickListener(clickListener);
            findViewById(R.id.zte_marginLeft).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.btn_pwdlogin).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_pwdlogin).setOnClickListener(clickListener);


        // Auth page: shows the stored user image if there is one, and shows the auth account name,
        // masked by getSecurityName when it is longer than 5 characters.
        if (this.isZteAuth) {
            this.bit = this.mLoginDataManager.getZteUserImage();
            if (bit != null) {
                ((ImageView) findViewById(R.id.ic_bg_front)).setImageBitmap(bit);
            }
            String account = AppMainBackend.getInstance().getAuthAccount();
            // When the backend holds no auth account yet, parseAuthAccount is called and the value
            // is read again before display.
            if (TextUtils.isEmpty(account)) {
                this.mLoginDataManager.parseAuthAccount();
                account = AppMainBackend.getInstance().getAuthAccount();
            }
            if (!TextUtils.isEmpty(account) && account.length() > 5) {
                account = AccountUtils.getSecurityName(account);
            }
            ((TextView) findViewById(R.id.zte_account)).setText(account);
            // Moves to the other-login page and sets secondPage so onBackPressed and changePage
            // can undo the switch.
            findViewById(R.id.auth_other_login).setOnClickListener((View.OnClickListener) view -> {
                    secondPage = true;
                    initActionBar(getSupportActionBar(),R.string.other_login);
                    page_auth.setVisibility(View.GONE);
                    page_unauth.setVisibility(View.VISIBLE);
            });
            findViewById(R.id.zte_authlogin_btn).setOnClickListener(clickListener);
        } else {
            this.page_auth.setVisibility(View.GONE);
            this.page_unauth.setVisibility(View.VISIBLE);
        }
        this.initEditors();
        // 60-second countdown on the get-code button that posts each tick to `handler` as
        // whatTickUpdate.
        this.countDown = new CountDownButton(this.getsmscodeBtn, 60, this.handler, whatTickUpdate,R.string.get_verify);
        if (countDownCount > 0) {
            countDown.resumeCount(countDownCount - 1);
        }
        // SMS login is the default form; showPwdLogin switches to the password form.
        showSmsLogin();
    }


    /**
     * Shared click handler for every button on both pages, keyed by view id.
     */
    public class ClickListener implements View.OnClickListener {
        private ClickListener() {}

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_pwdlogin:
                    showPwdLogin();
                    break;

                case R.id.page_pwdlogin_ok_btn:
                    // Validation before password login: the trimmed account must be non-empty and
                    // the trimmed password at least 5 characters, so "abcd" is rejected with a
                    // toast.
                    String accounts = LocalLogin.this.userEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(accounts)) {
                        LocalLogin.showMessage(LocalLogin.this.getString(R.string.function_web_login_username));
                        return;
                    }
                    String upstr = LocalLogin.this.editPwdCode.getText().toString().trim();
                    if (upstr == null || upstr.length() < 5) {
                        LocalLogin.showMessage(LocalLogin.this.getString(R.string.function_web_login_password));
                        return;
                    }
                    pwdLogin(accounts, upstr);
                    break;

                case R.id.zte_login:
                case R.id.zte_authlogin_btn:
                    zteLogin();
                    break;

                // SMS login needs a phone accepted by isValidPhoneNumber and a non-empty trimmed
                // code.
                case R.id.page_smslogin_ok_btn:
                    String phone = LocalLogin.this.phoneEdit.getText().toString().trim();
                    if (!AccountUtils.isValidPhoneNumber(phone)) {
                        LocalLogin.showMessage("Phone Number is inValid");
                        return;
                    }
                    String smscode = LocalLogin.this.editSmsCode.getText().toString().trim();
                    if (smscode == null || smscode.length() < 1) {
                        LocalLogin.showMessage("please input SmsCode");
                        return;
                    }
                    smsLogin(phone, smscode);
                    break;

                case R.id.mfv_loginother_btn_smslogin:
                    showSmsLogin();
                    break;

                // Taps are ignored while the countdown runs. Otherwise a valid phone starts a
                // RequestSmsCodeTask of type "login"; both break and return simply end onClick
                // here.
                case R.id.smscode_btn_getsmscode:
                    if (!LocalLogin.this.countDown.isCounting()) {
                        String phoneS = LocalLogin.this.phoneEdit.getText().toString().trim();
                        if (!AccountUtils.isValidPhoneNumber(phoneS)) {
                            LocalLogin.showMessage("Phone Number is inValid");
                            return;
                        } else {
                            LocalLogin.this.smsCodeTask = new RequestSmsCodeTask(phoneS, TYPE);
                            LocalLogin.this.smsCodeTask.execute(new Void[0]);
                            break;
                        }
                    }
                    return;
                case R.id.mfv_loginother_forget1:
                    // REORDER_TO_FRONT brings an existing VerifyBySmscode forward instead of
                    // stacking a second one.
                    Intent intent = new Intent(LocalLogin.this, VerifyBySmscode.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    LocalLogin.this.startActivity(intent);
                    break;

                case R.id.wx_login:
                    startWXAuth();
                    break;

                case R.id.help:
                    Activity lActivity = LocalLogin.this;
                    lActivity.startActivity(Utils.getInterIntent(lActivity.getBaseContext(),LoginHelp.class));
                    break;

                case R.id.tv_privacy:
                    Activity actvity = LocalLogin.this;
                    actvity.startActivity(AboutActivity.getZteAccountPrivacyIntent(actvity.getBaseContext()));
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Called on the AsyncTask's background thread. It returns the manager's result code, which
     * onPostExecute treats as success when it is 0.
     */
    public int sendSmscode(String phone, String type) {
        return this.mLoginDataManager.sendSmscode(phone, type);
    }

    /**
     * Only writes a log entry; no activity for PAGE_INDEX_WX_AUTH is started here.
     */
    public void startWXAuth() {
        ZLog.d(TAG,"startWXAuth");
    }

    /**
     * Shows the full-screen loading overlay. An empty hint leaves whatever text loading_hint
     * already had.
     */
    public void showLoginLoading(String hint) {
        emptyView.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(hint)) {
            TextView hintView = (TextView) findViewById(R.id.loading_hint);
            hintView.setText(hint);
        }
    }

    public void hideLoginLoading() {
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Creates the dialog lazily and reuses it until removeLoadingDialog drops it. Cancelability is
     * applied after show.
     */
    public void showLoadingDialog(String message,boolean cancelabled) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setLoadingMsg(message);
        loadingDialog.show();
        loadingDialog.setCancelable(cancelabled);
    }

    /**
     * Uses the application context, so the static method can toast from inner classes without an
     * activity reference.
     */
    private static void showMessage(String message) {
        Toast.makeText(AppApplication.appContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Single listener instance. Each action re-registers it with setLoginDataManagerListener
     * before calling the manager, and onDestroy unregisters it.
     */
    public LoginDataManager.LoginDataManagerListener callbackListener = new LoginDataManager.LoginDataManagerListener() {

        // Branches on the step that was in progress. errorCode -99 is treated throughout as a
        // network failure.
        @Override
        public void onFailed(int errorCode, String result) {

            ZLog.d(TAG, "onFailed:" + errorCode);
            switch (status) {
                case STATE_BINDING: {
                    // -99 shows the network toast. Any other error stops quietly, except 1012,
                    // which also shows the already-bound alert.
                    if(errorCode == -99) {
                        processLoginFailed(getString(R.string.network_fail));
                    }else {
                        processLoginStop();
                        if (errorCode == 1012) {
                            showAlertDialog(getString(R.string.zte_binded_wechat));
                        }
                    }
                    ZLog.d(TAG, "bind failed");
                }
                break;
                // A failed account fetch ends the screen, with the network reason appended when
                // the code is -99.
                case STATE_FETCH_USER:
                case STATE_GET_WX_USER:
                    String errMsg = getString(R.string.get_userinfo_failed);
                    if(errorCode == -99) {
                        errMsg += ","+getString(R.string.network_fail);
                    }
                    processLoginFailed(errMsg);
                    finish();
                    break;
                case STATE_WECHAT_lOGIN:
                    // 1011: the WeChat account is not bound yet, ask the user to confirm binding
                    if ((errorCode == 1011) && (!TextUtils.isEmpty(result))) {
                        String nickname = null;
                        String imgUrl = null;
                        try {
                            // Keeps openid and unionid for the later bindWechat call; optString
                            // yields "" for missing keys. On a JSON error BindConfirm still opens,
                            // just without the extras not yet read.
                            JSONObject jsonObject = new JSONObject(result);
                            mOpenid = jsonObject.optString("openid");
                            mUnionId = jsonObject.optString("unionid");
                            nickname = jsonObject.optString("nickname");
                            imgUrl = jsonObject.optString("imgurl");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Intent bindIntent = new Intent(LocalLogin.this, BindConfirm.class);
                        bindIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                        if (!TextUtils.isEmpty(nickname)) {
                            bindIntent.putExtra("nickname", nickname);
                        }
                        if (!TextUtils.isEmpty(imgUrl)) {
                            bindIntent.putExtra("imgurl", imgUrl);
                        }

                        bindIntent.putExtra("type", "bind_confirm");
                        ZLog.d(TAG, "start BIND_CONFIRM");
                        // BindConfirm answers in onActivityResult under PAGE_INDEX_BIND_CONFIRM;
                        // result code STATE_BIND_CONFIRM continues the bind.
                        startActivityForResult(bindIntent, PAGE_INDEX_BIND_CONFIRM);
                    } else if(errorCode == -99){//network error
                        processLoginFailed(getString(R.string.network_fail));
                    } else {
                        processLoginStop();
                    }
                    break;
                case STATE_PWD_LOGIN:
                case STATE_PHONE_LOGIN:
                    // Hides the overlay without a toast, then lets defaultNotify turn the error
                    // code and errorType into the message.
                    processLoginFailed(null);
                    VerifyBySmscode.defaultNotify(LocalLogin.this,errorCode,errorType);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onSucceed(String token) {
            // Each success either advances status to the next step before calling the manager
            // again, or finishes the screen.
            ZLog.d(TAG, "onSucceed: status= " + status);
            switch (status) {
                case STATE_WECHAT_lOGIN: {
                    ZLog.d(TAG, "onSucceed:STATE_WECHAT_lOGIN / token = " + token);

                    // Status moves first so the callback of the fetch below is handled as
                    // STATE_FETCH_USER.
                    status = STATE_FETCH_USER;

                    try {
                        // The token packs three values, for example
                        // "abc[token@openid]o1[openid@unionid]u1" splits into abc, o1 and u1. A
                        // token without both markers throws here; the exception is only logged,
                        // and status is already STATE_FETCH_USER.
                        String[] token_openid = token.split("\\[token@openid\\]");
                        String[] openid_unionid = token_openid[1].split("\\[openid@unionid\\]");
                        mLoginDataManager.setLoginDataManagerListener(callbackListener);
                        mLoginDataManager.fetchAccountData(token_openid[0], openid_unionid[0], openid_unionid[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
                case STATE_PWD_LOGIN:
                case STATE_PHONE_LOGIN: {
                    // A successful login token is exchanged for account data; its callback then
                    // lands in STATE_FETCH_USER.
                    status = STATE_FETCH_USER;
                    showLoadingDialog(getString(R.string.fetch_accountinfo), false);
                    mLoginDataManager.fetchAccountData(token);
                }
                break;

                case STATE_GET_WX_USER: {
                    //bind succ and fetch userinfo succ
                    processLoginStop();
                    finish();
                }
                break;
                case STATE_FETCH_USER: {
                    //fetch userinfo succ
                    ZLog.d(TAG, "finish with login Suc");
                    // Final step of password, SMS and wechat logins: the activity closes and, when
                    // requested by the intent, home opens.
                    finish();
                    if (goHomeAfterLogin) {
                        OuterInterfaceEntry.getInstance().goToHomeActivity(LocalLogin.this);
                    }
                }
                break;
                case STATE_BINDING: {
                    // Bind succeeded; the account is fetched with the token plus the openid and
                    // unionid kept from the 1011 payload, and success then finishes the screen.
                    status = STATE_GET_WX_USER;
                    showLoadingDialog(getString(R.string.fetch_accountinfo), false);
                    mLoginDataManager.setLoginDataManagerListener(callbackListener);
                    mLoginDataManager.fetchAccountData(token, mOpenid, mUnionId);
                }
                break;
                default:
                    break;
            }

        }
    };

    /**
     * Reads the flag that decides whether a finished login also opens the home activity. It is
     * called from onNewIntent.
     */
    private void resolveIntent() {
        Intent intent = getIntent();
        this.goHomeAfterLogin = intent.getBooleanExtra("goHomeAfterLogin", false);
        ZLog.d(TAG, "resolveIntent goHomeAfterLogin:" + goHomeAfterLogin);
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent inside resolveIntent return the new intent rather than the one
        // that created the activity.
        setIntent(intent);
        resolveIntent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZLog.d(TAG, "onCreate");
        setContentView(R.layout.local_login);
        // The manager is obtained before initViews, which reads saved info, the auth image and the
        // auth account from it.
        this.mLoginDataManager = LoginDataManager.getInstance(callbackListener);
        this.isZteAuth = this.mLoginDataManager.isAccountOn();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initActionBar(getSupportActionBar(), R.string.home_login_tip_btn_ok);
        this.initViews();
    }



    /**
     * Status and errorType are set before the request so the callback branches as a password login
     * and reports errors with type 3.
     */
    public void pwdLogin(String username, String pwd) {
        this.status = STATE_PWD_LOGIN;
        this.errorType = 3;
        this.mLoginDataManager.setLoginDataManagerListener(callbackListener);
        this.mLoginDataManager.pwdLogin(username, pwd);
        showLoginLoading(null);
    }

    /**
     * Same as pwdLogin but for an SMS code, with errorType 2; the second argument is the code.
     */
    public void smsLogin(String username, String pwd) {
        this.status = STATE_PHONE_LOGIN;
        this.errorType = 2;
        this.mLoginDataManager.setLoginDataManagerListener(callbackListener);
        this.mLoginDataManager.smsLogin(username, pwd);
        showLoginLoading(null);
    }

    /**
     * Used after a successful auth login; it clears the overlay and status before closing.
     */
    private void onFinish() {
        hideLoginLoading();
        status = -1;
        finish();
    }

    private void processLoginStop() {
        ZLog.d(TAG, "processLoginStop  ");
        // Same cleanup as a failure, without a toast.
        processLoginFailed(null);
    }

    /**
     * Common failure exit: hides the overlay, toasts only a non-null reason and resets status to
     * -1 so late callbacks are ignored.
     */
    private void processLoginFailed(String reason) {
        ZLog.d(TAG, "processLoginFailed");
        hideLoginLoading();
        if (reason != null) {
            Toast.makeText(getApplicationContext(), reason, Toast.LENGTH_SHORT).show();
        }
        status = -1;
    }


    /**
     * Detaches the listener so manager callbacks stop reaching this activity, cancels a pending
     * code request and stops the countdown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ZLog.d(TAG, "onDestroy");
        removeLoadingDialog();
        this.mLoginDataManager.setLoginDataManagerListener(null);
        if (this.smsCodeTask != null && !this.smsCodeTask.isCancelled()) {
            this.smsCodeTask.cancel(true);
        }
        if (this.countDown != null) {
            this.countDown.stop();
        }
    }

    /**
     * Reverses the auth_other_login switch; it does nothing when the auth page is already shown.
     */
    public void changePage() {
        if(secondPage) {
            secondPage = false;
            initActionBar(getSupportActionBar(), R.string.home_login_tip_btn_ok);
            page_auth.setVisibility(View.VISIBLE);
            page_unauth.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the SMS code off the main thread with a loading dialog shown meanwhile. Any exception
     * becomes result 404.
     */
    public class RequestSmsCodeTask extends AsyncTask<Void, Void, Integer> {
        private String phone;
        private String type;

        public RequestSmsCodeTask(String phone, String type) {
            this.phone = phone;
            this.type = type;
        }

        @Override
        public Integer doInBackground(Void... voids) {
            try {
                return sendSmscode(this.phone, this.type);
            } catch (Exception e) {
                e.printStackTrace();
                return 404;
            }
        }

        @Override
        public void onPostExecute(Integer result) {
            // Clears the task field, starts the countdown only when the result is 0, and always
            // lets defaultNotify report the outcome as type 1.
            smsCodeTask = null;
            LocalLogin.this.removeLoadingDialog();
            if (result == 0 && countDown != null) {
                countDown.start();
            }
            LocalLogin.this.errorType =1;
            VerifyBySmscode.defaultNotify(LocalLogin.this, result,LocalLogin.this.errorType);
        }

        @Override
        public void onPreExecute() {
            LocalLogin.this.showLoadingDialog(getString(R.string.sending), false);
        }
    }

    /**
     * Nulls the field so the next showLoadingDialog builds a new dialog.
     */
    public void removeLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * A cancelled result from any request stops the flow. Otherwise the request code picks the
     * next step of the auth or wechat chain.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ZLog.d(TAG, "onActivityResult : " + requestCode + "/" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            ZLog.d(TAG, "onActivityResult :RESULT_CANCELED");
            processLoginStop();
            return;
        }
        switch (requestCode) {

            case PAGE_INDEX_WX_AUTH:
                // A wechat code is required; without the "code" extra the result is ignored and
                // status is left unchanged.
                if (resultCode == RESULT_OK && null != data && data.hasExtra("code")) {
                    status = STATE_WECHAT_lOGIN;
                    showLoginLoading(null);
                    mLoginDataManager.setLoginDataManagerListener(callbackListener);
                    mLoginDataManager.startWechatLogin(data.getStringExtra("code"));
                }
                break;

            case PAGE_INDEX_BIND_CONFIRM:
                // The user confirmed binding, so a mobile login page opens whose result returns as
                // PAGE_INDEX_WEB_lOGIN.
                if (resultCode == STATE_BIND_CONFIRM) {
                    mLoginDataManager.setLoginDataManagerListener(callbackListener);
                    mLoginDataManager.startMobileLoginForWX(this, PAGE_INDEX_WEB_lOGIN);

                } else {
                    processLoginStop();
                }
                break;

            case PAGE_INDEX_WEB_lOGIN:
                // STATE_HAS_OPENID as a result means the account is already bound, so the alert is
                // shown.
                if (resultCode == STATE_HAS_OPENID) {
                    processLoginStop();
                    showAlertDialog(getString(R.string.zte_binded_wechat));
                } else if (resultCode == RESULT_OK) {
                    // mUnionId is only set from the 1011 failure payload; without it the bind
                    // cannot proceed.
                    if (mUnionId != null) {
                        String userJson = data.getStringExtra("user");
                        this.mToken = data.getStringExtra("token");
                        User user = LoginDataManager.parsUser(userJson);
                        if (user != null && mToken != null) {
                            //bind wechat
                            ZLog.d(TAG, "PAGE_INDEX_WEB_lOGIN bindWechat " + userJson);
                            status = STATE_BINDING;
                            mLoginDataManager.setLoginDataManagerListener(callbackListener);
                            // Binds using the phone from the returned user and the returned token;
                            // its callback is handled as STATE_BINDING.
                            mLoginDataManager.bindWechat(user.getPhone(), mToken, mOpenid, mUnionId, null);
                        } else {
                            processLoginStop();
                            ZLog.d(TAG, "PAGE_INDEX_WEB_lOGIN failed---- ");
                        }


                    } else {
                        processLoginStop();
                        ZLog.d(TAG, "PAGE_INDEX_WEB_lOGIN failed ");
                    }
                } else {
                    ZLog.d(TAG, "PAGE_INDEX_WEB_lOGIN failed ");
                    processLoginStop();
                }
                break;

            case PAGE_INDEX_AUTH_lOGIN:
                ZLog.d(TAG, "PAGE_INDEX_AUTH_lOGIN BACK ");
                // Successful auth login finishes the screen, opening home first when
                // goHomeAfterLogin is set.
                if (resultCode == RESULT_OK) {
                    if (this.goHomeAfterLogin) {
                        ZLog.d(TAG, "AUTH lOGIN Succeed: goHomeAfterLogin " + this.goHomeAfterLogin);
                        OuterInterfaceEntry.getInstance().goToHomeActivity(LocalLogin.this);
                    }
                    onFinish();


                } else {
                    processLoginFailed("auth failed");
                }
                break;

            default:
                break;

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        ZLog.d(TAG, "onPause");
    }


    /**
     * Same request as the bind-confirm branch: opens the mobile login page for binding, with its
     * result coming back as PAGE_INDEX_WEB_lOGIN.
     */
    public void mobileLoginForBindWX() {

        mLoginDataManager.setLoginDataManagerListener(callbackListener);
        mLoginDataManager.startMobileLoginForWX(this, PAGE_INDEX_WEB_lOGIN);
    }

    private void zteLogin() {
        // The auth login result comes back to onActivityResult as PAGE_INDEX_AUTH_lOGIN.
        mLoginDataManager.startAuthLoginEntry(this, PAGE_INDEX_AUTH_lOGIN);
    }

    @Override
    public void onBackPressed() {
        // From the other-login page, back returns to the auth page instead of closing the
        // activity.
        if (secondPage) {
            changePage();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Focuses the account field when it is empty, otherwise the password field, for example after
     * savedUser has been prefilled.
     */
    private void showPwdLogin() {
        findViewById(R.id.pwdlogin).setVisibility(View.VISIBLE);
        findViewById(R.id.smslogin).setVisibility(View.GONE);
        if (TextUtils.isEmpty(LocalLogin.this.userEdit.getText().toString())) {
            LocalLogin.this.userEdit.requestFocus();
        } else {
            LocalLogin.this.editPwdCode.requestFocus();
        }
    }

    /**
     * Same focus rule for the SMS form: the phone field when it is empty, otherwise the code
     * field.
     */
    private void showSmsLogin() {
        findViewById(R.id.pwdlogin).setVisibility(View.GONE);
        findViewById(R.id.smslogin).setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(LocalLogin.this.phoneEdit.getText().toString())) {
            LocalLogin.this.phoneEdit.requestFocus();
        } else {
            LocalLogin.this.editSmsCode.requestFocus();
        }
    }
}
