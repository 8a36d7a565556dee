/*
 * A singleton facade over the bus singletons. init builds the LocalDevice and starts CoapMgr.
 * discoveryService fills InfoManager's scanned map through CoapBusServer and reads it back after a
 * fixed wait. connectDevice turns a scanned entry into a client from CoapMgr, wrapped in a
 * DeviceConnection. Open connections are kept by deviceId so that getConnection and
 * disconnectDevice can find them, and each is removed when its connect fails or it disconnects.
 */
package com.talletia.dsp.iot;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talletia.distbus.coap.CoapBusServer;
import com.talletia.distbus.coap.CoapMgr;
import com.talletia.distbus.coap.DtlsConfigHelper;
import com.talletia.distbus.coap.InfoManager;
import com.talletia.distbus.coap.callback.ConnectCallback;
import com.talletia.distbus.coap.client.BaseClient;
import com.talletia.distbus.coap.model.DeviceInfo;
import com.talletia.distbus.coap.model.DeviceType;
import com.talletia.distbus.coap.model.LocalDevice;
import com.talletia.distbus.coap.model.UniCastInfo;
import com.talletia.distbus.coap.util.CoapUtil;
import com.talletia.distbus.coap.util.LogUtil;
import com.talletia.dsp.iot.callback.DeviceConnectCallback;
import com.talletia.dsp.iot.callback.DiscoverCallback;
import com.talletia.dsp.iot.conn.ConnectionState;
import com.talletia.dsp.iot.conn.DeviceConnection;
import com.talletia.dsp.iot.model.AuthInfo;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's entry to the device bus: discovery, connections to devices and commands to them.
 */
public class IoTService {
    private static final String TAG = "IoTService";
    /**
     * How long discovery waits for devices to answer before it reports.
     */
    public static final long DISCOVERY_WINDOW_MILLIS = 1000;
    private static final IoTService INSTANCE = new IoTService();
    private final Map<String, DeviceConnection> connections = new ConcurrentHashMap<>();
    /**
     * Ordered by slot, so discovery asks the extra IPs in ascending slot order; a TreeMap is not
     * thread-safe, so every access locks the map.
     */
    private final Map<Integer, String> extraDeviceIps = new TreeMap<>();

    public static IoTService getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the bus for this phone, announced as devType, deviceName and deviceId.
     */
    public void init(Context context, int devType, String deviceName, String deviceId) {
        LocalDevice device = new LocalDevice();
        device.setDevType(DeviceType.getDevType(devType));
        device.setDeviceName(deviceName);
        device.setUUID(deviceId);
        CoapMgr.getInstance().start(context, device);
    }

    /**
     * A device that multicast may not reach (a gateway); discovery also asks it directly. A later
     * IP in the same slot replaces the earlier one.
     */
    public void setExtraDeviceIp(String ip, int slot) {
        synchronized (extraDeviceIps) {
            extraDeviceIps.put(slot, ip);
        }
    }

    public void setResponseMessageTimeout(int seconds) {
        // A static setting on BaseClient, shared by every client.
        BaseClient.setTimeoutSeconds(seconds);
    }

    /**
     * Searches the LAN anew and reports the devices that answered within the window.
     */
    public void discoveryService(DiscoverCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        // Before init there are no servers to hear replies, so the caller gets an empty list at
        // once instead of waiting.
        if (!CoapBusServer.getInstance().isStarted()) {
            LogUtil.w(TAG, "discoveryService: bus not started");
            handler.post(() -> callback.onDiscoverResult(new ArrayList<>()));
            return;
        }
        // Clearing first means only devices that answer this round are reported; it also drops the
        // entries that connectDevice looks up, until those devices answer again.
        InfoManager.getInstance().getScannedDevices().clear();
        List<String> ips;
        synchronized (extraDeviceIps) {
            ips = new ArrayList<>(extraDeviceIps.values());
        }
        CoapBusServer.getInstance().discover(ips);
        // Replies that arrive after the 1000 ms window are still stored but miss this report.
        handler.postDelayed(() -> {
            List<DeviceInfo> found = new ArrayList<>(InfoManager.getInstance().getScannedDevices().values());
            LogUtil.d(TAG, "discoveryService found " + found.size());
            callback.onDiscoverResult(found);
        }, DISCOVERY_WINDOW_MILLIS);
    }

