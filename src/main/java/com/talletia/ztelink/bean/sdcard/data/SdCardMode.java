package com.talletia.ztelink.bean.sdcard.data;

/**
 * Definition of the mode of sharing sdcard.
 */
public enum SdCardMode {
    //!< USB MODE, parsed from string '0', written as 'usb_mode'
    USB_MODE,
    //!< HTTP MODE, parsed from string '1', written as 'http_share_mode'
    HTTP_MODE;

    /**
     * Parse the SD card mode string to enum value
     *
     * @param sdCardMode SD card mode in string representation
     * @return SD card mode in enum representation
     */
    public static SdCardMode fromStringValue(String sdCardMode) {
        // Parsing accepts "0" and "1" only. The "usb_mode" and "http_share_mode" strings produced
        // by toStringValue fall to the default here, as does null-free unknown input.
        switch (sdCardMode) {
            case "0":
                return USB_MODE;
            case "1":
                return HTTP_MODE;
            // Unknown values are treated as USB mode.
            default:
                return USB_MODE;
        }
    }


    /**
     * Parse the enum value to string value
     *
     * @return SD card mode in string representation
     */
    public String toStringValue() {
        // Every constant other than USB_MODE is written as "http_share_mode".
        switch (this) {
            case USB_MODE:
                return "usb_mode";
            default:
                return "http_share_mode";
        }
    }
}
