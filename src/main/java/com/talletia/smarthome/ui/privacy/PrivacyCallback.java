package com.talletia.smarthome.ui.privacy;

/**
 * Answer of the privacy consent dialog.
 */
public interface PrivacyCallback {
    void onPrivacyOk();

    void onPrivacyDeny();
}
