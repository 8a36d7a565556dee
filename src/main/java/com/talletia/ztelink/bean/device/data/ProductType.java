/*
 * Product categories, whose parser folds the variant names into three results.
 */
package com.talletia.ztelink.bean.device.data;

public enum ProductType {
    CPE,
    UFI,
    NO_DRIVER_UFI,
    DRIVER_UFI,
    FLYING_CAT,
    UNI_CORE_CPE;

    /**
     * UNI_CORE_CPE maps to CPE and both driver variants to UFI, so only CPE, UFI or FLYING_CAT
     * come back. Unmatched text also yields UFI, while null throws from the string switch.
     */
    public static ProductType fromStringValue(String productTypeStr) {
        switch (productTypeStr) {
            case "CPE":
            case "UNI_CORE_CPE":
                return CPE;
            case "UFI":
            case "NO_DRIVER_UFI":
            case "DRIVER_UFI":
                return UFI;
            case "FLYING_CAT":
                return FLYING_CAT;
        }

        return UFI;
    }
}
