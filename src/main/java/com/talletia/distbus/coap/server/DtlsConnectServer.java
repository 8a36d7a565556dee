/*
 * Starts a CoAP server whose single endpoint is a DTLS connector on a port searched upward from
 * 15684, serving a DtlsConnectResource. The constructor picks the port, builds the connector with
 * settings applied by DtlsConfigHelper for the "server" role, adds the resource and starts the
 * server. The chosen port is kept in a static field that getPort reads, and stopServer destroys
 * the server.
 */
package com.talletia.distbus.coap.server;

import com.talletia.distbus.coap.DtlsConfigHelper;
import com.talletia.distbus.coap.resource.DtlsConnectResource;
import com.talletia.distbus.coap.util.LogUtil;

import java.net.InetSocketAddress;

import org.eclipse.californium.core.CoapServer;
import org.eclipse.californium.core.config.CoapConfig;
import org.eclipse.californium.core.network.CoapEndpoint;
import org.eclipse.californium.elements.config.Configuration;
import org.eclipse.californium.scandium.DTLSConnector;
import org.eclipse.californium.scandium.config.DtlsConnectorConfig;

public class DtlsConnectServer {
    private static int coapPort = 15684;
    private static int maxPort = 15699;
    private final String name;
    private boolean stopped;
    private CoapServer server;

    public DtlsConnectServer(String name) {
        this.name = name;
        // 设置属性
        Configuration serverConfig = Configuration.createStandardWithoutFile();
        // change default values
        serverConfig.set(CoapConfig.MAX_RESOURCE_BODY_SIZE, 10 * 1024 * 1024); // 10M（该参数用于限制最大实体大小）
        serverConfig.set(CoapConfig.PREFERRED_BLOCK_SIZE, 1 * 1024); // 1K（若数据在该参数值内，则不会进行分块发送）
        // 先验证coap端口是否被占用。若被占用，则 +1，直到找到一个可用的端口或达到上限。
        server = new CoapServer(serverConfig, new int[0]);
        // Bounded by maxPort, so if every port up to 15699 is busy the search ends on 15699
        // without a successful probe. The probe binds plain UDP, which is the transport DTLS runs
        // over.
        while (!isPortAvailable(coapPort) && coapPort < maxPort) {
            coapPort++;
        }
        // Must run after the port search, because setupDtls reads coapPort for the listen address.
        setupDtls(this.server, serverConfig);
        this.server.add(new DtlsConnectResource());

        try {
            startServer(this.server);
        } catch (IllegalStateException ex) {
            LogUtil.e("DtlsConnectServer", "startServer exception: " + ex.getMessage());
        }
    }

    private synchronized void startServer(CoapServer server) {
        if (!this.stopped) {
            LogUtil.d("DtlsConnectServer", "startServer:CoAP_PORT =" + coapPort);
            try {
                server.start();
                this.server = server;
                this.stopped = !this.stopped;
            } catch (Exception ex) {
                LogUtil.e("DtlsConnectServer", "startServer: " + ex);
            }
        }
    }

    public synchronized void stopServer() {
        this.stopped = true;
        if (this.server != null) {
            CoapServer oldServer = this.server;
            this.server = null;
            // Clearing the field first means that repeated stopServer calls destroy the server at
            // most once.
            oldServer.destroy();
        }
    }

    /**
     * setup dtls connector
     */
    private void setupDtls(CoapServer server, Configuration config) {
        DtlsConnectorConfig.Builder builder = DtlsConnectorConfig.builder(config);
        // Binds the wildcard address, so unlike the AES server this endpoint listens on every
        // local interface.
        builder.setAddress(new InetSocketAddress(coapPort));
        // DtlsConfigHelper receives the builder before build, so any settings it applies become
        // part of the connector's fixed configuration.
        DtlsConfigHelper.applyConfig(builder, "server");

        DTLSConnector connector = new DTLSConnector(builder.build());

        CoapEndpoint.Builder endBuilder = new CoapEndpoint.Builder();
        endBuilder.setConfiguration(config);
        endBuilder.setConnector(connector);
        server.addEndpoint(endBuilder.build());
    }

    /**
     * Uses the same throwaway-server probe as the other servers: any exception while starting
     * means the port counts as occupied.
     */
    private boolean isPortAvailable(int port) {
        CoapServer server = null;
        try {
            server = new CoapServer(new int[]{port});
            server.start();
            server.destroy();
            LogUtil.d("DtlsConnectServer", "isPortAvailable: " + port + "is Available");
            return true;
        } catch (Exception e) {
            if (server != null) {
                server.destroy();
            }
            LogUtil.d("DtlsConnectServer", "isPortAvailable: " + port + "is Occupied");
            return false;
        }
    }

    public static String getPort() {
        return String.valueOf(coapPort);
    }
}
