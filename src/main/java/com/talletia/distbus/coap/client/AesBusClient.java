/*
 * Runs a BaseClient variant that talks to the device's PSK URI but encrypts every outgoing payload
 * with CoapUtil.encrypt and decrypts every answer with CoapUtil.decrypt. Crypto failures become
 * IllegalStateException, and BaseClient turns them into error codes. During connect the result is
 * 202. For a queued message that cannot be encoded it is 303, and for an answer that cannot be
 * decoded it is 307.
 */
package com.talletia.distbus.coap.client;

import com.talletia.distbus.coap.util.CoapUtil;
import com.talletia.distbus.coap.util.LogUtil;

import org.eclipse.californium.core.CoapResponse;

public class AesBusClient extends BaseClient {

    public AesBusClient(String deviceId) {
        super(deviceId);
    }

    @Override
    public String getProtocolName() {
        return "AesClient";
    }


    @Override
    public String getConnectUri() {
        // Uses the same PSK URI as PlainCoapClient; only the payload encoding differs.
        return device.getConnectUriPsk();
    }


    /**
     * Throws IllegalStateException if encryption throws, so the request fails instead of being sent.
     */
    @Override
    public String encodeMsg(String payload) {
        String encryptMsg = null;
        try {
            encryptMsg = CoapUtil.encrypt(payload);
            LogUtil.d(logTag, "getSendMsg encrypt: " + encryptMsg);
        } catch (Exception e) {
            LogUtil.e(logTag, "getSendMsg: encrypt failed: " + e);
            throw new IllegalStateException("encrypt failed", e);
        }
        return encryptMsg;
    }

    /**
     * Throws IllegalStateException if decryption throws, so success handlers never receive null content.
     */
    @Override
    public String decodeResponse(CoapResponse response) {
        String decryptMsg = null;
        try {
            decryptMsg = CoapUtil.decrypt(response.getResponseText());
            LogUtil.d(logTag, "getResponseMsg decrypt: " + decryptMsg);
        } catch (Exception e) {
            LogUtil.e(logTag, "getResponseMsg decrypt failed: " + e);
            throw new IllegalStateException("decrypt failed", e);
        }
        return decryptMsg;
    }

}
