/*
 * Checks that OuterInterfaceEntry starts sub-screens by action with the caller's package set and
 * the device values as extras. It also checks that Utils.buildRnParams merges a device into the
 * caller's extras without changing the caller's bundle.
 */
package com.talletia.moduleinterface.outer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talletia.common.backend.entity.CompoundDeviceInfo;
import com.talletia.common.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Opening a device's sub-screens: their intents, and the parameters a device's RN mini-app gets. */
@RunWith(RobolectricTestRunner.class)
public class OuterInterfaceEntryTest {

    @Test
    public void subScreensAreOpenedByTheirIntentsWithTheDeviceParameters() {
        Activity list = Robolectric.setupActivity(Activity.class);
        // A non-empty model becomes the "model" extra; the same call with an empty model, below,
        // starts an intent with no such extra at all.
        OuterInterfaceEntry.getInstance().startRenameActivity(list, "R-9", true, "router", "TR100");
        Intent rename = shadowOf(list).getNextStartedActivity();
        assertEquals(OuterInterfaceEntry.ACTION_RENAME_ROUTER, rename.getAction());
        // The intent's package is the calling activity's own.
        assertEquals(list.getPackageName(), rename.getPackage());
        assertEquals("TR100", rename.getStringExtra("model"));
        OuterInterfaceEntry.getInstance().startRenameActivity(list, "R-9", true, "router", "");
        assertFalse(shadowOf(list).getNextStartedActivity().hasExtra("model"));

        // The second argument, false, ends up as the "bind" extra; reading it with a default of
        // true shows the extra is present and false.
        Intent login = OuterInterfaceEntry.getInstance().buildLoginRouterIntent("R-9", false, true);
        assertEquals(OuterInterfaceEntry.ACTION_LOGIN_ROUTER, login.getAction());
        assertEquals("R-9", login.getStringExtra("oid"));
        assertFalse(login.getBooleanExtra("bind", true));

        // the caller's extras are copied, and the device's own keys win over them
        Bundle extra = new Bundle();
        extra.putString("deviceId", "from-caller");
        extra.putString("page", "family");
        CompoundDeviceInfo device = new CompoundDeviceInfo();
        device.basicDeviceInfo.oid = "DEV-1";
        // The device's oid becomes "deviceId", replacing the caller's value, while other caller
        // keys such as "page" are carried into the returned bundle.
        Bundle params = Utils.buildRnParams(device, extra);
        assertEquals("DEV-1", params.getString("deviceId"));
        assertEquals("family", params.getString("page"));
        // The caller's bundle still holds its own "deviceId" after the merge.
        assertEquals("from-caller", extra.getString("deviceId"));
    }
}
