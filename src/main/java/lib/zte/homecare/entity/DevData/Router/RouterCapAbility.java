/*
 * Holds a router's capability values, one int per feature, in a serializable record that Router
 * keeps as its routerCapAbility. No code here reads or compares the values: each getter returns
 * its field and each setter overwrites it, so what a given number means is left to callers.
 */
package lib.zte.homecare.entity.DevData.Router;

import java.io.Serializable;

public class RouterCapAbility implements Serializable {

    /**
     * Every field is public as well as having accessors, so code can bypass the getters and
     * setters. Each int starts at 0 when never set, which cannot be told apart from an explicit 0.
     */
    public int familyConcern;

    public int safeProtect;

    public int wifiSetting;

    public int parentControl;

    public int wifiSchedule;

    public int visitorNetwork;

    /**
     * Its accessors are getSignalIntensityl and setSignalIntensityl, so tools that derive property
     * names from getter and setter names see a property spelled differently from this field.
     * Field-based serializers use the field name.
     */
    public int signalIntensity;

    public int firmwareUpdate;

    public int rebootSchedule;

    public int led;

    public int quickCheck;

    public int mobileBackups;

    public int adminiStratorPass;

    public int networkSetting;

    public int routerReboot;

    public int networkOptimization;

    public int cjdShare;


    /**
     * The getters and setters below follow the alphabetical order of their names, not the order in
     * which the fields are declared.
     */
    public int getAdminiStratorPass() {
        return adminiStratorPass;
    }

    public int getCjdShare() {
        return cjdShare;
    }

    public int getFamilyConcern() {
        return familyConcern;
    }

    public int getFirmwareUpdate() {
        return firmwareUpdate;
    }

    public int getLed() {
        return led;
    }

    public int getMobileBackups() {
        return mobileBackups;
    }

    public int getNetworkOptimization() {
        return networkOptimization;
    }

    public int getNetworkSetting() {
        return networkSetting;
    }

    public int getParentControl() {
        return parentControl;
    }

    public int getQuickCheck() {
        return quickCheck;
    }

    public int getRebootSchedule() {
        return rebootSchedule;
    }

    public int getRouterReboot() {
        return routerReboot;
    }

    public int getSafeProtect() {
        return safeProtect;
    }

    public int getSignalIntensityl() {
        return signalIntensity;
    }

    public int getVisitorNetwork() {
        return visitorNetwork;
    }

    public int getWifiSchedule() {
        return wifiSchedule;
    }

    public int getWifiSetting() {
        return wifiSetting;
    }


    /**
     * Setters accept any int without range checks, so negative or unexpected values are stored as
     * given.
     */
    public void setAdminiStratorPass(int adminiStratorPass) {
        this.adminiStratorPass = adminiStratorPass;
    }

    public void setCjdShare(int cjdShare) {
        this.cjdShare = cjdShare;
    }

    public void setFamilyConcern(int familyConcern) {
        this.familyConcern = familyConcern;
    }

    public void setFirmwareUpdate(int firmwareUpdate) {
        this.firmwareUpdate = firmwareUpdate;
    }

    public void setLed(int led) {
        this.led = led;
    }

    public void setMobileBackups(int mobileBackups) {
        this.mobileBackups = mobileBackups;
    }

    public void setNetworkOptimization(int networkOptimization) {
        this.networkOptimization = networkOptimization;
    }

    public void setNetworkSetting(int networkSetting) {
        this.networkSetting = networkSetting;
    }

    public void setParentControl(int parentControl) {
        this.parentControl = parentControl;
    }

    public void setQuickCheck(int quickCheck) {
        this.quickCheck = quickCheck;
    }

    public void setRebootSchedule(int rebootSchedule) {
        this.rebootSchedule = rebootSchedule;
    }

    public void setRouterReboot(int routerReboot) {
        this.routerReboot = routerReboot;
    }

    public void setSafeProtect(int safeProtect) {
        this.safeProtect = safeProtect;
    }

    /**
     * Writes signalIntensity despite the differing method name, so callers must use this exact
     * spelling.
     */
    public void setSignalIntensityl(int signalIntensity) {
        this.signalIntensity = signalIntensity;
    }

    public void setVisitorNetwork(int visitorNetwork) {
        this.visitorNetwork = visitorNetwork;
    }

    public void setWifiSchedule(int wifiSchedule) {
        this.wifiSchedule = wifiSchedule;
    }

    public void setWifiSetting(int wifiSetting) {
        this.wifiSetting = wifiSetting;
    }
}
