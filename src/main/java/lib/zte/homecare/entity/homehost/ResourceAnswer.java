/*
 * Represents an answer that lists a device's resources: the device ID from "di" and a list of
 * ResourceModel entries from "links".
 */
package lib.zte.homecare.entity.homehost;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResourceAnswer {
    @SerializedName("di")
    private String deviceID;            //设备ID
    @SerializedName("links")
    private List<ResourceModel> links;  //资源链表

    public String getDeviceID() {
        return deviceID;
    }

    public List<ResourceModel> getLinks() {
        return links;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setLinks(List<ResourceModel> links) {
        this.links = links;
    }
}
