/*
 * Carries the device description found under a device's "devInfo" key: the model, type, vendor,
 * software and hardware versions, and a bound-motor value, each kept as a plain string.
 */
package lib.zte.homecare.entity.homehost;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {
    @SerializedName("productmodel")
    private String productmodel;
    /**
     * This is the string that SensorType.fromString can match, for example "oic.d.blind" becomes
     * curtainmotor; fromString switches on the string, so passing a null type throws
     * NullPointerException.
     */
    @SerializedName("devtype")
    private String deviceType;
    @SerializedName("vendor")
    private String vendor;
    @SerializedName("softver")
    private String softVersion;
    @SerializedName("hardver")
    private String hardVersion;
    /**
     * Gson sets a field only when its key is present, so any key missing from the JSON leaves the
     * matching field here null.
     */
    @SerializedName("bindedmotor")
    private String bindedmotor;

    public String getProductmodel() {
        return productmodel;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getVendor() {
        return vendor;
    }

    public String getSoftVersion() {
        return softVersion;
    }

    public String getHardVersion() {
        return hardVersion;
    }

    public String getBindedmotor() {
        return bindedmotor;
    }

    public void setProductmodel(String productmodel) {
        this.productmodel = productmodel;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setSoftVersion(String softVersion) {
        this.softVersion = softVersion;
    }

    public void setHardVersion(String hardVersion) {
        this.hardVersion = hardVersion;
    }

    public void setBindedmotor(String bindedmotor) {
        this.bindedmotor = bindedmotor;
    }
}
