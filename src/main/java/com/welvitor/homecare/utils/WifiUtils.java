/*
 * Android helpers that read Wi-Fi and connectivity state from system services and check which
 * setup methods a camera model lists. getCurrentSSID first asks Connectivity whether Wi-Fi is
 * connected, then reads the SSID through getWifiInfo and strips its quotes with removeSSIDQuotes.
 * The three isSupport checks scan the model's wificonfig feature strings for a keyword and return
 * false for a null model or a null or empty list.
 */
package com.welvitor.homecare.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import lib.zte.homecare.entity.DevData.Camera.CameraModel;
import lib.zte.router.util.Connectivity;

public class WifiUtils {

	public static String getCurrentSSID(Context context) {
        // Stays "" when the device is not on Wi-Fi.
        String ssid = "";
        if (Connectivity.isConnectedWifi(context)) {
            ssid = getWifiInfo(context).getSSID();
            ssid = removeSSIDQuotes(ssid);
        }
        return ssid;
    }
	public static WifiInfo getWifiInfo(Context context) {

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo();
    }
	public static String removeSSIDQuotes(String ssid) {
        // Quotes are removed only when both are present: "\"Home\"" becomes "Home".
        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
	/** 当前网络是否可用 */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as not
        // connected.
        return ni != null && ni.isAvailable();
    }
	
	public static DhcpInfo getDhcpInfo(Context context){	
		WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo =  wifiManager.getDhcpInfo();
        return dhcpInfo;
	}
	
	public static boolean isWifi(Context mContext) {
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (activeNetInfo == null) {
			return false;
		}
		NetworkInfo.State state = activeNetInfo.getState();
		
		if (state == null)
			return false;
		
		// Also treats CONNECTING as Wi-Fi, while isConnectToWifi needs a finished connection.
		if (state==NetworkInfo.State.CONNECTED||state==NetworkInfo.State.CONNECTING) {
			return true;
		}
		return false;
	}
	
	public static boolean isConnectToWifi(Context mContext) {
		ConnectivityManager cm=(ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		boolean flag = info != null && info.isConnected();
		return flag;
	}
	
	public static boolean isSupportSmartConfig(CameraModel cameraModel){
		String[] array;
		if(cameraModel == null){
			return false;
		}
		array = cameraModel.getFeatures().getWificonfig();
		if(array == null || array.length == 0)
			return false;
		for(int i=0;i<array.length;i++) {
			if("smartconfig".equals(array[i])){
				return true;
			}
		}
		return false;
		
	}
	
	
	public static boolean isSupportEthAssist(CameraModel cameraModel){
		String[] array;
		if(cameraModel == null){
			return false;
		}
		// For type "K549" only the ethconfig flag counts, and it must equal 1; the wificonfig list
		// is not consulted.
		if(cameraModel.getType().equals("K549")){
			if(cameraModel.getFeatures().getEthconfig() == 1){
				return true;
			}else{
				return false;
			}
		}
		array = cameraModel.getFeatures().getWificonfig();
		if(array == null || array.length == 0)
			return false;
		for(int i=0;i<array.length;i++) {
			// Accepts both spellings that appear in the feature list, "ethassist" and "ethassit".
			if("ethassist".equals(array[i]) || "ethassit".equals(array[i])){
				return true;
			}
		}
		return false;
		
	}

	public static boolean isSupportOrCodeSmartConfig(CameraModel cameraModel){
		String[] array;
		if(cameraModel == null){
			return false;
		}
		array = cameraModel.getFeatures().getWificonfig();
		if(array == null || array.length == 0)
			return false;
		for(int i=0;i<array.length;i++) {
			// "qr" marks support for QR-code Wi-Fi setup.
			if("qr".equals(array[i])){
				return true;
			}
		}
		return false;

	}
}
