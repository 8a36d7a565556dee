/*
 * Exercises HomeActivity's device list through three Robolectric tests. The first pulls the
 * SwipeRefreshLayout down with synthetic touches and checks that the list and the header's
 * settings button stay inert until refreshing stops. The second points DeviceSearchTask at a
 * RouterDevice on the loopback address and waits for the router to be found. It then drops Wi-Fi
 * by broadcast and checks the router is gone, and re-enables Wi-Fi until the router is found
 * again. The third builds home from a notification's extras and waits for it to start the web
 * action once the bound router is loaded.
 */
package com.talletia.smarthome.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.AppMainBackendTest;
import com.talletia.common.backend.AppNetWorkManager;
import com.talletia.common.backend.account.LoginDataManager;
import com.talletia.smarthome.R;
import com.talletia.smarthome.message.MessageCenterController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

import lib.zte.homecare.volley.ServerAPI;
import lib.zte.router.net.udp.DeviceSearchTask;
import stubs.hosts.CommonCloud;
import stubs.hosts.HomecareCloud;
import stubs.hosts.RouterDevice;

/** The device list's pull-to-refresh, its LAN rescan when Wi-Fi comes back, and a notification's jump. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListRefreshTest {

    /**
     * Dispatches one synthetic touch at x 100 and the given y, with down time and event time both
     * set to now. The event is recycled afterwards because MotionEvent.obtain takes it from a
     * pool.
     */
    private static void touch(View v, int action, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, 100, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * The RecyclerView is laid out at 1080 by 1920 first, because a view holder exists for a
     * position only after layout. Position 0 is the header row that holds the settings button.
     */
    private static View settings(DeviceListFragment list) {
        list.deviceList.measure(0, 0);
        list.deviceList.layout(0, 0, 1080, 1920);
        return list.deviceList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.setting);
    }

    /**
     * The detailed state and the coarse state always agree: both are CONNECTED or both are
     * DISCONNECTED.
     */
    private static NetworkInfo wifiInfo(boolean connected) {
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    @Test
    public void pullToRefreshLocksTheListUntilTheRefreshEnds() throws Exception {
        HomeActivityTest.started();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DeviceListFragment list = (DeviceListFragment) home.fragments[0];
        // a finger pulls the list down from its top
        View swipe = ((ViewGroup) list.swipeRefreshLayout).getChildAt(1);
        touch(swipe, MotionEvent.ACTION_DOWN, 10);
        // Moves from y 30 to 600 in 30-pixel steps, twenty events in all, so the release comes
        // after a long pull; the next assertion checks that it started a refresh.
        for (int y = 30; y <= 600; y += 30) touch(swipe, MotionEvent.ACTION_MOVE, y);
        touch(swipe, MotionEvent.ACTION_UP, 600);
        assertTrue(list.swipeRefreshLayout.isRefreshing());
        // Robolectric draws no frames, so the spinner's settling animation never reports its end
        // to its view: the host's part, that last frame
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        ViewGroup spinner = (ViewGroup) swipe;
        // The spinner is whichever of the layout's first two children is not the RecyclerView, so
        // the call does not depend on child order.
        end.invoke(spinner.getChildAt(0) == list.deviceList ? spinner.getChildAt(1) : spinner.getChildAt(0));
        assertFalse(list.deviceList.isClickable());
        // while it refreshes the header's buttons do nothing
        shadowOf(home).clearNextStartedActivities();
        settings(list).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        // await idles the main looper between polls, which lets the refresh finish while the test
        // waits.
        HomeActivityTest.await(() -> !list.swipeRefreshLayout.isRefreshing());
        assertTrue(list.deviceList.isClickable());
        settings(list).performClick();
        assertNotNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void wifiComingBackRescansTheLan() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Stopped in the finally block, so the router is shut down even when a wait times out.
        RouterDevice router = new RouterDevice(0, "admin", "pw");
        try {
            // the host's part: the LAN search reaches this machine, and Wi-Fi is up
            DeviceSearchTask.searchAddress = "127.0.0.1";
            DeviceSearchTask.searchPort = router.port;
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiInfo(true));
            // the manager outlives Robolectric's Application of an earlier test: this run's listens here
            AppNetWorkManager.instance = null;
            AppMainBackend backend = AppMainBackend.getInstance();
            // Done before home is built, so the manager is in place when the broadcasts below
            // arrive.
            AppNetWorkManager.getInstance(app, backend.isWiFiConnected, backend.isDataConnected);
            HomeActivityTest.started();
            Robolectric.buildActivity(HomeActivity.class).setup();
            // The scan at home's start must find the router before Wi-Fi is dropped; otherwise the
            // later null check would show nothing.
            HomeActivityTest.await(() -> backend.getFoundRouterByOid(router.oid) != null);

            app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                    .putExtra(WifiManager.EXTRA_NETWORK_INFO, wifiInfo(false)));
            // The main looper is idled so the receiver of the disconnect broadcast runs before the
            // router is checked to be gone.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(backend.getFoundRouterByOid(router.oid));
            // Only a WIFI_STATE_CHANGED broadcast is sent here. The ConnectivityManager still
            // reports the Wi-Fi that was set connected above.
            app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                    .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
            HomeActivityTest.await(() -> backend.getFoundRouterByOid(router.oid) != null);
        } finally {
            router.stop();
        }
    }

    @Test
    public void notificationParamOpensItsMessageOnceTheDevicesAreLoaded() throws Exception {
        HomeActivityTest.started();
        // Waits for the initData started by started() before devices are seeded and the account
        // signs in.
        HomeActivityTest.await(AppMainBackend.getInstance()::isInited);
        String phone = "13800000009";
        JsonObject bound = new JsonObject();
        bound.addProperty("oid", "R-9");
        bound.addProperty("name", "Study");
        bound.addProperty("model", "TR100");
        bound.addProperty("odm", "5");
        // the router reports to the OSSX host that the app talks to
        bound.addProperty("url", ServerAPI.getHOSTNAME());
        // The table is keyed by phone, then by oid. computeIfAbsent reuses the phone's map if one
        // already exists.
        CommonCloud.DEVICES.computeIfAbsent(phone, k -> new ConcurrentHashMap<>()).put("R-9", bound);
        HomecareCloud.register();
        // the router has reported alive to the cloud
        HomecareCloud.ALIVE.put("R-9", System.currentTimeMillis());
        AppMainBackendTest.signIn(phone);
        // a bind that an earlier test left pending would take the device's update first
        AppMainBackend.getInstance().setNewBindOid(null);

        try {
            // the notification's intent, whose extras SplashActivity hands on to home
            Application app = RuntimeEnvironment.getApplication();
            Bundle param = new Bundle();
            // The bundle holds the action, url and title that getJumpIntentForNotification turns
            // into an intent; only that intent's extras are carried into HomeActivity.
            param.putInt("action", 9018);
            param.putString("url", "https://help.example/notice");
            param.putString("title", "Notice");
            Intent notification = MessageCenterController.getJumpIntentForNotification(app, param);
            Intent intent = new Intent(app, HomeActivity.class).putExtras(notification.getExtras());
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
            Intent[] next = new Intent[1];
            // Each poll takes one started activity off the queue, so starts other than the web
            // action are skipped. The match is kept in a one-element array because the lambda
            // cannot assign a local.
            HomeActivityTest.await(() -> {
                Intent started = shadowOf(home).getNextStartedActivity();
                if (started != null && MessageCenterController.ACTION_WEB.equals(started.getAction())) next[0] = started;
                return next[0] != null;
            });
            assertEquals("https://help.example/notice", next[0].getStringExtra("url"));
            // Home must have removed the param extra from its intent once it acted on it.
            assertFalse(home.getIntent().hasExtra("param"));
            // The router being bound shows that the jump was checked after the bound devices had
            // loaded.
            assertNotNull(AppMainBackend.getInstance().getBondDeviceByOid(true, "R-9"));
        } finally {
            // signed out again, as later tests expect to start
            LoginDataManager.getInstance().logout();
            // Lets the work that logout posts run before the next test starts.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
