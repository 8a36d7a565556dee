/*
 * Runs the sign-up screen, where the user enters an email, a password twice and a code mailed to
 * them. The get-code button checks the input, starts a 120-tick countdown on itself, makes a fresh
 * random businessKey and runs RequestEmailCodeTask. The sign-up button checks the passwords and
 * runs VerifyEmailCodeTask with that same businessKey; only its success message starts SignupTask,
 * and a successful sign-up finishes the activity. Every task result and every countdown tick comes
 * back as a message to the one LocHandler, which closes the loading dialog and shows a toast.
 * businessKey stays null until a code has been requested, so verification expects doGetSmsCode to
 * have run first.
 */
package com.talletia.smarthome.account.ui;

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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.talletia.common.ui.AppApplication;
import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.common.utils.AccountUtils;
import com.talletia.common.utils.HasInputWacher;
import com.talletia.slui.LoadingDialog;
import com.talletia.smarthome.account.R;
import com.talletia.smarthome.account.task.RequestEmailCodeTask;
import com.talletia.smarthome.account.task.SignupTask;
import com.talletia.smarthome.account.task.VerifyEmailCodeTask;
import com.talletia.smarthome.account.util.CountDownButton;
import com.talletia.smarthome.account.util.PwdEditItem;

import java.util.UUID;

public class AccountRegisterActivity extends BaseHomeActivity{
    private static final String TAG = AccountRegisterActivity.class.getSimpleName();

    /**
     * Message code for countdown ticks; it is passed to CountDownButton in initView and matched in
     * LocHandler, so it must not equal any task result code.
     */
    private static final int whatTickUpdate = 20001;

    /**
     * Last remaining count taken from a tick message's arg1.
     */
    private int countDownCount = 0;

    private EditText editEmail;

    private EditText editPwd;

    private EditText editSmscode;

    private EditText confirmPassword;

    private TextView emailAddressIncorrect;

    private TextView passwordIncorrect;

    private TextView confirmPasswordIncorrect;

    private TextView smsCodeIncorrect;

    private Button signupBtn;

    private Button getsmscodeBtn;

    private CountDownButton countDown;

    private LoadingDialog loadingDialog;

    private BitmapVerifyDialog bitmapVerifyDialog;

    private RequestEmailCodeTask smsCodeTask;

    private VerifyEmailCodeTask verifyEmailCodeTask;

    private SignupTask task;

    /**
     * One handler is shared by all three tasks and the countdown. It is built during field setup
     * with the no-argument constructor, so it binds to the looper of the thread creating the
     * activity, and handleMessage runs there.
     */
    private Handler handler = new LocHandler();

    /**
     * The same type string goes to both the code request and the code check, so the two calls
     * refer to the same kind of code.
     */
    public String verificationCodeType = "SIGN_UP";

    //请求邮箱验证码时生成的businessKey
    private String businessKey;

    //是否激活了密码输入框
    private boolean passwordActived = false;

