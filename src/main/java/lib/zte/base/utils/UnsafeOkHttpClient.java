/*
 * Builds an OkHttp client whose TLS layer accepts every certificate chain and every host name.
 */
package lib.zte.base.utils;

import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * OkHttp client that accepts any server certificate and host name, for the devices' own
 * self-signed picture servers.
 */
public class UnsafeOkHttpClient {

    public static OkHttpClient getUnsafeOkHttpClient() {
        try {
            // Neither check method throws, so no client or server chain is ever rejected.
            X509TrustManager trustAll = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    // An empty array of accepted issuers.
                    return new X509Certificate[0];
                }
            };
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, new TrustManager[]{trustAll}, null);
            // The same trust manager must be given with the socket factory; the host name verifier
            // returns true for any host.
            return new OkHttpClient.Builder()
                    .sslSocketFactory(ctx.getSocketFactory(), trustAll)
                    .hostnameVerifier((hostname, session) -> true)
                    .build();
        } catch (Exception e) {
            // A failure to set up the TLS context is rethrown unchecked, so callers do not handle
            // checked exceptions.
            throw new RuntimeException(e);
        }
    }
}
