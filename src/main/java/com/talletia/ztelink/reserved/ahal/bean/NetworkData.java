/*
 * Describes one network entry, keeping status and type as readable strings. The setters take
 * numeric codes as strings and map them through getStringStatus and getStringType, while
 * getIntegerStatus and getIntegerType map them back. wan_scan_index starts at "-1".
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class NetworkData extends BeanBase {

    public String networkStatus = "";
    public String operator = "";
    public String mccmnc = "";
    public String networkType = "";
    public String wan_scan_index = "-1";

    public NetworkData() {
    }

    /**
     * Maps Available to 1, Current to 2, Forbidden to 3 and anything else to 0, which is the
     * inverse of getStringStatus.
     */
    public int getIntegerStatus() {
        if ("Available".equals(networkStatus)) return 1; else if ("Current".equals(networkStatus)) return 2; else if ("Forbidden".equals(networkStatus)) return 3;
        else return 0;
        //Unknown, Available, Current, Forbidden
    }

    /**
     * Maps 3G to 2, LTE to 7, and anything else, including 2G, to 0.
     */
    public int getIntegerType() {
        if ("3G".equals(networkType)) return 2;
        else if ("LTE".equals(networkType)) return 7;
        return 0;
        //0 2G 2 3G 7 LTE
    }

    public String getMccmnc() {
        return mccmnc;
    }

    public String getNetworkStatus() {
        return networkStatus;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getOperator() {
        return operator;
    }

    public String getStringStatus(int i) {
        if (i == 1) return "Available";
        else if (i == 2) return "Current";
        else if (i == 3) return "Forbidden";
        else return "Unknown";
    }

    public String getWan_scan_index() {
        return wan_scan_index;
    }

    public boolean isCurrent() {
        return getIntegerStatus() == 2;
    }

    public void setMccmnc(String mccmnc) {
        this.mccmnc = mccmnc;
    }

    /**
     * Parses the code and maps it, so "2" becomes Current. A non-numeric or null input is caught
     * and stored as Unknown.
     */
    public void setNetworkStatus(String networkStatus) {
        try {
            this.networkStatus = getStringStatus(Integer.parseInt(networkStatus));
        } catch (Exception e) {
            this.networkStatus = "Unknown";
        }
    }

    /**
     * Any code other than 2 or 7, and any input that cannot be parsed, is stored as 2G.
     */
    public void setNetworkType(String networkType) {
        try {
            this.networkType = getStringType(Integer.parseInt(networkType));
        } catch (Exception e) {
            this.networkType = "2G";
        }
    }

    private String getStringType(int i) {
        if (i == 2) return "3G";
        else if (i == 7) return "LTE";
        else return "2G";
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setWan_scan_index(String wan_scan_index) {
        this.wan_scan_index = wan_scan_index;
    }
}
