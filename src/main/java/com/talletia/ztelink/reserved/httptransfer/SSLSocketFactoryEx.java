/*
 * Apache HttpClient TLS socket factory whose overridden socket methods all draw on its own TLS
 * SSLContext, so each handshake goes through the X509TrustManager built in the constructor. That
 * manager accepts a server only when the leaf certificate's encoded RSA public key, written as
 * hex, equals PUB_KEY ignoring case.
 */
package com.talletia.ztelink.reserved.httptransfer;

import android.text.TextUtils;

import java.io.IOException;
import java.math.BigInteger;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SSLSocketFactoryEx extends SSLSocketFactory {

    /**
     * Initialized after super(truststore) returns; its NoSuchAlgorithmException is covered by the
     * constructor's throws clause.
     */
    public SSLContext sslContext = SSLContext.getInstance("TLS");

    /**
     * Hex of the expected key's encoded form, compared case-insensitively in checkServerTrusted.
     */
    private static String PUB_KEY = "30820122300d06092a864886f70d01010105000382010f003082010a0282010100c11466c1ca51d3139cce7fbb3714d6ee9c54864f6bcbfbb259b55811f8db7fcc7852a1ba31042b9a497f0a416d81c2d038b2da7a0465aab803583ab5eb838fd03671888136e806370d38feed1b369ca94c365700f23f83ac18964ac3df04e5085f551d635a74750cd5bd4e7ebea55fef52e98693f4fc4fa4632721fb99a0a9a37d4e65f435e85a3718c72a12e122e01f7d4675c6a6fbb4fbbb26d236456038454af605c2f78b916936609423534c89b4559bfbd7128ab5ced8dcaaa09b1a095f4e47305e2b55747ecd3668d6adfdbc9565f608ddd4ca7fd6beb842e9ef5b70e4df9d3a3338f4a0688f6eec4051fb95e8628644d38bdcbd0e786d31bf3ae50e350203010001";

    /**
     * Applies the same null, empty and RSA checks as checkServerTrusted, then reads the leaf key
     * as hex.
     */
    private void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        if (chain == null) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");
        }
        
        if (chain.length <= 0) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
        }
        
        if (!(null != authType && authType.contains("RSA"))) {
            throw new CertificateException("checkServerTrusted: AuthType is not RSA");
        }
        
        RSAPublicKey rsaPubKey = (RSAPublicKey) chain[0].getPublicKey();
        String publicKey = new BigInteger(1, rsaPubKey.getEncoded()).toString(16);
        
        if (TextUtils.isEmpty(publicKey)) {
            throw new CertificateException("checkServerTrusted: Expected public key: PUB_KEY, got public key:"
                            + publicKey);
        }
    }

    /**
     * The checks run in order. A null or empty chain raises IllegalArgumentException rather than
     * CertificateException. An authType without "RSA", such as ECDHE_ECDSA, is rejected. Only
     * chain[0] is examined, and a non-RSA key there fails the cast with ClassCastException.
     */
    private void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        if (chain == null) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");
        }
        
        if (chain.length <= 0) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
        }
        
        if (!(null != authType && authType.contains("RSA"))) {
            throw new CertificateException("checkServerTrusted: AuthType is not RSA");
        }
        
        RSAPublicKey rsaPubKey = (RSAPublicKey) chain[0].getPublicKey();
        // BigInteger(1, ...).toString(16) gives lowercase hex without leading zeros, so PUB_KEY
        // must be written the same way to match.
        String publicKey = new BigInteger(1, rsaPubKey.getEncoded()).toString(16);
        
        // a key other than PUB_KEY is rejected
        if (!PUB_KEY.equalsIgnoreCase(publicKey)) {
            throw new CertificateException("checkServerTrusted: Expected public key: " + PUB_KEY
                            + ", got public key:" + publicKey);
        }
    }

    /**
     * super(truststore) sets up the parent factory, but the overridden socket methods use
     * sslContext instead.
     */
    public SSLSocketFactoryEx(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(truststore);

        X509TrustManager x509TrustManager = new X509TrustManager() {
            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return null;
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                SSLSocketFactoryEx.this.checkServerTrusted(chain, authType);
            }

            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                SSLSocketFactoryEx.this.checkClientTrusted(chain, authType);
            }
        };

        // With no key managers, no client certificate is offered; the null random source lets the
        // platform pick its default.
        sslContext.init(null, new TrustManager[] {x509TrustManager}, null);
    }


    /**
     * Wraps an already connected socket in TLS from the key-checking context; autoClose decides
     * whether closing the TLS socket also closes the underlying one.
     */
    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    /**
     * Returns an unconnected TLS socket from the same context, for HttpClient to connect.
     */
    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }

    /**
     * HttpClient 4.x layers TLS here rather than in createSocket(Socket, ...); it goes through the
     * same key check.
     */
    public Socket createLayeredSocket(Socket socket, String host, int port, org.apache.http.protocol.HttpContext context) throws IOException {
        return createSocket(socket, host, port, true);
    }
    
    public void allowAllHostnameVerifier() {
        this.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
    }

}
