/*
 * Holds the fields shared by hosts and sensors, which Gson fills from the JSON keys "di", "name",
 * "devInfo" and "state"; Host and Sensor extend it and add their own fields.
 */
package lib.zte.homecare.entity.homehost;

import com.google.gson.annotations.SerializedName;

/**
 * 主机和传感器的基类
 */
public abstract class BaseDevice {
    @SerializedName("di")
    private String deviceID;
    @SerializedName("name")
    private String name;
    @SerializedName("devInfo")
    private DeviceInfo info;
    /**
     * Gson matches the JSON value to a State constant by its name, so only "ON" and "OFF" bind,
     * and any other string leaves this field null.
     */
    @SerializedName("state")
    private State state;

    public String getDeviceID() {
        return deviceID;
    }

    public DeviceInfo getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public State getState() {
        return state;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setInfo(DeviceInfo info) {
        this.info = info;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(State state) {
        this.state = state;
    }
}
