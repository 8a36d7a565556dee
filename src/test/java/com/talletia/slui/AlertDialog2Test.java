/*
 * Builds AlertDialog2 twice, once with title, message, neutral and negative buttons and once with
 * only a positive button. It checks which parts are visible and which DialogInterface button
 * constant each click passes to its listener.
 */
package com.talletia.slui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's alert dialog shows only the parts it is given and reports the button pressed. */
@RunWith(RobolectricTestRunner.class)
public class AlertDialog2Test {

    @Test
    public void onlyGivenButtonsShowAndTheClickNamesTheButton() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // A one-element array lets the click lambdas record the button constant they receive.
        int[] which = {0};
        AlertDialog2 dialog = new AlertDialog2.Builder(activity).setTitle("Exit?").setMessage("Sure")
                .setNeutralButton("Switch", (d, w) -> which[0] = w).setNegativeButton("Stay", null).create();
        dialog.show();
        assertEquals("Exit?", ((TextView) dialog.findViewById(R.id.alert_title)).getText().toString());
        assertTrue(dialog.findViewById(R.id.alert_message).isShown());
        // No positive button was set, so ok_action is gone, while the negative button's
        // cancel_action is visible.
        assertEquals(View.GONE, dialog.findViewById(R.id.ok_action).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cancel_action).getVisibility());
        dialog.findViewById(R.id.neutral_action).performClick();
        assertEquals(DialogInterface.BUTTON_NEUTRAL, which[0]);

        AlertDialog2 confirm = new AlertDialog2.Builder(activity)
                .setPositiveButton("OK", (d, w) -> which[0] = w).create();
        confirm.show();
        // With no title given, the title view is gone, and with no neutral button so is
        // neutral_action.
        assertEquals(View.GONE, confirm.findViewById(R.id.alert_title).getVisibility());
        assertEquals(View.GONE, confirm.findViewById(R.id.neutral_action).getVisibility());
        confirm.findViewById(R.id.ok_action).performClick();
        assertEquals(DialogInterface.BUTTON_POSITIVE, which[0]);
    }
}
