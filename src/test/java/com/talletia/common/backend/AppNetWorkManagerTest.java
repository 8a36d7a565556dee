/*
 * Feeds Robolectric's ConnectivityManager state and system broadcasts into AppNetWorkManager,
 * which writes Wi-Fi and data state into the two LiveData of AppMainBackend passed to getInstance.
 * Each step follows the same order: set the state on the shadow, send the broadcast, then idle the
 * main looper so the receivers run before the assertions. The test also counts observer calls to
 * show that a repeated broadcast with the same state posts nothing new.
 */
package com.talletia.common.backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Wi-Fi and data connection changes reach the backend's LiveData. */
@RunWith(RobolectricTestRunner.class)
public class AppNetWorkManagerTest {

    /**
     * The detailed state and the plain state are kept consistent. Subtype 0 and available true are
     * fixed.
     */
    static NetworkInfo network(int type, boolean connected) {
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    @Test
    public void wifiAndDataChangesAreTrackedAndOnlyChangesArePosted() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is set up before the manager is created, so its first read finds Wi-Fi connected.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, true));
        AppMainBackend backend = AppMainBackend.getInstance();
        // the manager outlives Robolectric's Application of an earlier test: this run's listens here
        AppNetWorkManager.instance = null;
        AppNetWorkManager.getInstance(app, backend.isWiFiConnected, backend.isDataConnected);
        assertEquals(true, backend.isWiFiConnected.getValue());
        int[] posts = {0};
        // observeForever delivers the current value straight away, so posts counts 1 before any
        // broadcast.
        backend.isWiFiConnected.observeForever(v -> posts[0]++);

        Intent lost = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, network(ConnectivityManager.TYPE_WIFI, false));
        app.sendBroadcast(lost);
        app.sendBroadcast(lost);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, backend.isWiFiConnected.getValue());
        // The count is 2: one for the initial delivery and one for the change to false. The
        // duplicate broadcast posted nothing.
        assertEquals(2, posts[0]);
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow's Wi-Fi entry is still connected from the start, and the Wi-Fi-enabled
        // broadcast turns the value back to true.
        assertEquals(true, backend.isWiFiConnected.getValue());

        // No active network means no data connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, backend.isDataConnected.getValue());
        // An active, connected mobile network brings data back.
        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, true));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, backend.isDataConnected.getValue());
    }
}
