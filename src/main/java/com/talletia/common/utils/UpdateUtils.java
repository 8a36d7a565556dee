/*
 * Helpers for the update flow: they turn byte counts into short size labels and map update result
 * codes to localized toast messages from string resources.
 */
package com.talletia.common.utils;

import android.content.Context;
import android.util.Log;

import com.talletia.common.R;

import java.text.DecimalFormat;

public class UpdateUtils {

    final public static String VERSION_SEPERATOR = "_";
    public static final long BYTES_PER_KB = 1024;
    public static final long BYTES_PER_MB = 1024 * 1024;
    /**
     * 1024 * 1024 * 1024 = 1,073,741,824, which still fits in int before it widens to long.
     */
    public static final long BYTES_PER_GB = 1024 * 1024 * 1024;
    public static final int STATE_NO_VERSION = 0;
    public static final int STATE_NEW_VERSION = 1;
    /**
     * Non-negative codes are outcomes and negative codes are errors.
     */
    final static public int STATE_CANCEL = 2;
    final static public int STATE_ERROR_OTHER = -1;
    final static public int STATE_ERROR_NETWORK = -3;
    final static public int STATE_ERROR_SERVER = -2;
    public static String ERROR_TAG = "UpdateErrorCode";
    /**
     * The thresholds are strict, so exactly 1024 bytes prints "1024b" while 1536 prints "1.5k". At
     * most one decimal is kept: 5,347,737 bytes gives "5.1M".
     */
    public static String formatSize(long size) {
        DecimalFormat decimalFormat = new DecimalFormat("0.#");
        if (size > BYTES_PER_GB) {
            return decimalFormat.format((double) size / BYTES_PER_GB) + "G";
        }else if(size > BYTES_PER_MB){
            return decimalFormat.format((double) size / BYTES_PER_MB)   + "M";
        }else if(size > BYTES_PER_KB){
            return decimalFormat.format((double) size / BYTES_PER_KB)  + "k";
        } else {
            return decimalFormat.format(size)  + "b";
        }
    }
    /**
     * Returns null for codes that have no message, including STATE_NEW_VERSION and STATE_CANCEL,
     * so callers must handle null.
     */
    public static String getToastStrForErrorMsg(Context context, int resultCode) {
        Log.d(ERROR_TAG, "getToastStrForErrorMsg:" + resultCode);
        String result = null;
        if (resultCode == STATE_NO_VERSION) {
            result = context.getResources().getString(R.string.no_update_version);
        } else if (resultCode == STATE_ERROR_NETWORK) {
            result = context.getResources().getString(R.string.network_error);
        } else if (resultCode == STATE_ERROR_SERVER) {
            result = context.getResources().getString(R.string.update_error_server);
        } else if (resultCode == STATE_ERROR_OTHER) {
            result = context.getResources().getString(R.string.update_error_unknown);
        }
        return result;
    }
}
