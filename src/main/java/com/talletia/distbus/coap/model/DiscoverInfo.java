/*
 * Adds a version string to the device record; toString cuts the parent's "DeviceInfo" prefix and
 * closing brace, puts "DiscoverInfo" in front, and closes again after the new field.
 */
package com.talletia.distbus.coap.model;

public class DiscoverInfo extends DeviceInfo {
    /**
     * 协议版本号
     */
    public String dsbusVersion;

    @Override
    public String toString() {
        String oldToString = super.toString();
        oldToString = oldToString.substring("DeviceInfo".length(), oldToString.length()-1);
        return "DiscoverInfo" + oldToString +
                ", dsbusVersion='" + dsbusVersion + '\'' +
                '}';
    }
}
