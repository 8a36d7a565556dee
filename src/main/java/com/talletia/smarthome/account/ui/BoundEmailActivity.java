/*
 * Shows the user's current email and runs a two-step change flow. The button opens
 * GetCodeVerifyActivity to verify the old email. When that returns RESULT_OK,
 * GetCodeVerifyNewEmailActivity is opened for the new one, and its RESULT_OK finishes this screen.
 * Request codes tell the two steps apart, and any other result leaves the screen as it is.
 */
package com.talletia.smarthome.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.smarthome.account.R;

/**
 * 更换绑定邮箱
 */

public class BoundEmailActivity extends BaseHomeActivity {
    private static String TAG = BoundEmailActivity.class.getSimpleName();
    /**
     * 验证旧邮箱
     */
    private static final int ACTIVITY_ID_VERIFY_OLD_EMAIL = 1;
    /**
     * 验证新邮箱
     */
    private static final int ACTIVITY_ID_VERIFY_NEW_EMAIL = 2;

    private TextView tvEmail;
    private Button btChangeEmail;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bound_email);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initActionBar(getSupportActionBar(), R.string.item_bound_email);
        initView();
        logScreen("绑定邮箱页面", TAG);
    }

    private void initView() {
        tvEmail = findViewById(R.id.tv_email);
        btChangeEmail = findViewById(R.id.bt_change_email);
        // The email is read once in onCreate and is not refreshed when the screen is shown again.
        tvEmail.setText(AppMainBackend.getInstance().getUserEmail());
        btChangeEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(BoundEmailActivity.this, GetCodeVerifyActivity.class);
                // The same type string is sent to both verification screens.
                i.putExtra("verificationCodeType", "MODIFY_DESTINATION");
                startActivityForResult(i, ACTIVITY_ID_VERIFY_OLD_EMAIL);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult " + "requestCode:" + requestCode + " " + "resultCode:" + resultCode);
        // A cancelled or failed step falls through, leaving the user on this screen to start
        // again.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ACTIVITY_ID_VERIFY_OLD_EMAIL:
                    Intent i = new Intent(BoundEmailActivity.this, GetCodeVerifyNewEmailActivity.class);
                    i.putExtra("verificationCodeType", "MODIFY_DESTINATION");
                    // Tells the new-email screen that it was opened from this flow.
                    i.putExtra("actionType", "changeEmail");//判断验证新邮箱后跳转 绑定邮箱页面做finish操作
                    startActivityForResult(i, ACTIVITY_ID_VERIFY_NEW_EMAIL);
                    break;
                case ACTIVITY_ID_VERIFY_NEW_EMAIL:
                    // After the new email is verified, this screen closes too.
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
}
