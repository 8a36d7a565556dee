/*
 * Routes this process's traffic over Wi-Fi when both Wi-Fi and mobile data are up, and can undo
 * that routing. bindToWifiNetwork checks isWifiOpened and isMobileConnected. Only when both hold
 * does it call bindProcessToWifi, which binds the whole process to the first network reported as
 * TYPE_WIFI. unBindNetwork binds to null to restore the system default. isWifiNetworkConnected is
 * a separate check that uses the legacy NetworkInfo API.
 */
package com.talletia.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.talletia.common.ui.AppApplication;

public class NetworkUtils {
    public static final String TAG = "NetworkUtils";

    public static void bindProcessToWifi(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network wifiNetwork = null;
        try {
            //关键代码：Discard default mobile traffic choose wifi network
            Network[] allNetworks = connectivityManager.getAllNetworks();
            // Takes the first Wi-Fi network in getAllNetworks order; an error on one network is
            // logged and the scan moves on.
            for (int i = 0; i< allNetworks.length;i++){
                try {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(allNetworks[i]);
                    if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI){ // it's wifi network
                        wifiNetwork = allNetworks[i];
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG,"bindToWifi wifiNetwork:"+wifiNetwork);
        // When no Wi-Fi network was found, wifiNetwork is null, and binding to null clears any
        // existing binding.
        connectivityManager.bindProcessToNetwork(wifiNetwork);
    }
    public static boolean bindToWifiNetwork(Context context) {
        // Both checks must pass: Wi-Fi enabling with mobile disconnected returns false and leaves
        // the binding untouched. The result is true whenever a bind was attempted, even if no
        // Wi-Fi network turned up.
        boolean handled = isWifiOpened(context) && isMobileConnected(context);
        if (handled){
            bindProcessToWifi(context);
        }
        return handled;
    }
    public static boolean isMobileConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnect = false;
        try {
            // Legacy per-type lookup that returns null when the device has no mobile network.
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (networkInfo != null){
                isConnect = networkInfo.isConnected();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "isMobileConnected:" + isConnect);
        return isConnect;
    }
    public static boolean isWifiNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnect = false;
        try {
            // Logs the full NetworkInfo only when one exists; any exception yields false.
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo !=null) {
                isConnect = networkInfo.isConnected();
                Log.d(TAG, "isWifiNetworkConnected:"+networkInfo.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isConnect;
    }

    public static boolean isWifiOpened(Context context) {
        // Reads the Wi-Fi service through AppApplication's context, not through the context
        // argument.
        WifiManager wifiManager = (WifiManager) AppApplication.appContext.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        boolean isOpen = false;
        //wifi状态是Wifi_STATE_ENABLING或Wifi_STATE_ENABLED的时候，都认为是打开的状态
        if (wifiManager != null) {
            int wifiState = wifiManager.getWifiState();
            Log.d(TAG, "isWifiOpened:"+wifiState);
            // Any other state, such as disabling or unknown, leaves isOpen false.
            isOpen = wifiState == WifiManager.WIFI_STATE_ENABLED || wifiState == WifiManager.WIFI_STATE_ENABLING;
        }
        return isOpen;
    }
    public static void unBindNetwork(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Log.d(TAG,"unBindNetwork");
            // Null removes the process-wide binding, so traffic follows the system default network
            // again.
            connectivityManager.bindProcessToNetwork(null);
        }
    }
}
