/*
 * Wraps the system WifiManager in static calls for network configuration, scanning, connection
 * info and Wi-Fi state. Every method that uses the manager first calls checkWifiManager, which
 * fetches the service from the given Context once and caches it in a static field, so Contexts
 * passed later are not used for the lookup. isWifiConnected also asks ConnectivityManager for the
 * Wi-Fi network's state, and getGatewayAddr turns the DHCP integer gateway into dotted text
 * through intToIp.
 */
package com.talletia.ztelink.reserved.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

public class WifiManagerUtil {
    /**
     * Filled on the first call from that call's Context and reused by all later calls.
     */
    private static WifiManager _wifiManager;

    /**
     * @Title: addNetwork
     * @Description: 添加网络配置
     * @param config
     * @return 
    */
    public static int addNetwork(Context context, WifiConfiguration config) {
        checkWifiManager(context);
        return _wifiManager.addNetwork(config);
    }

    /**
     * Synchronized so that concurrent first calls perform the lookup and assignment one at a time.
     */
    private synchronized static void checkWifiManager(Context context) {
        if (_wifiManager == null) {
            _wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        }
    }


    public static WifiManager.MulticastLock createMulticastLock(Context context, String tag) {
        checkWifiManager(context);
        return _wifiManager.createMulticastLock(tag);
    }

    public static void disconnect(Context context) {
        checkWifiManager(context);
        _wifiManager.disconnect();
    }

    public static boolean enableNetwork(Context context, int netId) {
        checkWifiManager(context);
        // Passing true asks the platform to disable the other configured networks while enabling
        // this one.
        return _wifiManager.enableNetwork(netId, true);
    }

    public static String getBssid(Context context) {
        checkWifiManager(context);
        return _wifiManager.getConnectionInfo().getBSSID();
    }

    public static List<WifiConfiguration> getConfiguredNetworks(Context context) {
        checkWifiManager(context);
        return _wifiManager.getConfiguredNetworks();
    }

    public static String getConnectSsid(Context sContext) {
        checkWifiManager(sContext);
        return _wifiManager.getConnectionInfo().getSSID();
    }

    public static String getConnectedWifiSsid(Context sContext) {
        checkWifiManager(sContext);
        String ssid = _wifiManager.getConnectionInfo().getSSID();
        // getSSID wraps names it can decode as UTF-8 in double quotes; they are removed here, so
        // Home with surrounding quote marks becomes Home, whereas getConnectSsid returns the
        // quoted form.
        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public static String getGatewayAddr(Context sContext) {
        checkWifiManager(sContext);
        return intToIp(_wifiManager.getDhcpInfo().gateway);
    }

    private static String intToIp(int ipInt) {
        StringBuilder sb = new StringBuilder();
        // The DHCP integer holds the first octet in its lowest byte, so 0x0101A8C0 gives
        // 192.168.1.1.
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }

    public static String getLocalMacAddress(Context sContext) {
        checkWifiManager(sContext);
        return _wifiManager.getConnectionInfo().getMacAddress();
    }

    public static List<ScanResult> getScanResults(Context sContext) {
        checkWifiManager(sContext);
        return _wifiManager.getScanResults();
    }

    public static boolean isWifiConnected(Context context) {
        boolean isWifiConnected = false;
        try {
            if (isWifiEnabled(context)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo.State state = networkInfo.getState();
                if (NetworkInfo.State.CONNECTED == state) {
                    isWifiConnected = true;
                }
            }
        } catch (Exception e) {
        }
        // Any exception, including one from a null NetworkInfo, is caught and reported as not
        // connected.
        return isWifiConnected;
    }


    public static boolean isWifiDisabled(Context context) {
        checkWifiManager(context);
        // True only in the DISABLED state, so while Wi-Fi is enabling or disabling, both this
        // method and isWifiEnabled return false.
        return _wifiManager.getWifiState() == WifiManager.WIFI_STATE_DISABLED;
    }

    public static boolean isWifiEnabled(Context context) {
        checkWifiManager(context);
        return _wifiManager.isWifiEnabled();
    }


    public static void removeNetwork(Context context, int netId) {
        checkWifiManager(context);
        _wifiManager.removeNetwork(netId);
    }

    public static void setWifiEnabled(Context context) {
        checkWifiManager(context);
        // Only ever switches Wi-Fi on; there is no way to pass false.
        _wifiManager.setWifiEnabled(true);
    }

    public static void startScan(Context context) {
        checkWifiManager(context);
        _wifiManager.startScan();
    }

}
