/*
 * On first request, builds SSL parameters from a resource held by CylaRo, decrypted with
 * BlowfishECB and unzipped. The result is cached in a static field until it is replaced.
 */
package lib.zte.homecare.utils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import lib.zte.homecare.ZTEHomecareSDK;
import lib.zte.homecare.entity.BlowfishECB;
import lib.zte.homecare.entity.CertificateResouce;
import lib.zte.homecare.znative.CylaRo;

public class MySSLUtil {
    private static HttpsUtils.SSLParams sslParams;

    public MySSLUtil() {
    }


    public static HttpsUtils.SSLParams getSslParams() {
        // Nothing is built while the SDK has no context, so callers get null until then;
        // setSslParams(null) makes the next call rebuild.
        if (sslParams == null && ZTEHomecareSDK.getContext() != null) {
            // Certificate bundled natively: Blowfish-decrypted, then unzipped
            InputStream inputStream = new ByteArrayInputStream(CertificateResouce.decompressForZip(new BlowfishECB(CylaRo.getInstence().getBlowfishKey()).decryptByte(CylaRo.getInstence().getCertificateResouce())).getBytes());
            sslParams = HttpsUtils.getSslSocketFactory(new InputStream[]{inputStream}, null, null);
        }


        return sslParams;
    }

    public static void setSslParams(HttpsUtils.SSLParams sslParams) {
        MySSLUtil.sslParams = sslParams;
    }
}
