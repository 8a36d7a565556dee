package stubs.hosts;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the router (a device): its web API at the Wi-Fi gateway, served by CloudServer on
 * 127.0.0.1 (HTTPS 443, HTTP 80). GET /goform/goform_get_cmd_process answers each name of cmd
 * from the values it keeps; POST /goform/goform_set_cmd_process checks the AD token made from
 * its RD and stores what a command sets, so the next get sees it. LOGIN and LOGOUT check and
 * keep the admin login, CHANGE_PASSWORD its password, the SMS commands its message store.
 * GET /config.json gives its web config; /cgi-bin/ takes uploads. Tests point the Wi-Fi gateway
 * at 127.0.0.1.
 */
public final class RouterWebStandIn {

    /** The values the router reports, by goform name. */
    public static final Map<String, String> STATE = new ConcurrentHashMap<>();
    /** The router's web config (/config.json). */
    public static final JsonObject CONFIG = new JsonObject();
    /** Messages in the router's store (nv): id, number, content, tag, date, draft_group_id. */
    public static final java.util.List<JsonObject> SMS = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Names of the files uploaded to /cgi-bin/. */
    public static final Map<String, Integer> UPLOADS = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** SHA-256 of the admin password, upper-case hex, as the router keeps it. */
    private static String adminHash;

    private RouterWebStandIn() {
    }

