package com.talletia.linkpro.remotetransferlib;

import static com.talletia.linkpro.remotetransferlib.ZteRemoteHttpApiDeviceAndDataWeb60Test.resultInto;
import static com.talletia.ztelink.devicemanager.DeviceManagerEntryTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.HostItem;
import com.talletia.ztelink.bean.hotspot.MacFilterInfo;
import com.talletia.ztelink.bean.hotspot.data.AuthMode;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.MacFilterList;
import com.talletia.ztelink.reserved.ahal.bean.OptimizeChannelAutoStatus;
import com.talletia.ztelink.reserved.ahal.bean.SleepMode;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.httptransfer.SSLSocketFactoryEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.SSLSocket;

import stubs.hosts.CloudServer;
import stubs.hosts.RouterWebStandIn;

/**
 * A router's Wi-Fi command set through the remote platform, which relays it to the router.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZteRemoteHttpApiWlanWeb60Test {

    private static ZteRemoteHttpApiWlanWeb60 platformApi() {
        ZteRemoteHttpApiDeviceAndDataWeb60Test.usePlatform();
        return new ZteRemoteHttpApiWlanWeb60();
    }

    @Test
    public void sleepTimeSetThroughThePlatformIsReadBack() throws Exception {
        ZteRemoteHttpApiWlanWeb60 api = platformApi();
        AtomicReference<Object> set = new AtomicReference<>();
        api.setSleepTime("account-token", "SN-R1", 30, resultInto(set));
        assertEquals("success", await(set));

        AtomicReference<Object> got = new AtomicReference<>();
        api.getSleepTime("account-token", "SN-R1", new RespHandler<SleepMode>() {
            @Override
            public void onSuccess(SleepMode mode) {
                got.set(mode.getSysIdleTimeToSleep());
            }
        });
        // The sleep time of 30 comes back as the string "30", so the comparison is against a
        // string.
        assertEquals("30", await(got));
    }

    @Test
    public void aServerWithAKeyOtherThanThePinnedOneIsRefused() throws Exception {
        CloudServer.start();
        KeyStore none = KeyStore.getInstance(KeyStore.getDefaultType());
        none.load(null, null);
        SSLSocketFactoryEx sf = new SSLSocketFactoryEx(none);
        try (SSLSocket s = (SSLSocket) sf.sslContext.getSocketFactory().createSocket("127.0.0.1", 443)) {
            s.startHandshake();
        }
        // any other RSA key: one of the JDK's certificate authorities
        KeyStore cas = KeyStore.getInstance(new File(System.getProperty("java.home"), "lib/security/cacerts"), "changeit".toCharArray());
        X509Certificate[] other = new X509Certificate[1];
        for (String alias : Collections.list(cas.aliases())) {
            Certificate c = cas.getCertificate(alias);
            // Takes the first RSA certificate among the JDK's authorities; later ones are skipped
            // because other[0] is already set.
            if (other[0] == null && c.getPublicKey() instanceof RSAPublicKey) {
                other[0] = (X509Certificate) c;
            }
        }
        // getDeclaredMethod finds checkServerTrusted whatever its access level, and setAccessible
        // lets the test call it directly.
        Method check = SSLSocketFactoryEx.class.getDeclaredMethod("checkServerTrusted", X509Certificate[].class, String.class);
        check.setAccessible(true);
        // Method.invoke wraps whatever the called method throws in InvocationTargetException, so
        // the refusal is checked on its cause, a CertificateException for the RSA key that is not
        // the pinned one.
        InvocationTargetException refused = assertThrows(InvocationTargetException.class, () -> check.invoke(sf, other, "ECDHE_RSA"));
        assertTrue(refused.getCause() instanceof CertificateException);
    }

    @Test
    public void aBlockedDeviceWithNoNameFirstKeepsTheOthersNames() throws Exception {
        ZteRemoteHttpApiWlanWeb60 api = platformApi();
        HostItem unnamed = new HostItem();
        unnamed.setMac("AA:BB:CC:00:00:01");
        HostItem laptop = new HostItem();
        laptop.setMac("AA:BB:CC:00:00:02");
        laptop.setHostname("laptop");
        MacFilterInfo info = new MacFilterInfo();
        // Both hosts go in the first list and the second list is empty; the first host has a MAC
        // but no hostname.
        info.setMacFilterList(Arrays.asList(unnamed, laptop), new ArrayList<>());
        AtomicReference<Object> set = new AtomicReference<>();
        api.setMacFilterInfo("account-token", "SN-R1", info, resultInto(set));
        assertEquals("success", await(set));

        AtomicReference<Object> got = new AtomicReference<>();
        api.getMacFilterInfo("account-token", "SN-R1", new RespHandler<MacFilterList>() {
            @Override
            public void onSuccess(MacFilterList list) {
                got.set(list.getBlackList());
            }
        });
        List<?> blocked = (List<?>) await(got);
        // The nameless host, listed first, reads back with an empty hostname, and the host after
        // it still reads "laptop", so names stay with their own entries.
        assertEquals("", ((HostItem) blocked.get(0)).getHostname());
        assertEquals("laptop", ((HostItem) blocked.get(1)).getHostname());
    }

    @Test
    public void switchingTheNetworkToOpenWithNoPasswordSetsEachNodeItsValue() throws Exception {
        ZteRemoteHttpApiWlanWeb60 api = platformApi();
        AccessPointInfo open = new AccessPointInfo(0, 0);
        open.getSsidInfo().setAuthMode(AuthMode.OPEN).setPassword("");
        AtomicReference<Object> set = new AtomicReference<>();
        // An open network with an empty password is saved with null in place of a second access
        // point info, passing 2 | 8 as the last argument.
        api.saveAccessPointData5GAnd24GFixed("account-token", "SN-R1", open, null, resultInto(set), 2 | 8);
        assertEquals("success", await(set));
        assertEquals("None", RouterWebStandIn.STATE.get("Device.WiFi.AccessPoint.1.Security.ModeEnabled"));
        assertEquals("", RouterWebStandIn.STATE.get("Device.WiFi.AccessPoint.1.Security.KeyPassphrase"));
    }

    @Test
    public void automaticChannelOptimisationSwitchedOnReadsBackOn() throws Exception {
        ZteRemoteHttpApiWlanWeb60 api = platformApi();
        AtomicReference<Object> set = new AtomicReference<>();
        api.enableOptimizeWiFiChannelAutomatically("account-token", "SN-R1", true, resultInto(set));
        assertEquals("success", await(set));

        AtomicReference<Object> got = new AtomicReference<>();
        api.getOptimizeWiFiChannelAutomatically("account-token", "SN-R1", new RespHandler<OptimizeChannelAutoStatus>() {
            @Override
            public void onSuccess(OptimizeChannelAutoStatus status) {
                got.set(status.isEnable());
            }
        });
        // Switching on is read back as true from isEnable.
        assertEquals(true, await(got));
    }
}
