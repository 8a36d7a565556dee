/*
 * Sends one POST with a UTF-8 JSON body and reads back the status and the reply text. Each object
 * is used once: build it, call request, which returns the same object, then read getStatus and
 * getResp; before request they are 0 and null.
 */
package com.talletia.smarthome.account.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * One JSON POST to the account server. The signed-in form sends the account's token and id as
 * headers; the Properties are sent as further headers.
 */
public class HttpsPost {
    private final Properties properties;
    private final String url;
    private final String body;
    private int status;
    private String resp;

    public HttpsPost(Properties properties, String url, String body) {
        this.properties = properties;
        this.url = url;
        this.body = body;
    }

    /**
     * The token and accountId are written into the passed Properties object itself, so the
     * caller's object gains these headers too; a null value leaves that entry as it was.
     */
    public HttpsPost(Properties properties, String token, String accountId, String url, String body) {
        this(properties, url, body);
        if (token != null) {
            properties.setProperty("token", token);
        }
        if (accountId != null) {
            properties.setProperty("accountId", accountId);
        }
    }

    /** Sends the request; status and reply are read afterwards. */
    public HttpsPost request() throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            // Connect and read each give up after 15 seconds, and the exception reaches the caller
            // once the finally block has disconnected.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            // Applied after Content-Type, so a property with that name replaces it.
            for (String name : properties.stringPropertyNames()) {
                conn.setRequestProperty(name, properties.getProperty(name));
            }
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            status = conn.getResponseCode();
            // Codes of 400 and up are read from the error stream, which may be null; the reply is
            // then an empty string.
            InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (in != null) {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) {
                    buf.write(b, 0, n);
                }
                in.close();
            }
            resp = buf.toString("UTF-8");
        } finally {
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
