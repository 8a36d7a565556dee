/*
 * Checks that the About icon's tap count gates the debug settings: four taps start nothing, and
 * the fifth starts LogSettingsActivity.
 */
package com.talletia.smarthome.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.talletia.smarthome.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** About: the fifth tap on the icon, and only that one, opens the debug settings. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void fiveTapsOpenDebugSettings() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        for (int i = 0; i < 4; i++) about.findViewById(R.id.app_icon).performClick();
        // getNextStartedActivity returns null when nothing was started, which proves four taps are
        // not enough.
        assertNull(shadowOf(about).getNextStartedActivity());
        about.findViewById(R.id.app_icon).performClick();
        // The fifth tap's intent names LogSettingsActivity as its component.
        assertEquals(LogSettingsActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }
}
