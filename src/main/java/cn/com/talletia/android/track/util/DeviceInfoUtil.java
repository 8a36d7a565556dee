/*
 * Collects device and app facts for the track records. The model and OS version are read from
 * Build when the class loads. The screen size and Wi-Fi flag are zero and false until
 * init(Context) stores them, and the device id is empty until setDeviceId. App version and name
 * are read from the PackageManager on each call.
 */
package cn.com.talletia.android.track.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Device and app facts for the track records. init(Context) reads the screen and network ones
 * that the context-free getters return.
 */
public class DeviceInfoUtil {
    /**
     * Read once when the class loads; public and not final, so any caller can overwrite what
     * getDeviceModel returns.
     */
    public static String systemModel = Build.MODEL;
    public static String systemVersion = Build.VERSION.RELEASE;
    private static String deviceId = "";
    private static int windowWidth;
    private static int windowHeight;
    private static boolean wifiAvailable;

    /**
     * Stores values as they are at the time of the call; a later rotation or network change does
     * not update them until init runs again.
     */
    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Uses the resources' display metrics, so the size is in pixels for the current
        // orientation.
        windowWidth = metrics.widthPixels;
        windowHeight = metrics.heightPixels;
        // True only when the active connected network's type name upper-cases to "WIFI".
        wifiAvailable = "WIFI".equals(getDeviceConnectType(context));
    }

    public static void setDeviceId(String id) {
        deviceId = id;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static String getSystemVersion() {
        return systemVersion;
    }

    public static long getDeviceCurrentTime() {
        return System.currentTimeMillis();
    }

    public static String getDeviceType() {
        return "android";
    }

    public static String getDeviceOS() {
        return "Android";
    }

    public static String getDeviceOSVersion() {
        return systemVersion;
    }

    public static String getDeviceModel() {
        return systemModel;
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static int getDeviceWindowWidth() {
        return windowWidth;
    }

    public static int getDeviceWindowHeight() {
        return windowHeight;
    }

    public static boolean getDeviceWiFiAvailable() {
        return wifiAvailable;
    }

    /** "WIFI", "MOBILE" (the active network's type name) or "NONE". */
    public static String getDeviceConnectType(Context context) {
        // If there is no ConnectivityManager, or no connected active network, the result is
        // "NONE".
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getTypeName().toUpperCase() : "NONE";
    }

    /** No location source is used, so the region is unknown. */
    public static String getBDCountry() {
        return "";
    }

    public static String getBDProvince() {
        return "";
    }

    public static String getBDCity() {
        return "";
    }

    public static String getDeviceAppVersion(Context context) {
        // A missing package or a null versionName both give an empty string.
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The same value as getDeviceAppVersion.
     */
    public static String getVersion(Context context) {
        return getDeviceAppVersion(context);
    }

    public static String getDeviceAppName(Context context) {
        // Uses the app's label from its manifest, a string resource or a literal; String.valueOf
        // turns a null label into "null".
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 asks only for the basic package fields, enough for versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
