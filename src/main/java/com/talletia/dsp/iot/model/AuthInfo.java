package com.talletia.dsp.iot.model;

/**
 * Pre-shared key for a device that talks DTLS or AES on the bus.
 */
public class AuthInfo {
    public String identity;
    public String psk;

    public AuthInfo(String identity, String psk) {
        this.identity = identity;
        this.psk = psk;
    }
}
