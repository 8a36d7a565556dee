/*
 * Asks for an e-mail address, then sends a code to it, in one of two modes chosen by the
 * "actionType" extra. In "changeEmail" mode, a code is requested for the typed address, and the
 * address, businessKey and typed code go to ChangeUserInfoTask. In "forgotPassword" mode, the
 * address is first checked with VerifyAccountTask. The account id it returns is attached to the
 * code request, and a verified code opens ResetPasswordActivity with that id. Every task reports
 * to the shared LocHandler, which chains the steps. The email, businessKey and accountId fields
 * carry data from one step to the next. Both modes finish with RESULT_OK on success.
 */
package com.talletia.smarthome.account.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.common.utils.AccountUtils;
import com.talletia.common.utils.HasInputWacher;
import com.talletia.slui.LoadingDialog;
import com.talletia.smarthome.account.R;
import com.talletia.smarthome.account.task.ChangeUserInfoTask;
import com.talletia.smarthome.account.task.RequestEmailCodeTask;
import com.talletia.smarthome.account.task.VerifyAccountTask;
import com.talletia.smarthome.account.task.VerifyEmailCodeTask;
import com.talletia.smarthome.account.util.CountDownButton;

import java.util.UUID;

public class GetCodeVerifyNewEmailActivity extends BaseHomeActivity {

    private static final String TAG = "GetCodeVerifyNewEmailActivity";

    private EditText editEmail;
    private TextView emailAddressIncorrect;

    private EditText editSmscode;

    private TextView smsCodeIncorrect;

    private CountDownButton countDown;

    private Button getsmscodeBtn;

    private Button verifyEmailCodeBtn;

    private LoadingDialog loadingDialog;

    private RequestEmailCodeTask smsCodeTask;

    private ChangeUserInfoTask changeUserInfoTask;

    private VerifyEmailCodeTask verifyEmailCodeTask;

    private VerifyAccountTask verifyAccountTask;

    private String verificationCodeType;

    /**
     * Set from the input box when a code is requested. Later steps send this stored value, so an
     * address edited after the request is not the one submitted.
     */
    private String email;

    /**
     * Must be present. initView calls equals on it, and a null value there would crash onCreate.
     */
    private String actionType;

    private String businessKey;

    private TextView tvGetCodeTip;

    /**
     * Tick code for this page's countdown. It must not clash with any task result code in the
     * handler switch.
     */
    private final static int whatTickUpdate = 40001;

    private int countDownCount = 0;

    /**
     * Stays null in change-email mode. In forgot-password mode it is filled by
     * VERIFY_ACCOUNT_SUCCESS before the code request.
     */
    private String accountId = null;

