package com.talletia.dsp.iot.callback;

import com.talletia.distbus.coap.model.DeviceInfo;

import java.util.List;

public interface DiscoverCallback {
    /**
     * Called once on the main thread with the devices that answered the search.
     */
    void onDiscoverResult(List<DeviceInfo> list);
}
