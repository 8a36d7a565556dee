package com.talletia.ztelink.bean.sdcard.data;

/**
 * Definition of the status of a file on the sd card.
 */
public enum SdCardFileStatus {
    //!< Device without sd card, use string 'no_sdcad' to parse
    NO_SDCARD,
    //!< File does not exist, use string 'noexist' to parse
    FILE_NOT_EXIST,
    //!< File exist, use string 'exist' to parse
    FILE_EXIST;

    /**
     * Parse the file status string to enum value
     *
     * @param fileStatus File status in string representation
     * @return File status in enum representation
     */
    public static SdCardFileStatus fromStringValue(String fileStatus) {
        // A null argument throws NullPointerException from the string switch. The "no_sdcad"
        // spelling is matched exactly as written.
        switch (fileStatus) {
            case "no_sdcad":
                return NO_SDCARD;
            case "noexist":
                return FILE_NOT_EXIST;
            case "exist":
                return FILE_EXIST;
            // Any unrecognised value is read as the file not existing.
            default:
                return FILE_NOT_EXIST;
        }
    }
}
