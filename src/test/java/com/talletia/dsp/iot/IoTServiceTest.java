/*
 * Drives IoTService over loopback against ZLink2 device servers: discovery, connect, a set command
 * and disconnect; heartbeat loss after the device stops; the DTLS connect server answering through
 * CoapMgr's receiveCallback; a connect to an undiscovered device; and the Wi-Fi receiver stopping
 * and restarting the CoAP bus. Results arrive through callbacks on other threads, so each test
 * stores them in atomic references and polls them with await.
 */
package com.talletia.dsp.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talletia.distbus.coap.CoapBusServer;
import com.talletia.distbus.coap.CoapMgr;
import com.talletia.distbus.coap.callback.ResponseHandler;
import com.talletia.distbus.coap.model.DeviceInfo;
import com.talletia.distbus.coap.model.UniCastInfo;
import com.talletia.distbus.coap.server.DtlsConnectServer;
import com.talletia.dsp.iot.callback.DeviceConnectCallback;
import com.talletia.dsp.iot.conn.DeviceConnection;
import com.talletia.dsp.iot.model.AuthInfo;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.hosts.ZLink2Device;

/** The bus alone: a plain Application, since the app's own start needs every part. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IoTServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final IoTService service = IoTService.getInstance();

    /** Waits in real time while letting the main looper's clock run with it. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 150 rounds of 100 ms, about 15 s, before the assertion fails.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Keeps the last connect and disconnect codes; AtomicReference makes values set on bus threads
     * visible to the polling test thread, and null means not yet reported.
     */
    private static class Connect implements DeviceConnectCallback {
        final AtomicReference<Integer> result = new AtomicReference<>();
        final AtomicReference<Integer> disconnect = new AtomicReference<>();

        @Override
        public void onConnectResult(DeviceInfo deviceInfo, int code) {
            result.set(code);
        }

        @Override
        public void onConnectionDisconnect(DeviceInfo deviceInfo, int code) {
            disconnect.set(code);
        }
    }

    /**
     * Holds a command's reply body or failure code, both null until the handler is called.
     */
    private static class Reply implements ResponseHandler {
        final AtomicReference<String> content = new AtomicReference<>();
        final AtomicReference<Integer> fail = new AtomicReference<>();

        @Override
        public void onSuccess(String s) {
            content.set(s);
        }

        @Override
        public void onFail(int code) {
            fail.set(code);
        }
    }

    private void startBus() {
        service.init(context, 4, "phone", "phone-test");
    }

    @Test
    public void discoveryFindsTheDeviceAndACommandComesBackThroughItsHandler() throws Exception {
        // The device server is stopped in finally, so a failed assertion does not leave it
        // listening for later tests.
        ZLink2Device device = new ZLink2Device("ZL2SN0001", 15683).start();
        try {
            startBus();
            // Adds loopback as an extra address to search, which is where the device server
            // listens.
            service.setExtraDeviceIp("127.0.0.1", 1);
            AtomicReference<List<DeviceInfo>> found = new AtomicReference<>();
            service.discoveryService(found::set);
            await(() -> found.get() != null);
            assertEquals(1, found.get().size());
            DeviceInfo info = found.get().get(0);
            assertEquals("ZL2SN0001", info.deviceSN);
            assertEquals(3, info.devType);

            Connect connect = new Connect();
            // Code 200 is the success the test expects, after which getConnection returns a
            // connected entry for the serial.
            DeviceConnection connection = service.connectDevice(info, null, connect);
            await(() -> connect.result.get() != null);
            assertEquals(200, (int) connect.result.get());
            assertTrue(service.getConnection("ZL2SN0001").isConnected());

            Reply reply = new Reply();
            // The set command must come back with data.properties.power as "on" and must also
            // change the device server's own property map.
            connection.sendCmd("{\"request\":\"set\",\"params\":{\"power\":\"on\"}}", reply);
            await(() -> reply.content.get() != null);
            JSONObject answer = JSON.parseObject(reply.content.get());
            assertEquals("on", answer.getJSONObject("data").getJSONObject("properties").getString("power"));
            assertEquals("on", device.properties.get("power"));

            // A disconnect asked for by the app is reported with 304 and removes the connection
            // from the service.
            service.disconnectDevice("ZL2SN0001");
            await(() -> connect.disconnect.get() != null);
            assertEquals(304, (int) connect.disconnect.get());
            assertNull(service.getConnection("ZL2SN0001"));
        } finally {
            device.stop();
        }
    }

    @Test
    public void heartbeatReportsALostDevice() throws Exception {
        // Port 0 lets the device server take a free port; the UniCastInfo is built from its
        // connectUri, so this connect skips discovery.
        ZLink2Device device = new ZLink2Device("ZL2SN0002", 0).start();
        UniCastInfo info = new UniCastInfo();
        info.deviceId = "ZL2SN0002";
        info.connectUriPsk = device.connectUri();
        startBus();
        Connect connect = new Connect();
        service.connectDevice(info, null, connect);
        await(() -> connect.result.get() != null);
        assertEquals(200, (int) connect.result.get());
        // Once the device server stops, the loss is reported with 301, unlike the 304 of an
        // explicit disconnect, and the connection entry is removed.
        device.stop();
        await(() -> connect.disconnect.get() != null);
        assertEquals(301, (int) connect.disconnect.get());
        assertNull(service.getConnection("ZL2SN0002"));
    }

    @Test
    public void dtlsConnectServerAnswersAConnectingDeviceThroughTheReceiveCallback() throws Exception {
        startBus();
        // The callback echoes the request field back as data.echo; once it is set back to null,
        // the same request gets a body with errCode 110 instead.
        CoapMgr.getInstance().receiveCallback = msg -> {
            JSONObject data = new JSONObject();
            data.put("echo", msg.getData().getString("request"));
            return data;
        };
        UniCastInfo self = new UniCastInfo();
        self.deviceId = "peer-dtls";
        self.protocol = "dtls";
        // The phone connects to its own DTLS connect server over coaps on that server's port,
        // authenticating with the identity and key in AuthInfo.
        self.connectUri = "coaps://127.0.0.1:" + DtlsConnectServer.getPort() + "/connect";
        Connect connect = new Connect();
        DeviceConnection connection = service.connectDevice(self, new AuthInfo("peer", "secret-key"), connect);
        await(() -> connect.result.get() != null);
        assertEquals(200, (int) connect.result.get());
        Reply reply = new Reply();
        connection.sendCmd("{\"request\":\"ping\"}", reply);
        await(() -> reply.content.get() != null);
        assertEquals("ping", JSON.parseObject(reply.content.get()).getJSONObject("data").getString("echo"));
        CoapMgr.getInstance().receiveCallback = null;
        Reply refused = new Reply();
        connection.sendCmd("{\"request\":\"ping\"}", refused);
        await(() -> refused.content.get() != null);
        assertEquals(110, JSON.parseObject(refused.content.get()).getIntValue("errCode"));
        service.disconnectDevice("peer-dtls");
    }

    @Test
    public void connectToAnUndiscoveredDeviceFailsWith302() throws Exception {
        DeviceInfo unknown = new DeviceInfo();
        unknown.deviceId = "never-seen";
        Connect connect = new Connect();
        // connectDevice returns null at once for a device never seen in discovery, yet still
        // reports 302 through the callback, which can come later, hence the wait.
        assertNull(service.connectDevice(unknown, null, connect));
        await(() -> connect.result.get() != null);
        assertEquals(302, (int) connect.result.get());
    }

    @Test
    public void wifiStateReceiverStopsTheBusOnDisconnectAndRestartsItOnConnect() throws Exception {
        startBus();
        // The receiver runs on the main looper, so idling it is enough to see the bus stop; the
        // restart is awaited because it finishes later.
        assertTrue(CoapBusServer.getInstance().isStarted());
        context.sendBroadcast(wifi(NetworkInfo.State.DISCONNECTED, NetworkInfo.DetailedState.DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CoapBusServer.getInstance().isStarted());
        context.sendBroadcast(wifi(NetworkInfo.State.CONNECTED, NetworkInfo.DetailedState.CONNECTED));
        await(() -> CoapBusServer.getInstance().isStarted());
    }

    private static Intent wifi(NetworkInfo.State state, NetworkInfo.DetailedState detailed) {
        // Network type 1 is ConnectivityManager.TYPE_WIFI, with subtype 0 and available set; the
        // NetworkInfo travels in EXTRA_NETWORK_INFO, as in the system's Wi-Fi state broadcast.
        NetworkInfo info = ShadowNetworkInfo.newInstance(detailed, 1, 0, true, state);
        return new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info);
    }
}
