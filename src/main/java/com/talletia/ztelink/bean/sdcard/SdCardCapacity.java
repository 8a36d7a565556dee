/*
 * Holds the total and free size of an SD card as two longs and derives the free share as a whole
 * percentage. Equality and hashing use both sizes. The no-argument constructor starts both sizes
 * at zero, so getLeftPercent reports 0 until real values are set.
 */
package com.talletia.ztelink.bean.sdcard;

/**
 * SD card capacity info data structure, contains
 * total/remaining size of sd card.
 */
public class SdCardCapacity {
    public long sdCardTotalSize;
    public long sdCardFreeSize;

    public SdCardCapacity() {
        this.sdCardTotalSize = 0;
        this.sdCardFreeSize = 0;
    }

    /**
     * Constructor
     *
     * @param totalCapacity SD card total size
     * @param freeCapacity  SD card remaining size
     */
    public SdCardCapacity(long totalCapacity, long freeCapacity) {
        this.sdCardTotalSize = totalCapacity;
        this.sdCardFreeSize = freeCapacity;
    }

    public long getSdCardTotalSize() {
        return sdCardTotalSize;
    }

    public long getSdCardFreeSize() {
        return sdCardFreeSize;
    }

    @Override
    public String toString() {
        return "SdCardCapacity{"
                + "_sdCardTotalSize=" + sdCardTotalSize
                + ", _sdCardFreeSize=" + sdCardFreeSize + '}';
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final SdCardCapacity that = (SdCardCapacity) o;

        if (sdCardTotalSize != that.sdCardTotalSize) {
            return false;
        }
        return sdCardFreeSize == that.sdCardFreeSize;

    }

    @Override
    public int hashCode() {
        // Folds each 64-bit size into an int by XORing its high and low halves, then combines the
        // two with the usual multiplier 31.
        int result = (int) (sdCardTotalSize ^ (sdCardTotalSize >>> 32));
        result = 31 * result + (int) (sdCardFreeSize ^ (sdCardFreeSize >>> 32));
        return result;
    }

    public int getLeftPercent() {
        // A zero total returns 0 rather than dividing by zero.
        if (sdCardTotalSize == 0) {
            return 0;
        }
        // Multiplying by 100 before dividing keeps precision under integer division, which
        // truncates: free 333 of total 1000 gives 33300 / 1000 = 33.
        long freePercent = (sdCardFreeSize * 100) / sdCardTotalSize;
        return (int) freePercent;
    }
}
