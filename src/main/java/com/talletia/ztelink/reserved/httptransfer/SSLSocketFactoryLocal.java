package com.talletia.ztelink.reserved.httptransfer;

import java.security.KeyStore;

/**
 * The socket factory HttpHelper uses for the router's HTTPS; it checks the router's key as
 * SSLSocketFactoryEx does.
 */
public class SSLSocketFactoryLocal extends SSLSocketFactoryEx {
    public SSLSocketFactoryLocal(KeyStore truststore) throws Exception {
        super(truststore);
    }
}
