/*
 * First step of account deletion. It shows the signed-in user's email from AppMainBackend. Confirm
 * opens GetCodeVerifyActivity with type "DELETE" for a result. When that result comes back, it is
 * passed to this screen's caller and this screen closes. Cancel closes the screen without setting
 * a result, so the caller gets the default RESULT_CANCELED.
 */
package com.talletia.smarthome.account.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.smarthome.account.R;

public class DeleteAccountActivity extends BaseHomeActivity {
    /**
     * Request code that links the verification result back to this screen.
     */
    private static final int DELETE_ACCOUNT = 202;
    private TextView tvEmail;
    private Button btConfirmDelete, btCancle;

    private void initView() {
        btConfirmDelete = (Button) findViewById(R.id.bt_confirm_delete);
        btCancle = (Button) findViewById(R.id.bt_cancle);
        tvEmail = findViewById(R.id.tv_delete_tip2);
        tvEmail.setText(AppMainBackend.getInstance().getUserEmail());
        btConfirmDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DeleteAccountActivity.this, GetCodeVerifyActivity.class);
                intent.putExtra("verificationCodeType", "DELETE");
                startActivityForResult(intent, DELETE_ACCOUNT);
            }
        });
        btCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DELETE_ACCOUNT) {
            // Any code other than RESULT_CANCELED counts as success, e.g. a custom code 5 becomes
            // RESULT_OK.
            if (resultCode != Activity.RESULT_CANCELED) {
                setResult(Activity.RESULT_OK);
            } else {
                setResult(Activity.RESULT_CANCELED);
            }
            // Closes in both cases, so the user never comes back to this screen after
            // verification.
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initActionBar(getSupportActionBar(), R.string.item_delete_account);
        initView();
        logScreen("注销帐号页面","DeleteAccountActivity");
    }
}
