/*
 * Lazily builds SSL parameters with null for all three inputs once the SDK has a context, then
 * caches them; setSslParams can replace or clear the cache.
 */
package lib.zte.homecare.utils;

import lib.zte.homecare.ZTEHomecareSDK;

public class SSLUtil {
    private static HttpsUtils.SSLParams sslParams;

    public SSLUtil() {
    }


    public static HttpsUtils.SSLParams getSslParams() {
        if (sslParams == null && ZTEHomecareSDK.getContext() != null) {
            sslParams = HttpsUtils.getSslSocketFactory(null, null, null);
        }

        return sslParams;
    }

    public static void setSslParams(HttpsUtils.SSLParams sslParams) {
        SSLUtil.sslParams = sslParams;
    }
}
