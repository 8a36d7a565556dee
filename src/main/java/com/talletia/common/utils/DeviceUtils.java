/*
 * Both checks read only static build properties and the file system, so they need no permission,
 * and each returns true on the first sign it finds.
 */
package com.talletia.common.utils;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * Checks for a rooted device or an emulator, which HomeActivity warns about.
 */
public class DeviceUtils {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/data/local/xbin/su"};

    public static boolean isRootDevice() {
        // A build signed with test keys counts as rooted without looking for any su binary.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        // Only whether a file exists at one of these paths is checked, not whether it can run.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmulatorEnvironment(Context context) {
        // The context is not read; any one matching build string is enough to return true.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk_gphone");
    }
}
