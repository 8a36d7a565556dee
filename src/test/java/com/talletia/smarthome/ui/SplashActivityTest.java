/*
 * Walks the launch flow under Robolectric: SplashActivity's privacy dialog, the first-run region
 * list and the jump to home, with the preferences each step stores. Later tests cover declining
 * privacy, switching region with its confirmation, event and home restart, and unpacking the
 * bundled mini-app packages. Steps that wait on the splash advance the main looper's clock by 600
 * ms rather than idling with no time passed.
 */
package com.talletia.smarthome.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.talletia.common.backend.PreferenceUtils;
import com.talletia.common.backend.msg.OnSwitchRegion;
import com.talletia.smarthome.R;
import com.talletia.smarthome.ui.home.HomeActivity;
import com.talletia.smarthome.ui.home.HomeActivityTest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.com.talletia.framework.data.utils.LocalRNPackagesKt;

/** The launch: privacy consent, first-run region pick, then home; a region switch; the preset mini-apps. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void acceptPrivacyThenPickRegionOpensHome() {
        HomeActivityTest.wifi();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs main-looper tasks due within the next 600 ms, so a dialog the splash shows after a
        // short delay is up.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_agree).performClick();
        assertTrue(PreferenceUtils.getBooleanPreference(splash, "privacy_accepted", false));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(RegionSelectActivity.class.getName(), next.getComponent().getClassName());
        // The splash opens the region screen with type 1, unlike the TYPE_UPDATE used for a region
        // switch.
        assertEquals(1, next.getIntExtra("type", 0));

        RegionSelectActivity region = Robolectric.buildActivity(RegionSelectActivity.class, next).setup().get();
        // Next stays disabled until a region row is picked.
        assertFalse(region.findViewById(R.id.btnNext).isEnabled());
        ListView list = region.findViewById(R.id.listView);
        shadowOf(list).performItemClick(0);
        region.findViewById(R.id.btnNext).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(region).getNextStartedActivity().getComponent().getClassName());
        // Picking a row and pressing Next stores a non-empty country code.
        assertFalse(PreferenceUtils.getStringPreference(region, "select_country_code", "").isEmpty());

        // a later start goes straight home
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Privacy acceptance and the country code are now stored, so the splash skips both and
        // starts home.
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void declinePrivacyCloses() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_disagree).performClick();
        assertTrue(splash.isFinishing());
        // Declining stores nothing, so privacy_accepted reads as its false default.
        assertFalse(PreferenceUtils.getBooleanPreference(splash, "privacy_accepted", false));
    }

    public static class Switches {
        int count;

        @Subscribe
        public void on(OnSwitchRegion e) {
            count++;
        }
    }

    @Test
    public void switchRegionConfirmsThenRestartsHome() {
        HomeActivityTest.wifi();
        // A starting code of "zz" differs from "other", so choosing the last row is a real change.
        PreferenceUtils.setStringPreference(org.robolectric.RuntimeEnvironment.getApplication(), "select_country_code", "zz");
        Switches switches = new Switches();
        EventBus.getDefault().register(switches);
        Intent intent = new Intent().putExtra("type", RegionSelectActivity.TYPE_UPDATE);
        RegionSelectActivity region = Robolectric.buildActivity(RegionSelectActivity.class, intent).setup().get();
        ListView list = region.findViewById(R.id.listView);
        // "other" is always the last row
        shadowOf(list).performItemClick(list.getAdapter().getCount() - 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_action).performClick();
        // Unregistered right away, before the asserts, so a failure cannot leave this subscriber
        // counting events in later tests.
        EventBus.getDefault().unregister(switches);
        // A single confirmed change must post exactly one switch event.
        assertEquals(1, switches.count);
        assertEquals("other", PreferenceUtils.getStringPreference(region, "select_country_code", ""));
        assertTrue(PreferenceUtils.getBooleanPreference(region, "region_change", false));
        Intent home = shadowOf(region).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Tests the NEW_TASK bit alone, since other flags may be set with it.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(region.isFinishing());
    }

    @Test
    public void presetMiniAppsAreUnpacked() {
        // doInBackground is called on the test thread, so the packages are unpacked before the
        // next line runs.
        new AsyncLoadRNTask().doInBackground();
        assertEquals(224, LocalRNPackagesKt.getRNPackageVersion("A00045"));
        assertEquals(10018, LocalRNPackagesKt.getRNPackageVersion("A00051"));
        // list() returns null if the folder is missing, which fails here just as an empty folder
        // does.
        assertTrue(LocalRNPackagesKt.getRNPackageFolder("A00054").list().length > 0);
    }
}
