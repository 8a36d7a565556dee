package stubs.hosts;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the phone-number account server (auth.cloud.example, HTTPS 443) that the part
 * "common" calls through com.talletia.utils.Const: SMS codes, SMS and password login, code
 * check, password reset, account info, logout and WeChat login/bind/unbind; and for the device
 * cloud's (OSSX, ossx-&lt;region&gt;.cloud.example:5443) server info, sign info, bound-device list
 * (the one device state: each kind listed under its own key), device bind/unbind, keep-alive,
 * messages (summary, detail list, mark read, delete) and push switch, answered for the account whose
 * token (of this server or of AccountCloud) the request carries; and for the help server's product catalogue
 * (help-&lt;region&gt;.cloud.example:28001). State is kept in memory; signed requests are checked
 * the way com.talletia.utils.Utils.createSign makes them.
 */
public final class CommonCloud {

    /** One account: phone, MD5 of the password, WeChat ids bound to it. */
    static final class Account {
        String phone, pwdMd5, openid, unionid;
        /** The message-center key handed out in the sign info, made at first use. */
        final String messageKey = UUID.randomUUID().toString();
        /** The push switch and push channel id reported by the app. */
        boolean acceptPush;
        String pushToken;
    }

    static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();
    static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    /** The last code sent to each phone (what the SMS would carry). */
    public static final Map<String, String> SMS = new ConcurrentHashMap<>();
    /** WeChat authorisation codes handed out by the WeChat stand-in: code to openid. */
    public static final Map<String, String> WX_CODES = new ConcurrentHashMap<>();
    /** Devices bound to each account (by phone), keyed by oid. */
    public static final Map<String, Map<String, JsonObject>> DEVICES = new ConcurrentHashMap<>();
    /** Message-center events of each account (by phone). */
    public static final Map<String, com.google.gson.JsonArray> MESSAGES = new ConcurrentHashMap<>();
    /** The product catalogue the help server publishes (null: none yet, answered with 404). */
    public static volatile String PRODUCT_INFO;
    private static final SecureRandom RANDOM = new SecureRandom();

    private CommonCloud() {
    }

    public static void register() {
        registerOssx();
        CloudServer.on("/iui/scpiui/smarthome/config/products/PresetProductInfo.json", r -> PRODUCT_INFO == null
                ? CloudServer.Reply.status(404, "not published") : CloudServer.Reply.text(PRODUCT_INFO));
        CloudServer.on("/api/v1/smscode", r -> signed(r, () -> {
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            SMS.put(r.param("phone"), code);
            return ok(null);
        }));
        CloudServer.on("/api/v1/smslogin", r -> signed(r, () -> {
            if (!codeMatches(r)) return fail(1003, "wrong code");
            Account a = ACCOUNTS.computeIfAbsent(r.param("phone"), p -> {
                Account n = new Account();
                n.phone = p;
                return n;
            });
            return tokenFor(a);
        }));
        CloudServer.on("/api/v1/pwdlogin", r -> signed(r, () -> {
            Account a = ACCOUNTS.get(r.param("username"));
            if (a == null || a.pwdMd5 == null || !a.pwdMd5.equalsIgnoreCase(r.param("pwd"))) {
                return fail(1002, "wrong account or password");
            }
            return tokenFor(a);
        }));
        CloudServer.on("/api/v1/verifycode", r -> signed(r, () -> codeMatches(r) ? ok(null) : fail(1003, "wrong code")));
        CloudServer.on("/api/v1/resetpwd", r -> signed(r, () -> {
            Account a = ACCOUNTS.get(r.param("phone"));
            if (a == null) return fail(1001, "no such account");
            if (!codeMatches(r)) return fail(1003, "wrong code");
            a.pwdMd5 = md5(r.param("pwd"));
            return ok(null);
        }));
        CloudServer.on("/api/v1/accountinfo", plain(r -> {
            Account a = byToken(r.param("token"));
            if (a == null) return fail(9101, "token expired");
            JsonObject data = new JsonObject();
            data.addProperty("userName", a.phone);
            data.addProperty("phone", a.phone);
            data.addProperty("mobile", a.phone);
            data.addProperty("accountId", "acc-" + a.phone);
            data.addProperty("uid", "uid-" + a.phone);
            data.addProperty("wxOpenId", a.openid);
            data.addProperty("wxUnionId", a.unionid);
            return ok(data);
        }));
        CloudServer.on("/api/v1/checktoken", r -> byToken(r.param("token")) != null
                ? CloudServer.Reply.json(ok(null)) : CloudServer.Reply.status(401, "invalid token"));
        CloudServer.on("/api/v1/logout", plain(r -> {
            TOKENS.remove(String.valueOf(r.param("token")));
            return ok(null);
        }));
        CloudServer.on("/api/v1/wechat/login", plain(r -> {
            String openid = WX_CODES.remove(String.valueOf(r.param("code")));
            if (openid == null) return fail(1010, "invalid code");
            for (Account a : ACCOUNTS.values()) {
                if (openid.equals(a.openid)) return tokenFor(a);
            }
            JsonObject data = new JsonObject();
            data.addProperty("openid", openid);
            data.addProperty("unionid", "union-" + openid);
            return reply(1011, "wechat not bound", data);
        }));
        CloudServer.on("/api/v1/wechat/bind", plain(r -> {
            Account a = byToken(r.param("token"));
            if (a == null || !a.phone.equals(r.param("phone"))) return fail(9101, "token expired");
            String openid = r.param("openid");
            if (openid == null) openid = WX_CODES.remove(String.valueOf(r.param("code")));
            if (openid == null) return fail(1010, "invalid code");
            for (Account o : ACCOUNTS.values()) {
                if (o != a && openid.equals(o.openid)) return fail(1012, "wechat bound to another account");
            }
            a.openid = openid;
            a.unionid = r.param("unionid") != null ? r.param("unionid") : "union-" + openid;
            return ok(null);
        }));
        CloudServer.on("/api/v1/wechat/unbind", plain(r -> {
            Account a = byToken(r.param("token"));
            if (a == null || !a.phone.equals(r.param("phone"))) return fail(9101, "token expired");
            a.openid = null;
            a.unionid = null;
            return ok(null);
        }));
    }

