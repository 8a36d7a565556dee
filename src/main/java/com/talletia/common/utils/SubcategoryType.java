/*
 * Maps a device type code and a flow type to one of three subcategory names.
 */
package com.talletia.common.utils;

public class SubcategoryType {
    public static final String Router = "Router";
    public static final String Camera = "Camera";
    public static final String MBB_Router = "MBB_Router";
    /**
     * A flowType of "MBB" overrides the code, so ("1","MBB") gives MBB_Router. Otherwise "1" gives
     * Camera, "5" gives Router and any other code gives "". A null type throws, because a switch
     * on a String calls hashCode.
     */
    public static String getSubCategoryTypeFrom(String type, String flowType) {
        String result = "";
        boolean isMBB = "MBB".equals(flowType);
        switch (type) {
            case "1":
                result = Camera;
                break;
            case "5":
                result = Router;
                break;
            default:
                break;
        }
        return isMBB ? MBB_Router : result;
    }
}