    /**
     * Change-email path. The click listener has already run matchEmail, and the empty check here
     * is a second guard. The countdown starts before sending, so a failure still locks the button.
     */
    private void doGetSmsCode() {
        if (countDown.isCounting())
            return;
        //检测邮箱地址是否有效
        email = editEmail.getText().toString();
        if(email.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.email_input_hint), Toast.LENGTH_SHORT).show();
            return;
        }

        countDown.startCount();
        showLoadingDialog(getResources().getString(R.string.wait_moment),false);
        businessKey = UUID.randomUUID().toString();
        smsCodeTask = new RequestEmailCodeTask(email, businessKey, verificationCodeType, handler);
        if (accountId != null) {
            smsCodeTask.setAccountId(accountId);
        }
        smsCodeTask.execute();
    }

    /**
     * Second step of the forgot-password chain, run from the handler. The countdown and loading
     * dialog were already started by doVerifyEmail. The dialog stays open until the code request's
     * result closes it.
     */
    private void doGetSmsCodeForForgot() {
        email = editEmail.getText().toString();
        businessKey = UUID.randomUUID().toString();

        smsCodeTask = new RequestEmailCodeTask(email, businessKey, verificationCodeType, handler);
        if (accountId != null) {
            smsCodeTask.setAccountId(accountId);
        }
        smsCodeTask.execute();
    }

    /**
     * Uses the address and businessKey stored by the latest code request, together with the typed
     * code.
     */
    private void doVerifyCode() {
        showLoadingDialog(getResources().getString(R.string.wait_moment),false);

        verifyEmailCodeTask = new VerifyEmailCodeTask(this, email, businessKey, verificationCodeType,
                editSmscode.getText().toString(), handler);
        verifyEmailCodeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The server sees the businessKey from the latest code request next to the typed code, so a
     * code must have been requested first.
     */
    private void doChangeEmail() {
        showLoadingDialog(getResources().getString(R.string.wait_moment),false);

        changeUserInfoTask = new ChangeUserInfoTask(handler);
        changeUserInfoTask.setEmail(email, businessKey, editSmscode.getText().toString());
        changeUserInfoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * First step of the forgot-password chain. The address must be non-empty and pass both
     * matchEmail (in the click listener) and isValidEmail. Only then do the countdown and loading
     * dialog start, and the account lookup is sent.
     */
    private void doVerifyEmail() {
        if (countDown.isCounting())
            return;
        email = editEmail.getText().toString();
        if(email.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.email_input_hint), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!AccountUtils.isValidEmail(email)) {
            Toast.makeText(this, getResources().getString(R.string.input_right_email), Toast.LENGTH_SHORT).show();
            return;
        }
        //计时
        countDown.startCount();
        showLoadingDialog(getResources().getString(R.string.wait_moment),false);
        //查看邮箱是否存在
        verifyAccountTask = new VerifyAccountTask(email, handler);
        verifyAccountTask.execute();
    }

    private void initView() {
        editEmail = findViewById(R.id.et_input_email);
        emailAddressIncorrect = findViewById(R.id.tv_email_address_incorrect);
        editSmscode = findViewById(R.id.smscode_edit_smscode);
        smsCodeIncorrect = findViewById(R.id.tv_code_incorrect);
        getsmscodeBtn = findViewById(R.id.smscode_btn_getsmscode);
        verifyEmailCodeBtn =  findViewById(R.id.bt_verify_email_code);
        tvGetCodeTip = findViewById(R.id.tv_getcode_tip2);
        // Only "changeEmail" gets the change-email texts. Every other value gets the
        // forgot-password title and tip. These replace the title set in onCreate.
        if (actionType.equals("changeEmail")) {
            tvGetCodeTip.setText(getResources().getString(R.string.change_email_new));
            initActionBar(getSupportActionBar(),R.string.new_email);
        } else {
            tvGetCodeTip.setText(getResources().getString(R.string.forgot_password_tips));
            initActionBar(getSupportActionBar(),R.string.account_forget_password2);
        }
        new HasInputWacher(verifyEmailCodeBtn,"white")
                .addEmilEdit(editEmail)
                .addSmsEdit(editSmscode)
                .startWithInitState(false);

        // The error label is hidden while the box has focus. On leaving the box, the label shows
        // only if matchEmail rejects the text.
        editEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    emailAddressIncorrect.setVisibility(View.GONE);
                }else {
                    if (!AccountUtils.matchEmail(editEmail.getText().toString())) {
                        emailAddressIncorrect.setVisibility(View.VISIBLE);
                    }else {
                        emailAddressIncorrect.setVisibility(View.GONE);
                    }
                }
            }
        });

        editEmail.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the error again until the next loss of focus or button press.
                emailAddressIncorrect.setVisibility(View.GONE);
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        getsmscodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AccountUtils.matchEmail(editEmail.getText().toString())) {
                    emailAddressIncorrect.setVisibility(View.VISIBLE);
                    return;
                }
                // Only the exact value "forgotPassword" goes through the account lookup. Every
                // other value requests a code straight away.
                if (actionType.equals("forgotPassword")) {
                    doVerifyEmail();
                } else {
                    doGetSmsCode();
                }
            }
        });

        // 120 ticks, each posted to the handler under whatTickUpdate.
        countDown = new CountDownButton(getsmscodeBtn, 120, handler, whatTickUpdate, R.string.account_get_code);

        verifyEmailCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same button submits the code in both modes. Forgot-password checks it with
                // VerifyEmailCodeTask, while change-email sends it inside ChangeUserInfoTask.
                if (actionType.equals("forgotPassword")) {
                    doVerifyCode();
                } else {
                    doChangeEmail();
                }
            }
        });

        editEmail.requestFocus();
    }


    /**
     * Created during construction on the main thread, so initView can pass it to the countdown and
     * all results run on the UI thread.
     */
    private Handler handler = new LocHandler();
    public class LocHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {

                    case RequestEmailCodeTask.GET_EMAIL_CODE_FAIL:
                        removeLoadingDialog();
                        Toast.makeText(GetCodeVerifyNewEmailActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                        break;
                    case VerifyEmailCodeTask.VERIFY_EMAIL_CODE_FAIL:
                        removeLoadingDialog();
                        Toast.makeText(GetCodeVerifyNewEmailActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                        break;

                    case VerifyEmailCodeTask.VERIFY_EMAIL_CODE_SUCCESS:
                        removeLoadingDialog();
                        Intent intent = new Intent(GetCodeVerifyNewEmailActivity.this, ResetPasswordActivity.class);
                        // accountId comes from the earlier account lookup and tells the reset
                        // screen which account to change.
                        intent.putExtra("accountId", accountId);
                        startActivity(intent);
                        // falls through: the page closes after the reset screen is opened
                    case ChangeUserInfoTask.CHANGE_USERINFO_SUCCESS:
                        removeLoadingDialog();
                        // Reached both after a successful e-mail change and, through the
                        // fall-through above, after a verified reset code.
                        setResult(RESULT_OK);
                        finish();
                        break;
                    case ChangeUserInfoTask.CHANGE_USERINFO_FAIL:
                        removeLoadingDialog();
                        Toast.makeText(GetCodeVerifyNewEmailActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                        break;
                    case VerifyAccountTask.VERIFY_ACCOUNT_FAIL:
                        removeLoadingDialog();
                        Toast.makeText(GetCodeVerifyNewEmailActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                        break;
                    case VerifyAccountTask.VERIFY_ACCOUNT_SUCCESS:
                        // msg.obj carries the account id as a String here, not a message. The
                        // dialog is left open because the code request follows at once.
                        accountId = (String) msg.obj;
                        doGetSmsCodeForForgot();
                        break;
                    case RequestEmailCodeTask.GET_EMAIL_CODE_SUCCESS:
                        removeLoadingDialog();
                        Toast.makeText(GetCodeVerifyNewEmailActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                        break;
                    case RequestEmailCodeTask.GET_EMAIL_CODE_ERROR:
                        removeLoadingDialog();
                        Toast.makeText(GetCodeVerifyNewEmailActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                        break;

                    //倒计时tick
                    case whatTickUpdate:
                        countDownCount = msg.arg1;
                        countDown.handleTickUpdate(msg.arg1);
                        break;

                }
            } catch (Exception ex) {
                // Exceptions in a branch are only logged. The page stays as it is, and the dialog
                // may stay open.
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_getcode_verify_new_email);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // This title is temporary. initView replaces it based on actionType.
        initActionBar(actionBar,R.string.security_verification);

        //获取verificationCodeType参数
        Intent intent = getIntent();
        verificationCodeType = intent.getStringExtra("verificationCodeType");
        // Both extras must be read before initView, which branches on actionType.
        actionType = intent.getStringExtra("actionType");

        initView();

        logScreen("新邮箱获取验证码页面", TAG);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG,"onDestroy");
        // Cancelling all four tasks stops their results from reaching the handler after the page
        // is gone.
        removeLoadingDialog();
        if ((null != smsCodeTask) && !smsCodeTask.isCancelled()) {
            smsCodeTask.cancel(true);
            smsCodeTask = null;
        }
        if ((null != verifyEmailCodeTask) && !verifyEmailCodeTask.isCancelled()) {
            verifyEmailCodeTask.cancel(true);
            verifyEmailCodeTask = null;
        }
        if ((null != changeUserInfoTask) && !changeUserInfoTask.isCancelled()){
            changeUserInfoTask.cancel(true);
            changeUserInfoTask = null;
        }
        if ((null != verifyAccountTask) && !verifyAccountTask.isCancelled()){
            verifyAccountTask.cancel(true);
            verifyAccountTask = null;
        }
        if(null != countDown){
            countDown.destroy();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Redraws the button label from the countdown's current count when the page returns to
        // view.
        countDown.handleTickUpdate(countDown.count);
    }

    public void removeLoadingDialog() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
        // Cleared every time, so the next showLoadingDialog makes a new dialog.
        loadingDialog = null;
    }


    /**
     * An open dialog is reused, and only its message changes.
     */
    public void showLoadingDialog(String msg, boolean cancelAble) {
        if (loadingDialog == null){
            Log.i(TAG,"showLoadingDialog1");
            loadingDialog = new LoadingDialog(GetCodeVerifyNewEmailActivity.this);
            Log.i(TAG,"showLoadingDialog2");
        }
        loadingDialog.setLoadingMsg(msg);
        loadingDialog.show();
        Log.i(TAG,"showLoadingDialog3");
    }

}
