/*
 * Runs the router view model against a router server and a ZLink2 device server on loopback. Scans
 * put both into the backend's lists, repeated wrong local logins lock the router out until the
 * lock is as old as its duration, and a correct login stores the password and resets the fail
 * count. A third test drives Wi-Fi change events so a router at the gateway is found by its serial
 * and bound through the remote platform.
 */
package com.talletia.common.ui.ViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.AppMainBackendTest;
import com.talletia.common.backend.entity.CompoundDeviceInfo;
import com.talletia.common.backend.msg.OnErrorPasswordExpire;
import com.talletia.common.backend.utils.LocalPasswordManager;
import com.talletia.dsp.iot.IoTService;
import com.talletia.linkpro.remotetransferlib.ZteRemotePlatformHttpHelper;
import com.talletia.smarthome.ui.home.BaseViewModel;
import com.talletia.ztelink.devicemanager.DeviceManagerEntry;
import com.talletia.ztelink.reserved.manager.impl.DeviceManagerImplement;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import lib.zte.router.net.udp.DeviceSearchTask;
import stubs.hosts.RouterDevice;
import stubs.hosts.RouterWebStandIn;
import stubs.hosts.ZLink2Device;
import stubs.hosts.ZtelinkCloud;

/**
 * LAN discovery of a router and a ZLink2 device into the backend's lists, then the local router
 * login with its password store and lock-out, and the binding of a router found at the Wi-Fi
 * gateway, against the router and device stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRouterModelTest {
    private RouterDevice router;
    private ZLink2Device zlink2;
    private BaseRouterModel model;
    private final AppMainBackend backend = AppMainBackend.getInstance();
    private final List<String> expired = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // A nanoTime suffix gives each run its own web password, so the saved-password check at
        // the end can only match this run's login.
        router = new RouterDevice(0, "admin", "pw-" + System.nanoTime());
        // the host's part: the LAN search and the IoT gateway point at this machine
        DeviceSearchTask.searchAddress = "127.0.0.1";
        DeviceSearchTask.searchPort = router.port;
        AppMainBackendTest.start();
        // The serial ends in nanoTime modulo 1000 and so varies between runs; setExtraDeviceIp
        // then makes the IoT search look at loopback, where this device listens.
        zlink2 = new ZLink2Device("ZL2SN-B" + System.nanoTime() % 1000, 15683).start();
        IoTService.getInstance().setExtraDeviceIp("127.0.0.1", 1);
        model = new BaseRouterModel(RuntimeEnvironment.getApplication());
        // Registered per test and unregistered in tearDown, because the default EventBus is
        // process-wide and would otherwise keep delivering to earlier test instances.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        router.stop();
        zlink2.stop();
    }

    @Subscribe
    public void onEvent(OnErrorPasswordExpire event) {
        expired.add(event.oid);
    }

    /**
     * Up to 150 rounds of 100 ms sleeps and 100 ms main-looper advances, about 15 s, then fails
     * naming what was awaited.
     */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out: " + what, done.getAsBoolean());
    }

    private boolean listed(String oid) {
        // deviceListAll holds null until a scan posts, so a missing list counts as not listed.
        List<CompoundDeviceInfo> all = backend.deviceListAll.getValue();
        return all != null && all.stream().anyMatch(d -> oid.equals(d.basicDeviceInfo.oid));
    }

    /** Logs in as the login screen does and returns the result it posts. */
    private int login(String pwd) throws InterruptedException {
        // Cleared first so the wait only ends on this attempt's result; the test also requires
        // startLoginRouter to accept the attempt.
        model.localLoginResult.setValue(null);
        assertTrue(model.startLoginRouter(false, true, router.oid, "admin", pwd));
        await("login result", () -> model.localLoginResult.getValue() != null);
        return model.localLoginResult.getValue();
    }

    @Test
    public void scanListsRouterAndZlink2DeviceThenLoginLocksOutAfterFiveWrongPasswords() throws Exception {
        model.scanDevice(null, router.oid);
        model.scanZlink2Device();
        await("router found", () -> backend.getFoundRouterByOid(router.oid) != null);
        await("router listed", () -> listed(router.oid));
        await("zlink2 device listed", () -> listed(zlink2.deviceId));
        CompoundDeviceInfo found = backend.getFoundRouterByOid(router.oid);
        // The expected name is "Router-" followed by the four characters at indexes 2 to 5 of the
        // oid.
        assertEquals("Router-" + router.oid.substring(2, 6), found.devHost.getName());
        assertNotNull(backend.getDeviceInfoFromListAll(zlink2.deviceId).zlink2Device);
        await("scan finished", () -> Boolean.TRUE.equals(model.isScanFinished.getValue()));

        // the router answers on its own port (the host's setting), then the login runs as the app's
        backend.searchRouterList.get(router.oid).setPort(router.port);
        // Each wrong password posts result 1; after MAX_PASSWORD_RETRY_COUNT of them canLocalLogin
        // reports false and startLoginRouter refuses even the right password.
        for (int i = 0; i < LocalPasswordManager.MAX_PASSWORD_RETRY_COUNT; i++) {
            assertEquals(1, login("wrong"));
        }
        assertFalse(LocalPasswordManager.getInstance().canLocalLogin(router.oid).first);
        assertFalse(model.startLoginRouter(false, true, router.oid, "admin", router.webPwd));

        // once the lock is five minutes old it expires and is announced
        LocalPasswordManager.getInstance().failTimes.put(router.oid,
                System.currentTimeMillis() - LocalPasswordManager.LOCK_DURATION_MS);
        // failTimes was backdated by exactly LOCK_DURATION_MS, so this check treats the lock as
        // elapsed and posts OnErrorPasswordExpire for the oid, which the subscriber has already
        // recorded.
        assertTrue(LocalPasswordManager.getInstance().canLocalLogin(router.oid).first);
        assertTrue(expired.contains(router.oid));

        // Result 0 for the right password; the password is stored asynchronously, hence the wait,
        // the fail count reads -1 again and the router server has recorded a cookie.
        assertEquals(0, login(router.webPwd));
        await("password saved", () -> LocalPasswordManager.getInstance().getLocalPassword(router.oid) != null);
        assertEquals(router.webPwd, LocalPasswordManager.getInstance().getLocalPassword(router.oid).optString("password"));
        assertEquals(-1, LocalPasswordManager.getInstance().getFailCount(router.oid));
        assertNotNull(router.cookie);
    }

    @Test
    public void meshAgentOnTheDeviceBusIsNotAFoundDevice() {
        // Calls onZlink2ScanFinish directly, with no network, for a devType 3 device whose profile
        // has DevRole 1; such an entry must not count as a found DSP device.
        com.talletia.distbus.coap.model.DeviceInfo agent = new com.talletia.distbus.coap.model.DeviceInfo();
        agent.deviceId = "AGENT-" + System.nanoTime();
        agent.devType = 3;
        agent.profile = new com.alibaba.fastjson.JSONObject();
        agent.profile.put("DevRole", 1);
        model.onZlink2ScanFinish(new ArrayList<>(List.of(agent)));
        assertFalse(backend.hasFoundDspDevice());
    }

    @Test
    public void routerAtTheGatewayIsTypedFromItsImeiAndBoundWithThatType() throws Exception {
        // the router web API at the Wi-Fi gateway, and the remote platform
        if (java.security.Security.getProvider("BC") == null) {
            java.security.Security.addProvider(new org.bouncycastle.jce.provider.BouncyCastleProvider());
        }
        ZtelinkCloud.register();
        ZteRemotePlatformHttpHelper.setRemoteServer(true);
        RouterWebStandIn.reset("admin");
        DeviceManagerEntry entry = DeviceManagerEntry.getInstance(RuntimeEnvironment.getApplication());
        // Toggling Wi-Fi off and then on drives the device manager's reconnect path; the wait
        // below shows it has loaded the gateway's web config.
        entry.onWiFiChange(false);
        entry.onWiFiChange(true);
        await("web config", () -> "1".equals(DeviceManagerImplement.getWebConfigValue("IS_APP_DISPLAY_MOBILEUI")));
        entry.setAccountToken("token-" + System.nanoTime());

        BaseViewModel home = new BaseViewModel(RuntimeEnvironment.getApplication());
        home.getIduDeviceInfo(null, false);
        String sn = RouterWebStandIn.STATE.get("fsn_no_get");
        // The supplier reads foundRouterList again on every call, so the wait sees later posts;
        // entries without a ztelinlkDevice are skipped before comparing serials.
        java.util.function.Supplier<java.util.Optional<CompoundDeviceInfo>> found = () -> backend.foundRouterList.getValue() == null
                ? java.util.Optional.empty() : backend.foundRouterList.getValue().stream()
                .filter(d -> d.ztelinlkDevice != null && sn.equals(d.ztelinlkDevice.getSn())).findFirst();
        await("router found", () -> found.get().isPresent());
        home.startBindDevice(found.get().get(), null);
        await("bound", () -> ZtelinkCloud.BINDINGS.containsKey(sn));
        // The binding the cloud recorded must carry a devicetype beginning "CPE:", the type the
        // test name ties to the router's IMEI.
        assertTrue(ZtelinkCloud.BINDINGS.get(sn).get("devicetype").getAsString().startsWith("CPE:"));
    }
}