    /** The device cloud: every answer is {"code":0,"result":…} or {"code":error}. */
    static void registerOssx() {
        CloudServer.on("/api/server-info", ossx(r -> {
            String base = "https://" + r.host() + ":5443";
            JsonObject info = new JsonObject();
            info.addProperty("emcurl", base);
            info.addProperty("cloudstorageurl", base);
            info.addProperty("adstaturl", base);
            info.addProperty("hcmurl", base);
            info.addProperty("app_act", base);
            info.addProperty("appRDUrl", base);
            info.addProperty("helpurl", "https://help-asia.cloud.example:28001/");
            return info;
        }, false));
        CloudServer.on("/api/signInfoUac", ossx(r -> {
            Account a = byToken(r.param("access_token"));
            JsonObject user = new JsonObject();
            user.addProperty("uid", "uid-" + a.phone);
            user.addProperty("username", a.phone);
            user.addProperty("nickname", a.phone);
            JsonObject sign = new JsonObject();
            sign.addProperty("code", 0);
            sign.addProperty("logon", true);
            sign.addProperty("username", a.phone);
            sign.add("user", user);
            JsonObject keys = new JsonObject();
            keys.addProperty("messagecenter", a.messageKey);
            sign.add("serverkeys", keys);
            return sign;
        }, true));
        CloudServer.on("/api/device-manage/ztelife2.0/query-list", ossx(r -> {
            Account a = byToken(r.param("access_token"));
            JsonObject hosts = new JsonObject();
            for (String k : new String[]{"cameras", "sharedcameras", "routers", "locks", "routersAutobind", "devices"}) {
                hosts.add(k, new com.google.gson.JsonArray());
            }
            // each kind under the list the app reads it from; a device reports to this host unless it names one
            for (JsonObject d : DEVICES.getOrDefault(a.phone, Map.of()).values()) {
                JsonObject dev = d.deepCopy();
                if (!dev.has("url")) dev.addProperty("url", "https://" + r.host() + ":5443");
                String odm = dev.get("odm").getAsString();
                hosts.getAsJsonArray("1".equals(odm) ? "cameras" : "5".equals(odm) ? "routers" : "devices").add(dev);
            }
            return hosts;
        }, true));
        CloudServer.on("/api/device-manage/bind", ossx(r -> {
            String odm = r.param("odm") != null ? r.param("odm") : r.body.startsWith("{") && r.json().has("odm") ? r.json().get("odm").getAsString() : "5";
            JsonObject dev = bind(r.param("access_token"), r.param("oid"), odm, null);
            if (dev == null) throw new IllegalArgumentException("bound to another account");
            return dev;
        }, true));
        CloudServer.on("/api/device-manage/unbind", ossx(r -> {
            Account a = byToken(r.param("access_token"));
            JsonObject gone = DEVICES.getOrDefault(a.phone, Map.of()).remove(String.valueOf(r.param("oid")));
            if (gone == null) throw new IllegalArgumentException("not bound");
            return gone;
        }, true));
        CloudServer.on("/api/keep-alive", ossx(r -> new JsonObject(), false));
        CloudServer.on("/api/v3/userenv/set-pushtoken", ossx(r -> {
            Account a = byMessageKey(r.param("ak"));
            if (a == null) throw new IllegalArgumentException("unknown key");
            if (r.param("acceptpush") != null) a.acceptPush = Boolean.parseBoolean(r.param("acceptpush"));
            a.pushToken = r.param("pushtoken");
            JsonObject push = new JsonObject();
            push.addProperty("acceptpush", a.acceptPush);
            push.addProperty("pushmode", r.param("model"));
            return push;
        }, false));
        CloudServer.on("/api/v3/emc/list-emc-summary", ossx(r -> {
            Account a = null;
            for (Account o : ACCOUNTS.values()) {
                if (r.query != null && r.query.contains(o.messageKey)) a = o;
            }
            JsonObject list = new JsonObject();
            list.add("messages", a == null ? new com.google.gson.JsonArray() : MESSAGES.getOrDefault(a.phone, new com.google.gson.JsonArray()));
            return list;
        }, false));
        CloudServer.on("/api/v3/emc/list-emc-detail", ossx(r -> {
            com.google.gson.JsonArray found = new com.google.gson.JsonArray();
            messagesOf(r).forEach(e -> {
                if (matches(e.getAsJsonObject(), r)) found.add(e);
            });
            JsonObject list = new JsonObject();
            list.add("messages", found);
            return list;
        }, false));
        CloudServer.on("/api/v3/emc/set-emc-read", ossx(r -> {
            messagesOf(r).forEach(e -> {
                if (matches(e.getAsJsonObject(), r)) e.getAsJsonObject().addProperty("atime", System.currentTimeMillis());
            });
            return new JsonObject();
        }, false));
        CloudServer.on("/api/v3/emc/remove-emc", ossx(r -> {
            String emid = r.param("emid");
            boolean one = emid != null && !emid.isEmpty();
            messagesOf(r).asList().removeIf(e -> one ? e.getAsJsonObject().has("id") && emid.equals(e.getAsJsonObject().get("id").getAsString())
                    : matches(e.getAsJsonObject(), r));
            return new JsonObject();
        }, false));
    }

