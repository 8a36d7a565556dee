/*
 * Link set for a switch resource: the inherited "fetch" operation plus a "set" operation bound to
 * OpSetSwitch.
 */
package lib.zte.homecare.entity.homehost.links;

import com.google.gson.annotations.SerializedName;

import lib.zte.homecare.entity.homehost.operate.OpSetSwitch;

/** 开关资源的Links */
public class SwitchLinks extends BaseResourceLinks {
    @SerializedName("set")
    private OpSetSwitch opSwitch;
}
