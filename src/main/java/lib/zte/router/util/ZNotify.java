package lib.zte.router.util;

import lib.zte.base.utils.LogUtils;

/**
 * Reports a router error text to the log.
 */
public class ZNotify {
    public static void Notify(String msg) {
        LogUtils.loge("ZNotify", msg);
    }
}