    /** A router fresh from the factory: admin password as given, logged out. */
    public static synchronized void reset(String password) {
        try {
            adminHash = sha256(password).toUpperCase();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        STATE.clear();
        UPLOADS.clear();
        SMS.clear();
        STATE.put("web_api_version", "6.0");
        STATE.put("model_name", "Home Router 1");
        STATE.put("manufacturer", "Talletia");
        STATE.put("product_type", "CPE");
        STATE.put("wa_version", "FW-1.0");
        STATE.put("hardware_version", "HW1.0");
        STATE.put("wa_inner_version", "FW-1.0.3");
        STATE.put("cr_version", "CR1.0");
        STATE.put("fsn_no_get", "SN" + hex(4).toUpperCase());
        STATE.put("imei", "86" + (100000000000L + RANDOM.nextInt(1000000000)));
        STATE.put("wifi_mac_address", "00:1E:73:" + hex(1) + ":" + hex(1) + ":" + hex(1));
        STATE.put("loginfo", "");
        STATE.put("web_wifi_password_init_flag", "1");
        STATE.put("web_token_encode_type", "1");
        STATE.put("RD", hex(16));
        STATE.put("LD", hex(16).toUpperCase());
        CONFIG.entrySet().clear();
        CONFIG.addProperty("WEB_ATTR_IF_SUPPORT_SHA256", "2");
        CONFIG.addProperty("PRODUCT_TYPE", "CPE");
        CONFIG.addProperty("TSW_SUPPORT", "false");
        CONFIG.addProperty("IS_SUPPORT_REMOTE", "true");
        CONFIG.addProperty("MAX_STATION_NUMBER", "32");
        CONFIG.addProperty("MAX_STATION_NUMBER_5G", "32");
    }

    public static void register() {
        CloudServer.start();
        if (adminHash == null) {
            reset("admin");
        }
        CloudServer.on("/goform/goform_get_cmd_process", RouterWebStandIn::route);
        CloudServer.on("/goform/goform_set_cmd_process", RouterWebStandIn::route);
        CloudServer.on("/config.json", r -> CloudServer.Reply.json(CONFIG));
        CloudServer.on("/cgi-bin/*", r -> {
            String name = r.body.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
            UPLOADS.put(name, r.body.length());
            return CloudServer.Reply.json("{\"result\":\"success\"}");
        });
    }

    /** The remote platform shares the goform paths: its host name tells the two apart. */
    static CloudServer.Reply route(CloudServer.Request r) throws Exception {
        if (ZtelinkCloud.isPlatform(r)) {
            return ZtelinkCloud.handle(r);
        }
        return handle(params(r), true);
    }

    /** Answers one goform request; checkAd is false for commands the remote platform relays. */
    static CloudServer.Reply handle(Map<String, String> p, boolean checkAd) throws Exception {
        if ("sms_data_total".equals(p.get("cmd"))) {
            com.google.gson.JsonArray messages = new com.google.gson.JsonArray();
            String tags = p.getOrDefault("tags", "10");
            for (JsonObject m : SMS) {
                if (!"sim".equals(p.get("mem_store")) && ("10".equals(tags) || tags.equals(m.get("tag").getAsString()))) {
                    messages.add(m);
                }
            }
            JsonObject out = new JsonObject();
            out.add("messages", messages);
            return CloudServer.Reply.json(out);
        }
        if ("sms_capacity_info".equals(p.get("cmd"))) {
            JsonObject out = new JsonObject();
            out.addProperty("sms_nv_total", "100");
            out.addProperty("sms_sim_total", "0");
            out.addProperty("sms_nv_rev_total", count("0") + count("1"));
            out.addProperty("sms_nv_send_total", count("2"));
            out.addProperty("sms_nv_draftbox_total", count("3") + count("4"));
            return CloudServer.Reply.json(out);
        }
        if (p.containsKey("cmd")) {
            JsonObject out = new JsonObject();
            for (String name : p.get("cmd").split(",")) {
                out.addProperty(name.trim(), STATE.getOrDefault(name.trim(), ""));
            }
            return CloudServer.Reply.json(out);
        }
        String goformId = p.get("goformId");
        if (goformId == null || (checkAd && !expectedAd().equals(p.get("AD")))) {
            return result("failure");
        }
        synchronized (RouterWebStandIn.class) {
            switch (goformId) {
                case "LOGIN":
                case "LOGIN_MULTI_USER":
                    if (!loginDigest().equals(p.get("password"))) {
                        return result("3");
                    }
                    STATE.put("loginfo", "ok");
                    STATE.put("LD", hex(16).toUpperCase());
                    return result("0");
                case "CHANGE_PASSWORD":
                    if (!adminHash.equals(p.get("oldPassword"))) {
                        return result("failure");
                    }
                    adminHash = p.get("newPassword");
                    return result("success");
                case "SEND_SMS":
                    addSms(p.get("Number"), p.get("MessageBody"), "2", p.get("sms_time"));
                    return result("success");
                case "SAVE_SMS":
                    addSms(p.get("SMSNumber"), p.get("SMSMessage"), p.getOrDefault("tags", "4"), p.get("sms_time"));
                    return result("success");
                case "DELETE_SMS":
                case "SET_MSG_READ":
                    for (String id : p.get("msg_id").split(";")) {
                        for (JsonObject m : SMS) {
                            if (m.get("id").getAsString().equals(id)) {
                                if (goformId.equals("DELETE_SMS")) SMS.remove(m); else m.addProperty("tag", "0");
                            }
                        }
                    }
                    return result("success");
                case "LOGOUT":
                    STATE.put("loginfo", "");
                    return result("success");
                case "SET_BEARER_PREFERENCE":
                    STATE.put("net_select", p.get("BearerPreference"));
                    return result("success");
                default:
                    for (Map.Entry<String, String> e : p.entrySet()) {
                        if (!e.getKey().equals("goformId") && !e.getKey().equals("AD") && !e.getKey().equals("isTest")) {
                            STATE.put(e.getKey(), e.getValue());
                        }
                    }
                    return result("success");
            }
        }
    }

    private static int count(String tag) {
        int n = 0;
        for (JsonObject m : SMS) if (tag.equals(m.get("tag").getAsString())) n++;
        return n;
    }

    /** One message per number; the time "yy;MM;dd;HH;mm;ss;+z;" is kept as "yy,MM,dd,HH,mm,ss". */
    private static void addSms(String numbers, String content, String tag, String time) {
        String[] t = time == null ? new String[0] : time.split(";");
        String date = t.length >= 6 ? String.join(",", java.util.Arrays.copyOf(t, 6)) : "";
        for (String number : numbers.split(";")) {
            if (number.isEmpty()) continue;
            JsonObject m = new JsonObject();
            m.addProperty("id", String.valueOf(SMS.size() + 1 + RANDOM.nextInt(1000) * 1000));
            m.addProperty("number", number);
            m.addProperty("content", content);
            m.addProperty("tag", tag);
            m.addProperty("date", date);
            m.addProperty("draft_group_id", "");
            SMS.add(m);
        }
    }

    private static CloudServer.Reply result(String result) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        return CloudServer.Reply.json(o);
    }

    /** AD = SHA256(SHA256(inner version + cr version) + RD), upper-case hex. */
    private static String expectedAd() throws Exception {
        String first = sha256(STATE.get("wa_inner_version") + STATE.get("cr_version")).toUpperCase();
        return sha256(first + STATE.get("RD").toUpperCase()).toUpperCase();
    }

    /** The login password in the web config's mode "2": SHA256(SHA256(password) + LD). */
    private static String loginDigest() throws Exception {
        return sha256(adminHash + STATE.get("LD")).toUpperCase();
    }

    static Map<String, String> params(CloudServer.Request r) {
        Map<String, String> p = new LinkedHashMap<>();
        for (String s : new String[]{r.query, r.body}) {
            if (s == null || s.isEmpty() || s.startsWith("{") || s.startsWith("--")) continue;
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                p.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    static String sha256(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }
}
