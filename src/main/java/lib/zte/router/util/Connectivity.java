/*
 * Answers two questions through Android's system services: whether the active network is a
 * connected Wi-Fi network, and the SSID the phone is joined to.
 */
package lib.zte.router.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * State of the phone's Wi-Fi connection.
 */
public class Connectivity {

    public static boolean isConnectedWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Returns false when the connectivity service is unavailable, there is no active network,
        // or the active network is not Wi-Fi, such as mobile data.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The current SSID without its quotes, or "" when there is none.
     */
    public static String getWifiSSID(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        // Android reports a UTF-8 SSID wrapped in double quotes. Only one leading and one trailing
        // quote are removed, so "\"Home\"" becomes Home.
        return ssid.replaceAll("^\"|\"$", "");
    }
}
