package lib.zte.router.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.talletia.smarthome.addDevice.ui.RenameDeviceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import lib.zte.router.ZTERouterSDK;
import lib.zte.router.logic.RouterWorkThread;
import lib.zte.router.logic.SmartAPI;
import lib.zte.router.net.udp.DeviceSearchTask;
import lib.zte.router.net.ZTE_Message;
import lib.zte.router.util.RouterToolStatus;
import lib.zte.router.util.ZCallback;
import lib.zte.router.util.ZGetParmResponse;
import lib.zte.router.util.ZNetResult;
import stubs.hosts.RouterDevice;

/** The router LAN SDK against the router stand-in: search, login, bind, get/set parameters. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class CPEDeviceTest {
    private RouterDevice router;
    private CPEDevice device;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new router whose password includes nanoTime, so no earlier login can
        // match it.
        router = new RouterDevice(0, "admin", "pw-" + System.nanoTime());
        ZTERouterSDK.init(RuntimeEnvironment.getApplication(), null);
        // Started before any request; every Handler used below comes from this thread's
        // getMyHandler.
        RouterWorkThread.getInstance().start();
        device = new CPEDevice(router.oid, "r", "m", "127.0.0.1", "", "1.0", "", "1");
        // The device talks to the router's own port, taken from the router object.
        device.setPort(router.port);
        device.setInLAN(true);
    }

    @After
    public void tearDown() throws Exception {
        router.stop();
    }

    /** Runs the main looper (AsyncTask results) until the value arrives. */
    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        // Up to 500 rounds of a looper idle and a 10 ms sleep; returns null on timeout.
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ref.get();
    }

    /**
     * Stores the web name and password for the router's oid in the SDK, then starts inLogin, which
     * must accept the request; in the tests below the delivered code is 1 for the right password
     * and 0 for a wrong one.
     */
    private int login(String pwd) throws InterruptedException {
        ZTERouterSDK.setWebName(router.oid, "admin");
        ZTERouterSDK.setWebPwd(router.oid, pwd);
        AtomicReference<Integer> code = new AtomicReference<>();
        assertTrue(device.inLogin(code::set));
        return await(code);
    }

    @Test
    public void searchFindsTheRouterOnTheLan() throws Exception {
        // The static search target is set to the local router's address and port.
        DeviceSearchTask.searchAddress = "127.0.0.1";
        DeviceSearchTask.searchPort = router.port;
        AtomicReference<ZNetResult> found = new AtomicReference<>();
        new DeviceSearchTask().execute(new ZTE_Message(RouterWorkThread.getInstance().getMyHandler(new ZCallback() {
            @Override
            public void handleMessage(ZNetResult result) {
                found.set(result);
            }
        }), 1));
        ZNetResult result = await(found);
        assertEquals(ZNetResult.RESULT_TYPE.RESULT_OK, result.resultTpe);
        // The found router's Oid sits at result[0].result.Oid in the search reply.
        assertEquals(router.oid, result.response.getJSONArray("result").getJSONObject(0).getJSONObject("result").getString("Oid"));
    }

    @Test
    public void loginThenBindThenParameters() throws Exception {
        assertEquals(1, login(router.webPwd));
        assertTrue(device.getLogin());

        AtomicReference<ZNetResult> bound = new AtomicReference<>();
        assertTrue(device.bind((dev, result) -> bound.set(result), "user1", "acct1"));
        assertNotNull(await(bound));
        assertTrue(device.isBind());
        // After binding, the router records the account passed to bind as boundAccount.
        assertEquals("acct1", router.boundAccount);

        Map<String, Map<String, String>> set = new HashMap<>();
        set.put("Device.WAN", new HashMap<>(Map.of("Type", "1")));
        AtomicReference<ZNetResult> setDone = new AtomicReference<>();
        device.callSetParmMethod(set, handler(setDone), 10, false, false);
        // A successful SetParams carries no error code, so getCode is null.
        assertEquals(null, await(setDone).getCode());

        Map<String, List<String>> get = new HashMap<>();
        get.put("Device.WAN", Arrays.asList("Type"));
        AtomicReference<ZNetResult> got = new AtomicReference<>();
        device.callGetParmMethod(get, handler(got), 10, false, false);
        // Reading Device.WAN Type back gives the "1" written just above.
        assertEquals("1", ZGetParmResponse.parseResponse(await(got).response).getInstParmList().get("Device.WAN").get("Type"));

        // the rename screen's form of SetParams
        AtomicReference<ZNetResult> renamed = new AtomicReference<>();
        // setDeviceName builds a map that sets HostName under Device.DeviceInfo, as the read-back
        // below shows.
        device.callSetParmMethod(RenameDeviceActivity.setDeviceName(null, "Hall router"), handler(renamed), 10, false, false);
        assertEquals(null, await(renamed).getCode());
        AtomicReference<ZNetResult> name = new AtomicReference<>();
        device.callGetParmMethod(Map.of("Device.DeviceInfo", Arrays.asList("HostName")), handler(name), 10, false, false);
        assertEquals("Hall router", ZGetParmResponse.parseResponse(await(name).response).getInstParmList().get("Device.DeviceInfo").get("HostName"));
    }

    @Test
    public void aReplyOver8KbArrivesWhole() throws Exception {
        assertEquals(1, login(router.webPwd));
        Map<String, String> hosts = new HashMap<>();
        List<String> names = new java.util.ArrayList<>();
        // 400 entries of roughly 25 bytes each make a reply of about 10 KB; reading the last one,
        // Host399, shows the reply was not cut off.
        for (int i = 0; i < 400; i++) {
            hosts.put("Host" + i, "phone-" + i);
            names.add("Host" + i);
        }
        router.parms.put("Device.Hosts", hosts);
        AtomicReference<ZNetResult> got = new AtomicReference<>();
        device.callGetParmMethod(Map.of("Device.Hosts", names), handler(got), 10, false, false);
        assertEquals("phone-399", ZGetParmResponse.parseResponse(await(got).response).getInstParmList().get("Device.Hosts").get("Host399"));
    }

    @Test
    public void wrongPasswordFailsAndCommandsAreRefused() throws Exception {
        // A wrong password yields 0, and a Reboot sent afterwards is refused with -32002.
        assertEquals(0, login("wrong"));
        AtomicReference<ZNetResult> r = new AtomicReference<>();
        device.callMethod("Reboot", new org.json.JSONObject(), handler(r), 10, false);
        assertEquals("-32002", await(r).getCode());
    }

    @Test
    public void securitySettingsAreReadAndARefusedReadIsAnError() throws Exception {
        // The parameters are placed before login, and the security manager reads them over that
        // session.
        router.parms.put("Device.Security.1", new HashMap<>(Map.of("EnableSecurity", "1")));
        router.parms.put("Device.Security.AntiCrack.1", new HashMap<>(Map.of("EnableAntiWIFICracker", "1")));
        assertEquals(1, login(router.webPwd));
        RouterSecurityManage security = new RouterSecurityManage(device);
        AtomicReference<Integer> status = new AtomicReference<>();
        security.getRouterSecurityMainInfo((info, s) -> status.set(s));
        assertEquals(RouterToolStatus.SUPPORT, (int) await(status));
        assertEquals("1", security.m_RouterSecurityMainInfoCfg.EnableSecurity);
        AtomicReference<Boolean> read = new AtomicReference<>();
        security.getRouterAntiRubNetwork((info, success) -> read.set(success));
        assertTrue(await(read));

        // the router no longer knows the session (it restarted, say) and refuses both reads
        router.cookie = "other";
        // The references are reset so await waits for the new answers and does not return the old
        // ones.
        status.set(null);
        security.getRouterSecurityMainInfo((info, s) -> status.set(s));
        assertEquals(RouterToolStatus.ERROR, (int) await(status));
        read.set(null);
        security.getRouterAntiRubNetwork((info, success) -> read.set(success));
        assertFalse(await(read));
    }

    @Test
    public void outsideTheLanCommandsTravelThroughTheMqttBroker() throws Exception {
        int port;
        // A socket bound to port 0 gets a free port from the OS; closing it frees the port for the
        // broker's SSL listener.
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
            port = free.getLocalPort();
        }
        java.util.Properties conf = new java.util.Properties();
        conf.setProperty("host", "127.0.0.1");
        // With the plain listener disabled, the broker accepts only SSL on the chosen port, using
        // the PKCS#12 store from the test resources.
        conf.setProperty("port", "disabled");
        conf.setProperty("ssl_port", String.valueOf(port));
        conf.setProperty("jks_path", "stubs/hosts/standin.p12");
        conf.setProperty("key_store_type", "pkcs12");
        conf.setProperty("key_store_password", "standin");
        conf.setProperty("key_manager_password", "standin");
        // Anonymous clients are allowed and nothing is persisted, so the broker starts empty each
        // time.
        conf.setProperty("allow_anonymous", "true");
        conf.setProperty("persistence_enabled", "false");
        io.moquette.broker.Server broker = new io.moquette.broker.Server();
        broker.startServer(new io.moquette.broker.config.MemoryConfig(conf));
        try {
            // The router connects to the broker as well, so commands relayed through it reach the
            // router's parameters.
            router.attachMqtt("ssl://127.0.0.1:" + port);
            assertEquals(1, login(router.webPwd));
            AtomicReference<ZNetResult> bound = new AtomicReference<>();
            device.bind((dev, result) -> bound.set(result), "user1", "acct1");
            await(bound);

            android.app.Application app = RuntimeEnvironment.getApplication();
            // setupService creates the MQTT service, and the shadow application hands its binder
            // to any bindService for that component, so the SDK binds to this instance.
            lib.zte.router.net.mqtt.MQTTMgrService service = org.robolectric.Robolectric.setupService(lib.zte.router.net.mqtt.MQTTMgrService.class);
            Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                    new android.content.ComponentName(app, lib.zte.router.net.mqtt.MQTTMgrService.class), service.onBind(null));
            // The static service reference is cleared before startMqttServer runs, which must
            // report true.
            lib.zte.router.net.NetUtils.mqttService = null;
            AtomicReference<Boolean> started = new AtomicReference<>();
            ZTERouterSDK.startMqttServer(started::set);
            assertTrue(await(started));

            // The bind info carries the broker address; with the device bound and inLAN false,
            // getCommunChannel must choose MQTT.
            device.setM_BindDevInfo(new lib.zte.router.util.ZBindDevInfo(router.oid, "", "r", "", "127.0.0.1:" + port));
            CPEManage.getInstance().setCurrentCPEDevice(device);
            device.setInLAN(false);
            assertTrue(device.isBind());
            assertEquals(SmartAPI.SEND_TYPE.SEND_MQTT, device.getCommunChannel());
            // Waits up to about 10 seconds for the MQTT connection without failing; the set below
            // fails if it never connects.
            for (int i = 0; i < 100 && !device.isMqttConnect(); i++) {
                Thread.sleep(100);
            }
            Map<String, Map<String, String>> set = new HashMap<>();
            set.put("Device.WAN", new HashMap<>(Map.of("Type", "2")));
            AtomicReference<ZNetResult> setDone = new AtomicReference<>();
            device.callSetParmMethod(set, handler(setDone), 20, false, false);
            assertEquals(ZNetResult.RESULT_TYPE.RESULT_OK, await(setDone).resultTpe);
            // The router's own map now holds Type "2", so the set went through the broker.
            assertEquals("2", router.parms.get("Device.WAN").get("Type"));
        } finally {
            // The broker is stopped even when an assertion fails, so its port and threads do not
            // outlive the test.
            broker.stopServer();
        }
    }

    @Test
    public void usbListingAfterTheBackupCheckRunsItsOwnCallback() throws Exception {
        assertEquals(1, login(router.webPwd));
        CPEAccessDevice access = new CPEAccessDevice(device);
        // the stand-in lists no instances: the check reports no backup, the USB listing no USB
        AtomicReference<Integer> backup = new AtomicReference<>();
        access.checkRouterSupportPhoneBackup(backup::set);
        assertEquals(Integer.valueOf(RouterToolStatus.NOSUPPORT), await(backup));
        AtomicReference<Integer> usb = new AtomicReference<>();
        // listUsbDevices, called after the backup check, must still report through its own
        // listener, with SUPPORT.
        access.listUsbDevices(usb::set);
        assertEquals(Integer.valueOf(RouterToolStatus.SUPPORT), await(usb));
    }

    @Test
    public void bothBandsSetterSendsThe5GConfigAlone() throws Exception {
        assertEquals(1, login(router.webPwd));
        CPEWLANManage wlan = device.getWLANManage();
        // Only the 5G radio SSID is assigned, and null is passed for the other config, so only the
        // 5G settings are sent.
        wlan.m_5GSSID = wlan.new RadioSSID("Device.WiFi.Radio.2.SSID.1", device);
        CPEWLANManage.T_SSIDCfg cfg5G = new CPEWLANManage.T_SSIDCfg();
        cfg5G.Name = "Hall-5G";
        cfg5G.openTime = "120";
        AtomicReference<Boolean> set = new AtomicReference<>();
        // trySetWLANSSIDNamePassword returns true when it sends the request; the outcome arrives
        // later through the listener.
        assertTrue(wlan.trySetWLANSSIDNamePassword(null, cfg5G, (ok, statusChange) -> set.set(ok)));
        assertEquals(Boolean.TRUE, await(set));
        Map<String, String> ssid = router.parms.get("Device.WiFi.Radio.2.SSID.1");
        assertEquals("Hall-5G", ssid.get("Name"));
        // openTime from the config is written on the router as OpenTime.
        assertEquals("120", ssid.get("OpenTime"));
    }

    @Test
    public void parentRulesAreListedWhenTheOuiDatabaseCannotBeOpened() throws Exception {
        assertEquals(1, login(router.webPwd));
        router.parms.put("Device.PCUser.1", new HashMap<>(Map.of("Name", "Kid", "ChildId", "00:1A:2B:3C:4D:5E")));
        // this build ships no OUI database
        List<Map<String, Object>> rules = listParentRules(new CPEParentManage(device), "Device.PCUser.1");
        assertEquals(1, rules.size());
        assertEquals("00:1A:2B:3C:4D:5E", rules.get(0).get("parentMac"));
    }

    @Test
    public void aParentRuleWithoutChildIdIsListed() throws Exception {
        assertEquals(1, login(router.webPwd));
        router.parms.put("Device.PCUser.1", new HashMap<>(Map.of("Name", "Kid")));
        CPEParentManage parents = new CPEParentManage(device);
        // An in-memory database with an oui table and one row lets the lookup run; this rule has
        // no ChildId, and it must still be listed with its Name.
        parents.database = android.database.sqlite.SQLiteDatabase.create(null);
        parents.database.execSQL("CREATE TABLE oui (mac TEXT, company TEXT)");
        parents.database.execSQL("INSERT INTO oui VALUES ('001A2B', 'Apple')");
        List<Map<String, Object>> rules = listParentRules(parents, "Device.PCUser.1");
        assertEquals(1, rules.size());
        assertEquals("Kid", rules.get(0).get("parentName"));
    }

    /**
     * Sets the instance names to query and a listener that flags completion, runs
     * requestParentInfo and returns the list it filled; on timeout the TRUE-versus-null assertion
     * fails.
     */
    private List<Map<String, Object>> listParentRules(CPEParentManage parents, String... instNames) throws InterruptedException {
        parents.parentInstArray = new org.json.JSONArray(Arrays.asList(instNames));
        AtomicReference<Boolean> listed = new AtomicReference<>();
        parents.parentListListener = () -> listed.set(true);
        parents.requestParentInfo();
        assertEquals(Boolean.TRUE, await(listed));
        return parents.parentInfoDataList;
    }

    /**
     * Wraps a ZCallback that stores the result in a Handler from RouterWorkThread, for the calls
     * that take an android.os.Handler.
     */
    private static android.os.Handler handler(AtomicReference<ZNetResult> ref) {
        return RouterWorkThread.getInstance().getMyHandler(new ZCallback() {
            @Override
            public void handleMessage(ZNetResult result) {
                ref.set(result);
            }
        });
    }
}
