/*
 * Models a sensor. It has the shared BaseDevice fields, the platform ID of its host read from
 * "bridgepi", and its operation links bound as SensorLinks.
 */
package lib.zte.homecare.entity.homehost;

import com.google.gson.annotations.SerializedName;

import lib.zte.homecare.entity.homehost.links.SensorLinks;

/**
 * 传感器
 */
public class Sensor extends BaseDevice {
    @SerializedName("bridgepi")
    private String bridgePlatformID;    //宿主主机ID
    /**
     * This uses the same "_links" key as Host but binds it to SensorLinks, which exposes
     * sensor-only operations such as delete and bindMotor.
     */
    @SerializedName("_links")
    private SensorLinks links;

    public String getBridgePlatformID() {
        return bridgePlatformID;
    }

    public SensorLinks getLinks() {
        return links;
    }

    public void setBridgePlatformID(String bridgePlatformID) {
        this.bridgePlatformID = bridgePlatformID;
    }

    public void setLinks(SensorLinks links) {
        this.links = links;
    }
}
