package com.talletia.distbus.coap;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import com.alibaba.fastjson.JSONObject;
import com.talletia.distbus.coap.client.AesBusClient;
import com.talletia.distbus.coap.client.BaseClient;
import com.talletia.distbus.coap.client.DtlsCoapClient;
import com.talletia.distbus.coap.client.PlainCoapClient;
import com.talletia.distbus.coap.model.LocalDevice;
import com.talletia.distbus.coap.model.RequestMsg;
import com.talletia.distbus.coap.util.CoapUtil;
import com.talletia.distbus.coap.util.LogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Owns the bus: starts the servers for the local device, restarts them on network changes
 * (WifiStateReceiver) and keeps one client per connected device.
 */
public class CoapMgr {
    private static final String TAG = "CoapMgr";
    private static final CoapMgr INSTANCE = new CoapMgr();
    /**
     * Answers a connected device's sendCommonMsg; without it the bus answers error 110.
     */
    public ReceiveCallback receiveCallback;
    private LocalDevice localDevice;
    private WifiStateReceiver wifiStateReceiver;
    private Context receiverContext;
    private final Map<String, BaseClient> clients = new ConcurrentHashMap<>();

    public interface ReceiveCallback {
        JSONObject onReceive(RequestMsg requestMsg);
    }

    public static CoapMgr getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the bus for this phone and registers the receiver that restarts it on Wi-Fi changes.
     */
    public synchronized void start(Context context, LocalDevice device) {
        localDevice = device;
        if (receiverContext != context.getApplicationContext()) {
            receiverContext = context.getApplicationContext();
            wifiStateReceiver = new WifiStateReceiver();
            IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
            receiverContext.registerReceiver(wifiStateReceiver, filter);
        }
        CoapBusServer.getInstance().stop();
        init();
    }

    public synchronized void init() {
        if (localDevice == null) {
            LogUtil.w(TAG, "init before start");
            return;
        }
        InfoManager.getInstance().setTempIp(CoapUtil.getIpAddress());
        LogUtil.d(TAG, "init on ip " + InfoManager.getInstance().getTempIp());
        CoapBusServer.getInstance().start(localDevice);
    }

    /**
     * A new client for a scanned device: DTLS or AES by the protocol it announced, else plain.
     */
    public BaseClient createClient(String deviceId) {
        String protocol = String.valueOf(InfoManager.getInstance().getScannedDevices().get(deviceId).protocol);
        BaseClient client;
        if (protocol.equalsIgnoreCase("dtls")) {
            client = new DtlsCoapClient(deviceId);
        } else if (protocol.equalsIgnoreCase("aes")) {
            client = new AesBusClient(deviceId);
        } else {
            client = new PlainCoapClient(deviceId);
        }
        BaseClient old = clients.put(deviceId, client);
        if (old != null) {
            old.disconnectDevice2();
        }
        return client;
    }

    /**
     * Drops the device's client; the client reports this itself once its connection is lost.
     */
    public void disconnectDevice(String deviceId) {
        BaseClient client = clients.remove(deviceId);
        LogUtil.d(TAG, "disconnectDevice " + deviceId + ": " + client);
        if (client != null) {
            client.disconnectDevice2();
        }
    }
}
