/*
 * Holds a list of scanned wireless network entries, each kept in the nested DTO as raw strings.
 * The list getter never returns null: on first access it creates and stores an empty list. Items
 * added to the returned list therefore remain in the bean.
 */
package com.talletia.ztelink.devicemanager.deviceinfo;

import java.util.ArrayList;
import java.util.List;

public class ReadWifiListBean {
    private List<ApBridgeWifiScanListDTO> ap_bridge_wifi_scan_list;

    /**
     * Stores the new list in the field, so later calls return that same instance. After the setter
     * is given null, the next call creates a fresh empty list.
     */
    public List<ApBridgeWifiScanListDTO> getAp_bridge_wifi_scan_list() {
        if (ap_bridge_wifi_scan_list==null){
            ap_bridge_wifi_scan_list = new ArrayList<ApBridgeWifiScanListDTO>();

        }
        return ap_bridge_wifi_scan_list;
    }

    public void setAp_bridge_wifi_scan_list(List<ApBridgeWifiScanListDTO> ap_bridge_wifi_scan_list) {
        this.ap_bridge_wifi_scan_list = ap_bridge_wifi_scan_list;
    }


    /**
     * One scan result. Every field starts as "", so getters return empty text rather than null
     * unless a setter is given null. Signal values such as rssi and rssi_level are not converted
     * to numbers here.
     */
    public static class ApBridgeWifiScanListDTO {
        private String id = "";
        private String ssid = "";
        private String rssi = "";
        private String rssi_level = "";
        private String band = "";
        private String authmode = "";
        private String encryption = "";


        public String getAuthmode() {
            return authmode;
        }

        public String getBand() {
            return band;
        }

        public String getEncryption() {
            return encryption;
        }

        public String getId() {
            return id;
        }

        public String getRssi() {
            return rssi;
        }

        public String getRssi_level() {
            return rssi_level;
        }

        public String getSsid() {
            return ssid;
        }

        public void setAuthmode(String authmode) {
            this.authmode = authmode;
        }

        public void setBand(String band) {
            this.band = band;
        }

        public void setEncryption(String encryption) {
            this.encryption = encryption;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRssi(String rssi) {
            this.rssi = rssi;
        }

        public void setRssi_level(String rssi_level) {
            this.rssi_level = rssi_level;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }
    }
}
