package com.talletia.smarthome.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.talletia.common.backend.PreferenceUtils;
import com.talletia.smarthome.R;
import com.talletia.smarthome.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import cn.com.talletia.framework.data.utils.LocalRNPackagesKt;
import stubs.hosts.CloudServer;

/** The launch: privacy consent, first-run region pick, then home; the preset mini-apps. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void acceptPrivacyThenPickRegionOpensHome() {
        CloudServer.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(Duration.ofMillis(600));
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.privacy_agree).performClick();
        assertTrue(PreferenceUtils.getBooleanPreference(splash, "privacy_accepted", false));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(RegionSelectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));

        RegionSelectActivity region = Robolectric.buildActivity(RegionSelectActivity.class, next).setup().get();
        ListView list = region.findViewById(R.id.listView);
        shadowOf(list).performItemClick(0);
        region.findViewById(R.id.btnNext).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(region).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PreferenceUtils.getStringPreference(region, "select_country_code", "").isEmpty());
    }

    @Test
    public void declinePrivacyCloses() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(Duration.ofMillis(600));
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_disagree).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(PreferenceUtils.getBooleanPreference(splash, "privacy_accepted", false));
    }

    @Test
    public void presetMiniAppsAreUnpackedOnce() {
        AsyncLoadRNTask task = new AsyncLoadRNTask();
        task.doInBackground();
        assertEquals(224, LocalRNPackagesKt.getRNPackageVersion("A00045"));
        assertEquals(10018, LocalRNPackagesKt.getRNPackageVersion("A00051"));
        assertTrue(LocalRNPackagesKt.getRNPackageFolder("A00054").list().length > 0);
    }
}
