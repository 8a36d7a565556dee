package com.talletia.smarthome.login.ui;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talletia.smarthome.R;

/**
 * Asks the user to confirm a WeChat link or unlink ("unbind_confirm"). "bind_confirm" (from
 * LocalLogin) answers LocalLogin.STATE_BIND_CONFIRM, the other types RESULT_OK; a refusal answers
 * RESULT_CANCELED.
 */
public class BindConfirm extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String type = getIntent().getStringExtra("type");
        new AlertDialog.Builder(this)
                .setTitle(R.string.common_alert)
                .setMessage("unbind_confirm".equals(type) ? R.string.unbinding_wx : R.string.binding_wx)
                .setPositiveButton(R.string.common_ok, (d, w) -> {
                    setResult("bind_confirm".equals(type) ? LocalLogin.STATE_BIND_CONFIRM : RESULT_OK);
                    finish();
                })
                .setNegativeButton(R.string.account_common_cancel, (d, w) -> {
                    setResult(RESULT_CANCELED);
                    finish();
                })
                .setCancelable(false)
                .show();
    }
}
