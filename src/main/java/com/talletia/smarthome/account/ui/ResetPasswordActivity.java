/*
 * Lets the user set a new password for the account id given in the "accountId" extra. Spaces are
 * stripped from both fields as the user types. The button checks format and equality, then runs a
 * ResetPasswordTask on the thread pool. LocHandler toasts a failure message. On success it clears
 * the login and shows a non-cancelable dialog whose only button sets RESULT_OK and finishes. The
 * loading dialog and task are fields so onDestroy can dismiss and cancel them.
 */
package com.talletia.smarthome.account.ui;

import android.app.Dialog;
import android.content.DialogInterface;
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

import com.talletia.common.backend.account.LoginDataManager;
import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.common.utils.AccountUtils;
import com.talletia.common.utils.HasInputWacher;
import com.talletia.slui.LoadingDialog;
import com.talletia.smarthome.account.R;
import com.talletia.smarthome.account.task.ResetPasswordTask;
import com.talletia.smarthome.account.util.PwdEditItem;

public class ResetPasswordActivity extends BaseHomeActivity {

    private static final String TAG = "ResetPasswordActivity";
    private TextView passwordIncorrect;
    private TextView confirmPasswordIncorrect;
    private EditText editPwd;
    private EditText confirmPassword;
    private Button resetPasswordBtn;
    /**
     * Holds the trimmed first-field value; the click handler sets it before doResetPassword reads
     * it.
     */
    private String password;
    private LoadingDialog loadingDialog;
    private ResetPasswordTask resetPasswordTask;
    /**
     * Read from the intent in initView; if the extra is missing it stays null and is passed on to
     * the task unchanged.
     */
    private String accountId = null;


    public class LocHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                   case ResetPasswordTask.RESET_PASSWORD_FAIL:
                       removeLoadingDialog();
                       Toast.makeText(ResetPasswordActivity.this, (String)msg.obj, Toast.LENGTH_SHORT).show();
                       break;
                   case ResetPasswordTask.RESET_PASSWORD_SUCCESS:
                       //重置密码成功需要清除登录状态并跳转到登录页面
                       removeLoadingDialog();
                       // The stored login is cleared before the dialog appears, so it is already
                       // gone whatever the user does next.
                       LoginDataManager.getInstance().logout();
                       showSigninDialog();
                       break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
    private Handler handler = new LocHandler();

    private void clearUserInfo() {
        try {
            getSharedPreferences("account_config", MODE_PRIVATE).edit().remove("account_config").commit();
        } catch (Exception e) {
            Log.w(TAG, "logout Exception " + e.getMessage());
        }
    }

    private void doResetPassword() {
        showLoadingDialog(getResources().getString(R.string.wait_moment),false);
        // Uses the password field, which the click handler fills before this is called.
        resetPasswordTask = new ResetPasswordTask(password, handler);
        resetPasswordTask.setAccountId(accountId);
        resetPasswordTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initActionBar(getSupportActionBar(), R.string.security_verification);
        initView();
        logScreen("重置密码页面",TAG);
    }


    private void initView() {
        accountId = getIntent().getStringExtra("accountId");
        editPwd = findViewById(R.id.pwdinput_edit_pwd);
        confirmPassword = findViewById(R.id.pwdinput2_edit_pwd);
        passwordIncorrect = findViewById(R.id.tv_input_password_incorrect);
        confirmPasswordIncorrect = findViewById(R.id.tv_confirm_password_incorrect);
        resetPasswordBtn = findViewById(R.id.bt_reset_password);
        // Each PwdEditItem takes an eye image together with its own password field.
        new PwdEditItem((ImageView)findViewById(R.id.pwdinput_img_eye), editPwd);
        new PwdEditItem((ImageView)findViewById(R.id.pwdinput2_img_eye), confirmPassword);
        HasInputWacher hasInputWacher = new HasInputWacher(resetPasswordBtn,"white");
        hasInputWacher.addPwdEdit(editPwd).addPwdEdit(confirmPassword).startWithInitState(false);

        resetPasswordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed before comparing. The click runs the format check on the
                // first field, then checks that both values are equal.
                password = editPwd.getText().toString().trim();
                String confirmPwd = confirmPassword.getText().toString().trim();
                if(!AccountUtils.matchPassword(editPwd.getText().toString())){
                    passwordIncorrect.setVisibility(View.VISIBLE);
                }else if(!password.equals(confirmPwd)){
                    // The mismatch error stays visible until either field's text changes, because
                    // both watchers hide it.
                    confirmPasswordIncorrect.setVisibility(View.VISIBLE);
                }else{
                    doResetPassword();
                }
            }
        });
        // The format error hides while the field has focus and is re-checked when focus leaves it.
        editPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    passwordIncorrect.setVisibility(View.GONE);
                }else{
                    if(!AccountUtils.matchPassword(editPwd.getText().toString())){
                        passwordIncorrect.setVisibility(View.VISIBLE);
                    }else{
                        passwordIncorrect.setVisibility(View.GONE);
                    }
                }
            }
        });

        editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the mismatch error. Spaces are removed by splitting on " " and
                // rejoining; for example, "ab cd" splits into "ab" and "cd" and becomes "abcd".
                // setText fires this watcher again, but the new text has no space, so it stops
                // after one pass. The cursor goes back to start, where the edit began.
                confirmPasswordIncorrect.setVisibility(View.GONE);
                if (s.toString().contains(" ")) {
                    String[] parts = s.toString().split(" ");
                    StringBuffer joined = new StringBuffer();
                    for(int i=0;i<parts.length;i++){
                        joined.append(parts[i]);
                    }
                    editPwd.setText(joined.toString());
                    editPwd.setSelection(start);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        confirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same space stripping as for the first field; either field's watcher hides the
                // mismatch error.
                confirmPasswordIncorrect.setVisibility(View.GONE);
                if (s.toString().contains(" ")) {
                    String[] parts = s.toString().split(" ");
                    StringBuffer joined = new StringBuffer();
                    for(int i=0;i<parts.length;i++){
                        joined.append(parts[i]);
                    }
                    confirmPassword.setText(joined.toString());
                    confirmPassword.setSelection(start);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The first field starts focused, so its focus listener first acts when the user leaves
        // it.
        editPwd.requestFocus();
    }

    /**
     * The dialog is not cancelable, so Back cannot close it. The Sign in button is the only way
     * out; it sets RESULT_OK, which MyAccountActivity turns into opening sign-in.
     */
    private void showSigninDialog() {
        com.talletia.slui.AlertDialog.Builder builder = new com.talletia.slui.AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.success));
        builder.setMessage(getResources().getString(R.string.password_reset_success));
        builder.setPositiveButton(getResources().getString(R.string.signin), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                setResult(RESULT_OK);
                finish();
            }
        });

        Dialog mydialog = builder.create();
        mydialog.setCancelable(false);
        mydialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        removeLoadingDialog();
        // cancel(true) interrupts the task if it is running, and the field is nulled afterwards.
        if (resetPasswordTask != null && !resetPasswordTask.isCancelled()) {
            resetPasswordTask.cancel(true);
            resetPasswordTask = null;
        }
    }

    /**
     * One dialog is reused: it is created when absent, given the new message and shown on every
     * call.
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
     * Nulling the field makes the next show create a new dialog, and a repeat call is a no-op.
     */
    public void removeLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
