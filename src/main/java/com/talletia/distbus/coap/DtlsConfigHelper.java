package com.talletia.distbus.coap;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.eclipse.californium.scandium.config.DtlsConnectorConfig;
import org.eclipse.californium.scandium.dtls.pskstore.AdvancedMultiPskStore;

/**
 * Pre-shared keys of the DTLS bus, one store shared by the client and server connectors.
 */
public class DtlsConfigHelper {
    private static final AdvancedMultiPskStore PSK_STORE = new AdvancedMultiPskStore();

    /**
     * The client uses identity and key for the peer; the server accepts the identity.
     */
    public static void addPsk(InetSocketAddress peer, String identity, String psk) {
        byte[] key = psk.getBytes(StandardCharsets.UTF_8);
        PSK_STORE.addKnownPeer(peer, identity, key);
        PSK_STORE.setKey(identity, key);
    }

    public static void applyConfig(DtlsConnectorConfig.Builder builder, String role) {
        builder.setAdvancedPskStore(PSK_STORE);
    }
}
