/*
 * Drives DeviceManagerEntry's callback API the way the app does. setUp runs before each test and
 * prepares the run: it installs the BouncyCastle provider, starts CloudServer with ZtelinkCloud,
 * sets the router password to "admin" and points the Wi-Fi gateway at loopback. It then starts the
 * SDK, reports Wi-Fi and waits for DeviceManagerImplement to finish starting. Each test sends a
 * request whose callback writes into an AtomicReference, and await pumps the main looper until
 * something arrives. Failures arrive as the string "failure" or as an int error code, so a test
 * that expects a typed result fails on the cast or the comparison.
 */
package com.talletia.ztelink.devicemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.talletia.linkpro.remotetransferlib.ZteRemotePlatformHttpHelper;
import com.talletia.ztelink.bean.device.DeviceOnLineState;
import com.talletia.ztelink.bean.device.LoginResult;
import com.talletia.ztelink.bean.device.data.ManagedLocalDevice;
import com.talletia.ztelink.devicemanager.deviceinfo.InitialSetupFlagInfo;
import com.talletia.ztelink.devicemanager.deviceinfo.ZteLinkDevice;
import com.talletia.ztelink.lib.ZteSdkManager;
import com.talletia.ztelink.reserved.manager.impl.DeviceManagerImplement;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.Security;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubs.hosts.CloudServer;
import stubs.hosts.RouterWebStandIn;
import stubs.hosts.ZtelinkCloud;

