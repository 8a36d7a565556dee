/*
 * Tests CookieExpireDevicesManager in two ways. The first marks an expired router and waits until
 * its bind info's cookie changes from "expired" to the access key HomecareCloud holds for that
 * oid. The second shows that a zlink2 device stays in expireDeviceMap until AppMainBackend records
 * a new auth key for it. Each test puts exactly one device into AppMainBackend's deviceListAll and
 * empties the list at its end, because that list lives on a singleton shared by every test in the
 * run.
 */
package com.talletia.zlink2devicemodule.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.entity.CompoundDeviceInfo;
import com.welvitor.homecare.entity.DevHost.AccessProtocolTypes;
import com.welvitor.homecare.entity.DevHost.RouterHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import lib.zte.homecare.ZTEHomecareSDK;
import lib.zte.homecare.volley.ServerAPI;
import lib.zte.router.business.CPEDevice;
import lib.zte.router.business.CPEManage;
import lib.zte.router.util.ZBindDevInfo;
import stubs.hosts.CloudServer;
import stubs.hosts.HomecareCloud;

/** A bound router whose cookie expired gets the cloud's current access key into the current router's bind info. */
@RunWith(RobolectricTestRunner.class)
public class CookieExpireDevicesManagerTest {

    @Test
    public void anExpiredRouterCookieIsRenewedFromTheRouterDetails() throws Exception {
        CloudServer.start();
        HomecareCloud.register();
        ZTEHomecareSDK.init(RuntimeEnvironment.getApplication(), null, "phone");
        // The nanoTime suffix gives each run its own oid, so entries that other runs left in
        // HomecareCloud's static maps cannot match this router.
        String oid = "RT" + System.nanoTime();
        RouterHost host = new RouterHost();
        host.setOid(oid);
        host.setOdm("5");
        host.setAk("ak1");
        host.setUrl(ServerAPI.getHOSTNAME());
        host.setAccessType(AccessProtocolTypes.FM_ROUTER1_SCP);
        CompoundDeviceInfo info = new CompoundDeviceInfo();
        info.setDevHost(host);
        AppMainBackend.getInstance().deviceListAll.setValue(new ArrayList<>(Collections.singletonList(info)));
        HomecareCloud.ALIVE.put(oid, System.currentTimeMillis());
        // The cookie starts as the literal "expired", which the loop below watches for a change.
        ZBindDevInfo bind = new ZBindDevInfo(oid, "topic", "router", "expired", "mqtt");
        CPEDevice router = new CPEDevice(bind);
        CPEManage.getInstance().setCurrentCPEDevice(router);

        CookieExpireDevicesManager.getInstance().setExpireDevice(oid);
        // Waits at most 300 rounds of a 20 ms sleep plus 20 ms of main-looper time, so about 6 s
        // of sleeping. It stops as soon as the cookie is no longer "expired".
        for (int i = 0; i < 300 && "expired".equals(bind.getCookie()); i++) {
            Thread.sleep(20);
            // idleFor moves the main looper's clock forward, so delayed tasks posted there run as
            // well as ready ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // If the loop ran out of rounds, the cookie is still "expired" and this comparison fails.
        assertEquals(HomecareCloud.ACCKEYS.get(oid), bind.getCookie());
        // assertSame shows the router still holds the same ZBindDevInfo object, so the new cookie
        // was written into it in place.
        assertSame(bind, router.getM_BindDevInfo());
        // the pending mark is cleared, so a later expiry renews again
        assertFalse(CookieExpireDevicesManager.getInstance().expireDeviceMap.containsKey(oid));
        // the router, which has no model, leaves the backend's list, which later tests' home shows
        AppMainBackend.getInstance().deviceListAll.setValue(new ArrayList<>());
    }

    @Test
    public void aZlink2DeviceIsMarkedUntilItGetsANewKey() {
        String oid = "ZL" + System.nanoTime();
        CompoundDeviceInfo info = new CompoundDeviceInfo();
        info.basicDeviceInfo.oid = oid;
        info.basicDeviceInfo.setDeviceAccessProtocol(AccessProtocolTypes.FM_ZLINK2_SCP);
        AppMainBackend.getInstance().deviceListAll.setValue(new ArrayList<>(Collections.singletonList(info)));

        // The mark is checked straight away without running the looper, so adding it must happen
        // within setExpireDevice itself.
        CookieExpireDevicesManager.getInstance().setExpireDevice(oid);
        assertTrue(CookieExpireDevicesManager.getInstance().expireDeviceMap.containsKey(oid));
        // Storing a new key for the oid is what removes the mark, as the next assertion checks.
        AppMainBackend.getInstance().setZlink2DeviceAuthKey(oid, "key2");
        assertFalse(CookieExpireDevicesManager.getInstance().expireDeviceMap.containsKey(oid));
        AppMainBackend.getInstance().deviceListAll.setValue(new ArrayList<>());
    }
}
