package com.talletia.smarthome.account.util;

import android.content.Context;

import com.talletia.common.backend.PreferenceUtils;
import com.talletia.common.custom.country.CountryPramsParse;
import com.talletia.common.ui.AppApplication;
import com.talletia.smarthome.account.R;

import java.util.Locale;
import java.util.UUID;

/**
 * Account server address and the country/region helpers of the account screens.
 */
public class Utils {

    /** Tenant of this app on the account server. */
    public static String tenantId = "smarthome";

    /**
     * The account server of the selected region: https://account-&lt;serverCode&gt;.cloud.example,
     * serverCode as CountryPramsParse gives it ("asia", "eu").
     */
    public static String getAccountBaseUrl() {
        String serverCode = CountryPramsParse.getServerCode(AppApplication.appContext, getCountyCode(AppApplication.appContext));
        return "https://account-" + (serverCode == null || serverCode.isEmpty() ? "asia" : serverCode) + ".cloud.example";
    }

    /** Key of the localised "reason" texts in the server's replies. */
    public static String getCurrentLanguage() {
        return "zh".equals(Locale.getDefault().getLanguage()) ? "zh_CN" : "en_US";
    }

    /** The country code the user selected for the app. */
    public static String getCountyCode(Context context) {
        return PreferenceUtils.getStringPreference(context, PreferenceUtils.KEY_SELECT_COUNTRY, "");
    }

    /** A new random session id (the slider captcha's kid). */
    public static String getRandomChar() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Whether the account's country code is the app's selected one. */
    public static boolean isSameCountry(Context context, String accountCountryCode) {
        return getCountyCode(context).equalsIgnoreCase(accountCountryCode);
    }

    /** Display name of the account's country. */
    public static String getAccountCounty(Context context, String accountCountryCode) {
        return getCountyFromChCode(context, accountCountryCode);
    }

    /** Display name of the app's selected country, as the region screen shows it. */
    public static String getUseCounty(Context context) {
        return getCountyFromChCode(context, getCountyCode(context));
    }

    /** Display name of a country code; "HK" and "other" use the app's strings. */
    public static String getCountyFromChCode(Context context, String code) {
        if (code == null) {
            return "";
        }
        if ("HK".equals(code)) {
            return context.getResources().getString(R.string.region_hk);
        } else if ("other".equals(code)) {
            return context.getResources().getString(R.string.region_other);
        }
        return new Locale("", code).getDisplayCountry();
    }
}
