/*
 * A process-wide singleton that holds the local device identity and the three servers, and sends
 * the discovery traffic. start must run before discover or responseMultiCast, because both fill
 * their payload from the stored LocalDevice. stop tears the servers down; start does not do this
 * itself. Every outgoing message is a JSON POST sent through one endpoint that is built on first
 * use and kept across start and stop.
 */
package com.talletia.distbus.coap;

import com.google.gson.Gson;
import com.talletia.distbus.coap.model.DiscoverInfo;
import com.talletia.distbus.coap.model.LocalDevice;
import com.talletia.distbus.coap.model.MultiCastInfo;
import com.talletia.distbus.coap.model.UniCastInfo;
import com.talletia.distbus.coap.server.AesConnectServer;
import com.talletia.distbus.coap.server.DiscoverServer;
import com.talletia.distbus.coap.server.DtlsConnectServer;
import com.talletia.distbus.coap.util.CoapUtil;
import com.talletia.distbus.coap.util.LogUtil;

import java.util.Collection;

import org.eclipse.californium.core.coap.CoAP;
import org.eclipse.californium.core.coap.MediaTypeRegistry;
import org.eclipse.californium.core.coap.Request;
import org.eclipse.californium.core.network.CoapEndpoint;
import org.eclipse.californium.core.network.Endpoint;

/**
 * The phone's side of the bus: the discover server (multicast and unicast device_discover) and
 * the connect servers that devices connect to.
 */
public class CoapBusServer {
    private static final String TAG = "CoapBusServer";
    private static final CoapBusServer INSTANCE = new CoapBusServer();
    private LocalDevice localDevice;
    private DiscoverServer discoverServer;
    private AesConnectServer aesConnectServer;
    private DtlsConnectServer dtlsConnectServer;
    /**
     * Built on the first post and then kept; it is separate from the endpoints of the three
     * servers.
     */
    private Endpoint sendEndpoint;

    public static CoapBusServer getInstance() {
        return INSTANCE;
    }

    /**
     * Servers from an earlier start are not stopped here, so a restart has to call stop first, as
     * CoapMgr.start does.
     */
    public synchronized void start(LocalDevice device) {
        localDevice = device;
        discoverServer = new DiscoverServer("discover", device.getUUID());
        aesConnectServer = new AesConnectServer("connect", false);
        dtlsConnectServer = new DtlsConnectServer("dtlsConnect");
    }

    /**
     * Each server is nulled after it stops, so a second stop does nothing and isStarted turns
     * false.
     */
    public synchronized void stop() {
        if (discoverServer != null) {
            discoverServer.stopServer();
            discoverServer = null;
        }
        if (aesConnectServer != null) {
            aesConnectServer.stopServer();
            aesConnectServer = null;
        }
        if (dtlsConnectServer != null) {
            dtlsConnectServer.stopServer();
            dtlsConnectServer = null;
        }
    }

    public boolean isStarted() {
        // Only the discover server is checked; start sets all three servers together and stop
        // clears all three.
        return discoverServer != null;
    }

    /**
     * Asks every device to answer: to the multicast group and to each extra device IP, on the
     * multicast port. Answers come back to this phone's device_discover resource.
     */
    public void discover(Collection<String> extraIps) {
        MultiCastInfo info = new MultiCastInfo();
        fillSelf(info);
        // Replies are aimed at this phone's unicast discover port, not at the multicast port the
        // request goes to; with no usable interface the IP part of the URI is empty.
        info.coapUri = "coap://" + CoapUtil.getIpAddress() + ":" + DiscoverServer.getPort() + "/device_discover";
        String payload = new Gson().toJson(info);
        post("coap://" + DiscoverServer.multicastAddress.getHostAddress() + ":" + DiscoverServer.getMulticastPort() + "/device_discover", payload);
        // An empty collection sends only the multicast request.
        for (String ip : extraIps) {
            post("coap://" + ip + ":" + DiscoverServer.getMulticastPort() + "/device_discover", payload);
        }
    }

    public void onNewDeviceArrived(String deviceId) {
        LogUtil.d(TAG, "onNewDeviceArrived: " + deviceId);
    }

    /**
     * Answers a device's multicast search with this phone's unicast info, sent to its uri.
     */
    public void responseMultiCast(String uri, String ip) {
        LogUtil.d(TAG, "responseMultiCast uri: " + uri + ", ip: " + ip);
        UniCastInfo info = new UniCastInfo();
        fillSelf(info);
        String selfIp = CoapUtil.getIpAddress();
        // A device gets two ways in: coaps to the DTLS connect server, and plain coap to the AES
        // connect server.
        info.connectUri = "coaps://" + selfIp + ":" + DtlsConnectServer.getPort() + "/connect";
        info.connectUriPsk = "coap://" + selfIp + ":" + AesConnectServer.getPort() + "/connect";
        post(uri, new Gson().toJson(info));
    }

    private void fillSelf(DiscoverInfo info) {
        info.deviceId = localDevice.getUUID();
        info.deviceName = localDevice.getDeviceName();
        info.deviceModel = localDevice.getDeviceModel();
        info.vendor = localDevice.getVendor();
        // A device with no type is announced as type 0.
        info.devType = localDevice.getDevType() == null ? 0 : localDevice.getDevType().num;
        // Only the single address that getIpAddress finds is listed.
        info.ipv4Addr = new String[]{CoapUtil.getIpAddress()};
    }

    /**
     * Fire and forget: a NON request from one shared endpoint, since device_discover answers by a
     * request of its own rather than a response.
     */
    private synchronized void post(String uri, String payload) {
        LogUtil.d(TAG, "post " + uri + ": " + payload);
        // Built under the method's lock, so concurrent posts end up sharing one endpoint.
        if (sendEndpoint == null) {
            sendEndpoint = new CoapEndpoint.Builder().build();
        }
        try {
            // start is called before every send; a failure here or in sending is only logged, so
            // the caller never learns that a post was lost.
            sendEndpoint.start();
            Request request = Request.newPost();
            request.setType(CoAP.Type.NON);
            request.setURI(uri);
            request.setPayload(payload);
            request.getOptions().setContentFormat(MediaTypeRegistry.APPLICATION_JSON);
            sendEndpoint.sendRequest(request);
        } catch (Exception e) {
            LogUtil.e(TAG, "post " + uri + ": " + e);
        }
    }
}
