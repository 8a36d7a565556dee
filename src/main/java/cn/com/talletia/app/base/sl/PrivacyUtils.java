/*
 * Compares a newly received privacy-policy link with the one stored under PRIVACY_LINK and, on a
 * difference, clears PRIVACY_KEY. savePrivacyLink must run after checkPrivacyChanged, because
 * saving first would make the check compare the new link with itself and report no change.
 */
package cn.com.talletia.app.base.sl;

import android.content.Context;

import cn.com.talletia.framework.data.logger.ZLogger;

public class PrivacyUtils {
    public static final String PRIVACY_POLICY_URL = "https://policy-host.example:5443/home/privacy-policy/";
    public static final String PRIVACY_POLICY_URL_2 = "https://policy-host.example:5443/home/privacy-policy/";
    public static final String TAG = "PrivacyUtils";

    public static boolean checkPrivacyChanged(Context context, String newlink) {
        ZLogger.INSTANCE.d(TAG, "checkPrivacyChanged newlink:" + newlink, null);

        String oldLink;

        if (context != null) {
            boolean changed = false;
            oldLink = PreferenceUtils.getStringPreference(context, PreferenceUtils.PRIVACY_LINK, null);
            ZLogger.INSTANCE.d(TAG, "checkPrivacyChanged oldllink:" + oldLink, null);

            // With no stored link the result is true and PRIVACY_KEY is reset, but PRIVACY_CHANGED
            // keeps its old value; only a differing stored link sets that flag.
            changed = (null == oldLink);
            if (!changed) {
                if (!oldLink.equals(newlink)) {
                    String comparedOldLink = oldLink;
                    if (newlink.startsWith(PRIVACY_POLICY_URL)) {
                        if (comparedOldLink.startsWith(PRIVACY_POLICY_URL)) {
                            comparedOldLink = comparedOldLink.replace(PRIVACY_POLICY_URL, PRIVACY_POLICY_URL_2);
                        }
                    } else {
                        if (comparedOldLink.startsWith(PRIVACY_POLICY_URL)) {
                            comparedOldLink = comparedOldLink.replace(PRIVACY_POLICY_URL, PRIVACY_POLICY_URL_2);
                        }
                    }
                    // Example: stored "a" and new "b" give true, set PRIVACY_CHANGED and clear
                    // PRIVACY_KEY; equal links return false and write nothing.
                    changed = !comparedOldLink.equals(newlink);
                    if (changed) {
                        PreferenceUtils.setBooleanPreference(context, PreferenceUtils.PRIVACY_CHANGED, true);
                    }
                }
            }
            ZLogger.INSTANCE.d(TAG, "checkPrivacyChanged : " + changed, null);


            if (changed) {
                PreferenceUtils.setBooleanPreference(context, PreferenceUtils.PRIVACY_KEY, false);
            }
            return changed;
        }
        // A null context reports no change and writes nothing.
        return false;
    }
    public static void savePrivacyLink(Context context, String link) {
        ZLogger.INSTANCE.d(TAG, "savePrivacyLink " + link, null);
        if (context != null) {
            PreferenceUtils.setStringPreference(context, PreferenceUtils.PRIVACY_LINK, link);
        }
    }
}
