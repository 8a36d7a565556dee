package com.talletia.smarthome.account.util;

import android.os.Handler;
import android.widget.Button;

/**
 * Counts a code button down once a second. Each tick is sent to the screen's handler as message
 * "what" with the remaining count in arg1; the screen hands it back to handleTickUpdate.
 */
public class CountDownButton {
    private final Button button;
    private final int total;
    private final Handler handler;
    private final int what;
    private final int textRes;
    public int count;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            count--;
            handler.sendMessage(handler.obtainMessage(what, count, 0));
            if (count > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public CountDownButton(Button button, int total, Handler handler, int what, int textRes) {
        this.button = button;
        this.total = total;
        this.handler = handler;
        this.what = what;
        this.textRes = textRes;
    }

    public boolean isCounting() {
        return count > 0;
    }

    public void startCount() {
        startFrom(total);
    }

    /** Counts on from the given number of seconds. */
    public void startFrom(int from) {
        handler.removeCallbacks(tick);
        count = from;
        handleTickUpdate(count);
        if (count > 0) {
            handler.postDelayed(tick, 1000);
        }
    }

    /** Shows the remaining seconds on the button, or its own text again once done. */
    public void handleTickUpdate(int remain) {
        if (remain > 0) {
            button.setEnabled(false);
            button.setText(button.getContext().getString(textRes) + " (" + remain + "s)");
        } else {
            button.setEnabled(true);
            button.setText(textRes);
        }
    }

    public void destroy() {
        handler.removeCallbacks(tick);
        count = 0;
    }
}
