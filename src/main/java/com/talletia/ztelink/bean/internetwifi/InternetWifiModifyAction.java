/*
 * Names three modify actions and maps their exact string names back to constants.
 */
package com.talletia.ztelink.bean.internetwifi;

public enum InternetWifiModifyAction {
    add,
    delete,
    modify;

    public static InternetWifiModifyAction fromStringValue(String value) {
        switch (value) {
            case "add":
                return add;
            case "delete":
                return delete;
            case "modify":
                return modify;
            // Any unmatched string, including one in a different case, yields add. A null value
            // throws NullPointerException.
            default:
                return add;
        }
    }
}
