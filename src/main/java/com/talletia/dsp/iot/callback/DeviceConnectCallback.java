package com.talletia.dsp.iot.callback;

import com.talletia.distbus.coap.model.DeviceInfo;

public interface DeviceConnectCallback {
    /**
     * 200 when the device accepted the connection, 202 when it did not answer, 302 when it was
     * never discovered.
     */
    void onConnectResult(DeviceInfo deviceInfo, int code);

    /**
     * 301 when the connection was lost, 304 when it was closed by disconnectDevice.
     */
    void onConnectionDisconnect(DeviceInfo deviceInfo, int code);
}
