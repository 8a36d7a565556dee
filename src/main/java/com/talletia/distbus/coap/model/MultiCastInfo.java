/*
 * Discovery record for a multicast announcement that adds coapUri and an integer unicast value.
 * toString strips the "DiscoverInfo" prefix and closing brace from the parent text and appends
 * these two fields.
 */
package com.talletia.distbus.coap.model;

public class MultiCastInfo extends DiscoverInfo {

    public String coapUri;

    private int unicast;

    @Override
    public String toString() {
        String oldToString = super.toString();
        oldToString = oldToString.substring("DiscoverInfo".length(), oldToString.length()-1);
        return "MultiCastInfo" + oldToString +
                ", coapUri='" + coapUri + '\'' +
                ", unicast='" + unicast + '\'' +
                '}';
    }

    public int getUnicast() {
        return unicast;
    }

    public void setUnicast(int unicast) {
        this.unicast = unicast;
    }
}
