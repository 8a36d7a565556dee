/*
 * Shows the signed-in account's name, bound email and country, and refreshes them from the server
 * each time the screen resumes. onResume starts a GetUserInfoTask with the backend's account id
 * and token. The task reports back through LocHandler. On success it saves a rebuilt User through
 * LoginDataManager and redraws with updateView; if the account no longer exists, it logs out and
 * opens sign-in. Row clicks open editing screens. Reset password and delete account are started
 * for a result, and RESULT_OK from either one sends the user to sign-in and closes this screen.
 */
package com.talletia.smarthome.account.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.PreferenceUtils;
import com.talletia.common.backend.account.LoginDataManager;
import com.talletia.common.ui.AppApplication;
import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.common.utils.User;
import com.talletia.smarthome.account.R;
import com.talletia.smarthome.account.task.GetUserInfoTask;
import com.talletia.smarthome.account.util.AesUtils;
import com.talletia.smarthome.account.util.Utils;

import org.json.JSONObject;

public class MyAccountActivity extends BaseHomeActivity implements View.OnClickListener {
    private static final String TAG = "MyAccountActivity";

    /**
     * Request code for the reset-password flow; onActivityResult matches it to decide whether to
     * route to sign-in.
     */
    private static final int RESET_PASSWORD = 100;

    /**
     * Request code for the delete-account flow through PasswordVerifyActivity, which returns
     * RESULT_OK for any non-canceled result from DeleteAccountActivity.
     */
    private static final int DELETE_ACCOUNT = 200;

    private TextView tvUserNameTitle;
    private TextView tvUserName;
    private TextView tvItemUserName;
    private TextView tvCountry;
    private TextView tvBoundEmail;
    private GetUserInfoTask getUserInfoTask;
    /**
     * Created during field initialization on the thread that builds the activity, so the task's
     * messages are handled on that thread's Looper, where views may be touched.
     */
    private Handler handler = new LocHandler();

    private LinearLayout llUserName;

    /**
     * Receives the outcome of GetUserInfoTask. Any exception, such as a missing JSON key or a
     * failed decrypt, is caught and printed, and the screen keeps its current values.
     */
    public class LocHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case GetUserInfoTask.GET_ACCOUNT_INFO_SUCCESS:
                        JSONObject result = (JSONObject) msg.obj;
                        // A success message with a null payload is ignored, so nothing is saved or
                        // redrawn.
                        if (result != null) {
                            String accountId = AppMainBackend.getInstance().getAccountId();
                            String sessionId = AppMainBackend.getInstance().getToken();
                            //当前用户AES数据更新，需要删除
                            getSharedPreferences("account_config", MODE_PRIVATE).edit().remove("account_user_aes").commit();
                            // Account id and token come from the backend, not from the response;
                            // the other fields come from the JSON, and the email is decrypted with
                            // AesUtils before it is stored.
                            User user = new User();
                            user.setAccountId(accountId);
                            user.setUserName(result.getString("userName").toString());
                            user.setEmail(AesUtils.aesGcmDecrypt(result.getString("email").toString()));
                            user.setToken(sessionId);
                            user.setCountry(result.getString("country"));
                            user.setLoginNameFlag(result.getString("loginNameFlag").toString());
                            LoginDataManager.getInstance().saveUser(user);
                            // updateView reads name, email and flag from AppMainBackend rather
                            // than from this User object.
                            updateView();
                        }
                        break;

                    case GetUserInfoTask.GET_ACCOUNT_INFO_USER_NOT_EXIST:
                        // The server reports that the account does not exist, so the
                        // delete-success tip is shown, the login is cleared, sign-in is opened and
                        // this screen finishes.
                        Toast.makeText(MyAccountActivity.this, getResources().getString(R.string.delete_account_success_tip), Toast.LENGTH_SHORT).show();
                        LoginDataManager.getInstance().logout();
                        startActivity(new Intent(MyAccountActivity.this, AccountSigninActivity.class));
                        finish();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void clearUserInfo() {
        try {
            getSharedPreferences("account_config", MODE_PRIVATE).edit().remove("account_config").commit();
        } catch (Exception e) {
            Log.w(TAG, "logout Exception " + e.getMessage());
        }
    }

    /**
     * Each call creates a new task and overwrites the field, so onDestroy can only cancel the most
     * recent one. THREAD_POOL_EXECUTOR lets it run in parallel instead of queuing behind other
     * AsyncTasks.
     */
    private void doGetUserInfo() {
        Log.w(TAG, "doGetUserInfo ");
        getUserInfoTask = new GetUserInfoTask(handler);
        getUserInfoTask.setParms(AppMainBackend.getInstance().getAccountId(), AppMainBackend.getInstance().getToken());
        getUserInfoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initActionBar(getSupportActionBar(), R.string.account_my);
        // initView fills the views from stored data first, so cached values show until the fetch
        // started in onResume returns.
        initView();
        logScreen("我的帐号页面",TAG);
    }


