package com.welvitor.homecare.smartrouter.bussiness;

import android.os.Handler;

/**
 * What a LAN router search is given: the handler that gets the routers found, how many search
 * rounds to send, and the search type.
 */
public class MessageData {
    Handler handler;
    int tryTimes = 1;
    int type;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setTryTimes(int tryTimes) {
        this.tryTimes = tryTimes;
    }

    public void setType(int type) {
        this.type = type;
    }
}
