/*
 * Describes one device entry as a serializable record with public fields and matching accessors.
 * Share state is kept twice: shareStatus holds one of the three string constants and isShare holds
 * a boolean, and no code here keeps the two consistent. Only getXsn does more than read its field,
 * turning a null xsn into an empty string.
 */
package lib.zte.homecare.entity.DevHost;

import java.io.Serializable;

/**
 * 设备据点
 */

public class ZDevHost implements Serializable {
    /***
     * 默认-未分享给别人 或 未分享
     */
    public static final String SHARE_STATUS_NO = "0";//默认-未分享给别人 或 未分享

    /***
     * 已分享给别人
     */
    public static final String SHARE_STATUS_SHARE_TO_OTHER = "1";//已分享给别人
    /****
     * 别人分享给我
     */
    public static final String SHARE_STATUS_OTHER_SHARE_TO_ME = "2";//别人分享给我

    /**
     * All fields are public, so direct reads skip the null handling in getXsn and may still see a
     * null xsn.
     */
    public String ak;
    public String controllerOid;
    public String name;
    public String homeId;
    public int meshStatus;
    public String model;
    public String odm;
    public String oid;
    public String roomId;
    public int origin;
    public int simulate;
    public String url;
    /**
     * Compare this field against the SHARE_STATUS_ constants with equals, since they are strings.
     * The setter accepts any string, and the field starts null rather than SHARE_STATUS_NO.
     */
    public String shareStatus;
    public String xsn;
    public boolean isShare=false;
    public boolean isFromSHCPAPP=false;
    /**
     * Starts at -1 rather than the int default of 0, so a host whose bind type was never set can
     * be told apart from one set to 0.
     */
    public int bindType=-1;

    public String getXsn() {
        // Writes the empty string back into the field, so after the first call even direct field
        // reads see "" instead of null. A later setXsn(null) restores null until the next get.
        if (xsn == null) {
            xsn = "";
        }
        return xsn;
    }

    public String getAk() {
        return ak;
    }

    public String getControllerOid() {
        return controllerOid;
    }

    public String getHomeId() {
        return homeId;
    }

    public int getMeshStatus() {
        return meshStatus;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public String getOdm() {
        return odm;
    }

    public String getOid() {
        return oid;
    }

    public int getOrigin() {
        return origin;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getShareStatus() {
        return shareStatus;
    }

    public int getSimulate() {
        return simulate;
    }

    public String getUrl() {
        return url;
    }


    public int getbindType() {
        return bindType;
    }


    public boolean isFromSHCPAPP() {
        return isFromSHCPAPP;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public void setControllerOid(String controllerOid) {
        this.controllerOid = controllerOid;
    }

    public void setFromSHCPAPP(boolean fromSHCPAPP) {
        isFromSHCPAPP = fromSHCPAPP;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public void setMeshStatus(int meshStatus) {
        this.meshStatus = meshStatus;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOdm(String odm) {
        this.odm = odm;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public void setShareStatus(String shareStatus) {
        this.shareStatus = shareStatus;
    }

    public void setSimulate(int simulate) {
        this.simulate = simulate;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setXsn(String XSN) {
        this.xsn = XSN;
    }


    public void setbindType(int bindType) {
        this.bindType = bindType;
    }
}
