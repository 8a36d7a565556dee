/*
 * Checks hotspot password and SSID strings against a fixed character set and length range.
 */
package com.talletia.ztelink.bean.hotspot.data;

public class CheckHotSpotInput {

    public static boolean checkHotSpotPasswordValid(String input) {
        int start = input.indexOf(" ");
        int end = input.lastIndexOf(" ");
        // An empty string also fails here, because lastIndexOf gives -1, which equals length-1.
        // The regex then allows 8 to 63 listed characters and no space.
        if (start == 0 || end == input.length() - 1) {
            return false;
        }

        String pattern = "^[0-9a-zA-Z!#\\(\\)\\+\\-\\.\\/%=\\?@\\^_\\{|\\}~]{8,63}$";
        return input.matches(pattern);
    }

    public static boolean checkSsidValid(String input) {
        // Uses the same character set plus a space, from 1 to 32 characters, so "my wifi" passes.
        String pattern = "^[0-9a-zA-Z!#\\(\\)\\+\\-\\.\\/%=\\?@\\^_\\{|\\}~\\x20]{1,32}$";
        return input.matches(pattern);
    }

}
