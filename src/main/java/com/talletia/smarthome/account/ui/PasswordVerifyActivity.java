/*
 * Re-checks the signed-in user's password before account deletion. The button runs a SigninTask
 * with the backend's stored email and the typed password. LocHandler hides the loading dialog and
 * either toasts the failure text or opens DeleteAccountActivity for a result. That result becomes
 * this activity's own result, and the activity finishes, so MyAccountActivity sees one outcome.
 * The loading dialog and task are kept as fields so onDestroy can dismiss and cancel them.
 */
package com.talletia.smarthome.account.ui;

import android.content.Intent;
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

import androidx.appcompat.widget.Toolbar;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.common.utils.HasInputWacher;
import com.talletia.slui.LoadingDialog;
import com.talletia.smarthome.account.R;
import com.talletia.smarthome.account.task.SigninTask;
import com.talletia.smarthome.account.util.PwdEditItem;

public class PasswordVerifyActivity extends BaseHomeActivity {

    private static final String TAG = "PasswordVerifyActivity";
    /**
     * Used only to recognize the result coming back from DeleteAccountActivity.
     */
    private static final int DELETE_ACCOUNT = 201;

    private TextView tvVerifyEmail;
    private EditText editPwd;
    private TextView passwordIncorrect;
    private Button btVerifyPassword;
    private LoadingDialog loadingDialog;
    private SigninTask task;

    public class LocHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case SigninTask.SIGNIN_FAIL:
                    case SigninTask.SIGNIN_FAIL_ERROR_TIME:
                    // All three failure codes are handled the same way. msg.obj is cast to String;
                    // any other type throws, and the catch below swallows it.
                    case SigninTask.SIGNIN_PASSWORD_OR_NAME_ERROR:
                        // 登录不成功
                        removeLoadingDialog();
                        Toast.makeText(PasswordVerifyActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                        break;
                    case SigninTask.SIGNIN_SUCCESS:		// 登录成功
                        removeLoadingDialog();
                        // Clearing the field after success keeps onDestroy from cancelling a task
                        // that has already finished.
                        task = null;
                        Log.i(TAG, "SIGNIN_SUCCESS");
                        //开始校验成功后的删除账号功能
                        Intent intent = new Intent(PasswordVerifyActivity.this, DeleteAccountActivity.class);
                        startActivityForResult(intent,DELETE_ACCOUNT);
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
    /**
     * Field initializers run at construction on the main thread, so this Handler delivers task
     * messages there.
     */
    private Handler handler = new LocHandler();

    private void doVerifyPassword(){
        showLoadingDialog(getResources().getString(R.string.wait_moment),false);
        // The email comes from the backend, not from the screen, and the password is sent
        // untrimmed.
        task = new SigninTask(AppMainBackend.getInstance().getUserEmail(), editPwd.getText().toString(), handler);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_verify);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initActionBar(getSupportActionBar(), R.string.security_verification);
        initView();
        logScreen("校验密码页面",TAG);
    }


    private void initView() {
        tvVerifyEmail = findViewById(R.id.tv_verify_email);
        editPwd = findViewById(R.id.pwdinput_edit_pwd);
        passwordIncorrect= findViewById(R.id.tv_input_password_incorrect);
        btVerifyPassword = findViewById(R.id.bt_verify_password);
        String email = AppMainBackend.getInstance().getUserEmail();
        tvVerifyEmail.setText(email);
        HasInputWacher hasInputWacher = new HasInputWacher(btVerifyPassword,"white");
        hasInputWacher.addPwdEdit(editPwd).startWithInitState(false);
        PwdEditItem pwdEditItemNew = new PwdEditItem(this);
        btVerifyPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              doVerifyPassword();
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DELETE_ACCOUNT ) {
            // Every result except RESULT_CANCELED maps to RESULT_OK; for example,
            // RESULT_FIRST_USER becomes RESULT_OK. The activity finishes either way, so the user
            // never returns to this password screen.
            if (resultCode != RESULT_CANCELED) {
                setResult(RESULT_OK);
            }else{
                setResult(RESULT_CANCELED);
            }
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        removeLoadingDialog();
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
            task = null;
        }
    }

    /**
     * Reuses a single dialog: it is created only when the field is null, and the message is reset
     * and shown on every call.
     */
    public void showLoadingDialog(String msg,boolean cancelType) {
        if (loadingDialog == null) {
            Log.i(TAG, "showLoadingDialog1");
            loadingDialog = new LoadingDialog(this);
            Log.i(TAG, "showLoadingDialog2");
        }
        loadingDialog.setLoadingMsg(msg);
        loadingDialog.show();
        Log.i(TAG, "showLoadingDialog3");
    }

    /**
     * Nulling the field makes the next show build a new dialog, and a second call here does
     * nothing.
     */
    public void removeLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
