/*
 * Wraps a single HttpURLConnection: the constructor opens it with 15-second connect and read
 * timeouts and copies every property as a request header, callers may adjust it through getConn,
 * and request() performs the exchange and fills the status and body that the getters return.
 */
package com.talletia.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

/**
 * One request to the account server: the connection is opened at construction so callers can set
 * the method and headers; request() sends it and reads the status and body.
 */
public class HttpsGet {
    private final HttpURLConnection conn;
    /**
     * Stays -1, and resp stays null, until request() gets a response code.
     */
    private int status = -1;
    private String resp;

    public HttpsGet(String url, Properties props) throws IOException {
        conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        for (String name : props.stringPropertyNames()) {
            conn.setRequestProperty(name, props.getProperty(name));
        }
    }

    public HttpURLConnection getConn() {
        return conn;
    }

    public HttpsGet request() throws IOException {
        try {
            status = conn.getResponseCode();
            // Status 400 and above reads the error stream, since getInputStream throws for those
            // codes; a null stream leaves resp null.
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (in != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                in.close();
                resp = out.toString("UTF-8");
            }
        } finally {
            // Runs even when reading fails, so the connection is released and the exception still
            // reaches the caller.
            conn.disconnect();
        }
        return this;
    }

    public int getStatus() {
        return status;
    }

    public String getResp() {
        return resp;
    }
}
