package com.talletia.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Account name, phone, email and password rules, and the device facts the account login needs.
 */
public class AccountUtils {

    /** Package of the on-device account app; its presence marks a device of the account's maker. */
    public static final String AUTH_APP_PACKAGE = "org.zx.AuthComp";

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /** 8 to 20 characters with at least one letter and one digit. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7e]{8,20}$");
    private static final Pattern USER_NAME = Pattern.compile("^[A-Za-z][A-Za-z0-9_]{3,19}$");

    public static boolean isZDevice(Context context) {
        try {
            context.getPackageManager().getPackageInfo(AUTH_APP_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The device name the cloud SDK reports, for example "ZTE A2121". */
    public static String getZteName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** Keeps the first three and last two characters and masks the rest. */
    public static String getSecurityName(String name) {
        if (TextUtils.isEmpty(name) || name.length() <= 5) {
            return name;
        }
        StringBuilder sb = new StringBuilder(name.substring(0, 3));
        for (int i = 3; i < name.length() - 2; i++) {
            sb.append('*');
        }
        return sb.append(name.substring(name.length() - 2)).toString();
    }

    public static boolean isValidPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isValidEmail(String email) {
        return matchEmail(email);
    }

    public static boolean matchEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean matchPassword(String pwd) {
        return pwd != null && PASSWORD.matcher(pwd).matches();
    }

    public static boolean isStartWithLetter(String name) {
        return !TextUtils.isEmpty(name) && Character.isLetter(name.charAt(0)) && name.charAt(0) < 128;
    }

    public static boolean isUserNameValid(String name) {
        return name != null && USER_NAME.matcher(name).matches();
    }

    /** Account names (email or phone) of 3 to 64 characters. */
    public static boolean isUserNameLen(String name) {
        return name != null && name.trim().length() >= 3 && name.trim().length() <= 64;
    }
}
