/*
 * Shows a fixed help text for a forgotten router password, with the action bar titled from a
 * string resource.
 */
package com.talletia.smarthome.addDevice.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.smarthome.R;

/**
 * Help for a forgotten router login password.
 */
public class ForgetPasswordActivity extends BaseHomeActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar(getSupportActionBar(), R.string.forget_router_password_title);
        // No layout file: this one TextView, padded equally on all sides, is the whole content
        // view.
        TextView text = new TextView(this);
        int padding = getResources().getDimensionPixelSize(R.dimen.manual_margin_result);
        text.setPadding(padding, padding, padding, padding);
        text.setText(R.string.forget_router_password_text);
        setContentView(text);
    }
}
