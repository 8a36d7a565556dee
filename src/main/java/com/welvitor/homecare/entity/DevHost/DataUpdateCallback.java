/*
 * Callback that reports two separate detail updates, each with a success flag.
 */
package com.welvitor.homecare.entity.DevHost;

public interface DataUpdateCallback {
    void onDetailUpdate1(boolean isSuccess);
    void onDetailUpdate2(boolean isSuccess);
}
