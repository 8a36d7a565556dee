/*
 * Walks the user through resetting a forgotten password on one screen with two pages: first a
 * phone number and SMS code are entered and checked, then a new password is typed twice and sent.
 * A background task asks the login manager to send the code, and a countdown on the send button
 * blocks resends; the button gets its ticks through a handler, and the remaining count survives
 * recreation through the saved-state bundle. The verify and reset requests share one login-manager
 * listener, which reads the status field to tell which request answered, so status must be set
 * before each request. Result codes from all three requests become toasts through one static
 * helper.
 */
package com.talletia.smarthome.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.talletia.common.backend.account.LoginDataManager;
import com.talletia.common.ui.AppApplication;
import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.common.utils.AccountUtils;
import com.talletia.common.utils.HasInputWacher;
import com.talletia.common.utils.ZLog;
import com.talletia.slui.LoadingDialog;
import com.talletia.smarthome.R;

public class VerifyBySmscode extends BaseHomeActivity {
    /**
     * Request code checked in onActivityResult; a result for it that is not RESULT_CANCELED closes
     * this screen.
     */
    private static final int REQ_REGPASSWD = 12;
    private static final int STATE_SMSCODE_RESET = 1002;
    private static final int STATE_SMSCODE_RESETINHG = 1003;
    /**
     * Values stored in status: VERIFY while the code check is pending and RESETINHG while the
     * password reset is pending; the listener acts only on these two.
     */
    private static final int STATE_SMSCODE_VERIFY = 1001;
    private static final String TAG = "VerifyBySmscode";
    /**
     * Message "what" for countdown ticks; CountDownButton is given it along with the handler, and
     * LocHandler matches on it.
     */
    private static final int whatTickUpdate = 22213;
    /**
     * ENABLE_COLOR is the normal text colour for the password fields, and DISABLE_COLOR marks them
     * when the reset click rejects the input.
     */
    private final String ENABLE_COLOR = "#FF000000";
    private final String DISABLE_COLOR = "#FFE1301B";
    private final String TYPE = "forgetpwd";
    private CountDownButton countDown;
    private EditText editSmsCode;
    private Button getsmscodeBtn;
    private Handler handler = new LocHandler();
    private ClickListener clickListener = new ClickListener();
    /**
     * Last tick value received from the countdown. onSaveInstanceState stores it so a recreated
     * screen resumes the countdown rather than allowing an immediate resend.
     */
    private int countDownCount = 0;
    private LoadingDialog loadingDialog;

    private LoginDataManager mLoginDataManager;
    private View page_reset;
    private View page_verify;
    private String phone;
    private EditText phoneEdit;
    private EditText pwdEdit;
    private EditText pwdEdit2;
    private TextView pwdNotRight;
    private Button resetBtn;
    private RequestSmsCodeTask smsCodeTask;
    private String smscode;
    /**
     * -1 means no request has been started, so the listener ignores any callback that arrives.
     */
    private int status = -1;
    private TextView tvTips;
    private Button verifyBtn;
    /**
     * Picks the variant of the 1101 message in defaultNotify: 1 after sending a code, 2 after
     * verifying, 0 after resetting.
     */
    private int errorType = 0;

    /**
     * One listener for both the verify and the reset request, because the login manager is shared;
     * status tells which request is answering.
     */
    public LoginDataManager.LoginDataManagerListener callbackListener =
            new LoginDataManager.LoginDataManagerListener() {
                @Override
                public void onFailed(int errorCode, String msg) {
                    ZLog.d(TAG, "onFailed:" + errorCode);
                    removeLoadingDialog();
                    // Failures are toasted only while a verify or reset is pending; otherwise only
                    // the dialog is removed.
                    if (status == STATE_SMSCODE_VERIFY || status == STATE_SMSCODE_RESETINHG) {
                        defaultNotify(VerifyBySmscode.this, errorCode, errorType);
                    }
                }

                @Override
                public void onSucceed(String res) {
                    ZLog.d(TAG, "onSucceed: status= " + status);
                    // A successful verify switches to the new-password page; a successful reset
                    // confirms with a toast and closes the screen.
                    if (status == STATE_SMSCODE_VERIFY) {
                        removeLoadingDialog();
                        showResetPage();
                    } else if (status == STATE_SMSCODE_RESETINHG) {
                        removeLoadingDialog();
                        showMessage(getString(R.string.setting_success));
                        finish();
                    }
                }
            };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen after the REQ_REGPASSWD request whenever its result is anything other
        // than RESULT_CANCELED.
        if (requestCode == REQ_REGPASSWD && resultCode != RESULT_CANCELED) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back press reports RESULT_CANCELED to the caller before closing.
        setResult(RESULT_CANCELED);
        super.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ZLog.d(TAG, "onCreate");
        setContentView(R.layout.verify_code);

