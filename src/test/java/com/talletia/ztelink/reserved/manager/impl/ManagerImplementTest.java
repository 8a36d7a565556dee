/*
 * Drives the reserved-manager singletons against a router and SDK started before each test, and
 * checks that a value one manager call writes is returned by the next read. Every asynchronous
 * request goes through the private call helper, which hands the request a callback and returns the
 * value it delivers. The shared RouterWebStandIn STATE and CONFIG maps let a test change what the
 * router reports between calls. The login test removes a config entry, and its finally block
 * resets and reloads the config so later tests see the SHA-256 entry again.
 */
package com.talletia.ztelink.reserved.manager.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.bluetooth.BluetoothInfo;
import com.talletia.ztelink.bean.device.LoginResult;
import com.talletia.ztelink.bean.fm.FmSettingInfo;
import com.talletia.ztelink.bean.gps.GpsInfo;
import com.talletia.ztelink.bean.gps.data.GpsWorkType;
import com.talletia.ztelink.bean.internetwifi.InternetWifiSwitchState;
import com.talletia.ztelink.bean.phonebook.Phonebook;
import com.talletia.ztelink.bean.phonebook.data.MarkNumberType;
import com.talletia.ztelink.lib.ZteHotspotManagerTest;
import com.talletia.ztelink.reserved.manager.GpsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.hosts.CloudServer;
import stubs.hosts.RouterWebStandIn;

/**
 * The GPS, Bluetooth, FM, phonebook and internet Wi-Fi implementations against the router at the
 * Wi-Fi gateway (127.0.0.1): what one call sets, the next reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ManagerImplementTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one finds the router and SDK already up; the helper is
        // shared with ZteHotspotManagerTest.
        ZteHotspotManagerTest.startRouterAndSdk();
    }

    @Test
    public void gpsBluetoothAndFmSettingsAreReadBack() throws Exception {
        // The explicit type witness is needed because the lambda parameter alone leaves T open,
        // and the chained isSuccess call gives no target type to infer it from.
        assertTrue(ManagerImplementTest.<Result>call(cb -> GpsManager.getInstance().setGpsWorkType(GpsWorkType.PERIODIC, cb)).isSuccess());
        assertEquals(GpsWorkType.PERIODIC, ManagerImplementTest.<GpsInfo>call(GpsManager.getInstance()::getGpsInfo).getWorkType());

        BluetoothManagerImplement bluetooth = BluetoothManagerImplement.getInstance();
        assertTrue(ManagerImplementTest.<Result>call(cb -> bluetooth.enableBluetooth(true, cb)).isSuccess());
        assertTrue(ManagerImplementTest.<BluetoothInfo>call(bluetooth::getBluetoothInfo).btEnabled);

        FmManagerImplement fm = FmManagerImplement.getInstance();
        assertTrue(ManagerImplementTest.<Result>call(cb -> fm.setFmSettingInfo(true, 101.5f, cb)).isSuccess());
        // The FmSettingInfo assignment target fixes T here, so no type witness is needed.
        FmSettingInfo info = call(fm::getFmSettingInfo);
        assertTrue(info.getEnabled());
        // A float comparison needs a delta; 0.001 accepts any returned frequency within a
        // thousandth of 101.5.
        assertEquals(101.5f, info.getFreq(), 0.001f);
    }

    @Test
    public void phonebookComesFromTheRouterAndMarkedNumbersStayOnThePhone() throws Exception {
        PhonebookManagerImplement phonebook = PhonebookManagerImplement.getInstance();
        List<Phonebook> contacts = call(phonebook::getPhonebooks);
        // Only the first contact is checked; an empty list from the router fails here with an
        // index error.
        assertEquals("10086", contacts.get(0).getNumber());

        call(cb -> phonebook.addMarkNumber(MarkNumberType.Block, "10010", cb));
        // The cast to Object makes String.valueOf take its Object overload, so the list prints as
        // [10010]; left generic, T could be inferred as char[] and select that overload instead.
        assertEquals("[10010]", String.valueOf((Object) call(cb -> phonebook.getMarkNumber(MarkNumberType.Block, cb))));
        // Marked numbers are kept per type: the number added under Block does not appear under
        // Notify.
        assertEquals("[]", String.valueOf((Object) call(cb -> phonebook.getMarkNumber(MarkNumberType.Notify, cb))));
        call(cb -> phonebook.removeMarkNumber(MarkNumberType.Block, "10010", cb));
        assertEquals("[]", String.valueOf((Object) call(cb -> phonebook.getMarkNumber(MarkNumberType.Block, cb))));

        // Writing the router state directly changes what the internet Wi-Fi query reports: "1"
        // reads as switched on and "0" as switched off.
        RouterWebStandIn.STATE.put("wifi_sta_connection", "1");
        assertTrue(ManagerImplementTest.<InternetWifiSwitchState>call(InternetWifiManagerImplement.getInstance()::getInternetWifiSwitchState).isSwitchState());
        RouterWebStandIn.STATE.put("wifi_sta_connection", "0");
        assertFalse(ManagerImplementTest.<InternetWifiSwitchState>call(InternetWifiManagerImplement.getInstance()::getInternetWifiSwitchState).isSwitchState());
    }

    @Test
    public void loginIsAnsweredWhenTheWebConfigDoesNotParse() throws Exception {
        DeviceManagerImplement device = DeviceManagerImplement.getInstance();
        // a loaded config without the SHA-256 mode, so a login waits for a reload
        RouterWebStandIn.CONFIG.remove("WEB_ATTR_IF_SUPPORT_SHA256");
        // A nanoTime mark unique to this run shows the reload really happened, and that an earlier
        // config is not still in place.
        String mark = String.valueOf(System.nanoTime());
        RouterWebStandIn.CONFIG.addProperty("RELOAD_MARK", mark);
        reloadConfigUntil(() -> mark.equals(DeviceManagerImplement.getWebConfigValue("RELOAD_MARK")));
        // From here on, the cloud config endpoint answers with an empty JSON array.
        CloudServer.on("/config.json", r -> CloudServer.Reply.json("[]"));
        try {
            // The manager is torn down first, and the assertion only requires that login answers
            // at all, with some LoginResult.
            device.deinitManager();
            assertTrue(ZteHotspotManagerTest.answer(cb -> device.login("admin", cb)) instanceof LoginResult);
        } finally {
            // Restores the default router user and config and registers its handlers again, then
            // waits until the SHA-256 entry reads "2", so later tests see the usual config.
            RouterWebStandIn.reset("admin");
            RouterWebStandIn.register();
            reloadConfigUntil(() -> "2".equals(DeviceManagerImplement.getWebConfigValue("WEB_ATTR_IF_SUPPORT_SHA256")));
        }
    }

    /**
     * Starts a config reload, then alternates a main-looper idle and a 10 ms sleep for up to 500
     * rounds (about 5 seconds plus looper time) until the condition holds; the final assertion
     * fails the test if it never does.
     */
    private static void reloadConfigUntil(BooleanSupplier loaded) throws InterruptedException {
        DeviceManagerImplement.getInstance().doGetWebConfigForDeviceChange();
        for (int i = 0; i < 500 && !loaded.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(loaded.getAsBoolean());
    }

    /**
     * Delegates to ZteHotspotManagerTest.call, so a type witness can be written as
     * ManagerImplementTest.<T>call in this class.
     */
    private static <T> T call(java.util.function.Consumer<com.talletia.ztelink.SdkCallback<T>> request) throws InterruptedException {
        return ZteHotspotManagerTest.call(request);
    }
}
