/*
 * Serializable holder of one mesh node's night mode settings: device mesh type, MAC address,
 * device name, switch flag, and start and end times. All values are kept as strings.
 */
package com.talletia.ztelink.bean.mesh;

import java.io.Serializable;

public class MeshReIndicateLightData implements Serializable {
    /**
     * Defaults to re, and the switch defaults to 0. Every other field starts as an empty string,
     * so the getters return null only after a setter has passed null in.
     */
    private String device_mesh_type = "re";
    private String mac_address = "";
    private String device_name = "";
    private String night_mode_switch = "0";
    private String night_mode_start_time = "";
    private String night_mode_end_time = "";



    public String getDevice_mesh_type() {
        return device_mesh_type;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getMac_address() {
        return mac_address;
    }

    public String getNight_mode_end_time() {
        return night_mode_end_time;
    }

    public String getNight_mode_start_time() {
        return night_mode_start_time;
    }

    public String getNight_mode_switch() {
        return night_mode_switch;
    }

    public void setDevice_mesh_type(String device_mesh_type) {
        this.device_mesh_type = device_mesh_type;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }

    public void setNight_mode_end_time(String night_mode_end_time) {
        this.night_mode_end_time = night_mode_end_time;
    }

    public void setNight_mode_start_time(String night_mode_start_time) {
        this.night_mode_start_time = night_mode_start_time;
    }

    public void setNight_mode_switch(String night_mode_switch) {
        this.night_mode_switch = night_mode_switch;
    }


}
