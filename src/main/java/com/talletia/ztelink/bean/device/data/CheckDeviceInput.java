package com.talletia.ztelink.bean.device.data;

import com.talletia.ztelink.reserved.utils.StringUtils;

/**
 * Checks of what a user types before it is sent to the router.
 */
public class CheckDeviceInput {

    public static boolean isLoginPasswordValid(String value) {
        return value != null && StringUtils.isLoginPasswordValid(value);
    }

    public static boolean isPinValid(String value) {
        return value != null && StringUtils.isPinValid(value);
    }

    public static boolean isPukValid(String value) {
        return value != null && StringUtils.isPukValid(value);
    }
}
