package com.talletia.distbus.coap;

import com.talletia.distbus.coap.model.UniCastInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the bus knows: the devices that answered discovery, keyed by deviceId, and the IP address
 * the bus was last started on.
 */
public class InfoManager {
    private static final InfoManager INSTANCE = new InfoManager();
    private final Map<String, UniCastInfo> scannedDevices = new ConcurrentHashMap<>();
    private String tempIp;

    public static InfoManager getInstance() {
        return INSTANCE;
    }

    public Map<String, UniCastInfo> getScannedDevices() {
        return scannedDevices;
    }

    public String getTempIp() {
        return tempIp;
    }

    public void setTempIp(String tempIp) {
        this.tempIp = tempIp;
    }
}
