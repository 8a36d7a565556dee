package com.talletia.smarthome.ui;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.talletia.common.backend.entity.ProductInfo;
import com.talletia.smarthome.R;
import com.talletia.smarthome.addDevice.ui.AutoScanDeviceActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen helpers shared by the ui package.
 */
public class UiUtils {

    /** Opens the system Wi-Fi settings. */
    public static void startSettingsWiFiActivity(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the QR code scanner for a device type. */
    public static void startCaptureActivity(Context context, String type) {
        Intent intent = new Intent("com.talletia.smarthome.action.capture");
        intent.setPackage(context.getPackageName());
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /** Opens the LAN scan for a device type and, where known, a model. */
    public static void startAutoAddDeviceActivity(Context context, String type, String module) {
        Intent intent = new Intent(context, AutoScanDeviceActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("module", module);
        context.startActivity(intent);
    }

    /** The text shown when a scan finds nothing: the given one, else how to reach the router. */
    public static String getScanErrorText(Context context, String defaultText, boolean router) {
        return defaultText != null ? defaultText : context.getString(R.string.scan_router_wifi_hint);
    }

    /** The models the app knows for a device type, from its resources, with the "other" entry last. */
    public static List<ProductInfo> getDeviceProductInfos(Context context, String type, ProductInfo other) {
        String[] modules = context.getResources().getStringArray(
                ProductInfo.TYPE_CAMERA.equals(type) ? R.array.camera_modules : R.array.router_modules);
        List<ProductInfo> list = new ArrayList<>();
        for (String module : modules) {
            list.add(new ProductInfo(other.icon, module, type, module));
        }
        list.add(other);
        return list;
    }
}
