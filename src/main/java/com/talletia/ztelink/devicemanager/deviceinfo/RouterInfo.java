/*
 * Holds router identity, version and address details as plain strings, each with a getter and
 * setter that store and return the value unchanged. Every field is null until its setter runs.
 * Nothing here checks formats, so any address field may hold whatever text the caller passes.
 */
package com.talletia.ztelink.devicemanager.deviceinfo;

public class RouterInfo {
    /**
     * Version fields are kept as text, so comparing versions is left to callers. A plain string
     * comparison orders them by characters, not by number.
     */
    private String mCrVersion;
    private String mFirmwareVersion;
    private String mHardwareVersion;
    private String mImeiId;
    private String mImsiId;
    private String mIpAddr;
    private String mPhoneNumber;
    private String mSerialNumber;
    /**
     * The Wan2 fields are separate from the Wan fields, and each has its own IPv6 counterpart.
     * None is derived from another or from mIpAddr, so each must be set on its own.
     */
    private String mWan2IpAddr;
    private String mWan2IpV6Addr;
    private String mWanIpAddr;
    private String mWanIpV6Addr;
    /**
     * Unlike the other fields, its accessors keep the m prefix, getmMac and setmMac, so callers
     * must use those exact names.
     */
    private String mMac;

    public RouterInfo() {
    }

    public String getCrVersion() {
        return this.mCrVersion;
    }

    public String getFirmwareVersion() {
        return this.mFirmwareVersion;
    }

    public String getHardwareVersion() {
        return this.mHardwareVersion;
    }

    public String getImeiId() {
        return this.mImeiId;
    }

    public String getImsiId() {
        return this.mImsiId;
    }

    public String getIpAddr() {
        return this.mIpAddr;
    }

    public String getPhoneNumber() {
        return this.mPhoneNumber;
    }

    public String getSerialNumber() {
        return this.mSerialNumber;
    }

    public String getWan2IpAddr() {
        return this.mWan2IpAddr;
    }

    public String getWan2IpV6Addr() {
        return this.mWan2IpV6Addr;
    }

    public String getWanIpAddr() {
        return this.mWanIpAddr;
    }

    public String getWanIpV6Addr() {
        return this.mWanIpV6Addr;
    }

    public String getmMac() {
        return this.mMac;
    }


    public void setCrVersion(String mCrVersion) {
        this.mCrVersion = mCrVersion;
    }

    public void setFirmwareVersion(String mFirmwareVersion) {
        this.mFirmwareVersion = mFirmwareVersion;
    }

    public void setHardwareVersion(String mHardwareVersion) {
        this.mHardwareVersion = mHardwareVersion;
    }

    public void setImeiId(String mImeiId) {
        this.mImeiId = mImeiId;
    }

    public void setImsiId(String mImsiId) {
        this.mImsiId = mImsiId;
    }

    public void setIpAddr(String mIpAddr) {
        this.mIpAddr = mIpAddr;
    }

    public void setPhoneNumber(String mPhoneNumber) {
        this.mPhoneNumber = mPhoneNumber;
    }

    public void setSerialNumber(String mSerialNumber) {
        this.mSerialNumber = mSerialNumber;
    }

    public void setWan2IpAddr(String mWan2IpAddr) {
        this.mWan2IpAddr = mWan2IpAddr;
    }

    public void setWan2IpV6Addr(String mWan2IpV6Addr) {
        this.mWan2IpV6Addr = mWan2IpV6Addr;
    }

    public void setWanIpAddr(String mWanIpAddr) {
        this.mWanIpAddr = mWanIpAddr;
    }

    public void setWanIpV6Addr(String mWanIpV6Addr) {
        this.mWanIpV6Addr = mWanIpV6Addr;
    }

    public void setmMac(String mMac) {
        this.mMac = mMac;
    }
}