    private void initView() {
        llUserName =  findViewById(R.id.ll_user_name);
        llUserName.setOnClickListener(this);
        findViewById(R.id.ll_reset_password).setOnClickListener(this);
        findViewById(R.id.ll_delete_account).setOnClickListener(this);
        findViewById(R.id.ll_bound_email).setOnClickListener(this);
        findViewById(R.id.bt_logout).setOnClickListener(this);
        tvUserName = findViewById(R.id.tv_user_name);
        tvUserNameTitle = findViewById(R.id.tv_user_name_title);
        tvCountry = findViewById(R.id.item_country_tv);
        // The country comes from the "select_country_code" preference (default "") and is set only
        // here; the handler's refresh never updates tvCountry.
        String countryCode = PreferenceUtils.getStringPreference(AppApplication.appContext, "select_country_code","");
        tvCountry.setText(Utils.getCountyFromChCode(AppApplication.appContext, countryCode));
        tvItemUserName = findViewById(R.id.item_username_tv);
        tvBoundEmail = findViewById(R.id.item_bound_email_tv);
        updateView();
    }

    /**
     * OK clears the login and finishes without opening sign-in; Cancel only dismisses the dialog.
     */
    private void showConfirmLogoutDialog() {
        com.talletia.slui.AlertDialog.Builder builder = new com.talletia.slui.AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.common_alert));
        builder.setMessage(getResources().getString(R.string.account_logout_confirm));
        builder.setPositiveButton(getResources().getString(R.string.common_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                LoginDataManager.getInstance().logout();
                MyAccountActivity.this.finish();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.account_common_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /**
     * The header shows the email, not the user name, and the name row shows the user name. The
     * flag must be non-null, since equals is called on it. With "1" the name row is dark and
     * tappable; with any other value it is greyed (black_99) and its clicks are disabled.
     */
    private void updateView() {
        String userName = AppMainBackend.getInstance().getUserName();
        String email = AppMainBackend.getInstance().getUserEmail();
        tvUserName.setText(email);
        tvItemUserName.setText(userName);
        tvBoundEmail.setText(email);
        if(AppMainBackend.getInstance().getUserNameFlag().equals("1")){
            tvUserNameTitle.setTextColor(getColor(R.color.black_e6));
            llUserName.setClickable(true);
        }else{
            tvUserNameTitle.setTextColor(getColor(R.color.black_99));
            llUserName.setClickable(false);
        }
    }

    /**
     * Both flows behave the same: only RESULT_OK opens sign-in and finishes. Any other result
     * leaves the user here, and onResume then fetches again.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESET_PASSWORD ) {
            if (resultCode == RESULT_OK) {
                //重置密码成功
                startActivity(new Intent(MyAccountActivity.this, AccountSigninActivity.class));
                finish();
            }
        }else if(requestCode == DELETE_ACCOUNT){
            if (resultCode == RESULT_OK) {
                //删除账号成功
                startActivity(new Intent(MyAccountActivity.this, AccountSigninActivity.class));
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        Log.w(TAG, "onResume ");
        super.onResume();
        // Runs on every return to the screen, for example after ChangeUserNameActivity or
        // BoundEmailActivity, so their edits show up.
        doGetUserInfo();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        // The field is nulled after cancel(true), so a repeat of this check finds nothing to
        // cancel.
        if (getUserInfoTask != null && !getUserInfoTask.isCancelled()) {
            getUserInfoTask.cancel(true);
            getUserInfoTask = null;
        }
    }


    @Override
    public void onClick(View v) {
        //修改昵称
        if(R.id.ll_user_name == v.getId()){
            Intent intent = new Intent(this, ChangeUserNameActivity.class);
            intent.putExtra("currentUserName",AppMainBackend.getInstance().getUserName());
            startActivity(intent);
        }

        //绑定邮箱
        if(R.id.ll_bound_email == v.getId()){
            startActivity(new Intent(this, BoundEmailActivity.class));
        }
        //重置密码
        if(R.id.ll_reset_password == v.getId()){
            Intent intent = new Intent(this,GetCodeVerifyActivity.class);
            // The flow type is passed as a string extra under "verificationCodeType"; the result
            // comes back with request code RESET_PASSWORD.
            intent.putExtra("verificationCodeType", "RESET_PASSWORD");
            startActivityForResult(intent,RESET_PASSWORD);
        }
        //删除账号
        if(R.id.ll_delete_account == v.getId()){
            Intent intent = new Intent(this,PasswordVerifyActivity.class);
            startActivityForResult(intent,DELETE_ACCOUNT);
        }
        //注销
        if(R.id.bt_logout == v.getId()){
            showConfirmLogoutDialog();
        }
    }
}
