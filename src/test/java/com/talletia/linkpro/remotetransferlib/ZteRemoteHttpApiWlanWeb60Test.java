package com.talletia.linkpro.remotetransferlib;

import static com.talletia.ztelink.devicemanager.DeviceManagerEntryTest.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.SleepMode;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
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
 * A router's Wi-Fi command set through the remote platform, which relays it to the router.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZteRemoteHttpApiWlanWeb60Test {

    @Test
    public void sleepTimeSetThroughThePlatformIsReadBack() throws Exception {
        if (Security.getProvider("BC") == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
        CloudServer.start();
        ZtelinkCloud.register();
        RouterWebStandIn.reset("admin");
        ZteRemotePlatformHttpHelper.setRemoteServer(true);
        ZteRemotePlatformHttpHelper.getInstance().init(RuntimeEnvironment.getApplication());
        ZteRemoteHttpApiWlanWeb60 api = new ZteRemoteHttpApiWlanWeb60();

        AtomicReference<Object> set = new AtomicReference<>();
        api.setSleepTime("account-token", "SN-R1", 30, new RespHandler<CommonResult>() {
            @Override
            public void onSuccess(CommonResult result) {
                set.set(result.getResult());
            }
        });
        assertEquals("success", await(set));

        AtomicReference<Object> got = new AtomicReference<>();
        api.getSleepTime("account-token", "SN-R1", new RespHandler<SleepMode>() {
            @Override
            public void onSuccess(SleepMode mode) {
                got.set(mode.getSysIdleTimeToSleep());
            }
        });
        assertEquals("30", await(got));
    }
}
