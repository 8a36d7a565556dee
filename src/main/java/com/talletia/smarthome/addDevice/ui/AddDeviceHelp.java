/*
 * Shows one screen of help text, built in code rather than from a layout.
 */
package com.talletia.smarthome.addDevice.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.smarthome.R;

/**
 * Help for adding a device: what to check when the scan finds nothing.
 */
public class AddDeviceHelp extends BaseHomeActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar(getSupportActionBar(), R.string.add_device_help_title);
        TextView text = new TextView(this);
        // The same dimension serves as padding on all four sides of the text.
        int padding = getResources().getDimensionPixelSize(R.dimen.manual_margin_result);
        text.setPadding(padding, padding, padding, padding);
        text.setText(R.string.add_device_help_text);
        // The single TextView becomes the whole content view.
        setContentView(text);
    }
}
