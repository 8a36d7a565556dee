/*
 * Secures the device link with DTLS instead of encoding payloads. It overrides createEndpoint to
 * wrap the shared CoAP configuration in a client-only DTLSConnector and uses the device's plain
 * connect URI. Because the transport carries the protection, payloads go out unchanged and answers
 * are read as plain text. All queueing, timeouts and the heartbeat come from BaseClient.
 */
package com.talletia.distbus.coap.client;

import com.talletia.distbus.coap.DtlsConfigHelper;
import com.talletia.distbus.coap.util.LogUtil;

import java.util.concurrent.TimeUnit;

import org.eclipse.californium.core.CoapResponse;
import org.eclipse.californium.core.network.CoapEndpoint;
import org.eclipse.californium.core.network.Endpoint;
import org.eclipse.californium.elements.config.Configuration;
import org.eclipse.californium.scandium.DTLSConnector;
import org.eclipse.californium.scandium.config.DtlsConfig;
import org.eclipse.californium.scandium.config.DtlsConnectorConfig;

public class DtlsCoapClient extends BaseClient {
    public DtlsCoapClient(String deviceId) {
        super(deviceId);
    }

    @Override
    public String getProtocolName() {
        return "DtlsClient";
    }

    @Override
    public String getConnectUri() {
        return device.getConnectUri();
    }

    @Override
    public Endpoint createEndpoint() {
        // Registered before createConfiguration so that the DTLS keys are defined in the
        // Configuration built there.
        DtlsConfig.register();
        Configuration dtlsConfig = createConfiguration();
        LogUtil.d(logTag, "dtls getCoapConfig:" + dtlsConfig);
        DtlsConnectorConfig.Builder builder = DtlsConnectorConfig.builder(dtlsConfig);
        // CLIENT_ONLY makes the connector start handshakes and not accept them as a server.
        builder.set(DtlsConfig.DTLS_ROLE, DtlsConfig.DtlsRole.CLIENT_ONLY);
        // automatic handshake timeout of 30 seconds
        builder.set(DtlsConfig.DTLS_AUTO_HANDSHAKE_TIMEOUT, 30, TimeUnit.SECONDS);
        // DtlsConfigHelper gets the builder before build(), so its settings are included in the
        // connector config.
        DtlsConfigHelper.applyConfig(builder, "client");

        DTLSConnector connector = new DTLSConnector(builder.build());
        CoapEndpoint.Builder endpointBuilder = new CoapEndpoint.Builder();
        // The endpoint shares the same Configuration object as the DTLS connector, including the
        // size limits set by BaseClient.
        endpointBuilder.setConfiguration(dtlsConfig);
        endpointBuilder.setConnector(connector);
        return endpointBuilder.build();
    }

    @Override
    public String encodeMsg(String payload) {
        return payload;
    }

    @Override
    public String decodeResponse(CoapResponse response) {
        return response.getResponseText();
    }
}