        // Registers callbackListener with the shared manager; verifyCode and doResetPwd register
        // it again before each request.
        mLoginDataManager = LoginDataManager.getInstance(callbackListener);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initActionBar(getSupportActionBar(), R.string.reset_password_mobile);
        if (bundle != null) {
            // Restored before initViews, which restarts the countdown from this value.
            countDownCount = bundle.getInt("countdown", 0);
        }
        initViews();
    }

    @Override
    public void onDestroy() {
        // Cancelling the pending send task means AsyncTask skips onPostExecute, which would
        // otherwise touch the views and the countdown after destruction.
        if (smsCodeTask != null && !smsCodeTask.isCancelled()) {
            smsCodeTask.cancel(true);
        }
        if (countDown != null) {
            // Stops the countdown so no more ticks reach the handler.
            countDown.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("countdown", countDownCount);
    }

    /**
     * Maps a result code to a toast. Every code except 0 and -99 gets " (code)" appended; for
     * example, 1010 shows the failed_1010 text followed by " (1010)". Code 0 also moves focus to
     * the SMS code field when the activity has one.
     */
    public static void defaultNotify(Activity activity, int errorCode, int errtype) {
        String codeSuffix = " (" + errorCode + ")";
        if (errorCode == 0) {
            showMessage(activity.getString(R.string.send_suc));
            if (activity.findViewById(R.id.smscode_edit_smscode) != null) {
                activity.findViewById(R.id.smscode_edit_smscode).requestFocus();
                return;
            }
            return;
        } else if (errorCode == 1000) {
            showMessage(activity.getString(R.string.failed_1000) + codeSuffix);
            return;
        } else if (errorCode == 1101) {
            ZLog.d(TAG, "defaultNotify 1101: " + errtype);
            int resId = R.string.failed_1101_up;
            // errtype chooses among three texts for 1101: 1 gives the _p text, 2 gives the _c
            // text, and any other value keeps the _up text.
            if (errtype == 1) {
                resId = R.string.failed_1101_p;
            } else if (errtype == 2) {
                resId = R.string.failed_1101_c;
            }
            String failText = activity.getString(resId);
            showMessage(failText + codeSuffix);
        } else if (errorCode == 1010) {
            showMessage(activity.getString(R.string.failed_1010) + codeSuffix);
        } else if (errorCode == 1011) {
            showMessage(activity.getString(R.string.failed_1011) + codeSuffix);
        } else if (errorCode == 1100) {
            // For 1100, the manager's getData value is formatted into failed_1100_remain in place
            // of the code suffix; the suffix is used only when that value is empty.
            String data = LoginDataManager.getInstance().getData();
            String locatStr = activity.getString(R.string.failed_1100);
            if (TextUtils.isEmpty(data)) {
                locatStr = locatStr + codeSuffix;
            } else {
                locatStr = locatStr + activity.getString(R.string.failed_1100_remain, data);
            }
            showMessage(locatStr);
        } else if (errorCode == 1) {
            showMessage(activity.getString(R.string.failed_1) + codeSuffix);
        } else if (errorCode == -1) {
            ZLog.d(TAG, "code : " + errorCode);
            // Uses the same text as code 1, but with a period before the suffix.
            showMessage(activity.getString(R.string.failed_1) + "." + codeSuffix);
        } else if (errorCode == 1012) {
            showMessage(activity.getString(R.string.failed_1012) + codeSuffix);
        } else if (errorCode == 1103) {
            showMessage(activity.getString(R.string.failed_1103) + codeSuffix);
        } else if (errorCode == 1201) {
            showMessage(activity.getString(R.string.failed_1201) + codeSuffix);
        } else if (errorCode == -99) {
            showMessage(activity.getString(R.string.network_fail));
        } else {
            showMessage(activity.getString(R.string.failed) + codeSuffix);
        }
    }

    /**
     * Wires the new-password page. Both fields go to HasInputWacher together with the reset
     * button, each eye image is paired with its field, and the text watchers clear error marks and
     * strip spaces.
     */
    private void initResetPage() {

        pwdEdit = findViewById(R.id.pwdinput_edit_pwd);
        pwdEdit2 = findViewById(R.id.pwdinput2_edit_pwd);
        tvTips = findViewById(R.id.tv_tips);
        pwdNotRight = findViewById(R.id.tv_pwd_not_right);


        // resetBtn must already be found, so initViews calls this method only after its
        // findViewById calls.
        new HasInputWacher(resetBtn, "white")
                .addPwdEditNew(pwdEdit)
                .addPwdEditNew(pwdEdit2)
                .startWithInitState(false);

        new PwdEditItem((ImageView) findViewById(R.id.pwdinput_img_eye), (EditText) findViewById(R.id.pwdinput_edit_pwd));
        new PwdEditItem((ImageView) findViewById(R.id.pwdinput2_img_eye), (EditText) findViewById(R.id.pwdinput2_edit_pwd));

        pwdEdit2.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the mismatch or format error left by the reset click and
                // restores the normal colours.
                pwdNotRight.setVisibility(View.GONE);
                pwdEdit2.setTextColor(Color.parseColor(ENABLE_COLOR));
                pwdEdit.setTextColor(Color.parseColor(ENABLE_COLOR));
                tvTips.setTextColor(Color.parseColor("#8A000000"));
                // Removes spaces by splitting on them and rejoining; for example, "ab c" becomes
                // "abc". setText fires this watcher again, but the new text has no space, so the
                // recursion stops there. The cursor goes back to start, the position where the
                // edit began.
                if (s.toString().contains(" ")) {
                    String[] spStr = s.toString().split(" ");
                    StringBuffer bf = new StringBuffer();
                    for (int i = 0; i < spStr.length; i++) {
                        bf.append(spStr[i]);
                    }
                    pwdEdit2.setText(bf.toString());
                    pwdEdit2.setSelection(start);
                }
            }
        });

        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Same clearing and space stripping as the confirm field's watcher.
                pwdNotRight.setVisibility(View.GONE);
                pwdEdit.setTextColor(Color.parseColor(ENABLE_COLOR));
                pwdEdit2.setTextColor(Color.parseColor(ENABLE_COLOR));
                tvTips.setTextColor(Color.parseColor("#8A000000"));
                if (s.toString().contains(" ")) {
                    String[] split = s.toString().split(" ");
                    StringBuffer bf = new StringBuffer();
                    for (int i = 0; i < split.length; i++) {
                        bf.append(split[i]);
                    }
                    pwdEdit.setText(bf.toString());
                    pwdEdit.setSelection(start);
                }
            }
        });
    }



    private void initVerifyPage(){

        new PwdEditItem(this);

        phoneEdit = findViewById(R.id.page_smslogin_phone_edit);
        editSmsCode = findViewById(R.id.smscode_edit_smscode);

        // The get-code button depends only on the phone field; the verify button below also needs
        // the SMS code field.
        new HasInputWacher(getsmscodeBtn, "black")
                .addPhoneEdit(phoneEdit)
                .startWithInitState(false);

        new HasInputWacher(verifyBtn, "white")
                .addSmsEdit(editSmsCode)
                .addPhoneEdit(phoneEdit)
                .startWithInitState(false);

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strips spaces from the phone number in the same split-and-rejoin way as the
                // password fields.
                if (s.toString().contains(" ")) {
                    String[] split = s.toString().split(" ");
                    StringBuffer bf = new StringBuffer();
                    for (int i = 0; i < split.length; i++) {
                        bf.append(split[i]);
                    }
                    phoneEdit.setText(bf.toString());
                    phoneEdit.setSelection(start);
                }
            }
        });
    }

    /**
     * Finds the three buttons and sets their click handling before the page setup methods, which
     * pass these buttons to HasInputWacher.
     */
    private void initViews() {

        page_verify = findViewById(R.id.page_verify);
        page_reset = findViewById(R.id.page_reset);
        verifyBtn = findViewById(R.id.next_btn);
        resetBtn = findViewById(R.id.mfv_setpwd_ok_btn);
        getsmscodeBtn = findViewById(R.id.smscode_btn_getsmscode);

        getsmscodeBtn.setOnClickListener(clickListener);
        verifyBtn.setOnClickListener(clickListener);
        resetBtn.setOnClickListener(clickListener);

        initVerifyPage();
        initResetPage();

        // Countdown of 60 ticks on the send button; each tick is posted to handler with
        // whatTickUpdate, and get_verify is passed as the button's label string.
        countDown = new CountDownButton(getsmscodeBtn, 60, handler, whatTickUpdate, R.string.get_verify);
        if (countDownCount > 0) {
            // Restarts one below the saved tick; for example, a saved 45 resumes from 44.
            countDown.startFrom(countDownCount - 1);
        }
    }

    /**
     * Captures the phone number and code at the moment verification succeeds; the reset request
     * later uses these copies, not the hidden fields.
     */
    private void showResetPage() {
        phone = phoneEdit.getText().toString().trim();
        smscode = editSmsCode.getText().toString();
        page_reset.setVisibility(View.VISIBLE);
        page_verify.setVisibility(View.GONE);
    }

    private void verifyCode(String phoneNumber, String code) {
        ZLog.d(TAG, "verifyCode type forgetpwd");
        // status is set before the request so that callbackListener recognises the answer.
        status = STATE_SMSCODE_VERIFY;
        mLoginDataManager.setLoginDataManagerListener(callbackListener);
        mLoginDataManager.verifyCode(phoneNumber, code, "forgetpwd");
        errorType = 2;
        showLoadingDialog(getString(R.string.logining), false);
    }

    public void doResetPwd(String phoneNumber, String code, String newPassword) {
        // As in verifyCode, status is set before the request; errorType 0 selects the default 1101
        // text.
        status = STATE_SMSCODE_RESETINHG;
        errorType = 0;
        mLoginDataManager.setLoginDataManagerListener(callbackListener);
        mLoginDataManager.resetPwd(phoneNumber, code, newPassword);
        showLoadingDialog(getString(R.string.resetpwd), false);
    }

    /**
     * One handler for all three buttons, dispatched by view id.
     */
    public class ClickListener implements View.OnClickListener {
        private ClickListener() {
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.mfv_setpwd_ok_btn) {
                ZLog.d(TAG, "ResetPassword ");
                String pwd1 = pwdEdit.getText().toString().trim();
                String pwd2 = pwdEdit2.getText().toString().trim();
                // The match between the two fields is checked before the format check, so a
                // mismatch is reported even when the password is also badly formed.
                if (!pwd1.equals(pwd2)) {
                    pwdNotRight.setVisibility(View.VISIBLE);
                    pwdEdit2.setTextColor(Color.parseColor(DISABLE_COLOR));
                    pwdNotRight.setText(getResources().getString(R.string.input_password_not_right));
                } else if(!AccountUtils.matchPassword(pwd1)){
                    pwdNotRight.setVisibility(View.VISIBLE);
                    pwdNotRight.setText(getResources().getString(R.string.input_password_format_not_right));
                    pwdEdit2.setTextColor(Color.parseColor(DISABLE_COLOR));
                    pwdEdit.setTextColor(Color.parseColor(DISABLE_COLOR));
                    tvTips.setTextColor(Color.parseColor(DISABLE_COLOR));
                }else{
                    pwdNotRight.setVisibility(View.GONE);
                    pwdEdit2.setTextColor(Color.parseColor(ENABLE_COLOR));
                    pwdEdit.setTextColor(Color.parseColor(ENABLE_COLOR));
                    tvTips.setTextColor(Color.parseColor("#8A000000"));
                    // Sends the phone and code captured by showResetPage together with the new
                    // password.
                    doResetPwd(phone, smscode, pwdEdit.getText().toString());
                }
            } else if (id == R.id.next_btn) {
                String phoneNumber = phoneEdit.getText().toString().trim();
                if (!AccountUtils.isValidPhoneNumber(phoneNumber)) {
                    showMessage("Phone Number is inValid");
                } else {
                    String smsCode = editSmsCode.getText().toString().trim();
                    if (smsCode == null || smsCode.length() < 1) {
                        showMessage("please input SmsCode");
                    } else {
                        verifyCode(phoneNumber, smsCode);
                    }
                }
            } else if (id == R.id.smscode_btn_getsmscode) {
                // Taps during the countdown are ignored, so no second request starts.
                if (countDown.isCounting()) {
                    return;
                }
                String phoneNumber = phoneEdit.getText().toString().trim();
                if (!AccountUtils.isValidPhoneNumber(phoneNumber)) {
                    showMessage("Phone Number is inValid");
                    return;
                }
                // A new task is created for each tap and kept in smsCodeTask so that onDestroy can
                // cancel it.
                smsCodeTask = new RequestSmsCodeTask(phoneNumber, TYPE);
                smsCodeTask.execute();
            }
        }
    }

    /**
     * Records each tick in countDownCount for the saved state, then forwards it to the button.
     */
    public class LocHandler extends Handler {
        private LocHandler() {
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == whatTickUpdate) {
                countDownCount = message.arg1;
                countDown.onTick(message.arg1);
            }
        }
    }

    /**
     * Sends the SMS code off the main thread; its result code goes through defaultNotify with
     * errorType 1.
     */
    public class RequestSmsCodeTask extends AsyncTask<Void, Void, Integer> {
        private String phone;
        private String type;

        public RequestSmsCodeTask(String loginPhone, String type) {
            this.phone = loginPhone;
            this.type = type;
        }

        @Override
        public Integer doInBackground(Void... voidArr) {
            try {
                return sendSmscode(phone, type);
            } catch (Exception e) {
                e.printStackTrace();
                return 404;
            }
        }

        @Override
        public void onPostExecute(Integer result) {
            // Drops the reference so that onDestroy does not try to cancel a task that has already
            // finished.
            smsCodeTask = null;
            removeLoadingDialog();
            // The countdown starts only when the send succeeds with code 0; any other code leaves
            // the button free for a retry.
            if (result == 0) {
                countDown.start();
            }

            errorType = 1;
            defaultNotify(VerifyBySmscode.this, result, errorType);
        }

        @Override
        public void onPreExecute() {
            showLoadingDialog(getString(R.string.sending), false);
        }
    }

    /**
     * With no dialog showing, this only resets the field, so each callback can call it without
     * checking first.
     */
    public void removeLoadingDialog() {

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * Reuses one dialog for all requests; every caller passes false, so the user cannot dismiss it
     * while a request is pending.
     */
    public void showLoadingDialog(String msg, boolean cancelable) {

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setLoadingMsg(msg);
        loadingDialog.show();
        loadingDialog.setCancelable(cancelable);
    }

    /**
     * Called from doInBackground, so this call to the manager runs on the worker thread and its
     * int result is the task's result.
     */
    private int sendSmscode(String phone, String type) {
        return mLoginDataManager.sendSmscode(phone, type);
    }

    /**
     * Uses the application context so that the static defaultNotify can show toasts without
     * holding an activity.
     */
    private static void showMessage(String msg) {
        Toast.makeText(AppApplication.appContext, msg, Toast.LENGTH_SHORT).show();
    }
}
