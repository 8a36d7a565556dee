/*
 * Carries signal detection progress as an int; an empty or null value in the reply leaves it at 0,
 * because a primitive setter or field is never given null.
 */
package com.talletia.ztelink.reserved.ahal.bean;

/**
 * The router's reply with signal_detect_progress.
 */
public class SignalDetectProcess extends BeanBase {
    private int signal_detect_progress;

    public int getSignal_detect_progress() {
        return signal_detect_progress;
    }

    public void setSignal_detect_progress(int signal_detect_progress) {
        this.signal_detect_progress = signal_detect_progress;
    }
}
