/*
 * Runs one e-mail security check for the signed-in account. The check asks for a code sent to the
 * account's stored address, checks what the user types, and then either opens the password reset
 * screen, returns to the caller, or deletes the account, depending on the "verificationCodeType"
 * extra. Each background task posts its outcome to the shared LocHandler, which closes the loading
 * dialog and shows the message or moves to the next step. The same handler drives the 120-step
 * countdown on the request button. The businessKey made for a code request is reused when that
 * code is verified.
 */
package com.talletia.smarthome.account.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.account.LoginDataManager;
import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.common.utils.HasInputWacher;
import com.talletia.slui.LoadingDialog;
import com.talletia.smarthome.account.R;
import com.talletia.smarthome.account.task.DeleteAccountTask;
import com.talletia.smarthome.account.task.RequestEmailCodeTask;
import com.talletia.smarthome.account.task.VerifyEmailCodeTask;
import com.talletia.smarthome.account.util.CountDownButton;

import java.util.UUID;

public class GetCodeVerifyActivity extends BaseHomeActivity {

    private static final String TAG = "GetCodeVerifyActivity";

    /**
     * Code box; its text is read only when the verify button is pressed, so later edits do not
     * affect a request already sent.
     */
    private EditText editSmscode;

    private TextView smsCodeIncorrect;

    private CountDownButton countDown;

    private Button getsmscodeBtn;

    private Button verifyEmailCodeBtn;

    private LoadingDialog loadingDialog;

    private RequestEmailCodeTask smsCodeTask;

    private VerifyEmailCodeTask verifyEmailCodeTask;

    private DeleteAccountTask deleteAccountTask;

    private String verificationCodeType;

    private String email;

    /**
     * Stays null until the first code request. A fresh UUID replaces it on each request, so only
     * the code from the latest request can be verified.
     */
    private String businessKey;

    /**
     * Request code for the reset screen. onActivityResult uses it to tell that screen's result
     * apart.
     */
    private static final int RESET_PASSWORD = 101;

    /**
     * Request code for the delete-success screen. It is handled the same way as RESET_PASSWORD.
     */
    private static final int DELETE_ACCOUNT = 203;

    private TextView tvGetcodeTip;

    /**
     * Message "what" that the countdown posts to the handler for each tick. It must not equal any
     * task result code, or the switch would treat a tick as that result.
     */
    private final static int whatTickUpdate = 30001;

    private int countDownCount = 0;


    /**
     * Does nothing while a countdown runs. The countdown starts before the request is sent, so a
     * failed request still locks the button until it ends.
     */
    private void doGetSmsCode() {
        if (countDown.isCounting())
            return;
        countDown.startCount();
        showLoadingDialog(getResources().getString(R.string.wait_moment),false);
        businessKey = UUID.randomUUID().toString();
        smsCodeTask = new RequestEmailCodeTask(email, businessKey, verificationCodeType , handler);
        smsCodeTask.execute();
    }

    /**
     * Runs only after a successful code check of type DELETE. The loading dialog from that check
     * stays up until the delete result arrives.
     */
    private void doDeleteAccount(){
        deleteAccountTask = new DeleteAccountTask(handler);
        deleteAccountTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Sends the current businessKey with the typed code. If no code was requested yet, that key is
     * still null.
     */
    private void doVerifyCode() {
        showLoadingDialog(getResources().getString(R.string.wait_moment),false);
        verifyEmailCodeTask = new VerifyEmailCodeTask(this, email, businessKey, verificationCodeType, editSmscode.getText().toString(),  handler);
        verifyEmailCodeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Only "RESET_PASSWORD", "MODIFY_DESTINATION" and "DELETE" are acted on. Any other type leaves
     * the loading dialog open with nothing further happening. A missing extra makes equals throw,
     * and the handler's catch logs it.
     */
    private void doNext() {
        if (verificationCodeType.equals("RESET_PASSWORD")) {
            removeLoadingDialog();
            Intent intent = new Intent(this, ResetPasswordActivity.class);
            startActivityForResult(intent, RESET_PASSWORD);
        } else if (verificationCodeType.equals("MODIFY_DESTINATION")) {
            removeLoadingDialog();
            setResult(RESULT_OK);
            finish();
        }else if (verificationCodeType.equals("DELETE")){
            doDeleteAccount();
        }
    }


    private void initView() {
        editSmscode = findViewById(R.id.smscode_edit_smscode);
        smsCodeIncorrect = findViewById(R.id.tv_code_incorrect);
        tvGetcodeTip = findViewById(R.id.tv_getcode_tip2);
        // Relies on email being set in onCreate before initView runs.
        tvGetcodeTip.setText(
                String.format(getResources().getString(R.string.getcode_tip2), email)
        );
        getsmscodeBtn = findViewById(R.id.smscode_btn_getsmscode);
        verifyEmailCodeBtn =  findViewById(R.id.bt_get_email_code);
        new HasInputWacher(verifyEmailCodeBtn,"white")
                .addSmsEdit(editSmscode)
                .startWithInitState(false);

        getsmscodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doGetSmsCode();
            }
        });

