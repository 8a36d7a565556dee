package com.talletia.distbus.coap.server;

import android.text.TextUtils;
import android.util.Log;

import com.talletia.distbus.coap.resource.DiscoverResource;
import com.talletia.distbus.coap.util.LogUtil;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.californium.core.CoapServer;
import org.eclipse.californium.core.network.CoapEndpoint;
import org.eclipse.californium.elements.UDPConnector;
import org.eclipse.californium.elements.UdpMulticastConnector;
import org.eclipse.californium.elements.config.Configuration;

public class DiscoverServer {
    /**
     * Class-wide and advanced by each constructor's port search, so getPort reports the latest
     * choice.
     */
    private static int discoverPort = 15683;
    /**
     * Copied once when the class loads, so it stays 15683 even when discoverPort moves up;
     * multicast receivers therefore bind this fixed port.
     */
    private static int multicastPort = discoverPort; // 多播统一使用固定的端口
    private static int maxDiscoverPort = 15699;
    /**
     * Built from a literal address with port 0 only to obtain the InetAddress; the port is
     * discarded.
     */
    public static final InetAddress multicastAddress = new InetSocketAddress("239.255.255.250", 0).getAddress();

    private final String name;
    private final String deviceId;
    private boolean stopped;
    private CoapServer server;
    /**
     * Keyed by the dotted IPv4 string, so a second endpoint with the same address text replaces
     * the first in the map.
     */
    private Map<String, CoapEndpoint> endpoints = new HashMap<>();

    public DiscoverServer(String name, String deviceId) {
        this.name = name;
        this.deviceId = deviceId;
        // 设置属性
        Configuration serverConfig = Configuration.createStandardWithoutFile();

        // 先验证coap端口是否被占用。若被占用，则 +1，直到找到一个可用的端口或达到上限。
        server = new CoapServer(serverConfig, new int[0]);
        // The search stops at maxDiscoverPort even if that port is also busy, so the range is
        // 15683 to 15699, and 15699 is used as a last resort without a successful probe.
        while (!isPortAvailable(discoverPort) && discoverPort < maxDiscoverPort) {
            discoverPort++;
        }

        try {
            // 查看当前启用的网卡有哪些？
            Enumeration<NetworkInterface> networks = NetworkInterface.getNetworkInterfaces();
            while (networks.hasMoreElements()) {
                NetworkInterface networkInterface = networks.nextElement();

                String netName = networkInterface.getName();
                if (!isAllowedInterface(netName)) {
                    LogUtil.d("DiscoverServer", "skip network: " + networkInterface.getName());
                    continue;
                }

                LogUtil.d("DiscoverServer", "network: " + networkInterface.getName());
                Enumeration<InetAddress> address = networkInterface.getInetAddresses();
                // 只为非空的 IPv4 地址建立端点
                while (address.hasMoreElements()) {
                    InetAddress ia = address.nextElement();
                    String ipv4 = ia.getHostAddress();
                    LogUtil.d("DiscoverServer", networkInterface.getName() + " hostAddress: " + ipv4);
                    // IPv6 and empty addresses are skipped, so an interface with only IPv6
                    // addresses gets no endpoint.
                    if (TextUtils.isEmpty(ipv4) || !(ia instanceof Inet4Address)) {
                        continue;
                    }
                    addIpv4Endpoint(serverConfig, networkInterface, (Inet4Address) ia);
                }
            }
        } catch (SocketException e) {
            // A failure while listing interfaces is only logged; the server still starts with
            // whatever endpoints were added before the failure.
            LogUtil.e("DiscoverServer", "getLocalIpAddress exception : " + Log.getStackTraceString(e));
        }

        server.add(new DiscoverResource(deviceId));

        try {
            startServer(server);
        } catch (IllegalStateException ex) {
            LogUtil.e("DiscoverServer", "startServer exception: " + ex.getMessage());
        }

    }

