package com.talletia.smarthome.addDevice.data;

import android.content.Context;

import com.talletia.smarthome.R;

/**
 * Bind result codes posted to BaseViewModel.bindResult: 0 bound, -2 already bound to another
 * account, -3 timed out, -4 failed, -6 the device refused the request; cloud codes (2xxx, 9xxx)
 * pass through unchanged.
 */
public class BindResult {
    public static final int BIND_SUCCESS = 0;
    public static final int BIND_BOUND_BY_OTHER = -2;
    public static final int BIND_TIMEOUT = -3;
    public static final int BIND_FAIL = -4;
    public static final int BIND_REFUSED = -6;
    /** RespHandler.ERROR_CODE_TIMEOUT of the ZTELink SDK. */
    private static final int ZTELINK_TIMEOUT = -1;

    /** Maps a ZTELink bind failure to a bind result code: a timeout stays a timeout, the rest fail. */
    public static int getBindErrorCodeFromZteLink(int zteLinkCode) {
        if (zteLinkCode == ZTELINK_TIMEOUT) {
            return BIND_TIMEOUT;
        }
        return BIND_FAIL;
    }

    /** Text shown for a failed bind. */
    public static String getBindFailMessage(Context context, int code) {
        switch (code) {
            case BIND_BOUND_BY_OTHER:
                return context.getString(R.string.bind_fail_bound_by_other);
            case BIND_TIMEOUT:
                return context.getString(R.string.bind_fail_timeout);
            case BIND_REFUSED:
                return context.getString(R.string.bind_fail_refused);
            default:
                return context.getString(R.string.bind_fail_code, code);
        }
    }
}
