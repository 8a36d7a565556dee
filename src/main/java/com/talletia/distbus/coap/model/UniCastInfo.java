/*
 * Discovery record for a unicast reply that adds connectUri, connectUriPsk, socketUri and bt, each
 * exposed through a getter.
 */
package com.talletia.distbus.coap.model;

public class UniCastInfo extends DiscoverInfo {

    public String connectUri;
    public String connectUriPsk;

    private String socketUri;
    private String bt;

    @Override
    public String toString() {
        String oldToString = super.toString();
        // Uses the same splicing as the parent: it drops the 12-character "DiscoverInfo" prefix
        // and the final '}', then adds a new prefix and closes again after the four new fields.
        oldToString = oldToString.substring("DiscoverInfo".length(), oldToString.length()-1);
        return "UniCastInfo" + oldToString +
                ", connectUri='" + connectUri + '\'' +
                ", connectUriPsk='" + connectUriPsk + '\'' +
                ", socketUri='" + socketUri + '\'' +
                ", bt='" + bt + '\'' +
                '}';
    }

    public String getBt() {
        return bt;
    }

    public String getConnectUri() {
        return connectUri;
    }

    public String getConnectUriPsk() {
        return connectUriPsk;
    }

    public String getSocketUri() {
        return socketUri;
    }
}
