/*
 * Carries the SD card status as one value: its mode, state, share status, read/write mode and
 * share directory. These are either passed to the full constructor, or left null by the
 * no-argument one and assigned through the public fields. The four enum fields use the types in
 * the data package, whose fromStringValue methods map unrecognized strings to a fallback constant
 * (USB_MODE, SD_CARD_NOT_AVAILABLE, DISABLE_SHARE, READ_ONLY), so a stored value may stand for an
 * unknown input. Equality and hashing cover all five fields.
 */
package com.talletia.ztelink.bean.sdcard;

import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.bean.sdcard.data.SdCardMode;
import com.talletia.ztelink.bean.sdcard.data.SdCardReadWriteMode;
import com.talletia.ztelink.bean.sdcard.data.SdCardShareStatus;
import com.talletia.ztelink.bean.sdcard.data.SdCardState;

/**
 * SD card info data structure, contains
 * mode/state/share status/read/write mode.
 */
public class SdCardInfo extends BeanBase {
    public SdCardMode sdCardMode;
    public SdCardState sdCardState;
    public SdCardShareStatus sdCardShareStatus;
    public SdCardReadWriteMode sdCardReadWriteMode;
    /**
     * Share directory as a plain string; it is the only field compared with equals rather than by
     * identity.
     */
    public String sdCardShareDir;

    /**
     * Constructor
     *
     * @param sdCardMode          SD card mode
     * @param sdCardState         SD card state
     * @param sdCardShareStatus   SD card share status
     * @param sdCardReadWriteMode SD card read/write mode
     * @param sdCardShareDir      SD card share directory
     */
    public SdCardInfo(SdCardMode sdCardMode, SdCardState sdCardState,
                      SdCardShareStatus sdCardShareStatus, SdCardReadWriteMode sdCardReadWriteMode,
                      String sdCardShareDir) {
        this.sdCardMode = sdCardMode;
        this.sdCardState = sdCardState;
        this.sdCardShareStatus = sdCardShareStatus;
        this.sdCardReadWriteMode = sdCardReadWriteMode;
        this.sdCardShareDir = sdCardShareDir;
    }

    public SdCardMode getSdCardMode() {
        return sdCardMode;
    }

    public SdCardState getSdCardState() {
        return sdCardState;
    }

    public SdCardShareStatus getSdCardShareStatus() {
        return sdCardShareStatus;
    }

    public SdCardReadWriteMode getSdCardReadWriteMode() {
        return sdCardReadWriteMode;
    }

    public String getSdCardShareDir() {
        return sdCardShareDir;
    }

    @Override
    public String toString() {
        // The share directory is quoted in the output, while enum values print as their constant
        // names.
        return "SdCardInfo{"
                + "_sdCardMode=" + sdCardMode
                + ", _sdCardState=" + sdCardState
                + ", _sdCardShareStatus=" + sdCardShareStatus
                + ", _sdCardReadWriteMode=" + sdCardReadWriteMode
                + ", _sdCardShareDir='" + sdCardShareDir
                + '\'' + '}';
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final SdCardInfo that = (SdCardInfo) o;

        // Enum fields are compared by identity, which is sufficient because each enum constant is
        // a single instance; null on both sides also counts as equal.
        if (sdCardMode != that.sdCardMode) {
            return false;
        }
        if (sdCardState != that.sdCardState) {
            return false;
        }
        if (sdCardShareStatus != that.sdCardShareStatus) {
            return false;
        }
        if (sdCardReadWriteMode != that.sdCardReadWriteMode) {
            return false;
        }
        return sdCardShareDir != null
                ? sdCardShareDir.equals(that.sdCardShareDir) : that.sdCardShareDir == null;

    }

    @Override
    public int hashCode() {
        // Null fields contribute 0, and each step multiplies the running value by 31 before adding
        // the next field's hash, so field order affects the result.
        int result = sdCardMode != null ? sdCardMode.hashCode() : 0;
        result = 31 * result + (sdCardState != null ? sdCardState.hashCode() : 0);
        result = 31 * result + (sdCardShareStatus != null ? sdCardShareStatus.hashCode() : 0);
        result = 31 * result + (sdCardReadWriteMode != null ? sdCardReadWriteMode.hashCode() : 0);
        result = 31 * result + (sdCardShareDir != null ? sdCardShareDir.hashCode() : 0);
        return result;
    }

    /**
     * Default constructor, leaves all fields unset.
     */
    public SdCardInfo() {
    }
}