/**
 * DeviceManagerEntry as the app calls it, against the router at the Wi-Fi gateway (127.0.0.1)
 * and the remote platform. The SDK only needs the application context the app hands it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceManagerEntryTest {
    /**
     * The Robolectric application, set afresh in setUp for each test.
     */
    private Context context;

    /** The Wi-Fi gateway of this machine, as WifiManager reports it (little-endian). */
    static void pointGatewayHere(Context context) {
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007F;
        // The shadow sets what this WifiManager returns from getDhcpInfo during the Robolectric
        // run.
        shadowOf((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
    }

    /** Runs the main looper until the callback has answered. */
    public static <T> T await(AtomicReference<T> answer) throws InterruptedException {
        // There is a 15 s limit. On timeout this returns null, so the caller's cast or assertion
        // fails instead of hanging.
        long end = System.currentTimeMillis() + 15000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            // Callbacks that are posted to the main looper only run when it is idled. The sleep
            // gives worker threads time to make progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return answer.get();
    }

    /**
     * Adapts the Callback interface to an AtomicReference, with T inferred at each call site. A
     * success stores its value and a failure stores the non-null string "failure", which stops
     * await.
     */
    static <T> DeviceManagerEntry.Callback<T> into(final AtomicReference<Object> answer) {
        return new DeviceManagerEntry.Callback<T>() {
            @Override
            public void onSuccess(T t) {
                // A success that delivers null leaves the reference empty, so await keeps waiting
                // until its deadline.
                answer.set(t);
            }

            @Override
            public void onFailure() {
                answer.set("failure");
            }
        };
    }

    @Before
    public void setUp() throws Exception {
        // setUp runs before every test in the same JVM, and the check keeps the provider from
        // being added more than once.
        if (Security.getProvider("BC") == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
        CloudServer.start();
        ZtelinkCloud.register();
        ZteRemotePlatformHttpHelper.setRemoteServer(true);
        // The argument becomes the router's login password, which the login test below relies on
        // when it expects "admin" to succeed.
        RouterWebStandIn.reset("admin");
        context = RuntimeEnvironment.getApplication();
        pointGatewayHere(context);
        ZteSdkManager.getInstance().initSdk(context, null);
        // on Wi-Fi the app has the SDK load the router's config, which the feature flags read
        DeviceManagerEntry.getInstance(context).onWiFiChange(true);
        // Waits up to 500 rounds of 10 ms. setUp does not fail if starting never completes; the
        // later assertions fail instead.
        for (int i = 0; i < 500 && !DeviceManagerImplement.isInited(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void localLoginUsesTheModeOfTheWebConfig() throws Exception {
        AtomicReference<Object> wrong = new AtomicReference<>();
        // Wrong password first: the router state keeps loginfo empty. After the right one it
        // becomes "ok".
        DeviceManagerEntry.getInstance(context).localLogin(into(wrong), "nimda");
        assertEquals(LoginResult.PASSWORD_ERROR, ((LoginResult) await(wrong)).result);
        assertEquals("", RouterWebStandIn.STATE.get("loginfo"));

        AtomicReference<Object> right = new AtomicReference<>();
        DeviceManagerEntry.getInstance(context).localLogin(into(right), "admin");
        assertEquals(LoginResult.LOGIN_SUCCESS, ((LoginResult) await(right)).result);
        assertEquals("ok", RouterWebStandIn.STATE.get("loginfo"));
    }

    @Test
    public void deviceInfoJoinsBasicAndExtendedInfo() throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        DeviceManagerEntry.getInstance(context).getIduDeviceInfo(into(answer));
        ManagedLocalDevice device = (ManagedLocalDevice) await(answer);
        assertEquals("Home Router 1", device.mDeviceName);
        // Values are compared with the router state rather than with literals, so the test follows
        // whatever the reset put there.
        assertEquals(RouterWebStandIn.STATE.get("fsn_no_get"), device.mSerialNumber);
        assertEquals(RouterWebStandIn.STATE.get("wifi_mac_address"), device.mMacaddress);
        assertEquals(RouterWebStandIn.STATE.get("imei"), device.mImei);
        assertFalse(device.mLocalDeviceLogined);
        assertFalse(device.mFeature.mSupportSleep);
        assertEquals(32, device.mFeature.mMax5GConnectionCount);
    }

    @Test
    public void setupFlagAndWebConfigComeFromTheRouter() throws Exception {
        // The flag is set before the request, so "0" can only come back if it was read from the
        // router.
        RouterWebStandIn.STATE.put("web_wifi_password_init_flag", "0");
        AtomicReference<Object> answer = new AtomicReference<>();
        DeviceManagerEntry.getInstance(context).getInitialSetupFlag(into(answer));
        assertEquals("0", ((InitialSetupFlagInfo) await(answer)).getmWebWifiPasswordInitFlag());
        // The web config was loaded by onWiFiChange in setUp; here it is read back through a
        // static accessor.
        assertEquals("2", DeviceManagerImplement.getWebConfigValue("WEB_ATTR_IF_SUPPORT_SHA256"));
    }

    @Test
    public void boundRouterIsListedRenamedAndOnline() throws Exception {
        DeviceManagerEntry entry = DeviceManagerEntry.getInstance(context);
        // A fresh token per run means the account starts with no devices, which lets the list
        // check below expect exactly one.
        entry.setAccountToken("token-" + System.nanoTime());
        AtomicReference<Object> bound = new AtomicReference<>();
        entry.bindDeviceToZTEAccount("SN-T1", "00:1E:73:00:00:01", "Home Router 1", "Hall", false, false, "CPE",
                new DeviceManagerEntry.ErrorCodeCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean ok) {
                        bound.set(ok);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        bound.set(errorCode);
                    }
                });
        // Success delivers Boolean.TRUE and failure delivers an Integer code, so this comparison
        // also shows which path was taken.
        assertEquals(Boolean.TRUE, await(bound));

        AtomicReference<Object> renamed = new AtomicReference<>();
        entry.renameDevice("SN-T1", "Kitchen", false, into(renamed));
        assertEquals(Boolean.TRUE, await(renamed));

        AtomicReference<Object> list = new AtomicReference<>();
        entry.getBondDevicesFromZTEAccount(into(list));
        @SuppressWarnings("unchecked")
        List<ZteLinkDevice> devices = (List<ZteLinkDevice>) await(list);
        assertEquals(1, devices.size());
        assertEquals("Kitchen", devices.get(0).getDevicename());

        AtomicReference<Object> online = new AtomicReference<>();
        entry.getOnLineDeviceStatus("SN-T1", into(online));
        assertEquals("online", ((DeviceOnLineState) await(online)).getResult());
    }

    @Test
    public void bindingIsForcedSoTheRouterMovesToTheNewAccount() throws Exception {
        DeviceManagerEntry entry = DeviceManagerEntry.getInstance(context);
        // The first owner's token is kept so the test can switch back to it after the second bind.
        String owner = "owner-" + System.nanoTime();
        entry.setAccountToken(owner);
        AtomicReference<Object> first = new AtomicReference<>();
        entry.bindDeviceToZTEAccount("SN-T2", "mac", "model", "name", false, false, "CPE", codeInto(first));
        assertEquals(Boolean.TRUE, await(first));
        entry.setAccountToken("other-" + System.nanoTime());
        AtomicReference<Object> second = new AtomicReference<>();
        // The second bind, made under another account, succeeds rather than reporting the router
        // as taken.
        entry.bindDeviceToZTEAccount("SN-T2", "mac", "model", "name", false, false, "CPE", codeInto(second));
        assertEquals(Boolean.TRUE, await(second));
        AtomicReference<Object> renamed = new AtomicReference<>();
        entry.setAccountToken(owner);
        entry.renameDevice("SN-T2", "Attic", false, into(renamed));
        // Renaming as the first owner now fails, which shows that the router left that account.
        assertEquals("failure", await(renamed));
    }

    /**
     * The ErrorCodeCallback counterpart of into. It stores the int error code itself, so a failed
     * bind shows its code in the assertion message.
     */
    private static DeviceManagerEntry.ErrorCodeCallback<Boolean> codeInto(final AtomicReference<Object> answer) {
        return new DeviceManagerEntry.ErrorCodeCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean ok) {
                answer.set(ok);
            }

            @Override
            public void onFailure(int errorCode) {
                answer.set(errorCode);
            }
        };
    }
}
