package com.talletia.smarthome.addDevice.ui;

import android.os.Bundle;

import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.smarthome.R;

/**
 * Host of AddDeviceFragment: the scan-and-add screen. Its intent extras ("type", "module",
 * "routerParsedInfo", "add", "main_oid") are handed to the fragment before it starts.
 */
public class AutoScanDeviceActivity extends BaseHomeActivity {
    private static final String TAG_FRAGMENT = "AddDeviceFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar(getSupportActionBar(), R.string.add_device);
        AddDeviceFragment fragment = (AddDeviceFragment) getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT);
        if (fragment == null) {
            fragment = new AddDeviceFragment();
            fragment.setIntentExtras(getIntent());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, TAG_FRAGMENT).commit();
        } else {
            fragment.setIntentExtras(getIntent());
        }
    }
}
