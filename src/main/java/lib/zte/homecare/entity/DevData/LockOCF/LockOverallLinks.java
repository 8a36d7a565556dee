/*
 * Gson-mapped holder that pairs a device id read from the JSON key "di" with a LockLinks object
 * read from "_links"; the annotations fix those keys, so renaming the fields leaves the JSON
 * unchanged.
 */
package lib.zte.homecare.entity.DevData.LockOCF;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LockOverallLinks implements Serializable {
    @SerializedName("di")
    private String deviceId; //deviceId
    @SerializedName("_links")
    private LockLinks _links;

    public String getDeviceId() {
        return deviceId;
    }

    public LockLinks get_links() {
        return _links;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void set_links(LockLinks _links) {
        this._links = _links;
    }
}
