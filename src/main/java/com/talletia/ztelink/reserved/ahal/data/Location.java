package com.talletia.ztelink.reserved.ahal.data;

/**
 * Where messages and contacts are stored (mem_store): all stores, the device, or the SIM card.
 */
public enum Location {
    All("all"), DEVICES("nv"), SIM("sim");

    private final String value;

    Location(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static Location fromStringValue(String value) {
        for (Location location : values()) {
            if (location.value.equals(value)) {
                return location;
            }
        }
        return All;
    }
}
