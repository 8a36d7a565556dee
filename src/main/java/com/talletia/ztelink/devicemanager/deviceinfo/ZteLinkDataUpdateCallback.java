/*
 * Listener that ZteLinkDevice notifies, always with true, after each online-state update.
 */
package com.talletia.ztelink.devicemanager.deviceinfo;

public interface ZteLinkDataUpdateCallback {
    void onZteLinkDetail(boolean success);
}
