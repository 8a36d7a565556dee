/*
 * Reports whether location services are on by asking the system LocationManager about the GPS and
 * network providers; either provider being enabled yields true, and each outcome is logged at
 * debug level.
 */
package cn.com.talletia.android.util;

import android.content.Context;
import android.location.LocationManager;
import android.util.Log;

public class SystemSettingsUtils {
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            Log.d("SystemSettingsUtils", "isLocServiceEnable true");
            return true;
        }
        Log.d("SystemSettingsUtils", "isLocServiceEnable false");
        return false;
    }
}
