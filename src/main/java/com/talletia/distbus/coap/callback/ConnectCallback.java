package com.talletia.distbus.coap.callback;

/**
 * Connect result (200 connected, 202 no answer) and later connection loss of one client.
 */
public interface ConnectCallback {
    void connectResult(int code);

    void onConnectionDisconnect(int code);
}