    private synchronized void startServer(CoapServer server) {
        if (!this.stopped) {
            try {
                server.start();
                this.server = server;
                this.stopped = !this.stopped;
            } catch (Exception ex) {
                LogUtil.e("DiscoverServer", "startServer: " + ex);
            }
        }
    }

    public static String getPort() {
        return String.valueOf(discoverPort);
    }

    /**
     * Returns null for an address that has no endpoint, such as an IPv6 address or an address on a
     * skipped interface.
     */
    public CoapEndpoint getEndpoint(String ipv4) {
        return endpoints.get(ipv4);
    }

    public synchronized void stopServer() {
        this.stopped = false;
        if (this.server != null) {
            CoapServer oldServer = this.server;
            this.server = null;
            oldServer.destroy();
        }
    }

    private void addIpv4Endpoint(Configuration serverConfig, NetworkInterface multicastIf, Inet4Address addressIpv4) {
        // multicast receiver
        UdpMulticastConnector.Builder multicastBuilder = new UdpMulticastConnector.Builder();
        multicastBuilder.setLocalAddress(DiscoverServer.multicastAddress, multicastPort);
        multicastBuilder.setMulticastReceiver(true);
        multicastBuilder.addMulticastGroup(DiscoverServer.multicastAddress, multicastIf);
        multicastBuilder.setConfiguration(serverConfig);
        UdpMulticastConnector multicastConnector = multicastBuilder.build();

        // unicast connector bound to this interface address
        UDPConnector unicastConnector = new UDPConnector(new InetSocketAddress(addressIpv4, discoverPort), serverConfig);
        // Reuse is off, so no other socket may share this address and port.
        unicastConnector.setReuseAddress(false);
        // Attaching the multicast receiver here makes group traffic on multicastPort arrive
        // through the same endpoint as unicast traffic to this address.
        unicastConnector.addMulticastReceiver(multicastConnector);
        LogUtil.d("DiscoverServer", "setupUdpIpv4 new, receiver " + DiscoverServer.multicastAddress + " started on " + addressIpv4);

        CoapEndpoint.Builder endBuilder = new CoapEndpoint.Builder();
        endBuilder.setConfiguration(serverConfig);
        endBuilder.setConnector(unicastConnector);
        CoapEndpoint endpoint = endBuilder.build();
        server.addEndpoint(endpoint);
        // after main bind, then add to map
        endpoints.put(addressIpv4.getHostAddress(), endpoint);
    }

    /**
     * Probes by starting and destroying a temporary server on the port; any exception along the
     * way counts as the port being occupied.
     */
    private boolean isPortAvailable(int port) {
        CoapServer server = null;
        try {
            server = new CoapServer(new int[]{port});
            server.start();
            server.destroy();
            LogUtil.d("DiscoverServer", "isPortAvailable: " + port + "is Available");
            return true;
        } catch (Exception e) {
            if (server != null) {
                server.destroy();
            }
            LogUtil.d("DiscoverServer", "isPortAvailable: " + port + "is Occupied");
            return false;
        }
    }

    /**
     * Accepts any name starting with "wlan", plus exactly eth0, ap0 and br0. For example, wlan1
     * passes and eth1 fails, and a null or empty name fails because the list holds no such entry.
     */
    public boolean isAllowedInterface(String iface) {
        if (!TextUtils.isEmpty(iface) && iface.startsWith("wlan")) {
            return true;
        }

        List<String> additionalInterfaces = new ArrayList<>();
        additionalInterfaces.add("eth0");
        additionalInterfaces.add("ap0");
        additionalInterfaces.add("br0");

        return additionalInterfaces.contains(iface);
    }

    public static String getMulticastPort() {
        return String.valueOf(multicastPort);
    }

    /**
     * Returns the live map itself, so changes made by the caller affect getEndpoint.
     */
    public Map<String, CoapEndpoint> getEndpoints() {
        return endpoints;
    }
}
