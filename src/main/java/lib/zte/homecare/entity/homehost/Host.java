/*
 * Models a host. It has the shared BaseDevice fields plus a platform ID, an oid, an "_embedded"
 * block bound to EmbeddedInfo and the host's operation links under "_links".
 */
package lib.zte.homecare.entity.homehost;

import com.google.gson.annotations.SerializedName;

import lib.zte.homecare.entity.homehost.links.HostLinks;

/**
 * 主机
 */
public class Host extends BaseDevice {
    @SerializedName("pi")
    private String platformID;
    @SerializedName("oid")
    private String oid;
    @SerializedName("_embedded")
    private EmbeddedInfo embedded;
    /**
     * Sensor reads the same "_links" key into SensorLinks instead, so each subclass decides which
     * operations its JSON can expose.
     */
    @SerializedName("_links")
    private HostLinks links;

    public EmbeddedInfo getEmbedded() {
        return embedded;
    }

    public HostLinks getLinks() {
        return links;
    }

    public String getOid() {
        return oid;
    }

    public String getPlatformID() {
        return platformID;
    }

    public void setEmbedded(EmbeddedInfo embedded) {
        this.embedded = embedded;
    }

    public void setLinks(HostLinks links) {
        this.links = links;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setPlatformID(String platformID) {
        this.platformID = platformID;
    }
}