    /**
     * Connects to a discovered device; the callback hears the result and a later disconnect on the
     * main thread.
     */
    public DeviceConnection connectDevice(DeviceInfo deviceInfo, AuthInfo authInfo, DeviceConnectCallback callback) {
        String deviceId = deviceInfo.deviceId;
        Map<String, UniCastInfo> scanned = InfoManager.getInstance().getScannedDevices();
        // A UniCastInfo passed in can be connected without a fresh discovery; any other DeviceInfo
        // must already be in the scanned map.
        if (!scanned.containsKey(deviceId) && deviceInfo instanceof UniCastInfo) {
            scanned.put(deviceId, (UniCastInfo) deviceInfo);
        }
        if (!scanned.containsKey(deviceId)) {
            LogUtil.w(TAG, "connectDevice: not discovered " + deviceId);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback != null) {
                    // Here 302 means the device is unknown, and null is returned to the caller.
                    callback.onConnectResult(deviceInfo, 302);
                }
            });
            return null;
        }
        if (authInfo != null) {
            // The keys are set before connectAsync, so the connection attempt can use them.
            applyAuth(scanned.get(deviceId), authInfo);
        }
        // createClient picks a DTLS, AES or plain client by the scanned protocol and replaces any
        // older client for the same device.
        DeviceConnection connection = new DeviceConnection(deviceInfo, CoapMgr.getInstance().createClient(deviceId), callback);
        connections.put(deviceId, connection);
        connection.client.connectAsync(deviceId, new ConnectCallback() {
            @Override
            public void connectResult(int code) {
                // 200 is the only code treated as success.
                connection.setState(code == 200 ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED);
                if (code != 200) {
                    // The two-argument remove drops the entry only if it still holds this
                    // connection, so an old attempt's failure cannot remove a newer connection to
                    // the same device.
                    connections.remove(deviceId, connection);
                }
                if (callback != null) {
                    // Unlike a disconnect, this callback is not posted to the main thread; it runs
                    // on whatever thread the client reports from.
                    callback.onConnectResult(deviceInfo, code);
                }
            }

            @Override
            public void onConnectionDisconnect(int code) {
                connection.setState(ConnectionState.DISCONNECTED);
                connections.remove(deviceId, connection);
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(() -> callback.onConnectionDisconnect(deviceInfo, code));
                }
            }
        });
        return connection;
    }

    private void applyAuth(UniCastInfo device, AuthInfo authInfo) {
        try {
            // The AES key is static, so this replaces the key used for every AES device.
            CoapUtil.setAesKey(authInfo.psk);
            if (device.getConnectUri() != null) {
                URI uri = new URI(device.getConnectUri());
                // A connect URI with no port gives -1, which InetSocketAddress rejects; that
                // exception and a malformed URI are only logged, and the connect still goes ahead.
                DtlsConfigHelper.addPsk(new InetSocketAddress(uri.getHost(), uri.getPort()), authInfo.identity, authInfo.psk);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "applyAuth: " + e);
        }
    }

    /**
     * Closes the device's connection; its callback hears 304.
     */
    public void disconnectDevice(String deviceId) {
        // The entry is removed before the client is closed, so any later remove(deviceId,
        // connection) from the client's disconnect report finds nothing.
        DeviceConnection connection = connections.remove(deviceId);
        CoapMgr.getInstance().disconnectDevice(deviceId);
        if (connection != null) {
            connection.setState(ConnectionState.DISCONNECTED);
            if (connection.callback != null) {
                // 304 marks a disconnect that the app asked for.
                new Handler(Looper.getMainLooper()).post(() -> connection.callback.onConnectionDisconnect(connection.deviceInfo, 304));
            }
        }
    }

    /**
     * Null when no connection to the device is open or pending.
     */
    public DeviceConnection getConnection(String deviceId) {
        return connections.get(deviceId);
    }
}
