/*
 * Holds the result of a firmware upgrade check for the lock host, which Gson maps by the names in
 * each SerializedName annotation. The class does no checks of its own. A JSON key that is absent
 * leaves its field at the Java default: null, false or 0.
 */
package lib.zte.homecare.entity.DevData.Lock;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 门锁主控 检查更新 model
 */
public class LockHostUpgrade implements Serializable {
    @SerializedName("curts")
    private String curts;

    @SerializedName("fwrefresh")
    private boolean fwrefresh;

    @SerializedName("fwrlsver")
    private String fwrlsver;

    public String getCurts() {
        return curts;
    }

    /**
     * Reads the same field as isFwrefresh, so the two accessors always agree.
     */
    public boolean getFwrefresh() {
        return fwrefresh;
    }

    public String getFwrlsver() {
        return fwrlsver;
    }

    public String getFwurl() {
        return fwurl;
    }

    public String getFwversion() {
        return fwversion;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public int getUpgradestatus() {
        return upgradestatus;
    }

    public String getUpgradets() {
        return upgradets;
    }

    public boolean isFwrefresh() {
        return fwrefresh;
    }

    public void setCurts(String curts) {
        this.curts = curts;
    }

    public void setFwrefresh(boolean fwrefresh) {
        this.fwrefresh = fwrefresh;
    }

    public void setFwrlsver(String fwrlsver) {
        this.fwrlsver = fwrlsver;
    }

    public void setFwurl(String fwurl) {
        this.fwurl = fwurl;
    }

    public void setFwversion(String fwversion) {
        this.fwversion = fwversion;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpgradestatus(int upgradestatus) {
        this.upgradestatus = upgradestatus;
    }

    public void setUpgradets(String upgradets) {
        this.upgradets = upgradets;
    }

    /**
     * Gson binds by the quoted name, so a Java field can be renamed safely, but changing the
     * quoted string breaks the JSON mapping.
     */
    @SerializedName("fwurl")
    private String fwurl;
    @SerializedName("fwversion")
    private String fwversion;
    @SerializedName("status")
    private int status;
    @SerializedName("type")
    private String type;
    @SerializedName("upgradestatus")
    private int upgradestatus;
    @SerializedName("upgradets")
    private String upgradets;
}
