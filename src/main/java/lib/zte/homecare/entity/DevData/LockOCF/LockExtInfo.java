/*
 * Holds the extended state of the lock host as strings, integer settings and boolean flags, with
 * no checks or derived values. Strings start at null, ints at 0 and booleans at false until set,
 * so a new object reports every flag as false.
 */
package lib.zte.homecare.entity.DevData.LockOCF;

import java.io.Serializable;

/**
 * 门锁主控 扩展属性
 */
public class LockExtInfo implements Serializable{
    private String model;

    public String getModel() {
        return model;
    }

    /**
     * Kept as a raw int; the class gives no named values or range checks for this or the other
     * integer settings.
     */
    public int getModesecurity() {
        return modesecurity;
    }

    public String getPowertype() {
        return powertype;
    }

    public int getPushstate() {
        return pushstate;
    }

    public String getSn() {
        return sn;
    }

    /**
     * temporarykey and temporarykeyexist are separate fields, and setting one does not update the
     * other.
     */
    public int getTemporarykey() {
        return temporarykey;
    }

    public String getVersion() {
        return version;
    }

    public int getVoicelanguage() {
        return voicelanguage;
    }

    public int getVoicestyle() {
        return voicestyle;
    }

    public boolean isArmstatus() {
        return armstatus;
    }

    public boolean isOpenstate() {
        return openstate;
    }

    public boolean isStopbolt() {
        return stopbolt;
    }

    public boolean isTemporarykeyexist() {
        return temporarykeyexist;
    }

    public void setArmstatus(boolean armstatus) {
        this.armstatus = armstatus;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModesecurity(int modesecurity) {
        this.modesecurity = modesecurity;
    }

    public void setOpenstate(boolean openstate) {
        this.openstate = openstate;
    }

    public void setPowertype(String powertype) {
        this.powertype = powertype;
    }

    public void setPushstate(int pushstate) {
        this.pushstate = pushstate;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStopbolt(boolean stopbolt) {
        this.stopbolt = stopbolt;
    }

    public void setTemporarykey(int temporarykey) {
        this.temporarykey = temporarykey;
    }

    public void setTemporarykeyexist(boolean temporarykeyexist) {
        this.temporarykeyexist = temporarykeyexist;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVoicelanguage(int voicelanguage) {
        this.voicelanguage = voicelanguage;
    }

    public void setVoicestyle(int voicestyle) {
        this.voicestyle = voicestyle;
    }

    private int modesecurity;
    private boolean openstate;
    private String powertype;
    private int pushstate;
    private String sn;
    private boolean stopbolt;
    private int temporarykey;
    private boolean temporarykeyexist;

    /**
     * Separate from the software version in DeviceInfo; nothing here ties the two together.
     */
    private String version;
    private int voicelanguage;

    private int voicestyle;
    private boolean armstatus;//门锁设防
}