    /** An OSSX answer; with needToken an unknown access_token gives 9101 (token expired). */
    private static CloudServer.Handler ossx(Fn f, boolean needToken) {
        return r -> {
            JsonObject o = new JsonObject();
            if (needToken && byToken(r.param("access_token")) == null) {
                o.addProperty("code", 9101);
                o.addProperty("msg", "token expired");
                return CloudServer.Reply.json(o);
            }
            try {
                JsonObject result = f.apply(r);
                o.addProperty("code", 0);
                o.add("result", result);
            } catch (IllegalArgumentException e) {
                o.addProperty("code", 8002);
                o.addProperty("msg", e.getMessage());
            }
            return CloudServer.Reply.json(o);
        };
    }

    interface Fn {
        JsonObject apply(CloudServer.Request r) throws Exception;
    }

    private static CloudServer.Handler plain(Fn f) {
        return r -> CloudServer.Reply.json(f.apply(r));
    }

    interface Body {
        JsonObject get() throws Exception;
    }

    /** Runs the handler only when the request's sign matches its parameter text. */
    private static CloudServer.Reply signed(CloudServer.Request r, Body body) throws Exception {
        String q = r.query == null ? "" : r.query;
        int at = q.indexOf("&sign=");
        if (at < 0) return CloudServer.Reply.json(fail(1100, "no sign"));
        String expected = Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA-256").digest(q.substring(0, at).getBytes(StandardCharsets.UTF_8)));
        String sign = URLDecoder.decode(q.substring(at + 6), StandardCharsets.UTF_8);
        if (!expected.equals(sign)) return CloudServer.Reply.json(fail(1101, "bad sign"));
        return CloudServer.Reply.json(body.get());
    }

