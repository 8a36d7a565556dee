/*
 * Wraps one Bundle; getBundle returns the same reference held in the public field.
 */
package com.talletia.common.backend.msg;

import android.os.Bundle;

public class OnNewIntentStart {
    public Bundle bundle;

    public OnNewIntentStart(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