    /**
     * Dispatches on msg.what. Every failure case, and the code-sent case, casts msg.obj to String
     * and shows it as a toast. Any exception, such as a failed cast, is caught and printed, so a
     * bad message does not crash the screen.
     */
    public class LocHandler extends Handler{
        @Override
        public void handleMessage(Message msg){
            try {
                switch (msg.what){
                    //注册成功
                    case SignupTask.SIGNUP_SUCCESS:
                        removeLoadingDialog();
                        // Clearing the reference keeps onDestroy, which finish() triggers, from
                        // cancelling a task that has already finished.
                        task = null;
                        Log.i(TAG, "SIGNUP_SUCCESS");
                        Toast.makeText(AccountRegisterActivity.this,
                                AccountRegisterActivity.this.getResources().getString(R.string.signup_success),
                                Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                    case SignupTask.SIGNUP_FAIL:
                        removeLoadingDialog();
                        String otherError = (String) msg.obj;
                        Toast.makeText(AccountRegisterActivity.this, otherError, Toast.LENGTH_SHORT).show();
                        break;
                    case RequestEmailCodeTask.GET_EMAIL_CODE_FAIL:
                        removeLoadingDialog();
                        otherError = (String) msg.obj;
                        Toast.makeText(AccountRegisterActivity.this, otherError, Toast.LENGTH_SHORT).show();
                        break;
                    case RequestEmailCodeTask.GET_EMAIL_CODE_SUCCESS:
                        removeLoadingDialog();
                        otherError = (String) msg.obj;
                        Toast.makeText(AccountRegisterActivity.this,otherError,Toast.LENGTH_SHORT).show();
                        break;
                    case RequestEmailCodeTask.GET_EMAIL_CODE_ERROR:
                        removeLoadingDialog();
                        otherError = (String) msg.obj;
                        Toast.makeText(AccountRegisterActivity.this,otherError,Toast.LENGTH_SHORT).show();
                        break;
                    //验证码校验通过后注册
                    case VerifyEmailCodeTask.VERIFY_EMAIL_CODE_SUCCESS:
                        // The loading dialog is left open here; doSignUp calls showLoadingDialog,
                        // which reuses the existing dialog because the field is still non-null.
                        doSignUp();
                        break;
                    case VerifyEmailCodeTask.VERIFY_EMAIL_CODE_FAIL:
                        removeLoadingDialog();
                        otherError = (String) msg.obj;
                        Toast.makeText(AccountRegisterActivity.this,otherError,Toast.LENGTH_SHORT).show();
                        break;
                    case whatTickUpdate:
                        // arg1 carries the remaining count. It is both stored and forwarded so the
                        // button text can be redrawn.
                        countDownCount = msg.arg1;
                        countDown.handleTickUpdate(msg.arg1);
                        break;
                    default:
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Compares the raw text exactly, with no trimming, so "abc" and "abc " do not match, while two
     * empty fields do.
     */
    private boolean isPasswordMatch(){
        if (editPwd.getText().toString().equals(confirmPassword.getText().toString()))
            return true;
        return false;
    }

    /**
     * Both password checks and the email check run before the countdown starts, so rejected input
     * never locks the button.
     */
    private void doGetSmsCode(){
        if (editPwd.getText().toString().isEmpty()){
            passwordIncorrect.setVisibility(View.VISIBLE);
            passwordIncorrect.setText(getResources().getString(R.string.password_input_hint));
            return;
        }
        if (!isPasswordMatch()){
            confirmPasswordIncorrect.setVisibility(View.VISIBLE);
            confirmPasswordIncorrect.setText(getResources().getString(R.string.password_not_match));
            return;
        }
        // While the countdown runs, further taps return here silently, so only one request can be
        // in flight per countdown.
        if (countDown.isCounting()){
            return;
        }
        final String email = editEmail.getText().toString().trim();
        //校验邮箱格式
        if (false == AccountUtils.matchEmail(email)) {
            showMessage("email is inValid");
            return;
        }
        countDown.startCount();
        showLoadingDialog(getResources().getString(R.string.wait_moment), false);
        // Each request gets a new key that replaces the previous one, so only a code from the
        // latest request is checked with the matching key.
        businessKey = UUID.randomUUID().toString();
        smsCodeTask = new RequestEmailCodeTask(email, businessKey, verificationCodeType,handler);
        smsCodeTask.execute();


    }

    /**
     * Only the password rules and the match are checked here; the email (trimmed) and the code
     * field are sent as typed, and their buttons are gated by the input watchers set up in
     * initView.
     */
    private void doVerifyCode(){
        if(false == AccountUtils.matchPassword(editPwd.getText().toString())) {
            passwordIncorrect.setVisibility(View.VISIBLE);
            passwordIncorrect.setText(getResources().getString(R.string.password_rules));
            return;
        }
        if (!isPasswordMatch()){
            confirmPasswordIncorrect.setVisibility(View.VISIBLE);
            confirmPasswordIncorrect.setText(getResources().getString(R.string.password_not_match));
            return;
        }
        showLoadingDialog(getResources().getString(R.string.wait_moment), false);
        verifyEmailCodeTask = new VerifyEmailCodeTask(this,editEmail.getText().toString().trim()
                ,businessKey,verificationCodeType,editSmscode.getText().toString(),handler);
        // Runs on the thread-pool executor, so it does not queue behind other AsyncTasks on the
        // default serial executor.
        verifyEmailCodeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void doSignUp(){
        showLoadingDialog(getResources().getString(R.string.wait_moment),false);
        task = new SignupTask(this, editEmail.getText().toString().trim(),
                editPwd.getText().toString().trim(),handler);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Maps one specific code to the email-exists text and any other code to the generic error
     * text; a null code would throw at equals.
     */
    private String getErrorMessage(String errorCode){
        String errorMessage = "";
        if (errorCode.equals("0004")){
            errorMessage = getResources().getString(R.string.email_exists);
        }else{
            errorMessage = getResources().getString(R.string.other_error);
        }
        return errorMessage;
    }

    private void initView() {
        editEmail = findViewById(R.id.input_email);
        editPwd = findViewById(R.id.pwdinput_edit_pwd);
        confirmPassword = findViewById(R.id.pwdinput2_edit_pwd);
        emailAddressIncorrect = findViewById(R.id.tv_email_address_incorrect);
        passwordIncorrect = findViewById(R.id.tv_input_password_incorrect);
        confirmPasswordIncorrect = findViewById(R.id.tv_confirm_password_incorrect);
        editSmscode = findViewById(R.id.smscode_edit_smscode);
        smsCodeIncorrect = findViewById(R.id.tv_code_incorrect);
        getsmscodeBtn = findViewById(R.id.smscode_btn_getsmscode);

        // Links each eye icon to its password field; the objects are not kept in fields.
        new PwdEditItem((ImageView) findViewById(R.id.pwdinput_img_eye), (EditText) findViewById(R.id.pwdinput_edit_pwd));
        new PwdEditItem((ImageView) findViewById(R.id.pwdinput2_img_eye), (EditText) findViewById(R.id.pwdinput2_edit_pwd));

        getsmscodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGetSmsCode();
            }
        });
        signupBtn = (Button) findViewById(R.id.bt_signup);
        signupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doVerifyCode();
            }
        });

        //控制注册登录按钮和获取短信验证码按钮的生效
        new HasInputWacher(signupBtn,"white").addPwdEdit(editPwd).addPwdEdit(confirmPassword).addEmilEdit(editEmail).addSmsEdit(editSmscode).startWithInitState(false);
        // The get-code button watches the email field and both password fields but not the code
        // field, since the code only exists after this button is used.
        new HasInputWacher(getsmscodeBtn,"black").addEmilEdit(editEmail).addPwdEdit(editPwd).addPwdEdit(confirmPassword).startWithInitState(false);

        // Starts from 120. Ticks are posted to the shared handler as whatTickUpdate messages, and
        // the string resource is the button label.
        countDown = new CountDownButton(getsmscodeBtn, 120, handler, whatTickUpdate, R.string.account_get_code);

        // When the confirm field gains focus, an invalid email shows its error. The password-rules
        // error appears only if the password field has already had focus, so an untouched password
        // is not flagged.
        confirmPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    if (!AccountUtils.matchEmail(editEmail.getText().toString())){
                        emailAddressIncorrect.setVisibility(View.VISIBLE);
                    }
                    if (passwordActived && !AccountUtils.matchPassword(editPwd.getText().toString())){
                        passwordIncorrect.setVisibility(View.VISIBLE);
                        passwordIncorrect.setText(getResources().getString(R.string.password_rules));
                    }
                }
            }
        });

        editPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    // Marks the password field as visited; the confirm field's focus check uses
                    // this.
                    passwordActived = true;
                    if (!AccountUtils.matchEmail(editEmail.getText().toString())){
                        emailAddressIncorrect.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Focus starts on the email field, which also means the password focus handler has not yet
        // set passwordActived.
        editEmail.requestFocus();

        confirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing hides the error at once; it only comes back on the next focus change or
                // button press that fails the check.
                confirmPasswordIncorrect.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passwordIncorrect.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                emailAddressIncorrect.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there depends on it;
        // the toolbar must be installed before initActionBar reads getSupportActionBar.
        setContentView(R.layout.activity_account_register);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initActionBar(getSupportActionBar(), R.string.account_signup);
        initView();
        logScreen("注册页面", TAG);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        // Closes the dialog first, then cancels with interrupt each task that is still referenced
        // and not yet cancelled, and stops the countdown.
        removeLoadingDialog();
        if (smsCodeTask != null && smsCodeTask.isCancelled() == false){
            smsCodeTask.cancel(true);
            smsCodeTask = null;
        }
        if (verifyEmailCodeTask != null && verifyEmailCodeTask.isCancelled() == false){
            verifyEmailCodeTask.cancel(true);
            verifyEmailCodeTask = null;
        }
        if (task != null && task.isCancelled() == false){
            task.cancel(true);
            task = null;
        }
        if (countDown != null)
            countDown.destroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Redraws the get-code button from the counter's own count when the screen comes back.
        // countDown is set in initView during onCreate, so it is non-null here.
        countDown.handleTickUpdate(countDown.count);
    }

    /**
     * Null-safe. Clearing the field makes the next showLoadingDialog build a new dialog.
     */
    public void removeLoadingDialog(){
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    public void showLoadingDialog(final String message,boolean isCancelable) {
        // Reuses the current dialog if one is open and only swaps its message, so back-to-back
        // steps share a single dialog.
        if (loadingDialog == null){
            Log.i(TAG, "showLoadingDialog1");
            loadingDialog = new LoadingDialog(this);
            Log.i(TAG, "showLoadingDialog2");
        }
        loadingDialog.setLoadingMsg(message);
        loadingDialog.show();
        Log.i(TAG, "showLoadingDialog3");
    }

    /**
     * Uses the application context, so the method can be static and needs no activity.
     */
    private static void showMessage(String message) {
        Toast.makeText(AppApplication.appContext, message, Toast.LENGTH_SHORT).show();
    }

}
