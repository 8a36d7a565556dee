package com.talletia.ztelink.bean.sdcard.data;

/**
 * Definition of the read write mode of sd card.
 */
public enum SdCardReadWriteMode {
    //!< Both reading and writing, use string 'readWrite' to parse
    READ_WRITE,
    //!< Only reading, use string 'readOnly' to parse
    READ_ONLY;

    /**
     * Parse the SD card read/write mode string
     *
     * @param sdCardReadWriteMode SD card read/write mode in string representation
     * @return SD card read/write mode in enum representation
     */
    public static SdCardReadWriteMode fromStringValue(String sdCardReadWriteMode) {
        // Matching is case-sensitive, and a null argument throws NullPointerException. The strings
        // written by toStringValue parse back to the same constant.
        switch (sdCardReadWriteMode) {
            case "readWrite":
                return READ_WRITE;
            case "readOnly":
                return READ_ONLY;
            // Unknown values fall back to read-only, the more restrictive mode.
            default:
                return READ_ONLY;
        }
    }

    /**
     * Parse the enum value to string value
     *
     * @return SD card read/write mode in string representation
     */
    public String toStringValue() {
        switch (this) {
            case READ_WRITE:
                return "readWrite";
            default:
                return "readOnly";
        }
    }
}
