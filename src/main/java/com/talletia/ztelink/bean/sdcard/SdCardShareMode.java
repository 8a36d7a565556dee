/*
 * Bundles the three sharing settings of an SD card: share status, read/write mode and share
 * directory. These are a subset of the fields SdCardInfo holds, without its mode and state. Values
 * come in through the constructor or the public fields. Equals and hashCode cover all three, so
 * two instances with the same settings compare equal.
 */
package com.talletia.ztelink.bean.sdcard;

import com.talletia.ztelink.bean.sdcard.data.SdCardReadWriteMode;
import com.talletia.ztelink.bean.sdcard.data.SdCardShareStatus;

/**
 * SD card share mode data structure, contains share status/share directory/ read write mode info.
 */
public class SdCardShareMode {
    public SdCardShareStatus sdCardShareStatus;
    public SdCardReadWriteMode sdCardReadWriteMode;
    /**
     * May be null; equals, hashCode and toString all handle a null directory.
     */
    public String sdCardShareDir;

    /**
     * Constructor
     *
     * @param sdCardShareStatus   SD card share status
     * @param sdCardReadWriteMode SD card read/write mode
     * @param sdCardShareDir      SD card share directory
     */
    public SdCardShareMode(
            SdCardShareStatus sdCardShareStatus, SdCardReadWriteMode sdCardReadWriteMode,
            String sdCardShareDir) {
        this.sdCardShareStatus = sdCardShareStatus;
        this.sdCardReadWriteMode = sdCardReadWriteMode;
        this.sdCardShareDir = sdCardShareDir;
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
        return "SdCardShareMode{"
                + "_sdCardShareStatus=" + sdCardShareStatus
                + ", _sdCardReadWriteMode=" + sdCardReadWriteMode
                + ", _sdCardShareDir='" + sdCardShareDir + '\''
                + '}';
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final SdCardShareMode that = (SdCardShareMode) o;

        // Enum settings compare by identity, since each constant has one instance; the directory
        // string is compared last with a null-safe equals.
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
        // Uses the same 31-based combining as SdCardInfo, but over only these three fields, with 0
        // for any null.
        int result = sdCardShareStatus != null ? sdCardShareStatus.hashCode() : 0;
        result = 31 * result + (sdCardReadWriteMode != null ? sdCardReadWriteMode.hashCode() : 0);
        result = 31 * result + (sdCardShareDir != null ? sdCardShareDir.hashCode() : 0);
        return result;
    }
}
