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
 * keep the admin login, CHANGE_PASSWORD its password, the SMS commands its message store, the
 * Wi-Fi commands its access points, chips and WPS state (answered as ResponseList) and SET_NODE
 * its nodes.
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
    /** Per-chip and per-access-point Wi-Fi lists, by the query command that answers them. */
    public static final Map<String, com.google.gson.JsonArray> LISTS = new ConcurrentHashMap<>();
    /** Query commands that answer with several values, and the names of those values. */
    private static final Map<String, String> QUERIES = Map.of(
            "queryWiFiModuleCapacity", "WiFiChipCount,SupportedAccessControlMode,IsSupportQrCode",
            "queryWiFiCoverage", "WiFiCoverage",
            "queryDeviceAccessControlList", "AclMode,BlackMacList,BlackNameList",
            "queryGuestHotspotAccessLimitation", "GuestLimitationEnabled,GuestAccessExpireSpan,GuestBlockList",
            "queryAutoOptimizeWiFiChannelStatus", "EnableOption",
            "queryWiFiDfsSwitch", "SwitchOption",
            "queryDfsStatus", "DfsStatus");
    /** The names the router reports the fields of the first Wi-Fi generation's SSID forms under. */
    private static final Map<String, String> FORM_NAMES = Map.of("ssid", "SSID1", "broadcastSsidEnabled", "HideSSID",
            "security_mode", "AuthMode", "passphrase", "WPAPSK1_encode", "m_WPAPSK1", "m_WPAPSK1_encode");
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
        // The serial number, IMEI and Wi-Fi MAC address are drawn at random again on every reset,
        // whereas a real device keeps these identifiers through a factory reset.
        STATE.put("fsn_no_get", "SN" + hex(4).toUpperCase());
        // A real IMEI has 15 digits, the last one a check digit, but this one has 14: "86"
        // followed by a 12-digit number from 100000000000 to 100999999999, with no check digit.
        STATE.put("imei", "86" + (100000000000L + RANDOM.nextInt(1000000000)));
        STATE.put("wifi_mac_address", "00:1E:73:" + hex(1) + ":" + hex(1) + ":" + hex(1));
        STATE.put("loginfo", "");
        STATE.put("web_wifi_password_init_flag", "1");
        STATE.put("web_token_encode_type", "1");
        STATE.put("RD", hex(16));
        STATE.put("LD", hex(16).toUpperCase());
        STATE.put("WiFiChipCount", "2");
        STATE.put("SupportedAccessControlMode", "2");
        STATE.put("IsSupportQrCode", "1");
        STATE.put("WiFiCoverage", "long_mode");
        STATE.put("wifi_coverage", "long_mode");
        STATE.put("AclMode", "2");
        STATE.put("GuestBlockList", "[]");
        STATE.put("opms_wan_mode", "DHCP");
        STATE.put("data_volume_limit_switch", "0");
        STATE.put("data_volume_limit_unit", "data");
        STATE.put("data_volume_limit_size", "0");
        STATE.put("data_volume_alert_percent", "100");
        STATE.put("monthly_rx_bytes", "0");
        STATE.put("monthly_tx_bytes", "0");
        STATE.put("monthly_time", "0");
        STATE.put("upgrade_result", "error");
        STATE.put("current_upgrade_state", "fota_idle");
        STATE.put("new_version_state", "version_idle");
        LISTS.clear();
        LISTS.put("queryAccessPointInfo", new com.google.gson.JsonArray());
        LISTS.put("queryWiFiChipAdvancedInfo", new com.google.gson.JsonArray());
        LISTS.put("queryWiFiChipCapacity", new com.google.gson.JsonArray());
        LISTS.put("queryWpsStatus", new com.google.gson.JsonArray());
        LISTS.put("queryStationAccessedTimeSpan", new com.google.gson.JsonArray());
        LISTS.put("pbm_data_total", new com.google.gson.JsonArray());
        JsonObject contact = new JsonObject();
        contact.addProperty("pbm_id", "1");
        contact.addProperty("pbm_name", "Operator");
        contact.addProperty("pbm_number", "10086");
        LISTS.get("pbm_data_total").add(contact);
        for (int chip = 0; chip < 2; chip++) {
            for (int ap = 0; ap < 2; ap++) {
                JsonObject o = entry(chip, ap);
                String ssid = "Home" + (chip == 1 ? "-5G" : "") + (ap == 1 ? "-Guest" : ""), key = "pass" + hex(4);
                o.addProperty("SSID", ssid);
                o.addProperty("Password", java.util.Base64.getEncoder().encodeToString(key.getBytes(StandardCharsets.UTF_8)));
                // Older firmware's flat names for it.
                STATE.put(flat(chip, ap, "SSID"), ssid);
                STATE.put(flat(chip, ap, "HideSSID"), "0");
                STATE.put(flat(chip, ap, "AuthMode"), "WPA2PSK");
                if (chip + ap == 0) STATE.put("AuthMode_2", "WPA2PSK");
                STATE.put(flat(chip, ap, "WPAPSK"), key);
                o.addProperty("AuthMode", "WPA2PSK");
                o.addProperty("EncrypType", "AES");
                o.addProperty("AccessPointSwitchStatus", ap == 0 ? "1" : "0");
                o.addProperty("QrImageUrl", "/img/qrcode_ssid" + (2 * chip + ap + 1) + ".png");
                o.addProperty("ApBroadcastDisabled", "0");
                o.addProperty("ApMaxStationNumber", "32");
                o.addProperty("ApIsolate", "0");
                o.addProperty("GuestSSIDActiveTime", "0");
                o.addProperty("CurrentStationNumber", "0");
                LISTS.get("queryAccessPointInfo").add(o);
            }
            JsonObject c = entry(chip, -1);
            c.addProperty("CountryCode", "DE");
            c.addProperty("WirelessMode", "2");
            c.addProperty("Band", chip == 0 ? "b" : "a");
            c.addProperty("BandWidth", "1");
            c.addProperty("Channel", "0");
            LISTS.get("queryWiFiChipAdvancedInfo").add(c);
            JsonObject m = entry(chip, -1);
            m.addProperty("MaxStationNumber", "32");
            m.addProperty("SupportedMaxApCount", "2");
            LISTS.get("queryWiFiChipCapacity").add(m);
            JsonObject w = entry(chip, -1);
            w.addProperty("inWPS", false);
            LISTS.get("queryWpsStatus").add(w);
        }
        CONFIG.entrySet().clear();
        CONFIG.addProperty("WEB_ATTR_IF_SUPPORT_SHA256", "2");
        CONFIG.addProperty("PRODUCT_TYPE", "CPE");
        CONFIG.addProperty("IS_APP_DISPLAY_MOBILEUI", "1");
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
        String cmd = p.getOrDefault("cmd", "");
        if (LISTS.containsKey(cmd)) {
            JsonObject out = new JsonObject();
            out.add(p.get("cmd").startsWith("pbm") ? "pbm_data" : "ResponseList", LISTS.get(p.get("cmd")));
            return CloudServer.Reply.json(out);
        }
        if (QUERIES.containsKey(cmd)) {
            p.put("cmd", QUERIES.get(cmd));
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
                case "setAccessPointInfo":
                case "setAccessPointInfo_CAP": {
                    // the flat names read it back too
                    int chip = "1".equals(p.get("ChipIndex")) ? 1 : 0, ap = "1".equals(p.get("AccessPointIndex")) ? 1 : 0;
                    if (p.containsKey("SSID")) STATE.put(flat(chip, ap, "SSID"), p.get("SSID"));
                    if (p.containsKey("AuthMode")) STATE.put(chip + ap == 0 ? "AuthMode_2" : flat(chip, ap, "AuthMode"), p.get("AuthMode"));
                    if (p.containsKey("ApBroadcastDisabled")) STATE.put(flat(chip, ap, "HideSSID"), p.get("ApBroadcastDisabled"));
                    if (p.containsKey("Password")) STATE.put(flat(chip, ap, "WPAPSK"),
                            new String(java.util.Base64.getDecoder().decode(p.get("Password")), StandardCharsets.UTF_8));
                    return update("queryAccessPointInfo", p, true);
                }
                case "setWiFiChipAdvancedInfo":
                    return update("queryWiFiChipAdvancedInfo", p, false);
                case "startWps":
                    p.put("inWPS", "true");
                    return update("queryWpsStatus", p, false);
                case "WIFI_WPS_SET":
                    STATE.put("WscModeOption", "1");
                    return result("success");
                case "SET_NODE":
                    String[] nodes = p.get("Node").split(";");
                    String[] values = p.get("Value").split(";", -1);
                    for (int i = 0; i < nodes.length && i < values.length; i++) {
                        STATE.put(nodes[i], values[i]);
                    }
                    // The coverage modes are the transmit powers 40, 80 and 100.
                    String power = STATE.getOrDefault("Device.WiFi.Radio.1.TransmitPower", "");
                    STATE.put("WiFiCoverage", power.equals("40") ? "short_mode" : power.equals("80") ? "medium_mode" : "long_mode");
                    return result("success");
                case "SET_CONNECTION_MODE":
                    STATE.put("dial_mode", p.get("ConnectionMode"));
                    STATE.put("roam_setting_option", p.get("roam_setting_option"));
                    return result("success");
                case "SET_BEARER_PREFERENCE":
                    STATE.put("net_select", p.get("BearerPreference"));
                    return result("success");
                default:
                    for (Map.Entry<String, String> e : p.entrySet()) {
                        if (!e.getKey().equals("goformId") && !e.getKey().equals("AD") && !e.getKey().equals("isTest")) {
                            STATE.put(FORM_NAMES.getOrDefault(e.getKey(), e.getKey()), e.getValue());
                        }
                    }
                    return result("success");
            }
        }
    }

    private static JsonObject entry(int chip, int ap) {
        JsonObject o = new JsonObject();
        o.addProperty("ChipIndex", String.valueOf(chip));
        if (ap >= 0) {
            o.addProperty("AccessPointIndex", String.valueOf(ap));
        }
        return o;
    }

    /** Sets the known keys of the list entry that the chip (and access point) index names. */
    /**
     * Older firmware's flat name of an access point's field: m_ for chip 1, 2 for the guest; the
     * main SSID is SSID1, and the keys are WPAPSK1 and WPAPSK2. (The HuiTube list reads the main
     * one's mode as AuthMode_2.)
     */
    private static String flat(int chip, int ap, String field) {
        String m = chip == 1 ? "m_" : "";
        if (field.equals("WPAPSK")) return m + field + (ap + 1);
        return m + field + (ap == 1 ? "2" : field.equals("SSID") && chip == 0 ? "1" : "");
    }

    private static CloudServer.Reply update(String list, Map<String, String> p, boolean byAccessPoint) {
        for (com.google.gson.JsonElement e : LISTS.get(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("ChipIndex").getAsString().equals(p.get("ChipIndex"))
                    && (!byAccessPoint || o.get("AccessPointIndex").getAsString().equals(p.get("AccessPointIndex")))) {
                for (Map.Entry<String, String> kv : p.entrySet()) {
                    if (o.has(kv.getKey()) && !kv.getKey().endsWith("Index")) {
                        o.addProperty(kv.getKey(), kv.getValue());
                    }
                }
                return result("success");
            }
        }
        return result("failure");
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
