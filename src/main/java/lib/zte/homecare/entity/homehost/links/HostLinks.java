/*
 * Extends the shared device links with two host-only operations, binding "addSensor" to
 * OpAddSensor and "unbind" to OpUnbindHost. Host reads this type from its "_links" key.
 */
package lib.zte.homecare.entity.homehost.links;

import com.google.gson.annotations.SerializedName;

import lib.zte.homecare.entity.homehost.operate.OpAddSensor;
import lib.zte.homecare.entity.homehost.operate.OpUnbindHost;

/**
 * 主机Links信息：
 */
public class HostLinks extends BaseDeviceLinks {
    @SerializedName("addSensor")
    private OpAddSensor addSensor;
    /**
     * This stays null when the host JSON has no "unbind" entry, so callers should check it before
     * use.
     */
    @SerializedName("unbind")
    private OpUnbindHost unbind;

    public OpAddSensor getAddSensor() {
        return addSensor;
    }

    public OpUnbindHost getUnbind() {
        return unbind;
    }

    public void setAddSensor(OpAddSensor addSensor) {
        this.addSensor = addSensor;
    }

    public void setUnbind(OpUnbindHost unbind) {
        this.unbind = unbind;
    }
}
