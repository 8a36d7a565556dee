package com.talletia.ztelink.bean.network.data;

/**
 * Radio access type of a scanned network, as the router writes it ("0" GSM, "2" UMTS, "7" LTE,
 * "12" 5G NR).
 */
public enum NetworkDataType {
    GSM("0"), UMTS("2"), LTE("7"), NR("12"), UNKNOWN("");

    private final String value;

    NetworkDataType(String value) {
        this.value = value;
    }

    public static NetworkDataType fromStringValue(String value) {
        for (NetworkDataType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public String toStringValue() {
        return value;
    }
}
