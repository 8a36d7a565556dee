/*
 * Handles device discovery POSTs on "device_discover". A body with a coapUri is a multicast probe
 * from another device, and the server is asked to answer it at that URI with the sender's IPv4
 * address. A body without one is re-read as UniCastInfo, and the sender is recorded among the
 * scanned devices. Messages carrying this device's own id are ignored in both cases, and
 * handlePOST never responds to the exchange itself.
 */
package com.talletia.distbus.coap.resource;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.talletia.distbus.coap.CoapBusServer;
import com.talletia.distbus.coap.InfoManager;
import com.talletia.distbus.coap.model.MultiCastInfo;
import com.talletia.distbus.coap.model.UniCastInfo;
import com.talletia.distbus.coap.util.LogUtil;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Objects;

import org.eclipse.californium.core.CoapResource;
import org.eclipse.californium.core.server.resources.CoapExchange;

public class DiscoverResource extends CoapResource {
    private final String selfDeviceId;

    public DiscoverResource(String deviceId) {
        super("device_discover");
        this.selfDeviceId = deviceId;
        getAttributes().setTitle("Acme Bus Discover Resource");
    }

    @Override
    public void handlePOST(CoapExchange exchange) {
        Gson gson = new Gson();
        InetAddress source = exchange.getSourceAddress();
        String requestText = exchange.getRequestText();
        LogUtil.d("DiscoverResource", "handlePOST source: " + source.getHostAddress() + ", requestText: " + requestText);

        String sourceIp = null;
        // sourceIp stays null for IPv6 senders, and that null is passed on to responseMultiCast.
        if (source instanceof Inet4Address) {
            sourceIp = source.getHostAddress();
        }

        MultiCastInfo multiCastInfo;
        try {
            multiCastInfo = gson.fromJson(requestText, MultiCastInfo.class);
            // Gson returns null for an empty body, so empty requests are dropped with only a log
            // line.
            if (multiCastInfo == null) {
                LogUtil.d("DiscoverResource", "multiCastInfo empty");
                return;
            }
            LogUtil.d("DiscoverResource", "handlePOST multiCastInfo: " + multiCastInfo.toString());
        } catch (JsonSyntaxException jsonSyntaxException) {
            LogUtil.d("DiscoverResource", "multiCastInfo convert failed: ");
            jsonSyntaxException.printStackTrace();
            return;
        }

        if (TextUtils.isEmpty(multiCastInfo.coapUri)) {
            UniCastInfo uniCastInfo = gson.fromJson(requestText, UniCastInfo.class);
            LogUtil.d("DiscoverResource", "multiCastDiscover received UnicastInfo: " + uniCastInfo);
            if (!Objects.equals(uniCastInfo.deviceId, selfDeviceId)) {
                // put returns the previous entry, so onNewDeviceArrived fires only the first time
                // a device id is seen. Later replies just replace the stored info.
                boolean isNewDevice = InfoManager.getInstance().getScannedDevices().put(uniCastInfo.deviceId, uniCastInfo) == null;
                if (isNewDevice) {
                    CoapBusServer.getInstance().onNewDeviceArrived(uniCastInfo.deviceId);
                }
            }
        } else {
            LogUtil.d("DiscoverResource", "multiCastInfo.deviceId: " + multiCastInfo.deviceId);
            // A probe with a null deviceId is ignored in this branch.
            if (multiCastInfo.deviceId != null && !multiCastInfo.deviceId.equals(selfDeviceId)) {
                CoapBusServer.getInstance().responseMultiCast(multiCastInfo.coapUri, sourceIp);
            } else {
                LogUtil.d("DiscoverResource", "receive self multiCast or deviceId null");
            }
        }
    }

    @Override
    public void handleGET(CoapExchange exchange) {
        exchange.respond("Error! Wrong request TYPE!");
    }
}
