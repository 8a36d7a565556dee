/*
 * Exercises the About screen and the screens reached from it, each built from an intent under
 * Robolectric and driven by clicks. row() lays out the About RecyclerView so its rows exist and
 * can be clicked. The debug-settings test reaches LogSettingsActivity through five icon taps, then
 * checks that each switch changes its preference or static setting at once. The remaining tests
 * build the SDK-info, contact and guide activities from the intents their callers use. They check
 * the text, visibility and next activity each one produces.
 */
package com.talletia.smarthome.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.PreferenceUtils;
import com.talletia.common.ui.HomeWebViewActivity;
import com.talletia.common.utils.LogcatHelper;
import com.talletia.linkpro.remotetransferlib.ZteRemotePlatformHttpHelper;
import com.talletia.smarthome.R;
import com.talletia.smarthome.ui.AppGuildeActivity;
import com.talletia.smarthome.ui.ContactUsActivity;
import com.talletia.smarthome.ui.home.HomeActivity;
import com.talletia.smarthome.ui.home.HomeActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import cn.com.talletia.android.util.MmkvUtils;
import lib.zte.homecare.volley.ServerAPI;

/**
 * About's debug settings, cache clearing and experience row; the SDK-info, contact and first-run
 * guide screens, opened by the intents their callers build.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutScreensTest {

    private static AboutActivity about() {
        Application app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(AboutActivity.class, new Intent(app, AboutActivity.class)).setup().get();
    }

    /** The About list laid out, and the row at that position. */
    private static View row(AboutActivity about, int position) {
        RecyclerView rows = about.findViewById(R.id.about_list);
        // A RecyclerView binds view holders only once it is measured and laid out. measure(0, 0)
        // passes UNSPECIFIED specs, and the 1080 by 1920 layout leaves room for the rows these
        // tests click, up to position 3. Without this step findViewHolderForAdapterPosition
        // returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(LogSettingsActivity debug, int id) {
        // Taps a debug-settings view by id; each switch applies its setting on the click itself,
        // with no separate save step.
        debug.findViewById(id).performClick();
    }

    @Test
    public void debugSettingsApplyEachSwitchAtOnce() throws Exception {
        HomeActivityTest.started();
        // Waits for the backend's init to finish before its context is replaced below.
        HomeActivityTest.await(AppMainBackend.getInstance()::isInited);
        // the backend singleton outlives Robolectric's Application of an earlier test: it works in this one's
        AppMainBackend.getInstance().context = RuntimeEnvironment.getApplication();
        // the capture singleton outlives Robolectric's Application of an earlier test
        LogcatHelper.instance = null;
        AboutActivity about = about();
        // Five taps on the icon start the debug settings, as AboutActivityTest checks.
        for (int i = 0; i < 5; i++) about.findViewById(R.id.app_icon).performClick();
        LogSettingsActivity debug = Robolectric.buildActivity(LogSettingsActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        Application app = RuntimeEnvironment.getApplication();

        click(debug, R.id.switch_button);
        // The log switch both saves its preference and starts LogcatHelper's capture thread.
        assertTrue(PreferenceUtils.getBooleanPreference(app, LogSettingsActivity.KEY_SAVE_LOG, false));
        assertNotNull(LogcatHelper.getInstance(app).logThread);
        click(debug, R.id.switch_ztelink_server);
        // The ztelink switch changes the static server field to the test host.
        assertEquals(ZteRemotePlatformHttpHelper.TEST_HOST, ZteRemotePlatformHttpHelper.server);
        click(debug, R.id.switch_rn_debug);
        assertTrue(MmkvUtils.INSTANCE.getBoolean("debug_on", false, "", null));
        click(debug, R.id.switch_update_server);
        assertTrue(PreferenceUtils.getBooleanPreference(app, "update_test", false));
        click(debug, R.id.switch_ztelink_log);
        assertTrue(PreferenceUtils.getBooleanPreference(app, "ztelink_log", false));
        // Read first because the rn-server switch flips whatever value it starts from, and this
        // static can keep a value set by an earlier test.
        boolean formal = AppMainBackend.rnUpdateFormalServer;
        click(debug, R.id.switch_rn_server);
        assertEquals(!formal, AppMainBackend.rnUpdateFormalServer);

        // the cloud switch points every later request at the test server, and back
        Spinner server = debug.findViewById(R.id.spinner_change_server);
        server.setSelection(1);
        // The selection listener may run from the main looper, so the looper is idled before the
        // backend is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppMainBackend.getInstance().isTestEnv);
        // Selection 1 sets both the test-env flag and the host ServerAPI reports; selection 0
        // restores both.
        assertEquals(AppMainBackend.testGuwangServerUrl, ServerAPI.getHOSTNAME());
        server.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppMainBackend.getInstance().isTestEnv);
        assertEquals(AppMainBackend.guwangServerUrl, ServerAPI.getHOSTNAME());

        // switched off again, each setting is undone
        for (int id : new int[]{R.id.switch_button, R.id.switch_ztelink_server, R.id.switch_rn_debug, R.id.switch_rn_server}) {
            click(debug, id);
        }
        // Only four of the six switches were turned back, so the update-server and ztelink-log
        // preferences stay set. With the log switch off, the capture thread field is null again.
        assertNull(LogcatHelper.getInstance(app).logThread);
        assertEquals(ZteRemotePlatformHttpHelper.PROD_HOST, ZteRemotePlatformHttpHelper.server);
        assertFalse(MmkvUtils.INSTANCE.getBoolean("debug_on", true, "", null));
        assertEquals(formal, AppMainBackend.rnUpdateFormalServer);
    }

    @Test
    public void clearCacheRowEmptiesTheCache() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.bin");
        // A 2048-byte file, which the cache row should show as 2048 / 1024 = 2.00KB.
        Files.write(cached.toPath(), new byte[2048]);
        AboutActivity about = about();
        assertEquals("2.00KB", ((TextView) row(about, 2).findViewById(R.id.cache_size)).getText().toString());
        row(about, 2).performClick();
        // Clearing runs as a task held in the task field, which is null again once done, so the
        // file and label are checked only after that.
        HomeActivityTest.await(() -> about.task == null);
        assertFalse(cached.exists());
        // An empty cache is shown as "0K", a different format from the non-zero size above.
        assertEquals("0K", ((TextView) row(about, 2).findViewById(R.id.cache_size)).getText().toString());
        assertEquals(about.getString(R.string.cache_cleared), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void experienceRowTogglesTheProgramAndLinksThePrivacyPage() {
        AboutActivity about = about();
        row(about, 3).performClick();
        ExperienceRefineSettings experience = Robolectric.buildActivity(ExperienceRefineSettings.class, shadowOf(about).getNextStartedActivity()).setup().get();
        CheckBox agree = experience.findViewById(R.id.agree_check);
        // The program starts opted out, and the click stores experience_refine as true.
        assertFalse(agree.isChecked());
        agree.performClick();
        assertTrue(PreferenceUtils.getBooleanPreference(experience, "experience_refine", false));

        Spanned tips = (Spanned) experience.tvTips.getText();
        // A span cannot be tapped with performClick, so the first ClickableSpan in the tips text
        // is invoked directly.
        tips.getSpans(0, tips.length(), ClickableSpan.class)[0].onClick(experience.tvTips);
        Intent page = shadowOf(experience).getNextStartedActivity();
        assertEquals(HomeWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(experience.getString(R.string.privacy_link), page.getStringExtra(HomeWebViewActivity.EXTRA_URL));
    }

    @Test
    public void sdkInfoShowsTheListItsIntentNames() {
        Application app = RuntimeEnvironment.getApplication();
        // startSdkInfoActivity builds the intent: true selects the SDK list and false the sharing
        // list.
        ActivityController<SdkInfoActivity> controller = Robolectric.buildActivity(SdkInfoActivity.class, SdkInfoActivity.startSdkInfoActivity(app, true)).setup();
        SdkInfoActivity info = controller.get();
        assertEquals(info.getString(R.string.sdk_list_info), info.contentView.getText().toString());
        assertEquals(info.getString(R.string.third_sdk_list), info.getSupportActionBar().getTitle().toString());
        // Delivers a second intent to the same instance, so the content and title must follow
        // onNewIntent, not only onCreate.
        controller.newIntent(SdkInfoActivity.startSdkInfoActivity(app, false));
        assertEquals(info.getString(R.string.sdk_share_info), info.contentView.getText().toString());
        assertEquals(info.getString(R.string.third_sdk_share_list), info.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void contactScreenShowsItsEmailRowThatOpensNothing() {
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        assertEquals(contact.getString(R.string.contact_us), contact.getSupportActionBar().getTitle().toString());
        View email = contact.findViewById(R.id.emailLayout);
        assertEquals(View.VISIBLE, email.getVisibility());
        // performClick returns true only when a click listener is attached, so the row reacts yet
        // starts no activity.
        assertTrue(email.performClick());
        assertNull(shadowOf(contact).getNextStartedActivity());
    }

    @Test
    public void guideShowsGoOnItsLastPageThenOpensHome() {
        // the intent SplashActivity's China branch builds
        Application app = RuntimeEnvironment.getApplication();
        AppGuildeActivity guide = Robolectric.buildActivity(AppGuildeActivity.class, new Intent(app, AppGuildeActivity.class)).setup().get();
        // Opening the guide already marks it as shown, before any page is viewed.
        assertTrue(PreferenceUtils.getBooleanPreference(app, "app_guide_shown", false));
        assertEquals(3, guide.mViewPager.getAdapter().getCount());
        // The button is INVISIBLE, keeping its layout space, until the last of the three pages
        // (index 2) is current.
        assertEquals(View.INVISIBLE, guide.mBtGo.getVisibility());
        guide.mViewPager.setCurrentItem(2);
        assertEquals(View.VISIBLE, guide.mBtGo.getVisibility());
        guide.mBtGo.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
