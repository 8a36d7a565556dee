package com.talletia.ztelink.bean.gps.data;

public enum GpsWorkType {
    /**
     * Single shot mode
     */
    SINGLE,
    /**
     * Periodic mode
     */
    PERIODIC;

    /**
     * Gets GPS work type from its string value
     *
     * @param value string to be convert in enum object
     * @return GPS work type enum object
     */
    public static GpsWorkType fromStringValue(String value) {

        // Any value other than "periodic", including "single" and unknown strings, maps to SINGLE.
        // A null value throws NullPointerException from the String switch.
        switch (value) {
            case "periodic":
                return PERIODIC;
            case "single":
            default:
                return SINGLE;
        }
    }

    @Override
    public String toString() {
        // The lower-case name matches the strings that fromStringValue accepts, so the two convert
        // back and forth.
        return name().toLowerCase();
    }
}
