/*
 * Sends plain CoAP over the device's PSK URI with no payload transformation: requests go out as
 * built, and answers are read as plain text.
 */
package com.talletia.distbus.coap.client;

import org.eclipse.californium.core.CoapResponse;

public class PlainCoapClient extends BaseClient {

    public PlainCoapClient(String deviceId) {
        super(deviceId);
    }


    @Override
    public String getProtocolName() {
        return "CoapClient";
    }

    @Override
    public String getConnectUri() {
        return device.getConnectUriPsk();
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
