/*
 * Holds the descriptive data of the lock host: device type, hardware and software versions,
 * product model and vendor. All five are strings that stay null until set, and none is parsed or
 * compared here.
 */
package lib.zte.homecare.entity.DevData.LockOCF;

import java.io.Serializable;

/**
 * 门锁主控 资料对象
 */
public class DeviceInfo implements Serializable{
    private String devtype;

    public String getDevtype() {
        return devtype;
    }

    public String getHardver() {
        return hardver;
    }

    public String getProductmodel() {
        return productmodel;
    }

    public String getSoftver() {
        return softver;
    }

    public String getVendor() {
        return vendor;
    }

    public void setDevtype(String devtype) {
        this.devtype = devtype;
    }

    public void setHardver(String hardver) {
        this.hardver = hardver;
    }

    public void setProductmodel(String productmodel) {
        this.productmodel = productmodel;
    }

    public void setSoftver(String softver) {
        this.softver = softver;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    private String hardver;
    private String productmodel;

    private String softver;

    private String vendor;
}
