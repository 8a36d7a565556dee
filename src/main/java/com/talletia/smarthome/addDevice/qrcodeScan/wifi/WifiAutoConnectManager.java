package com.talletia.smarthome.addDevice.qrcodeScan.wifi;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Turns the phone's Wi-Fi on for the scan and add screens.
 */
public class WifiAutoConnectManager {
    private final WifiManager wifiManager;

    public WifiAutoConnectManager(Application application) {
        wifiManager = (WifiManager) application.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** Returns true when Wi-Fi is on or was turned on. */
    public boolean openWifi() {
        if (wifiManager.isWifiEnabled()) {
            return true;
        }
        return wifiManager.setWifiEnabled(true);
    }
}
