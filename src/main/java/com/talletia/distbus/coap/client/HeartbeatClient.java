/*
 * Runs a background thread that pings a CoAP endpoint about once a second and reports a disconnect
 * through the callback after five failed pings in a row. Before each ping, the client's URI is
 * given a rotating heartbeat sequence parameter. Because running is volatile, setRunning from
 * another thread stops the loop at its next check. resetPingTime pushes the next ping back by a
 * second.
 */
package com.talletia.distbus.coap.client;

import android.text.TextUtils;

import com.talletia.distbus.coap.callback.ConnectCallback;
import com.talletia.distbus.coap.util.LogUtil;

import org.eclipse.californium.core.CoapClient;

public class HeartbeatClient extends Thread {
    private String logTag = "HeartbeatClient";
    private final String uri;
    private String deviceId;
    public ConnectCallback connectCallback;
    private long lastPingTime;
    private volatile boolean running = true;
    public int offLineCounter = 0;
    private int heartbeatSeq = 1;
    private CoapClient coapClient;

    public HeartbeatClient(String deviceId, ConnectCallback connectCallback, CoapClient coapClient, String uri) {
        LogUtil.d(logTag, "HeartbeatClient deviceId: " + deviceId);
        this.deviceId = deviceId;
        this.connectCallback = connectCallback;
        this.coapClient = coapClient;
        this.uri = uri;
    }

    // Adds a heartbeat sequence parameter unless the URI already carries one.
    private void appendHeartbeatToUri() {
        String heartbeatUri = uri;

        if (TextUtils.isEmpty(heartbeatUri)) {
            heartbeatUri = coapClient.getURI();
        }

        String heartbeat = "heartbeat=" + (heartbeatSeq++);
        // The counter advances on every call, even when nothing is appended. For example, the call
        // that returns 999 leaves 1000, which wraps back to 1.
        if (heartbeatSeq > 999) {
            heartbeatSeq = 1;
        }

        if (!heartbeatUri.contains("heartbeat=")) {
            if (heartbeatUri.contains("?")) {
                heartbeatUri += ("&" + heartbeat);
            } else {
                heartbeatUri += ("?" + heartbeat);
            }
        }

        coapClient.setURI(heartbeatUri);
    }

    /**
     * Each call appends another suffix to the current tag, so calling with 3 and then 4 gives
     * "HeartbeatClient_3_4".
     */
    public void appendTagSuffix(int instanceId) {
        logTag += ("_" + instanceId);
    }

    @Override
    public void run() {
        try {
            LogUtil.d(logTag, "task thread run deviceId: " + deviceId + ", MAX_TIMEOUT_COUNT: 5");
            while (running) {
                long now = System.currentTimeMillis();
                // A ping is sent only when more than 1000 ms have passed since the last one;
                // otherwise the loop sleeps 500 ms instead of spinning.
                if (now - lastPingTime > 1000) {
                    lastPingTime = now;
                    appendHeartbeatToUri();
                    boolean success = coapClient.ping(1000);
                    if (success) {
                        offLineCounter = 0;
                    } else {
                        offLineCounter++;
                        // Any successful ping resets the count to 0, so only five consecutive
                        // failures stop the loop. The disconnect code 301 is then reported once,
                        // and the return skips the normal exit log.
                        if (offLineCounter >= 5) {
                            running = false;
                            LogUtil.d(logTag, "onConnectionDisconnect, offLineCounter: " + offLineCounter + ", deviceId: " + deviceId);
                            connectCallback.onConnectionDisconnect(301);
                            return;
                        }
                        LogUtil.d(logTag, "ping return false, offLineCounter: " + offLineCounter + ", deviceId: " + deviceId);
                    }
                } else {
                    Thread.sleep(500);
                }
            }
            LogUtil.d(logTag, "isRunning false exit thread");
        } catch (Exception e) {
            LogUtil.e(logTag, e.getMessage() + " Exception = " + e);
        }
    }

    public void resetPingTime() {
        lastPingTime = System.currentTimeMillis();
    }

    public void setRunning(boolean running) {
        LogUtil.d(logTag, "setRunning: " + running);
        this.running = running;
    }

    public boolean isRunning() {
        return running;
    }
}
