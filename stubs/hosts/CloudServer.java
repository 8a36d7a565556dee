package stubs.hosts;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import com.talletia.ztelink.reserved.httptransfer.SSLSocketFactoryEx;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the cloud servers the app calls (device cloud, account, help, update, track and
 * remote-platform servers) and for the router's web API: one small HTTP(S) server on 127.0.0.1.
 * Host names reach it through the JVM hosts file stubs/hosts/hosts, and its certificate
 * (stubs/hosts/standin.p12) is trusted through stubs/hosts/trust.p12; surefire and the start set
 * both; start() also points the key the app pins for the remote platform and the router at its
 * own. Each part registers its own paths and keeps its state in its own *Cloud class.
 */
public final class CloudServer {

    public interface Handler {
        Reply handle(Request r) throws Exception;
    }

    /** One request as the handlers see it. */
    public static final class Request {
        public final String method, path, query, body;
        final Map<String, List<String>> headers;
        private Map<String, String> params;

        Request(HttpExchange ex, String body) {
            this.method = ex.getRequestMethod();
            this.path = ex.getRequestURI().getPath();
            this.query = ex.getRequestURI().getRawQuery();
            this.body = body;
            this.headers = ex.getRequestHeaders();
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        public String host() {
            String h = header("Host");
            return h == null ? null : h.replaceFirst(":\\d+$", "");
        }

        /** A parameter of the query or of a form body. */
        public String param(String name) {
            if (params == null) {
                params = new HashMap<>();
                parse(query);
                String type = header("Content-Type");
                if (type != null && type.contains("x-www-form-urlencoded")) {
                    parse(body);
                }
            }
            return params.get(name);
        }

        private void parse(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        public JsonObject json() {
            return body == null || body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }
    }

    /** An answer. */
    public static final class Reply {
        final int status;
        final String type;
        final byte[] bytes;

        private Reply(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }

        public static Reply json(Object o) {
            String s = o instanceof String ? (String) o
                    : o instanceof JsonElement ? o.toString() : new Gson().toJson(o);
            return new Reply(200, "application/json;charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply text(String s) {
            return new Reply(200, "text/plain;charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply bytes(byte[] b, String type) {
            return new Reply(200, type, b);
        }

        public static Reply status(int code, String body) {
            return new Reply(code, "text/plain;charset=utf-8", body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();
    private static final Map<Integer, HttpServer> SERVERS = new LinkedHashMap<>();
    /** Every request served, "METHOD path", for tests that check what the app sent. */
    public static final List<String> LOG = new java.util.concurrent.CopyOnWriteArrayList<>();

    private CloudServer() {
    }

    public static synchronized void start() {
        pinStandInKey();
        listen(443, true);
        listen(5443, true);
        listen(28001, true);
        listen(80, false);
    }

    public static synchronized void listen(int port, boolean https) {
        if (SERVERS.containsKey(port)) return;
        try {
            InetSocketAddress at = new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port);
            HttpServer server;
            if (https) {
                HttpsServer s = HttpsServer.create(at, 50);
                // TLS 1.2, as the router's web server speaks it (its client checks an RSA key exchange)
                s.setHttpsConfigurator(new HttpsConfigurator(sslContext()) {
                    @Override
                    public void configure(com.sun.net.httpserver.HttpsParameters params) {
                        javax.net.ssl.SSLParameters ssl = getSSLContext().getDefaultSSLParameters();
                        ssl.setProtocols(new String[]{"TLSv1.2"});
                        params.setSSLParameters(ssl);
                    }
                });
                server = s;
            } else {
                server = HttpServer.create(at, 50);
            }
            server.createContext("/", CloudServer::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "cloud-stand-in-" + port);
                t.setDaemon(true);
                return t;
            }));
            server.start();
            SERVERS.put(port, server);
        } catch (Exception e) {
            throw new IllegalStateException("cloud stand-in cannot listen on " + port, e);
        }
    }

    /** An exact path, or a prefix that ends in '*'. */
    public static void on(String path, Handler h) {
        ROUTES.put(path, h);
    }

    private static KeyStore keyStore() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/hosts/standin.p12")) {
            ks.load(in, "standin".toCharArray());
        }
        return ks;
    }

    /** The app pins the remote platform's and the router's public key: here it is the stand-in's. */
    private static void pinStandInKey() {
        try {
            KeyStore ks = keyStore();
            Field pin = SSLSocketFactoryEx.class.getDeclaredField("PUB_KEY");
            pin.setAccessible(true);
            pin.set(null, new BigInteger(1, ks.getCertificate(ks.aliases().nextElement()).getPublicKey().getEncoded()).toString(16));
        } catch (Exception e) {
            throw new IllegalStateException("cannot pin the stand-in's key", e);
        }
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore ks = keyStore();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "standin".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static Handler find(String path) {
        Handler h = ROUTES.get(path);
        if (h != null) return h;
        String best = null;
        for (String key : ROUTES.keySet()) {
            if (key.endsWith("*") && path.startsWith(key.substring(0, key.length() - 1))
                    && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        return best == null ? null : ROUTES.get(best);
    }

    private static void serve(HttpExchange ex) {
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            ex.getRequestBody().transferTo(buf);
            Request r = new Request(ex, buf.toString(StandardCharsets.UTF_8));
            LOG.add(r.method + " " + r.path);
            Handler h = find(r.path);
            Reply reply = h == null ? Reply.status(404, "no stand-in for " + r.path) : h.handle(r);
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
            if (reply.bytes.length > 0) ex.getResponseBody().write(reply.bytes);
        } catch (Exception e) {
            try {
                byte[] b = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(500, b.length);
                ex.getResponseBody().write(b);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }
}
