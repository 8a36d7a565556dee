/*
 * Tests HomeActivity with its DeviceListFragment and ZteMallFragment under Robolectric, and
 * provides helpers that the other home tests call. started() and wifi() bring up the cloud hosts
 * and start the backend, await() polls a condition while advancing the main looper, and row() and
 * shows() find a device row by its displayed name. Tests sign in with phone numbers built from
 * System.nanoTime() and bind devices through CommonCloud. They drive the list's long-press popup
 * menu and its dialogs, then check the backend, the cloud tables, pinned shortcuts and started
 * intents. Several tests log out in finally blocks so the shared singletons start the next test
 * signed out.
 */
package com.talletia.smarthome.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.AppMainBackendTest;
import com.talletia.common.backend.account.LoginDataManager;
import com.talletia.common.backend.guwang.AppErrorListener;
import com.talletia.common.backend.entity.CompoundDeviceInfo;
import com.welvitor.homecare.entity.DevHost.CameraHost;
import com.welvitor.homecare.entity.DevHost.DevHost;
import com.talletia.common.backend.PreferenceUtils;
import com.talletia.distbus.coap.model.DeviceInfo;
import com.talletia.ztelink.devicemanager.deviceinfo.ZteLinkDevice;
import com.talletia.smarthome.BuildConfig;
import com.talletia.smarthome.R;
import com.talletia.smarthome.ui.SettingsActivity;

import cn.com.talletia.rn.RNServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import stubs.hosts.CloudServer;
import stubs.hosts.CnAndroidCloud;
import stubs.hosts.CommonCloud;
import stubs.hosts.HomecareCloud;

