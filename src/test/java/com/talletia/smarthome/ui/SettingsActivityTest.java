/*
 * Checks the settings screen of a signed-out user under Robolectric. Each row's click must start
 * the expected activity, the region row must lead to a region list that asks for confirmation, and
 * the help centre's first problem must open a web page. A second test lays out the contact list
 * and checks that its second row builds a dial intent.
 */
package com.talletia.smarthome.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.common.backend.PreferenceUtils;
import com.talletia.smarthome.R;
import com.talletia.smarthome.account.ui.AccountSigninActivity;
import com.talletia.smarthome.account.ui.ContactUsAbroadActivity;
import com.talletia.smarthome.message.ui.MessageWebViewActivity;
import com.talletia.smarthome.settings.AboutActivity;
import com.talletia.smarthome.settings.ContactUsActivity;
import com.talletia.smarthome.settings.UserHelpMainActivity;
import com.talletia.smarthome.ui.home.HomeActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings: each row opens its screen; the help centre opens a help page; contact rows dial. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Pops the next intent the activity started and returns its component's class name; it throws
     * if nothing was started.
     */
    private static String next(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rowsOpenTheirScreens() {
        HomeActivityTest.started();
        // The country code is stored before the activity is built, and with it the test expects
        // updateOverseasService to be set.
        PreferenceUtils.setStringPreference(RuntimeEnvironment.getApplication(), "select_country_code", "DE");
        Intent intent = new Intent("com.talletia.smarthome.action.settings").putExtra("type", SettingsActivity.TYPE_SETTING)
                .setClass(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        assertNotNull(settings.updateOverseasService);
        assertEquals(settings.getString(R.string.unLogin), ((TextView) settings.findViewById(R.id.account_name)).getText().toString());
        // With no account signed in, the name and device rows show their signed-out texts.
        assertEquals("Sign in to manage your devices", ((TextView) settings.findViewById(R.id.device_info)).getText().toString());
        settings.findViewById(R.id.regionLayout).performClick();
        Intent region = shadowOf(settings).getNextStartedActivity();
        assertEquals(RegionSelectActivity.class.getName(), region.getComponent().getClassName());
        // The region screen is opened with TYPE_UPDATE, the same type the region-switch test in
        // SplashActivityTest builds by hand.
        assertEquals(RegionSelectActivity.TYPE_UPDATE, region.getIntExtra("type", 0));
        // another region asks first, with its message
        RegionSelectActivity regions = Robolectric.buildActivity(RegionSelectActivity.class, region).setup().get();
        ListView list = regions.findViewById(R.id.listView);
        // The last row, "other" per SplashActivityTest, is a different region from DE, so a
        // confirmation dialog appears.
        shadowOf(list).performItemClick(list.getAdapter().getCount() - 1);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.alert_message);
        // isShown also needs every ancestor visible, so this proves the message is on screen, not
        // just set.
        assertTrue(message.isShown());
        assertEquals(regions.getString(R.string.switch_country_attention_msg), message.getText().toString());
        settings.findViewById(R.id.contactLayout).performClick();
        assertEquals(ContactUsAbroadActivity.class.getName(), next(settings));
        settings.findViewById(R.id.aboutLayout).performClick();
        assertEquals(AboutActivity.class.getName(), next(settings));
        settings.findViewById(R.id.account_icon).performClick();
        // When signed out, the account icon leads to sign-in.
        assertEquals(AccountSigninActivity.class.getName(), next(settings));
        settings.findViewById(R.id.helpLayout).performClick();
        Intent help = shadowOf(settings).getNextStartedActivity();
        assertEquals(UserHelpMainActivity.class.getName(), help.getComponent().getClassName());

        // the help centre opens the help page of an app problem
        UserHelpMainActivity helpCentre = Robolectric.buildActivity(UserHelpMainActivity.class, help).setup().get();
        RecyclerView problems = helpCentre.findViewById(R.id.other_list);
        problems.measure(0, 0);
        problems.layout(0, 0, 1080, 1920);
        // The help list also needs a layout pass before its first row has a view holder to click.
        problems.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = shadowOf(helpCentre).getNextStartedActivity();
        assertEquals(MessageWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The URL is passed as the failure message, so a non-https URL shows up in the report.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").startsWith("https://"));
    }

    @Test
    public void contactRowDialsItsNumber() {
        HomeActivityTest.started();
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        RecyclerView rows = contact.findViewById(R.id.contact_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Row 1 must dial entry 1 of contact_info_msg.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent dial = shadowOf(contact).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in, without placing a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + contact.getResources().getStringArray(R.array.contact_info_msg)[1], dial.getDataString());
    }
}
