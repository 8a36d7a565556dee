package stubs.hosts;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the remote platform (remote-platform.example, test.remote-platform.example, HTTPS
 * 443) that the part "ztelink" reaches through ZteRemotePlatformHttpHelper. It keeps which
 * account (Token header) has bound which router (by serial number): set_bind_unit_sn,
 * update_bind_unit_sn, del_bind_unit_sn, get_bind_unit and is_binding; a bound router is online.
 * Any other goform command is relayed to the router the unitId header names, which is the
 * RouterWebStandIn.
 */
public final class ZtelinkCloud {

    /** Bound routers by serial number: owner token and what was sent with the binding. */
    public static final Map<String, JsonObject> BINDINGS = new ConcurrentHashMap<>();

    private ZtelinkCloud() {
    }

    public static void register() {
        RouterWebStandIn.register();
    }

    static boolean isPlatform(CloudServer.Request r) {
        String host = r.host();
        return host != null && host.endsWith("remote-platform.example");
    }

    static CloudServer.Reply handle(CloudServer.Request r) throws Exception {
        String token = r.header("Token");
        if (token == null || token.isEmpty()) {
            return CloudServer.Reply.status(401, "no token");
        }
        Map<String, String> p = RouterWebStandIn.params(r);
        String op = p.containsKey("goformId") ? p.get("goformId") : p.get("cmd");
        String sn = p.get("sn");
        JsonObject bound = sn == null ? null : BINDINGS.get(sn);
        switch (op == null ? "" : op) {
            case "set_bind_unit_sn":
                if (bound != null && !token.equals(bound.get("token").getAsString()) && !"force".equals(p.get("binding"))) {
                    return result("failure", "2");
                }
                JsonObject device = new JsonObject();
                device.addProperty("token", token);
                device.addProperty("sn", sn);
                device.addProperty("imei", "");
                device.addProperty("deviceModel", p.getOrDefault("devicemodel", ""));
                device.addProperty("deviceName", p.getOrDefault("devicename", ""));
                device.addProperty("macAddress", p.getOrDefault("macaddress", ""));
                device.addProperty("devicetype", p.getOrDefault("devicetype", ""));
                BINDINGS.put(sn, device);
                return result("success", null);
            case "update_bind_unit_sn":
                if (bound == null || !token.equals(bound.get("token").getAsString())) {
                    return result("failure", "1");
                }
                bound.addProperty("deviceName", p.get("newdevicename"));
                return result("success", null);
            case "del_bind_unit_sn":
                if (bound == null || !token.equals(bound.get("token").getAsString())) {
                    return result("failure", "1");
                }
                BINDINGS.remove(sn);
                return result("success", null);
            case "get_bind_unit":
                JsonArray list = new JsonArray();
                for (JsonObject d : BINDINGS.values()) {
                    if (token.equals(d.get("token").getAsString())) {
                        JsonObject copy = d.deepCopy();
                        copy.remove("token");
                        list.add(copy);
                    }
                }
                return CloudServer.Reply.json(list);
            case "is_binding":
                JsonObject status = new JsonObject();
                status.addProperty("binding", bound != null && token.equals(bound.get("token").getAsString()) ? "1" : "0");
                status.addProperty("id", sn);
                return CloudServer.Reply.json(status);
            case "onlineState":
                JsonObject online = new JsonObject();
                online.addProperty("result", BINDINGS.containsKey(String.valueOf(r.header("unitId"))) ? "online" : "offline");
                return CloudServer.Reply.json(online);
            default:
                return RouterWebStandIn.handle(p, false);
        }
    }

    private static CloudServer.Reply result(String result, String errorCode) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        if (errorCode != null) {
            o.addProperty("errorCode", errorCode);
        }
        return CloudServer.Reply.json(o);
    }
}
