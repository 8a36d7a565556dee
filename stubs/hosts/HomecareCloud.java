package stubs.hosts;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the OSSX device cloud's paths that the homecare cloud SDK
 * (lib.zte.homecare.volley.HomecareRequest) and ZLink2DeviceControl call, beside those that
 * CommonCloud already serves (server info, sign info, device list, bind, keep-alive, messages); a
 * device's nickname also renames it in CommonCloud's device list. A server that commands other
 * machines is not rebuilt: it keeps per-device settings, names, router keep-alive times and access
 * keys, ad reports and the pictures that cameras uploaded (encrypted as they sent them) in memory
 * and answers from them; a camera's host info comes from CommonCloud's device list and its alive
 * time; exec-cmd hands the command to the ZLink2Device stand-in registered under its deviceId.
 * Answers are {"code":0,"result":…} or {"code":8002,"msg":…}.
 */
public final class HomecareCloud {

    /** Settings of each device (oid or deviceId), as the set calls sent them. */
    public static final Map<String, JsonObject> SETTINGS = new ConcurrentHashMap<>();
    /** When each router or camera last reported alive (ms). */
    public static final Map<String, Long> ALIVE = new ConcurrentHashMap<>();
    /** The access key (cookie) the cloud holds for each router, made at its first detail request. */
    public static final Map<String, String> ACCKEYS = new ConcurrentHashMap<>();
    /** Pictures uploaded by cameras, by path (/media/…). */
    public static final Map<String, byte[]> MEDIA = new ConcurrentHashMap<>();
    /** Ad-stat reports counted by title. */
    public static final Map<String, Integer> AD_REPORTS = new ConcurrentHashMap<>();
    /** The firmware the cameras report (their capability is looked up by type and firmware). */
    public static final String CAMERA_FW = "FW-1.0";
    /** ZLink2 devices reachable through the cloud, by deviceId. */
    public static final Map<String, ZLink2Device> ZLINK2 = new ConcurrentHashMap<>();

    private HomecareCloud() {
    }

