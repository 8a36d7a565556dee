/*
 * Exercises ZteHotspotManager and ZteHotspotManagerForHuiTube against the router state held in
 * RouterWebStandIn.STATE. call and answer pass a callback into a request and pump the main looper
 * until a result or an error code comes back. startRouterAndSdk prepares the crypto provider,
 * cloud, router, gateway and SDK before each test, and it is public so other tests can reuse it.
 * poll writes wifi_nv_api_version and then runs getPollingData, which lets the SDK learn the
 * router's Wi-Fi API generation. The generation tests call it before any hotspot request, because
 * list sizes, coverage defaults and band steering differ between "1" and "2".
 */
package com.talletia.ztelink.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.extra.PollingData;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.HostItem;
import com.talletia.ztelink.bean.hotspot.MacFilterInfo;
import com.talletia.ztelink.bean.hotspot.data.HotspotCoverageCode;
import com.talletia.ztelink.bean.hotspot.data.WpsModeCode;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.Security;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stubs.hosts.CloudServer;
import stubs.hosts.RouterWebStandIn;

/**
 * The hotspot managers against the router at the Wi-Fi gateway (127.0.0.1). Polling through
 * ZteExtraManager tells which Wi-Fi web-API generation the router speaks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZteHotspotManagerTest {

    /**
     * Failures are stored as the Integer error code, which lets tests compare a call's outcome
     * with codes such as -7.
     */
    static <T> SdkCallback<T> into(final AtomicReference<Object> answer) {
        return new SdkCallback<T>() {
            @Override
            public void onSuccess(T obj) {
                answer.set(obj);
            }

            @Override
            public void onFailure(int errCode) {
                answer.set(errCode);
            }
        };
    }

    /** Runs the main looper until the call has answered through its callback. */
    @SuppressWarnings("unchecked")
    public static <T> T call(java.util.function.Consumer<SdkCallback<T>> request) throws InterruptedException {
        // The cast is unchecked and erased. If the call failed, the Integer code only raises
        // ClassCastException where the caller uses it as T.
        return (T) answer(request);
    }

    /** The answer as it came: the result, or the error code. */
    public static <T> Object answer(java.util.function.Consumer<SdkCallback<T>> request) throws InterruptedException {
        AtomicReference<Object> answer = new AtomicReference<>();
        // The request receives the callback as its only argument, so method references that take
        // just the callback, such as hotspot::getAccessPointList, fit directly.
        request.accept(into(answer));
        // There is a 15 s limit. On timeout the result is null, which the caller's assertion then
        // reports.
        long end = System.currentTimeMillis() + 15000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return answer.get();
    }

    public static void startRouterAndSdk() {
        if (Security.getProvider("BC") == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
        CloudServer.start();
        RouterWebStandIn.register();
        RouterWebStandIn.reset("admin");
        Context context = RuntimeEnvironment.getApplication();
        DhcpInfo dhcp = new DhcpInfo();
        // The same loopback gateway, as a little-endian int, that DeviceManagerEntryTest sets.
        dhcp.gateway = 0x0100007F;
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        ZteSdkManager.getInstance().initSdk(context, null);
    }

    private static PollingData poll(String wifiApiVersion) throws InterruptedException {
        // The version is written before polling so that the polling answer carries this
        // generation.
        RouterWebStandIn.STATE.put("wifi_nv_api_version", wifiApiVersion);
        return call(ZteExtraManager.getInstance()::getPollingData);
    }

    @Before
    public void setUp() {
        startRouterAndSdk();
    }

    @Test
    public void pollingReportsStatusAndAccessPointSetIsReadBack() throws Exception {
        RouterWebStandIn.STATE.put("network_type", "lte");
        RouterWebStandIn.STATE.put("wan_lte_ca", "ca_activated");
        // network_type "lte" together with wan_lte_ca "ca_activated" is reported as the network
        // type "LTE+".
        assertEquals("LTE+", poll("2").getPppInfo().getNetworkType());

        ZteHotspotManager hotspot = ZteHotspotManager.getInstance();
        List<AccessPointInfo> list = call(hotspot::getAccessPointList);
        // Generation "2" lists four access points, while generation "1" below lists one.
        assertEquals(4, list.size());
        renameMainAndReadBack(hotspot, list.get(0), "Attic");
    }

    @Test
    public void secondGenerationKeepsFilterWpsCoverageAndDfs() throws Exception {
        poll("2");
        ZteHotspotManager hotspot = ZteHotspotManager.getInstance();
        MacFilterInfo filter = new MacFilterInfo();
        HostItem tv = new HostItem();
        tv.setMac("AA:BB:CC:DD:EE:FF");
        tv.setHostname("tv");
        // The one host goes in the first list and an empty list in the second. Read back, it
        // appears in the black list with deny mode.
        filter.setMacFilterList(Collections.singletonList(tv), Collections.<HostItem>emptyList());
        assertTrue(ZteHotspotManagerTest.<Result>call(cb -> hotspot.setMacFilterInfo(filter, cb)).isSuccess());
        MacFilterInfo read = call(hotspot::getMacFilterInfo);
        assertEquals("tv", read.getBlackList().get(0).getHostname());
        assertEquals(MacFilterInfo.FILTER_MODE_DENY, read.getFilterMode());

        // The access point at index 2 is the one WPS is opened on.
        AccessPointInfo ap = ZteHotspotManagerTest.<List<AccessPointInfo>>call(hotspot::getAccessPointList).get(2);
        // WPS reads false first and true after openWps in PBC mode with an empty PIN, so the
        // change comes from this call.
        assertEquals(Boolean.FALSE, call(hotspot::getWpsStatus));
        assertTrue(ZteHotspotManagerTest.<Result>call(cb -> hotspot.openWps(ap, WpsModeCode.PBC, "", cb)).isSuccess());
        assertEquals(Boolean.TRUE, call(hotspot::getWpsStatus));

        assertTrue(ZteHotspotManagerTest.<Result>call(cb -> hotspot.setHotspotCoverage(HotspotCoverageCode.medium_mode, cb)).isSuccess());
        assertEquals(HotspotCoverageCode.medium_mode, call(hotspot::getHotspotCoverage));

        // Chip index 1 and channel 36 end up in the router state as the strings "1" and "36".
        assertTrue(ZteHotspotManagerTest.<Result>call(cb -> hotspot.optimization.selectWifiChannelManually(1, 36, cb)).isSuccess());
        assertEquals("1", RouterWebStandIn.STATE.get("ChipIndex"));
        assertEquals("36", RouterWebStandIn.STATE.get("SelectedChannel"));

        assertTrue(ZteHotspotManagerTest.<Result>call(cb -> hotspot.dfs.switchWifiDfs(true, cb)).isSuccess());
        assertEquals(Boolean.TRUE, call(hotspot.dfs::getWifiDfsSwitch));
        // A table lookup with no router involved: 11 channels at 2.4 GHz for "US".
        assertEquals(11, ZteHotspotManager.Utils.getChannelList24GByCountryCode("US").size());
    }

    @Test
    public void channelsOf5GHzSkipTheGapAfter64() {
        // No router is needed here. For "DE" the map has 19 channels and none at 68 or 96. Channel
        // 100 maps to 5000 + 5 × 100 = 5500 MHz.
        Map<Integer, Integer> channels = ZteHotspotManager.Utils.getChannelList5GByCountryCode("DE");
        assertFalse(channels.containsKey(68));
        assertFalse(channels.containsKey(96));
        assertEquals(5500, (int) channels.get(100));
        assertEquals(19, channels.size());
    }

    @Test
    public void firstGenerationReadsFlatFieldsAndHasNoBandSteering() throws Exception {
        poll("1");
        ZteHotspotManager hotspot = ZteHotspotManager.getInstance();
        List<AccessPointInfo> list = call(hotspot::getAccessPointList);
        assertEquals(1, list.size());
        renameMainAndReadBack(hotspot, list.get(0), "Loft 2");

        // Generation "1" reads long_mode before anything is set, and then reads back short_mode
        // after the set.
        assertEquals(HotspotCoverageCode.long_mode, call(hotspot::getHotspotCoverage));
        assertTrue(ZteHotspotManagerTest.<Result>call(cb -> hotspot.setHotspotCoverage(HotspotCoverageCode.short_mode, cb)).isSuccess());
        assertEquals(HotspotCoverageCode.short_mode, call(hotspot::getHotspotCoverage));
        // In generation "1", band steering answers through onFailure with code -7, so call hands
        // back an Integer.
        assertEquals(-7, (int) ZteHotspotManagerTest.<Integer>call(cb -> hotspot.openHotspotModuleLbd(cb, true)));
    }

    @Test
    public void huiTubeListsAccessPointsAndDfsNeedsAFirmwareThatHasIt() throws Exception {
        // No poll runs before this; the HuiTube manager lists the access points on its own.
        ZteHotspotManagerForHuiTube huiTube = ZteHotspotManagerForHuiTube.getInstance();
        List<AccessPointInfo> list = call(huiTube::getAccessPointList);
        assertEquals("Home-5G", list.get(2).getSsidInfo().getSSID());
        assertTrue(list.get(2).isEnableHotSpotSwitch());
        assertEquals(com.talletia.ztelink.bean.hotspot.data.AuthMode.WPA2PSK, list.get(0).getSsidInfo().getAuthMode());
        RouterWebStandIn.STATE.put("cr_version", "CR_0B10");
        // answer is used here because the outcome is an Integer error code and not a Result.
        // cr_version "CR_0B10" gives -7, while "CR_0B12" then lets the switch succeed.
        assertEquals(-7, ZteHotspotManagerTest.<Result>answer(cb -> huiTube.dfs.switchWifiDfs(true, cb)));
        RouterWebStandIn.STATE.put("cr_version", "CR_0B12");
        assertTrue(ZteHotspotManagerTest.<Result>call(cb -> huiTube.dfs.switchWifiDfs(true, cb)).isSuccess());
        assertEquals(Boolean.TRUE, call(huiTube.dfs::getWifiDfsSwitch));
    }

    /** The main SSID renamed through the manager: the set succeeds and the list reads the new name and the same password. */
    static void renameMainAndReadBack(ZteHotspotManager hotspot, AccessPointInfo main, String name) throws InterruptedException {
        // The password is saved first. Only the SSID changes on this same object, so the read-back
        // must keep the old password.
        String password = main.getSsidInfo().getPassword();
        main.getSsidInfo().setSsid(name);
        assertTrue(ZteHotspotManagerTest.<Result>call(cb -> hotspot.setAccessPointInfo(main, cb)).isSuccess());
        // Index 0 is assumed to be the main SSID in both generations.
        AccessPointInfo read = ZteHotspotManagerTest.<List<AccessPointInfo>>call(hotspot::getAccessPointList).get(0);
        assertEquals(name, read.getSsidInfo().getSSID());
        assertEquals(password, read.getSsidInfo().getPassword());
    }
}
