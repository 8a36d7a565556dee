package com.talletia.linkpro.remotetransferlib;

import static com.talletia.ztelink.devicemanager.DeviceManagerEntryTest.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.talletia.ztelink.bean.extra.data.SwitchStatus;
import com.talletia.ztelink.reserved.ahal.bean.BatteryStateSetting;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.MobileDataSwitch;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.Security;
import java.util.concurrent.atomic.AtomicReference;

import stubs.hosts.CloudServer;
import stubs.hosts.RouterWebStandIn;
import stubs.hosts.ZtelinkCloud;

/**
 * A router's device and data command sets through the remote platform, which relays them to the
 * router.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZteRemoteHttpApiDeviceAndDataWeb60Test {

    /**
     * Builds a handler that stores only the CommonResult's result string in answer; await reads
     * that reference, so only onSuccess feeds the assertion, as no failure callback is overridden
     * here.
     */
    static RespHandler<CommonResult> resultInto(final AtomicReference<Object> answer) {
        return new RespHandler<CommonResult>() {
            @Override
            public void onSuccess(CommonResult result) {
                answer.set(result.getResult());
            }
        };
    }

    @Before
    public void setUp() {
        usePlatform();
    }

    /** The remote platform's stand-in, relaying to the router web stand-in. */
    static void usePlatform() {
        // Bouncy Castle is registered under the name BC only when absent, so calling this once per
        // test does not add it again.
        if (Security.getProvider("BC") == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
        CloudServer.start();
        ZtelinkCloud.register();
        RouterWebStandIn.reset("admin");
        // The helper is switched to the remote server before init is called with the Robolectric
        // application.
        ZteRemotePlatformHttpHelper.setRemoteServer(true);
        ZteRemotePlatformHttpHelper.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void batterySettingIsReadBack() throws Exception {
        ZteRemoteHttpApiDeviceWeb60 api = new ZteRemoteHttpApiDeviceWeb60();
        AtomicReference<Object> set = new AtomicReference<>();
        api.setBatteryState("account-token", "SN-R1", true, resultInto(set));
        assertEquals("success", await(set));

        AtomicReference<Object> got = new AtomicReference<>();
        api.getBatteryState("account-token", "SN-R1", new RespHandler<BatteryStateSetting>() {
            @Override
            public void onSuccess(BatteryStateSetting setting) {
                got.set(setting.getBattery_enable());
            }
        });
        // Setting true reads back from getBattery_enable as the integer 1, not as a boolean.
        assertEquals(1, await(got));
    }

    @Test
    public void mobileDataSwitchIsReadBack() throws Exception {
        ZteRemoteHttpApiDataWeb60 api = new ZteRemoteHttpApiDataWeb60();
        AtomicReference<Object> set = new AtomicReference<>();
        api.setMobileDataSwitch("account-token", "SN-R1", SwitchStatus.SWITCH_ON, resultInto(set));
        assertEquals("success", await(set));

        AtomicReference<Object> got = new AtomicReference<>();
        api.getMobileDataSwitch("account-token", "SN-R1", new RespHandler<MobileDataSwitch>() {
            @Override
            public void onSuccess(MobileDataSwitch value) {
                got.set(value.getMobile_data_switch());
            }
        });
        assertEquals(SwitchStatus.SWITCH_ON, await(got));
    }
}