        // Uses the handler field, which is already set during construction, before onCreate calls
        // this method.
        countDown = new CountDownButton(getsmscodeBtn, 120, handler, whatTickUpdate, R.string.account_get_code);

        verifyEmailCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doVerifyCode();
            }
        });

        editSmscode.requestFocus();
    }


    /**
     * Built while the activity is constructed on the main thread, so every message runs on the UI
     * thread and may touch views.
     */
    private Handler handler = new LocHandler();
    public class LocHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {

                    case RequestEmailCodeTask.GET_EMAIL_CODE_FAIL:
                        removeLoadingDialog();
                        // Task results carry their user-facing text as a String in msg.obj.
                        Toast.makeText(GetCodeVerifyActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                        break;
                    case VerifyEmailCodeTask.VERIFY_EMAIL_CODE_FAIL:
                        removeLoadingDialog();
                        Toast.makeText(GetCodeVerifyActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                        break;
                    case VerifyEmailCodeTask.VERIFY_EMAIL_CODE_SUCCESS:
                        doNext();
                        break;
                    case RequestEmailCodeTask.GET_EMAIL_CODE_SUCCESS:
                        removeLoadingDialog();
                        Toast.makeText(GetCodeVerifyActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                        break;
                    case RequestEmailCodeTask.GET_EMAIL_CODE_ERROR:
                        removeLoadingDialog();
                        Toast.makeText(GetCodeVerifyActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                        break;
                    case DeleteAccountTask.DELETE_ACCOUNT_FAIL:
                        removeLoadingDialog();
                        Toast.makeText(GetCodeVerifyActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                        break;
                    case DeleteAccountTask.DELETE_ACCOUNT_SUCCESS:
                        removeLoadingDialog();
                        // Clears the login state and the cached user before leaving. The screen
                        // opened next returns through onActivityResult, which closes this page.
                        LoginDataManager.getInstance().logout();
                        AppMainBackend.getInstance().setUserCache(null);

                        Intent activityIntent = new Intent(GetCodeVerifyActivity.this, DeleteSuccessActivity.class);
                        activityIntent.putExtra("account", email);
                        startActivityForResult(activityIntent, DELETE_ACCOUNT);
                        break;
                    //倒计时tick
                    case whatTickUpdate:
                        countDownCount = msg.arg1;
                        countDown.handleTickUpdate(msg.arg1);
                        break;

                }
            } catch (Exception ex) {
                // Any exception in a branch is only logged, so the activity stays open in its
                // current state.
                ex.printStackTrace();
            }
        }
    }


    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than cancel from either screen is passed back as RESULT_OK, and this page
        // then closes in both cases.
        if (requestCode == RESET_PASSWORD || requestCode == DELETE_ACCOUNT) {
            if (resultCode != RESULT_CANCELED)
                setResult(RESULT_OK);
            else
                setResult(RESULT_CANCELED);

            finish();
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_getcode_verify);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        initActionBar(actionBar,R.string.security_verification);

        //获取verificationCodeType参数
        Intent intent = getIntent();
        // Must be read before the first code request. doNext compares it against fixed strings.
        verificationCodeType = intent.getStringExtra("verificationCodeType");

        email = AppMainBackend.getInstance().getUserEmail();

        initView();

        logScreen("获取验证码页面", TAG);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG,"onDestroy");
        // Cancelling the tasks stops their results from reaching the handler after this activity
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
        if ((null != deleteAccountTask) && !deleteAccountTask.isCancelled()){
            deleteAccountTask.cancel(true);
            deleteAccountTask = null;
        }
        if(null != countDown){
            countDown.destroy();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Redraws the button from the countdown's current count, so its label is correct after the
        // page comes back into view.
        countDown.handleTickUpdate(countDown.count);
    }

    /**
     * Always sets the field back to null, so the next showLoadingDialog builds a new dialog.
     */
    public void removeLoadingDialog() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
            loadingDialog = null;
    }


    /**
     * Reuses an open dialog and only replaces its message.
     */
    public void showLoadingDialog(String msg, boolean cancelAble) {
        if (loadingDialog == null){
            Log.i(TAG,"showLoadingDialog1");
            loadingDialog = new LoadingDialog(GetCodeVerifyActivity.this);
            Log.i(TAG,"showLoadingDialog2");
        }
        loadingDialog.setLoadingMsg(msg);
        loadingDialog.show();
        Log.i(TAG,"showLoadingDialog3");
    }

    /**
     * 清除数据文件中的用户信息
     */
    private void clearUserInfo() {
        try {
            // Removes the "account_config" key from the preferences file of the same name. commit
            // writes it before returning.
            SharedPreferences settings = getSharedPreferences("account_config", Context.MODE_PRIVATE);
            settings.edit().remove("account_config").commit();
        } catch (Exception e) {
            Log.w(TAG, "logout Exception "+ e.getMessage());
        }
    }
}
