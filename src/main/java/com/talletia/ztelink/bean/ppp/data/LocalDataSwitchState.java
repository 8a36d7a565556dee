/*
 * Encodes the local data switch state as 0, 1 or 2: as an Integer on the way out and as a digit
 * string on the way in.
 */
package com.talletia.ztelink.bean.ppp.data;

public enum LocalDataSwitchState {
    /**
     * default
     */
    DATA_SWITCH_TERMINAL_DEFAULT,
    /**
     * Disconnect
     */
    DATA_SWITCH_TERMINAL_DISCONNECT,
    /**
     * Connect
     */
    DATA_SWITCH_TERMINAL_CONNECT;

    public static Integer toIntegerValue(LocalDataSwitchState localDataSwitchState) {
        // A null state throws NullPointerException. DEFAULT shares the default branch and gives 0.
        switch (localDataSwitchState) {
            case DATA_SWITCH_TERMINAL_DISCONNECT:
                return 1;
            case DATA_SWITCH_TERMINAL_CONNECT:
                return 2;
            case DATA_SWITCH_TERMINAL_DEFAULT:
            default:
                return 0;
        }
    }

    public static LocalDataSwitchState fromStringValue(String s) {
        // A round trip is String.valueOf(toIntegerValue(x)). Any other text, such as "3", yields
        // DEFAULT.
        switch (s) {
            case "1":
                return DATA_SWITCH_TERMINAL_DISCONNECT;
            case "2":
                return DATA_SWITCH_TERMINAL_CONNECT;
            case "0":
            default:
                return DATA_SWITCH_TERMINAL_DEFAULT;
        }
    }

}
