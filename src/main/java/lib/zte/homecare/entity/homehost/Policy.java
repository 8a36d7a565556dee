/*
 * Wraps the integer found under the "bm" key of a resource's "p" object.
 */
package lib.zte.homecare.entity.homehost;

import com.google.gson.annotations.SerializedName;

public class Policy {
    @SerializedName("bm")
    private int bitmask;                // 策略

    public int getBitmask() {
        return bitmask;
    }

    public void setBitmask(int bitmask) {
        this.bitmask = bitmask;
    }
}
