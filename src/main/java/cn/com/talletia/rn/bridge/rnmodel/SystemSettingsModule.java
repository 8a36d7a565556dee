/*
 * React Native module that lets JS check and switch on Wi-Fi and check or open the location
 * settings. The Wi-Fi methods answer at once. openLocationService instead stores its promise in
 * openLocationPromise and then calls openLocationSettings. That promise is resolved right away
 * when location is already on. Otherwise it is resolved later by the activity listener registered
 * in the constructor, which answers when a result with REQUEST_LOCATION_CODE arrives.
 */
package cn.com.talletia.rn.bridge.rnmodel;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.talletia.android.util.SystemSettingsUtils;
import cn.com.talletia.framework.data.logger.ZLogger;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 系统设置
 */
public class SystemSettingsModule extends ReactContextBaseJavaModule {
    /**
     * Serves both as the log tag and, through getName, as the module name JS uses to reach these
     * methods.
     */
    private final static String TAG = "SystemSettingsModule";

    public SystemSettingsModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Registered at construction so that the result of the settings screen started by
        // openLocationSettings reaches openLocationPromise.
        addActivityEventListener(reactContext);
    }

    /**
     * Passed to startActivityForResult and matched in onActivityResult to tell the
     * location-settings result apart from other activity results.
     */
    private static final int REQUEST_LOCATION_CODE = 10;

    @ReactMethod
    public void startWifiActivity() {
        // With no foreground activity nothing is launched, and JS gets no feedback because this
        // method takes no promise.
        Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }

    @ReactMethod
    public void openWiFi(Promise promise) {
        // Starts true so that a radio that is already on resolves true without calling
        // setWifiEnabled.
        boolean result = true;
        ZLogger.INSTANCE.d(TAG, "openWiFi", null);
        ReactApplicationContext  reactApplicationContext = getReactApplicationContext();
        WifiManager mWifiManager = (WifiManager) reactApplicationContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            if (!mWifiManager.isWifiEnabled()) {
                // Without CHANGE_WIFI_STATE it resolves false instead of trying to switch the
                // radio on.
                if (!EasyPermissions.hasPermissions(reactApplicationContext, Manifest.permission.CHANGE_WIFI_STATE)) {
                    result = false;
                    ZLogger.INSTANCE.d(TAG, "openWifi no permission setWifiEnabled:" + result, null);
                } else {
                    // The boolean that setWifiEnabled returns becomes the resolved value.
                    result = mWifiManager.setWifiEnabled(true);
                    ZLogger.INSTANCE.d(TAG, "openWifi has permission setWifiEnabled:" + result, null);
                }
            } else {
                ZLogger.INSTANCE.d(TAG, "openWifi isWifiEnabled:" + result, null);
            }
        } catch (Exception e) {
            // Any exception, including one from the system service, resolves false, so the promise
            // is resolved exactly once on every path.
            result = false;
            e.printStackTrace();
            Log.e(TAG, "openWifi:" + result);
        }
        ZLogger.INSTANCE.d(TAG, "openWifi:" + result, null);
        promise.resolve(result);
    }


    @ReactMethod
    public void isWifiOpened(Promise promise) {
        ZLogger.INSTANCE.d(TAG, "isWifiOpened", null);
        ReactApplicationContext  reactApplicationContext = getReactApplicationContext();
        WifiManager mWifiManager = (WifiManager) reactApplicationContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        boolean isOpened = false;
        if (mWifiManager != null) {
            int state = mWifiManager.getWifiState();
            ZLogger.INSTANCE.d(TAG, "isWifiOpened:" + state, null);
            // ENABLING counts as opened, so a radio that is still turning on reports true. A null
            // manager or any other state (disabled, disabling, unknown) reports false.
            if (state == WifiManager.WIFI_STATE_ENABLED || state == WifiManager.WIFI_STATE_ENABLING) {
                isOpened = true;
            }
        }
        promise.resolve(isOpened);
    }

    @ReactMethod
    public void isLocServiceEnable(Promise promise) {
        boolean  enabled = SystemSettingsUtils.isLocServiceEnable(getReactApplicationContext());
        promise.resolve(enabled);
    }

    /**
     * Returns true when location is off and a settings screen has been launched. Returns false
     * when location is already on, in which case any stored promise is resolved true at once.
     */
    private boolean openLocationSettings(){
        boolean openLocationEnable = !SystemSettingsUtils.isLocServiceEnable(getReactApplicationContext());
        if(openLocationEnable){
            Intent locationIntent;
            // From Android 12 (API 31, S) the general settings screen is opened instead of the
            // location source screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                locationIntent = new Intent(Settings.ACTION_SETTINGS);
            } else {
                locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            }
            if(getCurrentActivity() != null){
                // startActivityForResult is used so that the result comes back through the
                // listener with REQUEST_LOCATION_CODE.
                getCurrentActivity().startActivityForResult(locationIntent, REQUEST_LOCATION_CODE);
            }else {
                //application context 需要提供flags
                locationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getReactApplicationContext().startActivity(locationIntent);
            }

        }else {
            if(openLocationPromise != null){
                openLocationPromise.resolve(true);
                ZLogger.INSTANCE.d(TAG, "openLocationService return", null);
            }
        }
        return openLocationEnable;
    }

    /**
     * Holds the promise of the latest openLocationService call. Each new call replaces it, and it
     * is not cleared after being resolved.
     */
    public Promise openLocationPromise;

    @ReactMethod
    public void openLocationService(Promise promise) {
        ZLogger.INSTANCE.d(TAG, "openLocationService", null);
        // Must be stored before openLocationSettings runs, because that method may resolve it
        // immediately.
        openLocationPromise = promise;
        openLocationSettings();
    }

    @NonNull
    @Override
    public String getName() {
        return TAG;
    }

    private void addActivityEventListener(ReactApplicationContext reactContext) {
        reactContext.addActivityEventListener(new ActivityEventListener() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
                ZLogger.INSTANCE.d(TAG, "onActivityResult--requestCode:" + requestCode + "--resultCode:" + resultCode, null);
                // The resultCode is ignored. The location state is read again from the system, so
                // the promise resolves with whether location is on now.
                if(requestCode == REQUEST_LOCATION_CODE){
                    if(openLocationPromise != null){
                        openLocationPromise.resolve(SystemSettingsUtils.isLocServiceEnable(reactContext));
                    }
                }
            }
            @Override
            public void onNewIntent(Intent intent) {
                ZLogger.INSTANCE.d(TAG, "onNewIntent", null);
            }
        });
    }
}
