/*
 * Thin subclass that exposes the account module's countdown under other names; each method
 * forwards to one parent method, so all the counting behaviour lives in the parent. updateCount
 * and onTick both forward to handleTickUpdate.
 */
package com.talletia.smarthome.login.ui;

import android.os.Handler;
import android.widget.Button;

/**
 * The login screens' code countdown, under the names those screens call.
 */
public class CountDownButton extends com.talletia.smarthome.account.util.CountDownButton {

    public CountDownButton(Button button, int total, Handler handler, int what, int textRes) {
        super(button, total, handler, what, textRes);
    }

    public void start() {
        startCount();
    }

    public void stop() {
        destroy();
    }

    public void resumeCount(int from) {
        startFrom(from);
    }

    public void updateCount(int remain) {
        handleTickUpdate(remain);
    }

    public void onTick(int remain) {
        handleTickUpdate(remain);
    }
}