    public static void register() {
        CommonCloud.register();
        for (String path : new String[]{"/api/v3/set-*", "/api/setlockmode", "/api/setvoicestyle", "/api/setvoicelanguage", "/api/v3/userenv/change-nickname"}) {
            CloudServer.on(path, ok(r -> settings(r, true)));
        }
        // a device's nickname: in its settings and in the device list of the account that renames it
        CloudServer.on("/api/upsert-hostname", ok(r -> {
            CommonCloud.rename(r.param("access_token"), r.param("oid"), r.param("name"));
            return settings(r, true);
        }));
        CloudServer.on("/api/host-info", ok(r -> settings(r, false)));
        // a bound camera: its name and type from the device list, online (1) while it reports alive
        CloudServer.on("/api/v3/get-host-info", ok(r -> {
            String oid = r.param("oid"), owner = CommonCloud.owner(oid);
            if (owner == null) throw new IllegalArgumentException("not bound");
            JsonObject dev = CommonCloud.DEVICES.get(owner).get(oid), config = new JsonObject(), state = new JsonObject(), info = new JsonObject();
            config.addProperty("oid", oid);
            config.add("name", dev.get("name"));
            config.add("type", dev.get("model"));
            Long alive = ALIVE.get(oid);
            state.addProperty("oid", oid);
            state.addProperty("status", alive != null && System.currentTimeMillis() - alive < 300000 ? 1 : 0);
            state.addProperty("fwversion", CAMERA_FW);
            info.add("config", config);
            info.add("state", state);
            return info;
        }));
        CloudServer.on("/api/ability/*", ok(r -> {
            String[] p = r.path.split("/");
            JsonObject model = new JsonObject();
            model.addProperty("type", p[3]);
            model.addProperty("_id", p[4]);
            return model;
        }));
        CloudServer.on("/api/v1/marketall", ok(r -> {
            JsonObject market = new JsonObject();
            market.addProperty("locale", r.param("locale"));
            market.add("items", new JsonArray());
            return market;
        }));
        CloudServer.on("/api/ad-stat/v1/report", ok(r -> {
            JsonObject report = new JsonObject();
            report.addProperty("count", AD_REPORTS.merge(r.json().get("title").getAsString(), 1, Integer::sum));
            return report;
        }));
        CloudServer.on("/api/keeplive", ok(r -> {
            ALIVE.put(r.param("oid"), System.currentTimeMillis());
            return new JsonObject();
        }));
        CloudServer.on("/api/v2/getrotdev", ok(r -> {
            Long alive = ALIVE.get(r.param("oid"));
            if (alive == null) throw new IllegalArgumentException("router never reported");
            JsonObject router = new JsonObject();
            router.addProperty("oid", r.param("oid"));
            router.addProperty("ts", alive);
            router.addProperty("status", System.currentTimeMillis() - alive < 300000 ? 3 : 0);
            JsonObject connector = new JsonObject();
            connector.addProperty("acckey", ACCKEYS.computeIfAbsent(r.param("oid"), k -> java.util.UUID.randomUUID().toString()));
            router.add("connector", connector);
            return router;
        }));
        CloudServer.on("/media/*", r -> MEDIA.containsKey(r.path)
                ? CloudServer.Reply.bytes(MEDIA.get(r.path), "application/octet-stream") : CloudServer.Reply.status(404, "no such picture"));
        CloudServer.on("/api/v3/cloud/get-camera-tsgroups", ok(r -> {
            long start = Long.parseLong(r.param("startts")), end = Long.parseLong(r.param("endts"));
            if (end - start != 86400) throw new IllegalArgumentException("window is not one day");
            JsonObject groups = new JsonObject();
            groups.addProperty("oid", r.param("oid"));
            groups.add("tsgroups", new JsonArray());
            return groups;
        }));
        CloudServer.on("/api/v3/appnorth/api/exec-cmd", r -> {
            com.alibaba.fastjson.JSONObject cmd = JSON.parseObject(r.body);
            ZLink2Device device = ZLINK2.get(cmd.getString("deviceId"));
            if (device == null) return CloudServer.Reply.json(fail("device offline"));
            com.alibaba.fastjson.JSONObject msg = new com.alibaba.fastjson.JSONObject();
            msg.put("action", "sendCommonMsg");
            msg.put("data", cmd.getJSONObject("params"));
            com.alibaba.fastjson.JSONObject reply = device.handle(msg);
            reply.put("serialId", cmd.getString("serialId"));
            return CloudServer.Reply.json(reply.toJSONString());
        });
    }

    /** Stores (when set) the parameters of the query, the JSON body and its "params" text under the device; answers them all. */
    private static JsonObject settings(CloudServer.Request r, boolean set) {
        JsonObject sent = new JsonObject();
        for (String pair : (r.query == null ? "" : r.query).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && !kv[0].equals("method") && !kv[0].equals("ak") && !kv[0].equals("access_token")) {
                sent.addProperty(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        if (r.body != null && r.body.startsWith("{")) {
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            body.entrySet().forEach(e -> sent.add(e.getKey(), e.getValue()));
            String params = body.has("params") && body.get("params").isJsonPrimitive() ? body.get("params").getAsString() : "";
            if (params.startsWith("{")) JsonParser.parseString(params).getAsJsonObject().entrySet().forEach(e -> sent.add(e.getKey(), e.getValue()));
        }
        JsonElement id = sent.has("oid") ? sent.get("oid") : sent.get("deviceId");
        if (id == null) throw new IllegalArgumentException("no device");
        JsonObject state = SETTINGS.computeIfAbsent(id.getAsString(), k -> new JsonObject());
        if (!set && state.size() == 0) throw new IllegalArgumentException("unknown device " + id);
        if (set) sent.entrySet().forEach(e -> state.add(e.getKey(), e.getValue()));
        state.add("oid", id);
        return state.deepCopy();
    }

    interface Fn {
        JsonObject apply(CloudServer.Request r) throws Exception;
    }

    private static CloudServer.Handler ok(Fn f) {
        return r -> {
            JsonObject o = new JsonObject();
            try {
                o.add("result", f.apply(r));
                o.addProperty("code", 0);
            } catch (IllegalArgumentException e) {
                o = fail(e.getMessage());
            }
            return CloudServer.Reply.json(o);
        };
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 8002);
        o.addProperty("msg", msg);
        return o;
    }
}
