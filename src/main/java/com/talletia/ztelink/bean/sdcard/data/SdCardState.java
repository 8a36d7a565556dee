package com.talletia.ztelink.bean.sdcard.data;

/**
 * Definition of the state of sd card.
 */
public enum SdCardState {
    //!< SD card does not exist, use string '0' to parse
    SD_CARD_NOT_EXIST,
    //!< SD card is available, use string '1' to parse
    SD_CARD_AVAILABLE,
    //!< SD card is not available, use string '2' to parse
    SD_CARD_NOT_AVAILABLE;

    /**
     * Parse the SD card state string
     *
     * @param state SD card state in string representation
     * @return SD card state in enum representation
     */
    public static SdCardState fromStringValue(String state) {
        // A null argument throws NullPointerException.
        switch (state) {
            case "0":
                return SD_CARD_NOT_EXIST;
            case "1":
                return SD_CARD_AVAILABLE;
            case "2":
                return SD_CARD_NOT_AVAILABLE;
            // Unknown values map to "not available", not to "not exist", so an unrecognised state
            // never reports the card as absent.
            default:
                return SD_CARD_NOT_AVAILABLE;
        }
    }
}
