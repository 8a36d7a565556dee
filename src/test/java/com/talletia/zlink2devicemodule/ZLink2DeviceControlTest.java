/*
 * Tests ZLink2DeviceControl against a ZLink2Device started for each test and registered with
 * HomecareCloud under a per-instance id. setUp gives the device an auth key, initialises
 * IoTService and puts a CompoundDeviceInfo carrying that oid and key into the backend's
 * deviceListAll. The local test adds the device's connect URI and a connected Wi-Fi state, then
 * sends a set command over the bus. The remote test sends the same command through the cloud,
 * followed by a malformed one. The nested Result callback records the answer or the error code,
 * and tearDown stops the device.
 */
package com.talletia.zlink2devicemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.entity.CompoundDeviceInfo;
import com.talletia.common.ui.AppApplication;
import com.talletia.distbus.coap.model.UniCastInfo;
import com.talletia.dsp.iot.IoTService;
import com.talletia.zlink2devicemodule.data.Zlink2Callback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import stubs.hosts.CloudServer;
import stubs.hosts.HomecareCloud;
import stubs.hosts.ZLink2Device;

/** ZLink2 commands: local through the bus (queued while connecting) and remote through the cloud's exec-cmd. */
@RunWith(RobolectricTestRunner.class)
public class ZLink2DeviceControlTest {
    /**
     * System.nanoTime() gives each test instance its own id, so entries in the shared device
     * tables do not collide.
     */
    private final String id = "ZL2SN" + System.nanoTime();
    private ZLink2Device device;
    private final CompoundDeviceInfo info = new CompoundDeviceInfo();

    @Before
    public void setUp() {
        CloudServer.start();
        HomecareCloud.register();
        device = new ZLink2Device(id, 0).start();
        // The key is set after start() and before the device is registered and copied into info,
        // so all three hold the same key.
        device.authKey = "key-" + id;
        HomecareCloud.ZLINK2.put(id, device);
        IoTService.getInstance().init(AppApplication.appContext, 4, "phone", "phone-test");
        info.basicDeviceInfo.oid = id;
        info.basicDeviceInfo.authKey = device.authKey;
        // deviceListAll is replaced with a list holding only this record.
        AppMainBackend.getInstance().deviceListAll.setValue(new java.util.ArrayList<>(Collections.singletonList(info)));
    }

    @After
    public void tearDown() {
        // device is still null if setUp failed before start() returned.
        if (device != null) device.stop();
    }

    private static class Result implements Zlink2Callback {
        /**
         * An AtomicReference, because onResult or onError may run on a thread other than the one
         * waiting in await.
         */
        final AtomicReference<Object> value = new AtomicReference<>();

        @Override
        public void onResult(String data) {
            value.set(data);
        }

        @Override
        public void onError(int error, String data) {
            // An error stores an Integer code and a result stores String data, so the caller tells
            // them apart by type.
            value.set(error);
        }

        Object await() throws InterruptedException {
            // Up to 200 rounds of 50 ms with the main looper idled each round, about 10 seconds in
            // all. The method returns null if no answer arrived.
            for (int i = 0; i < 200 && value.get() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return value.get();
        }
    }

    private static final String SET_ON = "{\"request\":\"set\",\"params\":{\"power\":\"on\"}}";

    @Test
    public void localCommandWaitsForTheConnectionThenCarriesTheAuthKey() throws Exception {
        UniCastInfo local = new UniCastInfo();
        local.deviceId = id;
        local.connectUriPsk = device.connectUri();
        info.zlink2Device = local;
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) AppApplication.appContext.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI, org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        Result result = new Result();
        ZLink2DeviceControl.getInstance().sendCmdFromLocalForRN(id, SET_ON, "set", result);
        // The cast throws ClassCastException if an error code came back instead of data.
        JSONObject answer = JSON.parseObject((String) result.await());
        assertEquals(0, answer.getJSONObject("data").getJSONObject("status").getIntValue("errCode"));
        assertEquals("on", device.properties.get("power"));
        // The connection opened for the command is still connected after the answer, and the next
        // line closes it.
        assertTrue(IoTService.getInstance().getConnection(id).isConnected());
        ZLink2DeviceControl.getInstance().disConnectLocalConnect(id);
    }

    @Test
    public void remoteCommandToAKeyedDeviceGoesThroughTheCloudWithoutTheAuthKey() throws Exception {
        Result result = new Result();
        ZLink2DeviceControl.getInstance().sendCmdFromRemote(id, SET_ON, "set", result);
        assertEquals("on", JSON.parseObject((String) result.await()).getJSONObject("data").getJSONObject("properties").getString("power"));
        assertEquals("on", device.properties.get("power"));
        Result bad = new Result();
        ZLink2DeviceControl.getInstance().sendCmdFromRemote(id, "not json", "set", bad);
        // The malformed command is answered through onError with code -2, not through onResult.
        assertEquals(-2, bad.await());
    }
}
