/*
 * Starts a CoAP server that receives on one local IPv4 address and on the standard IPv4 CoAP
 * multicast group. Depending on the constructor flag it serves either an AesConnectResource or a
 * ConnectResource. The constructor finds a free port, builds one UDP connector with a multicast
 * receiver attached, wraps it in a single endpoint and starts the server; stopServer destroys it.
 */
package com.talletia.distbus.coap.server;

import com.talletia.distbus.coap.resource.AesConnectResource;
import com.talletia.distbus.coap.resource.ConnectResource;
import com.talletia.distbus.coap.util.LogUtil;

import java.net.Inet4Address;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;

import org.eclipse.californium.core.CoapServer;
import org.eclipse.californium.core.coap.CoAP;
import org.eclipse.californium.core.config.CoapConfig;
import org.eclipse.californium.core.network.CoapEndpoint;
import org.eclipse.californium.elements.UDPConnector;
import org.eclipse.californium.elements.UdpMulticastConnector;
import org.eclipse.californium.elements.config.Configuration;
import org.eclipse.californium.elements.util.NetworkInterfacesUtil;

public class AesConnectServer {
    /**
     * This field is static and never reset, so a later instance resumes probing from the port the
     * previous one settled on, and getPort reports the most recent choice.
     */
    private static int coapPort = 15685;//start port
    private final String name;
    private boolean stopped;
    private CoapServer server;

    public AesConnectServer(String name, Boolean aesResource) {
        this.name = name;
        // 设置属性
        Configuration serverConfig = Configuration.createStandardWithoutFile();
        // change default values
        serverConfig.set(CoapConfig.MAX_RESOURCE_BODY_SIZE, 10 * 1024 * 1024); // 10M（该参数用于限制最大实体大小）
        serverConfig.set(CoapConfig.PREFERRED_BLOCK_SIZE, 1 * 1024); // 1K（若数据在该参数值内，则不会进行分块发送）
        // 先验证coap端口是否被占用。若被占用，则 +1，直到找到一个可用的端口。
        server = new CoapServer(serverConfig, new int[0]);
        // The search has no upper bound and continues until a port is free; for example, if 15685
        // is busy and 15686 is free, coapPort ends at 15686. The port must be fixed before
        // setupMulticast runs, because both connectors bind to it.
        while (!isPortAvailable(coapPort)) {
            coapPort++;
        }
        setupMulticast(server, serverConfig);
        if (aesResource) {
            server.add(new AesConnectResource());
        } else {
            server.add(new ConnectResource());
        }
        try {
            startServer(server);
        } catch (IllegalStateException ex) {
            LogUtil.e("AesConnectServer", "startServer exception: " + ex.getMessage());
        }
    }

    /**
     * Starts the server only if stopServer has not already run. An IllegalStateException thrown by
     * start propagates to the constructor, which logs it and returns normally.
     */
    private synchronized void startServer(CoapServer server) {
        if (!stopped) {
            LogUtil.d("AesConnectServer", "startServer:CoAP_PORT =" + coapPort);
            server.start();
            this.server = server;
        }
    }

    /**
     * Clearing the field before destroy means that repeated calls destroy the server at most once,
     * and the flag stops a later startServer from starting it again.
     */
    public synchronized void stopServer() {
        this.stopped = true;
        if (this.server != null) {
            CoapServer oldServer = this.server;
            this.server = null;
            oldServer.destroy();
        }
    }

    private void setupMulticast(CoapServer server, Configuration config) {
        NetworkInterface multicastIf = NetworkInterfacesUtil.getMulticastInterface();
        Inet4Address addressIpv4 = NetworkInterfacesUtil.getMulticastInterfaceIpv4();

        // unicast connector, the port may be re-used
        UDPConnector unicastConnector = new UDPConnector(new InetSocketAddress(addressIpv4, coapPort), config);
        // Reuse is enabled because the multicast receiver added below binds the same port number.
        unicastConnector.setReuseAddress(true);

        // multicast receiver
        UdpMulticastConnector.Builder multicastBuilder = new UdpMulticastConnector.Builder();
        multicastBuilder.setLocalAddress(CoAP.MULTICAST_IPV4, coapPort);
        multicastBuilder.setMulticastReceiver(true);
        multicastBuilder.addMulticastGroup(CoAP.MULTICAST_IPV4, multicastIf);
        multicastBuilder.setConfiguration(config);
        // The receiver is attached to the unicast connector instead of getting its own endpoint,
        // so multicast requests are handled through the same endpoint.
        unicastConnector.addMulticastReceiver(multicastBuilder.build());
        LogUtil.i("coap", "multicast receiver " + CoAP.MULTICAST_IPV4 + " started on " + addressIpv4);

        addUdpEndpoint(server, config, unicastConnector);
    }

    private void addUdpEndpoint(CoapServer server, Configuration config, UDPConnector connector) {
        CoapEndpoint.Builder endBuilder = new CoapEndpoint.Builder();
        endBuilder.setConfiguration(config);
        endBuilder.setConnector(connector);
        server.addEndpoint(endBuilder.build());
    }

    /**
     * Tests a port by starting a throwaway server on it and destroying it at once; any exception
     * counts as the port being occupied.
     */
    private boolean isPortAvailable(int port) {
        CoapServer server = null;
        try {
            server = new CoapServer(new int[]{port});
            server.start();
            server.destroy();
            LogUtil.d("AesConnectServer", "isPortAvailable: " + port + "is Available");
            return true;
        } catch (Exception e) {
            if (server != null) {
                server.destroy();
            }
            LogUtil.d("AesConnectServer", "isPortAvailable: " + port + "is Occupied");
            return false;
        }
    }

    public static String getPort() {
        return String.valueOf(coapPort);
    }
}
