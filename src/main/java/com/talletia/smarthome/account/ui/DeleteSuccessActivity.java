/*
 * Confirmation page shown after an account is deleted. It displays the account passed in the
 * "account" extra. The OK button and the toolbar's home arrow both return RESULT_OK and close the
 * page, so the caller cannot tell which one was used.
 */
package com.talletia.smarthome.account.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.smarthome.account.R;

public class DeleteSuccessActivity extends BaseHomeActivity {

    private static final String TAG = "DeleteSuccessActivity";
    private TextView tvAccount;
    private Button btOk;

    private String account;

    private void initView() {
        tvAccount = (TextView) findViewById(R.id.tv_account);
        btOk = (Button) findViewById(R.id.bt_ok);

        tvAccount.setText(account);

        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account_success);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initActionBar(getSupportActionBar(), R.string.security_verification);

        // Read before initView, which shows it; a missing extra leaves account null and the label
        // empty.
        account = getIntent().getStringExtra("account");

        initView();
        logScreen("帐号注销成功页面",TAG);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled here; other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                setResult(Activity.RESULT_OK);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