    private static boolean codeMatches(CloudServer.Request r) {
        String code = SMS.get(String.valueOf(r.param("phone")));
        return code != null && code.equals(r.param("smscode"));
    }

    /**
     * Binds oid to the account of token as a device of kind odm (1 camera, 5 router), named by its
     * oid, with its model (empty when the request names none); a bound device stays as it is. Null
     * when another account holds it.
     */
    public static JsonObject bind(String token, String oid, String odm, String model) {
        Account a = byToken(token);
        String holder = owner(oid);
        if (a == null || (holder != null && !holder.equals(a.phone))) return null;
        return DEVICES.computeIfAbsent(a.phone, k -> new ConcurrentHashMap<>()).computeIfAbsent(oid, k -> {
            JsonObject dev = new JsonObject();
            dev.addProperty("oid", oid);
            dev.addProperty("name", oid);
            dev.addProperty("odm", odm);
            dev.addProperty("model", model != null ? model : "");
            return dev;
        });
    }

    /** The account (phone) a device is bound to, or null. */
    public static String owner(String oid) {
        for (Map.Entry<String, Map<String, JsonObject>> e : DEVICES.entrySet()) {
            if (e.getValue().containsKey(oid)) return e.getKey();
        }
        return null;
    }

    /** Renames a device bound to the account of token, if it has one such. */
    static void rename(String token, String oid, String name) {
        Account a = byToken(token);
        JsonObject dev = a == null ? null : DEVICES.getOrDefault(a.phone, Map.of()).get(oid);
        if (dev != null) dev.addProperty("name", name);
    }

    /** The message-center events of the account whose key (ak) the request carries. */
    private static com.google.gson.JsonArray messagesOf(CloudServer.Request r) {
        Account a = byMessageKey(r.param("ak"));
        if (a == null) throw new IllegalArgumentException("unknown key");
        return MESSAGES.computeIfAbsent(a.phone, k -> new com.google.gson.JsonArray());
    }

    /** Whether an event has the oid, cate and action that the request names (those it names). */
    private static boolean matches(JsonObject e, CloudServer.Request r) {
        JsonObject params = e.has("params") ? e.getAsJsonObject("params") : new JsonObject();
        for (String k : new String[]{"oid", "cate", "action"}) {
            String want = r.param(k);
            JsonObject in = k.equals("oid") && !e.has("oid") ? params : e;
            if (want != null && !want.isEmpty() && !(in.has(k) && want.equals(in.get(k).getAsString()))) return false;
        }
        return true;
    }

    private static Account byMessageKey(String key) {
        for (Account a : ACCOUNTS.values()) {
            if (a.messageKey.equals(key)) return a;
        }
        return null;
    }

    /** The device cloud takes the tokens of both account servers: this one's and the email account server's (AccountCloud). */
    static Account byToken(String token) {
        String phone = token == null ? null : TOKENS.get(token);
        AccountCloud.Account mail = token == null || phone != null ? null : AccountCloud.TOKENS.get(token);
        if (mail != null) {
            return ACCOUNTS.computeIfAbsent(mail.email, k -> {
                Account a = new Account();
                a.phone = k;
                return a;
            });
        }
        return phone == null ? null : ACCOUNTS.get(phone);
    }

    private static JsonObject tokenFor(Account a) {
        String token = UUID.randomUUID().toString();
        TOKENS.put(token, a.phone);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        return ok(data);
    }

    private static JsonObject ok(JsonObject data) {
        return reply(0, "ok", data);
    }

    private static JsonObject fail(int code, String msg) {
        return reply(code, msg, null);
    }

    private static JsonObject reply(int code, String msg, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
