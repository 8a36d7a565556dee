/*
 * Records what one WiFi chip supports, namely its maximum client count and maximum AP count, with
 * no setters after construction. equals(ChipCapability) matches on chipIndex only, while
 * equals(Object) and hashCode use all three instance fields.
 */
package com.talletia.ztelink.bean.hotspot;

import com.talletia.ztelink.bean.BeanBase;

public class ChipCapability extends BeanBase {

    public int maxStationNumber;       // maximum Client supported
    /**
     * Static and not final, so its value of 10 is shared by all instances and can be reassigned at
     * runtime; the constructor never reads it.
     */
    public static int DefaultMaxStationNumber = 10;
    public int supportedMaxApCount;    // supported AP count
    public int chipIndex;              // index of the chip that the capability of suits

    public ChipCapability(int maxStationNumber, int supportedMaxApCount, int chipIndex) {
        this.maxStationNumber = maxStationNumber;
        this.supportedMaxApCount = supportedMaxApCount;
        this.chipIndex = chipIndex;
    }

    /**
     * Picked only when the argument's static type is ChipCapability. For example, two capabilities
     * for chip 1 with different client limits are equal here but not under equals(Object).
     */
    public boolean equals(ChipCapability objectChipCapability) {
        if (objectChipCapability == null) {
            return false;
        }
        return this.chipIndex == objectChipCapability.getChipIndex();
    }

    @Override
    public int hashCode() {
        int result = maxStationNumber;

        result = 31 * result + supportedMaxApCount;
        result = 31 * result + chipIndex;

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj == null || getClass() != obj.getClass())
            return false;

        ChipCapability that = (ChipCapability) obj;

        if (this.maxStationNumber != that.maxStationNumber)
            return false;
        if (this.supportedMaxApCount != that.supportedMaxApCount)
            return false;
        if (this.chipIndex != that.chipIndex)
            return false;

        return true;
    }

    public int getChipIndex() {
        return chipIndex;
    }

    public int getMaxStationNumber() {
        return maxStationNumber;
    }

    public int getSupportedMaxApCount() {
        return supportedMaxApCount;
    }

    @Override
    public String toString() {
        return "ChipCapability{" +
                "_maxStationNumber=" + maxStationNumber +
                ", _supportedMaxApCount=" + supportedMaxApCount +
                ", _chipIndex=" + chipIndex +
                '}';
    }
}
