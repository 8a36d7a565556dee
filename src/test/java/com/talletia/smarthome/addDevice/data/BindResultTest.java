/*
 * Checks the bind result helpers: link error -1 stays a timeout while other values such as -100
 * become a plain failure.
 */
package com.talletia.smarthome.addDevice.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindResultTest {

    @Test
    public void zteLinkTimeoutStaysATimeoutAndOtherFailuresFail() {
        assertEquals(BindResult.BIND_TIMEOUT, BindResult.getBindErrorCodeFromZteLink(-1));
        assertEquals(BindResult.BIND_FAIL, BindResult.getBindErrorCodeFromZteLink(-100));
    }

    @Test
    public void failMessageNamesTheCause() {
        // The failure message names a known cause for -2 and shows an unknown code such as 2012 in
        // brackets.
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("This device is already bound to another account", BindResult.getBindFailMessage(context, -2));
        assertEquals("Binding failed (2012)", BindResult.getBindFailMessage(context, 2012));
    }
}
