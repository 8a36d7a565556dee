/*
 * Carries the result of an external Wi-Fi scan: whether the scan has finished and the list of
 * networks it returned. Equality and hashing are based on the values of both fields.
 */
package com.talletia.ztelink.bean.internetwifi;

import com.talletia.ztelink.bean.BeanBase;

import java.util.List;

public class InternetWifiScanInfo extends BeanBase {

    public boolean isScanFinished = false;
    /**
     * Stays null when the object is built with the no-argument constructor. equals and hashCode
     * treat a null list as its own distinct value.
     */
    public List<InternetWifiInfo> scanedList;

    public boolean isScanFinished() {
        return isScanFinished;
    }
    public void setIsScanFinished(boolean scanFinished) {
        isScanFinished = scanFinished;
    }
    public List<InternetWifiInfo> getScanedList() {
        return scanedList;
    }
    public void setScanedList(List<InternetWifiInfo> scanedList) {
        this.scanedList = scanedList;
    }

    /**
     * Keeps the given list by reference, so later changes to it by the caller alter this object's
     * equality and hash.
     */
    public InternetWifiScanInfo(boolean isScanFinished, List<InternetWifiInfo> scanedList) {
        this.isScanFinished = isScanFinished;
        this.scanedList = scanedList;
    }

    public InternetWifiScanInfo() {
    }

    @Override
    public String toString() {
        return "InternetWifiScanInfo{" +
                "isScanFinished=" + isScanFinished +
                ", scanedList=" + scanedList +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InternetWifiScanInfo that = (InternetWifiScanInfo) o;

        if (isScanFinished != that.isScanFinished) return false;
        // The element order matters: the same networks listed in a different order compare
        // unequal.
        return scanedList != null ? scanedList.equals(that.scanedList) : that.scanedList == null;
    }

    @Override
    public int hashCode() {
        // Starts from 1 or 0 for the finished flag, then mixes in the list hash with the 31
        // multiplier.
        int result = (isScanFinished ? 1 : 0);
        result = 31 * result + (scanedList != null ? scanedList.hashCode() : 0);
        return result;
    }
}
