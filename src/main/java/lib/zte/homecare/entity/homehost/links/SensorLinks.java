/*
 * Extends the shared device links with six sensor operations: delete, bindMotor, reading
 * environmental values and their standard values, and getting or setting panel bindings. Sensor
 * binds this type from its "_links" key, and Gson fills only the fields whose keys appear, leaving
 * the rest null.
 */
package lib.zte.homecare.entity.homehost.links;

import com.google.gson.annotations.SerializedName;

import lib.zte.homecare.entity.homehost.operate.OpBindMotor;
import lib.zte.homecare.entity.homehost.operate.OpDeleteSensor;
import lib.zte.homecare.entity.homehost.operate.OpGetEnvironmental;
import lib.zte.homecare.entity.homehost.operate.OpGetEnvironmentalStandard;
import lib.zte.homecare.entity.homehost.operate.OpGetPanelBinding;
import lib.zte.homecare.entity.homehost.operate.OpSetPanelBinding;

/**
 * 传感器Links信息：
 */
public class SensorLinks extends BaseDeviceLinks {
    @SerializedName("delete")
    private OpDeleteSensor delete;
    @SerializedName("bindMotor")
    private OpBindMotor bindMotor;
    @SerializedName("getEnvironmental")
    private OpGetEnvironmental getEnvironmental;
    @SerializedName("getEnvironmentalStandard")
    private OpGetEnvironmentalStandard getEnvironmentalStandard;
    /**
     * Getting and setting panel bindings are separate entries, so a sensor's JSON may offer one
     * without the other.
     */
    @SerializedName("getPanelBinding")
    private OpGetPanelBinding getPanelBinding;
    @SerializedName("setPanelBinding")
    private OpSetPanelBinding setPanelBinding;
}
