/*
 * Holds a set of device values as strings: mesh deploying status and deployment, PPPoE user names
 * and passwords for two WAN/LAN ports, port status, a Wi-Fi attribute and an SNTP hour and minute.
 * Every field starts as an empty string and is read and written through plain getters and setters.
 * The class is Serializable, so instances can be passed in serialized form.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import java.io.Serializable;

public class NativeValueStatus extends BeanBase implements Serializable {

    private String mesh_deploying_status = "";
    private String mwan_wanlan1_pppoe_username = "";
    private String mwan_wanlan1_pppoe_password = "";
    private String mwan_wanlan2_pppoe_username = "";
    private String mwan_wanlan2_pppoe_password = "";

    /**
     * These four fields are public, so they can be written directly as well as through their
     * setters.
     */
    public String port_status = "";
    public String wifi_attr_support_wifi_moving = "";
    public String sntp_hour = "";
    public String sntp_minute = "";

    private String wifi_mesh_deployed = "";

    /**
     * Calls clear, which repeats the empty-string initializers for eight of the fields.
     */
    public NativeValueStatus() {
        clear();
    }

    /**
     * Resets the mesh, port, Wi-Fi attribute and PPPoE fields to empty strings; sntp_hour and
     * sntp_minute are not touched and keep whatever they held. Because the method is private, only
     * the constructor runs it.
     */
    private void clear() {
        port_status = "";
        wifi_attr_support_wifi_moving = "";
        wifi_mesh_deployed = "";
        mesh_deploying_status = "";
        mwan_wanlan1_pppoe_username = "";
        mwan_wanlan1_pppoe_password = "";
        mwan_wanlan2_pppoe_username = "";
        mwan_wanlan2_pppoe_password = "";
    }

    public String getMesh_deploying_status() {
        return mesh_deploying_status;
    }

    public String getMwan_wanlan1_pppoe_password() {
        return mwan_wanlan1_pppoe_password;
    }

    public String getMwan_wanlan1_pppoe_username() {
        return mwan_wanlan1_pppoe_username;
    }

    public String getMwan_wanlan2_pppoe_password() {
        return mwan_wanlan2_pppoe_password;
    }

    public String getMwan_wanlan2_pppoe_username() {
        return mwan_wanlan2_pppoe_username;
    }

    public String getPort_status() {
        return port_status;
    }

    public String getSntp_hour() {
        return sntp_hour;
    }

    public String getSntp_minute() {
        return sntp_minute;
    }

    public String getWifi_attr_support_wifi_moving() {
        return wifi_attr_support_wifi_moving;
    }

    public String getWifi_mesh_deployed() {
        return wifi_mesh_deployed;
    }

    public void setMesh_deploying_status(String mesh_deploying_status) {
        this.mesh_deploying_status = mesh_deploying_status;
    }

    /**
     * Like the other setters here, this stores the argument as given, so a null is kept as null
     * instead of becoming the empty string the fields start with.
     */
    public void setMwan_wanlan1_pppoe_password(String mwan_wanlan1_pppoe_password) {
        this.mwan_wanlan1_pppoe_password = mwan_wanlan1_pppoe_password;
    }

    public void setMwan_wanlan1_pppoe_username(String mwan_wanlan1_pppoe_username) {
        this.mwan_wanlan1_pppoe_username = mwan_wanlan1_pppoe_username;
    }

    public void setMwan_wanlan2_pppoe_password(String mwan_wanlan2_pppoe_password) {
        this.mwan_wanlan2_pppoe_password = mwan_wanlan2_pppoe_password;
    }

    public void setMwan_wanlan2_pppoe_username(String mwan_wanlan2_pppoe_username) {
        this.mwan_wanlan2_pppoe_username = mwan_wanlan2_pppoe_username;
    }

    public void setPort_status(String port_status) {
        this.port_status = port_status;
    }

    public void setSntp_hour(String sntp_hour) {
        this.sntp_hour = sntp_hour;
    }

    public void setSntp_minute(String sntp_minute) {
        this.sntp_minute = sntp_minute;
    }

    public void setWifi_attr_support_wifi_moving(String wifi_attr_support_wifi_moving) {
        this.wifi_attr_support_wifi_moving = wifi_attr_support_wifi_moving;
    }

    public void setWifi_mesh_deployed(String wifi_mesh_deployed) {
        this.wifi_mesh_deployed = wifi_mesh_deployed;
    }
}
