package com.talletia.ztelink.bean.sdcard.data;

/**
 * Definition of the sd card sharing status.
 */
public enum SdCardShareStatus {
    //!< Enable share, use string 'Enabled' to parse
    ENABLE_SHARE,
    //!< Disable share, use string 'Disabled' to parse
    DISABLE_SHARE;

    /**
     * Parse the SD card share status string
     *
     * @param sdCardShareStatus SD card share status in string representation
     * @return SD card share status in enum representation
     */
    public static SdCardShareStatus fromStringValue(String sdCardShareStatus) {
        // Matching is case-sensitive, so "enabled" in lower case is not recognised. A null
        // argument throws NullPointerException.
        switch (sdCardShareStatus) {
            case "Enabled":
                return ENABLE_SHARE;
            case "Disabled":
                return DISABLE_SHARE;
            // Unknown values are read as sharing disabled.
            default:
                return DISABLE_SHARE;
        }
    }

    /**
     * Parse the enum value to string value
     *
     * @return SD card share status in string representation
     */
    public String toStringValue() {
        // The written strings parse back to the same constant through fromStringValue.
        switch (this) {
            case DISABLE_SHARE:
                return "Disabled";
            default:
                return "Enabled";
        }
    }
}
