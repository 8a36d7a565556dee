/*
 * Covers ZteSdkManager's start, stop and log switch, plus set-then-read round trips through the
 * network, device, PPP, update and SMS managers and DeviceManager against the router state. setUp
 * prepares the provider, the cloud, router state with the password "admin" and the loopback
 * gateway, but it does not start the SDK. Each test calls initSdk itself. The tests that need a
 * fully started SDK also report Wi-Fi and wait on isSdkInited. runUntil pumps the main looper for
 * up to 15 s, into records a result or an int error code, and await waits for either.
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
import com.talletia.ztelink.bean.device.LoginResult;
import com.talletia.ztelink.bean.network.data.NetworkSelectionType;
import com.talletia.ztelink.bean.ppp.ConnectionMode;
import com.talletia.ztelink.bean.ppp.data.DialMode;
import com.talletia.ztelink.bean.sms.SmsContent;
import com.talletia.ztelink.bean.update.AutoUpdateSetting;
import com.talletia.ztelink.bean.update.data.UpdateStatusCode;
import com.talletia.ztelink.bean.update.data.UserChoice;
import com.talletia.ztelink.devicemanager.DeviceManagerEntry;
import com.talletia.ztelink.reserved.manager.DeviceManager;
import com.talletia.ztelink.reserved.utils.SDKLog;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.Security;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubs.hosts.CloudServer;
import stubs.hosts.RouterWebStandIn;

/**
 * The SDK's start and log switch, and the public managers against the router at the Wi-Fi
 * gateway (127.0.0.1). The SDK only needs the application context the app hands it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZteSdkManagerTest {
    private Context context;

    /**
     * Returns quietly on timeout; each caller asserts afterwards, so a timeout shows up as a
     * failed assertion.
     */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static <T> SdkCallback<T> into(final AtomicReference<Object> answer) {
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

    /**
     * Returns null if nothing answered within runUntil's 15 s.
     */
    private static Object await(AtomicReference<Object> answer) throws InterruptedException {
        runUntil(() -> answer.get() != null);
        return answer.get();
    }

    @Before
    public void setUp() {
        if (Security.getProvider("BC") == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
        CloudServer.start();
        RouterWebStandIn.register();
        RouterWebStandIn.reset("admin");
        context = RuntimeEnvironment.getApplication();
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007F;
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
    }

    @Test
    public void sdkIsInitedOnceTheRouterIsKnownAndLogCanBeSwitched() throws Exception {
        ZteSdkManager sdk = ZteSdkManager.getInstance();
        sdk.initSdk(context, null);
        // initSdk alone does not make isSdkInited true here; reporting Wi-Fi and then pumping the
        // looper does.
        DeviceManagerEntry.getInstance(context).onWiFiChange(true);
        runUntil(sdk::isSdkInited);
        assertTrue(sdk.isSdkInited());

        // The assertion runs right after deinitSdk without pumping the looper, so the flag is
        // cleared at once. The SDK can then be started again the same way.
        sdk.deinitSdk();
        assertFalse(sdk.isSdkInited());
        sdk.initSdk(context, null);
        DeviceManagerEntry.getInstance(context).onWiFiChange(true);
        runUntil(sdk::isSdkInited);
        assertTrue(sdk.isSdkInited());

        sdk.enableLog(true);
        // The switch is read back through SDKLog's static flag.
        assertTrue(SDKLog.isPrintLog());
        sdk.enableLog(false);
        assertFalse(SDKLog.isPrintLog());
    }

    @Test
    public void initWithContextReportsTrue() throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        // With a context, initSdk reports a successful Result through onSuccess.
        ZteSdkManager.getInstance().initSdk(context, into(answer));
        assertTrue(((Result) await(answer)).isSuccess());
    }

    @Test
    public void initWithoutContextReportsFalse() throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        // Without a context the answer is still a Result, with isSuccess false; an Integer from
        // onFailure would fail the cast.
        ZteSdkManager.getInstance().initSdk(null, into(answer));
        assertFalse(((Result) await(answer)).isSuccess());
    }

    @Test
    public void networkSelectionSetIsReadBack() throws Exception {
        ZteSdkManager.getInstance().initSdk(context, null);
        AtomicReference<Object> set = new AtomicReference<>();
        // The string "Only_LTE" goes in, and the enum constant NetworkSelectionType.Only_LTE comes
        // back.
        ZteNetworkManager.getInstance().setNetworkSelectionType("Only_LTE", into(set));
        assertTrue(((Result) await(set)).isSuccess());
        AtomicReference<Object> got = new AtomicReference<>();
        ZteNetworkManager.getInstance().getNetworkSelectionType(into(got));
        assertEquals(NetworkSelectionType.Only_LTE, await(got));
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() throws Exception {
        ZteSdkManager.getInstance().initSdk(context, null);
        DeviceManagerEntry.getInstance(context).onWiFiChange(true);
        // This test waits for isSdkInited before changing the password, unlike the round-trip
        // tests that only call initSdk.
        runUntil(ZteSdkManager.getInstance()::isSdkInited);
        AtomicReference<Object> changed = new AtomicReference<>();
        // "admin" is the password set by setUp's reset. Only the new "s3cret" is then tried for
        // login.
        ZteDeviceManager.getInstance().modifyLoginPassword("admin", "s3cret", into(changed));
        assertTrue(((Result) await(changed)).isSuccess());
        AtomicReference<Object> login = new AtomicReference<>();
        ZteDeviceManager.getInstance().login("s3cret", into(login));
        assertEquals(LoginResult.LOGIN_SUCCESS, ((LoginResult) await(login)).result);
    }

    @Test
    public void dialModeSetIsReadBack() throws Exception {
        ZteSdkManager.getInstance().initSdk(context, null);
        AtomicReference<Object> set = new AtomicReference<>();
        ZtePppManager.getInstance().dial.setDialMode(new ConnectionMode(DialMode.MANUAL_DIAL, true), into(set));
        assertTrue(((Result) await(set)).isSuccess());
        AtomicReference<Object> got = new AtomicReference<>();
        ZtePppManager.getInstance().dial.getDialMode(into(got));
        // The comparison relies on ConnectionMode's equals, with a new instance built from the
        // same values.
        assertEquals(new ConnectionMode(DialMode.MANUAL_DIAL, true), await(got));
    }

    @Test
    public void updateSettingIsReadBackAndStatusFollowsTheRouter() throws Exception {
        ZteSdkManager.getInstance().initSdk(context, null);
        AutoUpdateSetting setting = new AutoUpdateSetting();
        setting.setEnableAutoMode(true);
        setting.setIntervalDay(7);
        AtomicReference<Object> set = new AtomicReference<>();
        ZteUpdateManager.getInstance().setAutoUpdateSetting(setting, into(set));
        assertTrue(((Result) await(set)).isSuccess());
        AtomicReference<Object> got = new AtomicReference<>();
        ZteUpdateManager.getInstance().getAutoUpdateSetting(into(got));
        // The comparison relies on AutoUpdateSetting's equals for enable-auto and the 7-day
        // interval.
        assertEquals(setting, await(got));

        RouterWebStandIn.STATE.put("new_version_state", "version_has_new_optional_software");
        AtomicReference<Object> status = new AtomicReference<>();
        ZteUpdateManager.getInstance().getUpdateStatus(into(status));
        // The router's new_version_state "version_has_new_optional_software" is reported as
        // UPDATE_CHECK_OPTIONAL_PACKAGE.
        assertEquals(UpdateStatusCode.UPDATE_CHECK_OPTIONAL_PACKAGE, await(status));
        AtomicReference<Object> chosen = new AtomicReference<>();
        ZteUpdateManager.getInstance().selectOperation(UserChoice.CONFIRM_UPDATE, into(chosen));
        assertTrue(((Result) await(chosen)).isSuccess());
        // CONFIRM_UPDATE is written to the router as select_op "1".
        assertEquals("1", RouterWebStandIn.STATE.get("select_op"));
    }

    @Test
    public void sentSmsIsListedAndDeleted() throws Exception {
        ZteSdkManager.getInstance().initSdk(context, null);
        AtomicReference<Object> sent = new AtomicReference<>();
        ZteSmsManager.getInstance().sendSms(Arrays.asList("10086"), "hello", into(sent));
        assertTrue(((Result) await(sent)).isSuccess());
        AtomicReference<Object> all = new AtomicReference<>();
        ZteSmsManager.getInstance().getAllSmsData(into(all));
        @SuppressWarnings("unchecked")
        List<SmsContent> list = (List<SmsContent>) await(all);
        // Exactly one message is expected, so the router's SMS list has to start this test empty.
        assertEquals(1, list.size());
        assertEquals(SmsContent.SmsTag.SMS_SEND, list.get(0).getTag());

        AtomicReference<Object> deleted = new AtomicReference<>();
        ZteSmsManager.getInstance().deleteSms(Arrays.asList(list.get(0).getId()), into(deleted));
        assertTrue(((Result) await(deleted)).isSuccess());
        // After the delete the router's SMS list is empty, so the id from the listing matched the
        // stored message.
        assertTrue(RouterWebStandIn.SMS.isEmpty());
    }

    @Test
    public void smsTimeHasLatinDigitsWhateverThePhonesLocale() throws Exception {
        ZteSdkManager.getInstance().initSdk(context, null);
        Locale locale = Locale.getDefault();
        // The default locale is swapped so the SDK formats the date under ar-EG. The finally block
        // restores it even if the assertion fails, so later tests are unaffected.
        Locale.setDefault(Locale.forLanguageTag("ar-EG"));
        try {
            AtomicReference<Object> sent = new AtomicReference<>();
            ZteSmsManager.getInstance().sendSms(Arrays.asList("10086"), "hello", into(sent));
            assertTrue(((Result) await(sent)).isSuccess());
        } finally {
            Locale.setDefault(locale);
        }
        // The stored date must be six two-digit groups separated by commas, and the class [0-9]
        // accepts only ASCII digits.
        assertTrue(RouterWebStandIn.SMS.get(0).get("date").getAsString().matches("[0-9]{2}(,[0-9]{2}){5}"));
    }

    @Test
    public void wifiMoveIsSignedWithTheRoutersToken() throws Exception {
        ZteSdkManager.getInstance().initSdk(context, null);
        AtomicReference<Object> moved = new AtomicReference<>();
        DeviceManager.getInstance().startWifiMove(into(moved));
        // Success arrives as Boolean.TRUE; a failure would arrive as an Integer code.
        assertEquals(Boolean.TRUE, await(moved));
    }

    @Test
    public void wifiModuleIsSwitchedOn() throws Exception {
        ZteSdkManager.getInstance().initSdk(context, null);
        AtomicReference<Object> on = new AtomicReference<>();
        DeviceManager.getInstance().openCommonWifiSetting(false, true, into(on));
        assertTrue(((Result) await(on)).isSuccess());
        // openCommonWifiSetting(false, true) shows up in the router state as SwitchOption "1".
        assertEquals("1", RouterWebStandIn.STATE.get("SwitchOption"));
    }

    @Test
    public void unicodeTextNeedsMoreMessages() {
        char[] text = new char[100];
        Arrays.fill(text, 'a');
        assertEquals(1, ZteSmsManager.getInstance().calculateSmsLength(new String(text)).getCurrentSmsCount());
        Arrays.fill(text, '\u4e2d');
        assertEquals(2, ZteSmsManager.getInstance().calculateSmsLength(new String(text)).getCurrentSmsCount());
    }
}