/** Home: the device tab through ARouter, a found device and its tap, the update check, a bound device's long press. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** What the start has done before home: the stand-ins up, a region picked, the backend started on this machine's Wi-Fi. */
    public static void started() {
        wifi();
        // The country code is stored before initData runs, so the backend starts with SG as its
        // region.
        PreferenceUtils.setStringPreference(RuntimeEnvironment.getApplication(), "select_country_code", "SG");
        AppMainBackend.getInstance().initData();
    }

    /** The host: the cloud stand-ins up, and Wi-Fi whose DHCP info (where the router SDK finds its gateway) names this machine. */
    public static void wifi() {
        CloudServer.start();
        CommonCloud.register();
        CnAndroidCloud.register();
        // Android's runtime always has a default handler for uncaught exceptions; a JVM has none
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        }
    }

    /**
     * Polls done up to 300 times. Each round sleeps 20 ms of real time for background threads and
     * advances the main looper by 20 ms of virtual time, so the wait gives up after about 6
     * seconds (300 × 20 ms) plus the time the checks take.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // done is evaluated once more after the loop, so a condition that becomes true during the
        // last round still passes, and one that never does fails with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The laid-out row that shows the device of that name. */
    static View row(RecyclerView rows, String name) {
        // Measured with 0,0 (an UNSPECIFIED spec) and laid out at 1080 by 1920 so the RecyclerView
        // binds view holders. A row outside that area has no holder, and the lookup below then
        // returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Starts at 1 because position 0 is the header row, which has no device name.
        for (int i = 1; i < rows.getAdapter().getItemCount(); i++) {
            View v = rows.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((TextView) v.findViewById(R.id.device_name)).getText().toString())) return v;
        }
        // Throws instead of returning null, so a direct row() call fails the test, while shows()
        // catches the error.
        throw new AssertionError("no row " + name);
    }

    /** Whether a row shows the device of that name, in that state when one is given. */
    static boolean shows(RecyclerView rows, String name, String state) {
        // A missing row (AssertionError from row) and an absent holder or view
        // (NullPointerException) both count as not shown, so await keeps polling. With state null,
        // only the name has to match.
        try {
            return state == null || state.equals(((TextView) row(rows, name).findViewById(R.id.device_state)).getText().toString());
        } catch (AssertionError | NullPointerException e) {
            return false;
        }
    }

    @Test
    public void signedInTheBoundRouterIsOnlineAndRenamedAndTheCameraUnbound() throws Exception {
        // 136 followed by the zero-padded last eight digits of System.nanoTime(): nanos ending
        // 04567890 give 13604567890.
        String phone = "136" + String.format("%08d", System.nanoTime() % 100_000_000L);
        // Both oids embed the phone, so rows and cloud entries left by other tests cannot match
        // them.
        String router = "R-" + phone, camera = "C-" + phone;
        HomecareCloud.register();
        AppMainBackendTest.signIn(phone);
        // a bind that an earlier test left pending would take the device's update first
        AppMainBackend.getInstance().setNewBindOid(null);
        CommonCloud.bind(AppMainBackend.getInstance().getToken(), router, "5", "TR100");
        CommonCloud.bind(AppMainBackend.getInstance().getToken(), camera, "1", "C520P");
        // the router has reported alive to the cloud
        HomecareCloud.ALIVE.put(router, System.currentTimeMillis());
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            RecyclerView rows = ((DeviceListFragment) home.fragments[0]).deviceList;
            // The fetch starts after home exists, and the wait then reads the state text shown in
            // the router's row.
            AppMainBackend.getInstance().getAllDeviceData(false, true);
            await(() -> shows(rows, router, home.getString(R.string.online)));
            // The backend keeps the bound camera with a CameraHost as its devHost.
            assertTrue(AppMainBackend.getInstance().getBondDeviceByOid(true, camera).devHost instanceof CameraHost);

            // renamed to a name with spaces, the list read next shows it
            row(rows, router).performLongClick();
            // The long press opens a popup menu, and performIdentifierAction runs its rename item
            // as a tap would.
            ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.rename, 0);
            Dialog rename = ShadowDialog.getLatestDialog();
            ((EditText) rename.findViewById(R.id.inputText)).setText("Attic mesh 2");
            rename.findViewById(R.id.ok_action).performClick();
            // Before the rename the row was found by the oid, which was its displayed name;
            // afterwards it is found only by the new name.
            await(() -> shows(rows, "Attic mesh 2", null));

            // the camera unbound leaves the list
            row(rows, camera).performLongClick();
            ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.delete, 0);
            ShadowDialog.getLatestDialog().findViewById(R.id.ok_action).performClick();
            // Removal is checked on both sides: the backend no longer lists the camera as bound,
            // and CommonCloud's table for this phone no longer holds it.
            await(() -> AppMainBackend.getInstance().getBondDeviceByOid(true, camera) == null);
            assertNull(CommonCloud.DEVICES.get(phone).get(camera));
        } finally {
            // signed out again, as later tests expect to start
            LoginDataManager.getInstance().logout();
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aBoundCameraShowsItsStateFromTheCloudAndItsShortcutOpensIt() throws Exception {
        String phone = "137" + String.format("%08d", System.nanoTime() % 100_000_000L);
        // Both cameras belong to one account, and only awake is entered in ALIVE, so the list is
        // expected to show awake online and away offline.
        String awake = "C1-" + phone, away = "C2-" + phone;
        HomecareCloud.register();
        AppMainBackendTest.signIn(phone);
        CommonCloud.bind(AppMainBackend.getInstance().getToken(), awake, "1", "C520P");
        CommonCloud.bind(AppMainBackend.getInstance().getToken(), away, "1", "C520P");
        // one camera has reported alive to the cloud
        HomecareCloud.ALIVE.put(awake, System.currentTimeMillis());
        // second stays null until the shortcut's activity is built, so the finally block destroys
        // it only if it exists.
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class), second = null;
        try {
            HomeActivity home = first.setup().get();
            RecyclerView rows = ((DeviceListFragment) home.fragments[0]).deviceList;
            AppMainBackend.getInstance().getAllDeviceData(false, true);
            // the capability read for its firmware too, so the camera can be managed
            await(() -> shows(rows, awake, home.getString(R.string.online)) && shows(rows, away, home.getString(R.string.offline))
                    && AppMainBackend.getInstance().getBondDeviceByOid(true, awake).devHost.canManageDevice());

            // its pinned shortcut opens home, which opens the camera's mini-app once the cloud has answered for it
            row(rows, awake).performLongClick();
            ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.shortcut, 0);
            // get(0) relies on the shortcut just pinned being the only pinned shortcut in this
            // test.
            ShortcutInfo pinned = home.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0);
            // the user leaves home, then taps the shortcut
            first.pause().stop().destroy();
            // ARouter keeps the Application of its first start in this JVM; Robolectric makes one per test
            Field arouter = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            arouter.setAccessible(true);
            arouter.set(null, RuntimeEnvironment.getApplication());
            second = Robolectric.buildActivity(HomeActivity.class, pinned.getIntent());
            HomeActivity again = second.setup().get();
            // peek leaves the intent queued, so getNextStartedActivity takes that same intent on
            // the next line.
            await(() -> shadowOf(again).peekNextStartedActivity() != null);
            Intent opened = shadowOf(again).getNextStartedActivity();
            assertEquals(RNServiceActivity.class.getName(), opened.getComponent().getClassName());
            String device = opened.getStringExtra("rn_param");
            // rn_param is checked as JSON text, and the failure message shows the whole string if
            // the id or the online flag is missing.
            assertTrue(device, device.contains("\"deviceId\":\"" + awake + "\"") && device.contains("\"isOnline\":true"));
        } finally {
            // home closed (the cameras' polling would update its list) and signed out, as later tests expect to start
            if (!first.get().isDestroyed()) first.pause().stop().destroy();
            if (second != null && !second.get().isDestroyed()) second.pause().stop().destroy();
            LoginDataManager.getInstance().logout();
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void homeShowsAFoundDeviceThatAsksToBind() throws Exception {
        started();
        // Signed out after started(), so the device found below is shown to a signed-out user and
        // tapping it brings up the login hint.
        LoginDataManager.getInstance().logout();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DeviceListFragment list = (DeviceListFragment) home.fragments[0];
        assertTrue(list.isAdded());

        // a ZLink2 device the LAN scan found shows as a row after the header
        DeviceInfo found = new DeviceInfo();
        // The device ID and the serial number are the same string.
        found.deviceId = found.deviceSN = "ZL2SN0100";
        found.deviceName = "Hall light";
        found.deviceModel = "ZL100";
        found.devType = 3;
        found.profile = new JSONObject();
        found.profile.put("isConfiged", true);
        found.profile.put("supportRemote", "1");
        RecyclerView rows = list.deviceList;
        AppMainBackend.getInstance().updateFoundZlink2DeviceToDeviceList(Collections.singletonList(found));
        // Runs the main looper 100 ms ahead, so work the backend posted to it runs before the row
        // is looked up.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // an unbound device asks to bind it, after signing in first
        row(rows, "Hall light").performClick();
        assertTrue(list.loginHintDialog.isShowing());

        // the header's settings button opens settings
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.setting).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals("com.talletia.smarthome.action.settings", settings.getAction());
        // The settings intent carries an action rather than a component, and resolveActivity
        // checks that the manifest maps that action to SettingsActivity.
        assertEquals(SettingsActivity.class.getName(), home.getPackageManager().resolveActivity(settings, 0).activityInfo.name);
    }

    @Test
    public void updateCheckAtStartSetsTheSettingsBadge() throws Exception {
        started();
        // A release one version code above the app's own is published under the app's id, so
        // home's start-up check sees a newer version.
        CnAndroidCloud.publish(BuildConfig.APP_ID, BuildConfig.VERSION_CODE + 1, "9.0", "fixes", new byte[]{1});
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The flag is awaited because home's check answers asynchronously, and SettingsActivity
        // reads the same preference to show its badge.
        await(() -> PreferenceUtils.getBooleanPreference(home, "has_new_version", false));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(android.view.View.VISIBLE, settings.findViewById(R.id.new_version).getVisibility());
    }

    @Test
    public void theMallHandsTheTokenOnlyToItsOwnPages() throws Exception {
        AppMainBackendTest.signIn("136" + String.format("%08d", System.nanoTime() % 100_000_000L));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ZteMallFragment mall = new ZteMallFragment();
        // commitNow attaches the fragment at once, so its view and WebView exist on the next line.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mall).commitNow();
        WebView web = mall.getView().findViewById(R.id.webview);
        ZteMallFragment.MyJavascriptHandler bridge = mall.new MyJavascriptHandler();
        // Replays the start of the page the WebView last loaded, the mall's own page; after that
        // the bridge hands out the signed-in token.
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        assertEquals(AppMainBackend.getInstance().getToken(), bridge.getToken());
        // a link followed to another site
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://elsewhere.example/", null);
        assertNull(bridge.getToken());
    }

    @Test
    public void aMallPageFileInputOffersTheCameraWithAFileTheProviderServes() throws Exception {
        started();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ZteMallFragment mall = new ZteMallFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mall).commitNow();
        WebView web = mall.getView().findViewById(R.id.webview);
        // Granted before the chooser is requested, so the fragment's permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The test passes a no-op callback and null params because it checks only the chooser
        // intent that the fragment starts.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> { }, null);
        ShadowLooper.idleMainLooper();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // The first EXTRA_INITIAL_INTENTS entry is taken as the camera capture intent. The
        // authority of its EXTRA_OUTPUT URI shows the photo file is served through the app's
        // FileProvider.
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals("com.talletia.smarthome.fileprovider", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
    }

    @Test
    public void longPressPinsAShortcutAndAsksBeforeUnbinding() throws Exception {
        started();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DeviceListFragment list = (DeviceListFragment) home.fragments[0];
        CompoundDeviceInfo bound = new CompoundDeviceInfo();
        // Gson's fromJson(String) reads leniently, so single quotes and unquoted names parse into
        // a DevHost.
        bound.setDevHost(new Gson().fromJson("{oid:'R-1',name:'Living room',odm:'5',model:'TR100'}", DevHost.class));
        AppMainBackend.getInstance().updateDeviceList(new ArrayList<>(Collections.singletonList(bound)), true);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView rows = list.deviceList;
        row(rows, "Living room").performLongClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.shortcut, 0);
        ShortcutInfo pinned = home.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0);
        // The shortcut's id is the device's oid.
        assertEquals("R-1", pinned.getId());
        // the pinned shortcut opens home for that device
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, pinned.getIntent()).setup().get();
        // A home built from the shortcut's intent hands the oid to its device-list fragment as the
        // oid argument.
        assertEquals("R-1", again.fragments[0].getArguments().getString("oid"));

        row(rows, "Living room").performLongClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.delete, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_action).performClick();
        // the unbind request runs, and its answer ends the deleting state
        assertEquals(Boolean.TRUE, list.viewModel.unbindStarted.getValue());
        await(() -> Boolean.FALSE.equals(list.viewModel.unbindStarted.getValue()));
    }

    @Test
    public void anAccountErrorWhileHomeIsAwayIsShownWhenItReturns() throws Exception {
        AppMainBackendTest.signIn("139" + String.format("%08d", System.nanoTime() % 100_000_000L));
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        try {
            // the user leaves home, and meanwhile the cloud reports the session expired
            home.pause().stop();
            // The error is raised straight through AppErrorListener, with a device-list path and
            // the token-expired code, while home is stopped. The dialog must appear after resume
            // and carry the message passed here.
            new AppErrorListener().onError("/api/device-manage/ztelife2.0/query-list", AppErrorListener.ACCOUNT_ERROR_TOKEN_EXPIRE, "expired");
            home.restart().resume();
            Dialog error = ShadowDialog.getLatestDialog();
            assertTrue(error.isShowing());
            assertEquals("expired", ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        } finally {
            // Destroyed and signed out in finally, even when an assertion above fails.
            home.pause().stop().destroy();
            LoginDataManager.getInstance().logout();
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aRouterWithoutCloudHostIsRenamed() throws Exception {
        started();
        HomecareCloud.register();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // a router the routers' platform lists, which has no cloud host
        ZteLinkDevice router = new ZteLinkDevice();
        router.setSn("ZL-1");
        router.setDevicename("Hall router");
        router.setDevicemodel("MF286");
        router.setOnline(true);
        CompoundDeviceInfo found = new CompoundDeviceInfo();
        found.setZtelinlkDevice(router);
        // The second argument is false here, whereas the bound device in the shortcut test is
        // passed with true.
        AppMainBackend.getInstance().updateDeviceList(new ArrayList<>(Collections.singletonList(found)), false);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        try {
            RecyclerView rows = ((DeviceListFragment) home.fragments[0]).deviceList;
            row(rows, "Hall router").performLongClick();
            ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.rename, 0);
            Dialog rename = ShadowDialog.getLatestDialog();
            ((EditText) rename.findViewById(R.id.inputText)).setText("Loft");
            rename.findViewById(R.id.ok_action).performClick();
            // Success is read from the latest toast, compared with the rename-success string.
            await(() -> home.getString(R.string.listview_access_device_rename_success).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // the router leaves the backend's list, which later tests' home shows
            AppMainBackend.getInstance().zteLinkList.setValue(new ArrayList<>());
            ShadowLooper.idleMainLooper();
        }
    }
}
