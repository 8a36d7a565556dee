package lib.zte.router.util;

import android.os.Handler;
import android.os.Message;

import lib.zte.base.utils.LogUtils;

/**
 * Handler callback for the Wi-Fi status messages WiFiManage dispatches (arg1 state, arg2 1 when
 * a connection is active).
 */
public abstract class WiFiStatusChangeCallback implements Handler.Callback {
    public static final int MSG_WIFI_STATUS = 454742812;

    public abstract boolean OnWiFiStatusChange(int wifiState, boolean bActiveState) throws ZException;

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != MSG_WIFI_STATUS)
            return false;
        try {
            return OnWiFiStatusChange(msg.arg1, msg.arg2 == 1);
        } catch (ZException e) {
            LogUtils.loge("WiFiStatusChange", e.getMessage());
            return true;
        }
    }
}
