/*
 * Data-usage alert levels with their integer codes.
 */
package com.talletia.ztelink.bean.extra.data;

public enum DataVolumeLimitAlert {
    NotReached,//0
    ReachedAlertPercent,//1
    ExceedDataLimit;//2

    /**
     * Maps each constant to a code equal to its position, e.g. ReachedAlertPercent to 1. A null
     * argument throws NullPointerException from the switch; no current constant reaches the
     * default branch.
     */
    public static int toIntValue(DataVolumeLimitAlert dataVolumeLimitAlert) throws Exception {
        switch (dataVolumeLimitAlert) {
            case NotReached:
                return 0;
            case ReachedAlertPercent:
                return 1;
            case ExceedDataLimit:
                return 2;
            default:
                throw new Exception("Not implement");
        }
    }
}
