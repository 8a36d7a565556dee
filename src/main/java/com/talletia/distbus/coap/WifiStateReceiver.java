/*
 * Restarts the CoAP bus when the Wi-Fi link changes. RSSI and Wi-Fi enable/disable broadcasts are
 * only logged. A DISCONNECTED network state stops CoapBusServer and sets wifiDisconnected. A
 * CONNECTED state posts initCoapBus to a background thread. initCoapBus re-initialises CoapMgr
 * after a disconnect or when the IP address differs from the one InfoManager holds. For example, a
 * CONNECTED event with the same IP and no disconnect in between changes nothing.
 */
package com.talletia.distbus.coap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.talletia.distbus.coap.util.CoapUtil;
import com.talletia.distbus.coap.util.LogUtil;
import com.talletia.distbus.coap.util.ThreadUtils;

import org.eclipse.californium.elements.util.NetworkInterfacesUtil;

class WifiStateReceiver extends BroadcastReceiver {
    private static final String TAG = "WifiReceiver";

    /**
     * Set on the receiving thread when the link drops, and cleared by initCoapBus just before it
     * re-initialises.
     */
    private boolean wifiDisconnected = false;

    public WifiStateReceiver() {}

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d(TAG, "onReceive: action = " + intent.getAction());
        if (intent.getAction().equals(WifiManager.RSSI_CHANGED_ACTION)) {
            LogUtil.d(TAG, "onReceive: wifi signal strength change");
        }
        if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
            if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                LogUtil.d(TAG, "onReceive: wifi disabled");
            } else if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                LogUtil.d(TAG, "onReceive: wifi enabled");
            }
        }
        if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            // The state is read without a null check, so this assumes the broadcast always carries
            // network info.
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            LogUtil.d(TAG, "onReceive: wifi state = " + networkInfo.getState());
            if (networkInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                LogUtil.d(TAG, "onReceive: wifi DISCONNECTED, wifiDisconnectedFlag: " + wifiDisconnected);
                wifiDisconnected = true;
                CoapBusServer.getInstance().stop();
            } else if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                LogUtil.d(TAG, "onReceive: wifi CONNECTED, ssid: " + ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getSSID());
                // Drops Californium's cached network-interface data so the address of the new link
                // is looked up afresh.
                NetworkInterfacesUtil.clear();
                // Runs on a background thread because initCoapBus may sleep and then restarts the
                // bus.
                ThreadUtils.postOnBackgroundThread(this::initCoapBusInBackground);
            }
        }
    }

    private void initCoapBusInBackground() {
        initCoapBus();
    }

    private void initCoapBus() {
        LogUtil.d(TAG, "initCoapBus, wifiDisconnectedFlag: " + wifiDisconnected);
        // Gives the address one second to appear after CONNECTED. There is no second retry; if it
        // is still empty below, the method gives up.
        if (TextUtils.isEmpty(CoapUtil.getIpAddress())) {
            LogUtil.d(TAG, "null ip, delay 1000ms");
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                LogUtil.e(TAG, "initCoapBus:" + e);
            }
        }
        // Cleared again after the wait so that getIpAddress below sees the address assigned during
        // the sleep.
        NetworkInterfacesUtil.clear();
        String tempIp = InfoManager.getInstance().getTempIp();
        String curIp = CoapUtil.getIpAddress();
        LogUtil.d(TAG, "tempIp = " + tempIp);
        LogUtil.d(TAG, "curIp = " + curIp);
        if (TextUtils.isEmpty(curIp)) {
            return;
        }
        // re-initialise only after a disconnect or when the IP address changed
        if (!wifiDisconnected && curIp.equals(tempIp)) {
            return;
        }
        // Cleared before the restart so that a later CONNECTED event with the same IP is skipped.
        wifiDisconnected = false;
        CoapBusServer.getInstance().stop();
        CoapMgr.getInstance().init();
    }
}
