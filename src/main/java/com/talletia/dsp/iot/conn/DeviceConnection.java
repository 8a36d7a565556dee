/*
 * Holds one device's bus client, its connect callback and a connection state that other code
 * updates; commands go out through the client, addressed by the device's id.
 */
package com.talletia.dsp.iot.conn;

import com.talletia.distbus.coap.callback.ResponseHandler;
import com.talletia.distbus.coap.client.BaseClient;
import com.talletia.distbus.coap.model.DeviceInfo;
import com.talletia.dsp.iot.callback.DeviceConnectCallback;

/**
 * One device's connection on the bus.
 */
public class DeviceConnection {
    public final DeviceInfo deviceInfo;
    public final BaseClient client;
    public final DeviceConnectCallback callback;
    /**
     * Volatile, so a state set on one thread, such as a callback thread, is seen by readers on
     * others; a new connection counts as CONNECTING until setState changes it.
     */
    private volatile ConnectionState state = ConnectionState.CONNECTING;

    public DeviceConnection(DeviceInfo deviceInfo, BaseClient client, DeviceConnectCallback callback) {
        this.deviceInfo = deviceInfo;
        this.client = client;
        this.callback = callback;
    }

    public ConnectionState getState() {
        return state;
    }

    public void setState(ConnectionState state) {
        this.state = state;
    }

    public boolean isConnected() {
        return state == ConnectionState.CONNECTED;
    }

    /**
     * Sends one command (JSON text) to the device; the handler gets the device's answer.
     */
    public void sendCmd(String cmd, ResponseHandler handler) {
        client.sendCommonMsg(deviceInfo.deviceId, cmd, handler);
    }
}
