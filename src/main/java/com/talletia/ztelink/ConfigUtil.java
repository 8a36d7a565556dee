/*
 * Answers per-device feature questions by testing whether a device name occurs as a substring of
 * name lists read from string resources. The lists are loaded lazily on the first check through
 * loadResourceStrings, which clears needLoadResources; until a context is available they stay
 * empty and every check retries the load. A blank name argument falls back to currentDeviceName,
 * which setCurrentDeviceName sets but never clears.
 */
package com.talletia.ztelink;

import android.content.res.Resources;
import android.text.TextUtils;

import com.talletia.ztelink.reserved.manager.SdkManager;

public class ConfigUtil {

    public static boolean needLoadResources = true;


    public static String currentDeviceName = "";


    public static String apiVersionOneDeviceName = "";
    /**
     * 睡眠陪护特殊设备
     */
    public static String sleepWakeCustomSetting = "";


    public static void loadResourceStrings() {
        // Returning early keeps needLoadResources true, so the next check tries loading again.
        if (null == SdkManager.getInstance().getApplicationContext()) {
            return;
        }
        Resources res = SdkManager.getInstance().getApplicationContext().getResources();
        if (res == null) {
            return;
        }
        apiVersionOneDeviceName = res.getString(R.string.api_version_one_device_name);
        sleepWakeCustomSetting = res.getString(R.string.sleep_wake_custom_setting);
        phaseTwoDevices = res.getString(R.string.device_ztelink_phase_2);
        // Set to empty, so isSupportSha256OnlyDevice finds no non-empty name in it.
        sha256OnlyDevices = "";
        needLoadResources = false;
    }


    // 升级为第二阶段接口
    public static String phaseTwoDevices = "";


    public static boolean deviceForPhaseTwo(String deviceName) {
        // Unlike the other checks, an explicit name works here even when currentDeviceName is
        // unset.
        if (TextUtils.isEmpty(deviceName)
                && !TextUtils.isEmpty(currentDeviceName)) {
            deviceName = currentDeviceName;
        }
        if (TextUtils.isEmpty(deviceName)) {
            return false;
        }
        if (needLoadResources) {
            loadResourceStrings();
        }
        // Substring match: with a list of "AB12,CD34", the name "B12" also gives true.
        boolean result = phaseTwoDevices.contains(deviceName);
        return result;
    }

    /**
     * 是否为api第一版
     */
    public static boolean isApiVersionOneDevice(String deviceName) {
        // Returns false whenever no current device name is set, even for an explicit name.
        if (TextUtils.isEmpty(currentDeviceName)) {
            return false;
        }
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = currentDeviceName;
        }
        if (needLoadResources) {
            loadResourceStrings();
        }
        boolean result = apiVersionOneDeviceName.contains(deviceName);
        return result;
    }

    /**
     * 判断是否需要睡眠陪护定制显示
     */
    public static boolean isSleepWakeCustomSetting(String deviceName) {
        if (TextUtils.isEmpty(currentDeviceName)) {
            return false;
        }
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = currentDeviceName;
        }
        if (needLoadResources) {
            loadResourceStrings();
        }
        boolean result = sleepWakeCustomSetting.contains(deviceName);
        return result;
    }

    /**
     * 判断是否需要兼容老设备 程序合成账号 sha256计算写 老设备读
     */
    public static boolean isOldDevice(String deviceName) {
        // Always false, whatever name is passed.
        return false;
    }

    public static String sha256OnlyDevices = "";

    /**
     * 判断设备是否需要只支持 sha256 互调密码设置接口,并且恢复出厂设置不修改密码
     */
    public static boolean isSupportSha256OnlyDevice(String deviceName) {
        if (TextUtils.isEmpty(currentDeviceName)) {
            return false;
        }
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = currentDeviceName;
        }
        if (needLoadResources) {
            loadResourceStrings();
        }
        boolean result = sha256OnlyDevices.contains(deviceName);
        return result;
    }

    public static void setCurrentDeviceName(String currentDeviceName) {
        // Null or empty names are ignored, keeping the previous current name.
        if (TextUtils.isEmpty(currentDeviceName)) {
            return;
        }
        ConfigUtil.currentDeviceName = currentDeviceName;
    }
}
