/*
 * Timer whose stop cancels and purges it once, returning false on any later call.
 */
package com.talletia.ztelink.reserved.utils;

import java.util.Timer;

public class TimerUtils extends Timer {
    public Boolean isStop = false;

    public synchronized boolean stop() {
        if (isStop) {
            return false;
        }
        isStop = true;
        cancel();
        purge();
        return true;
    }

}
