package stubs.hosts;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the device cloud's camera binding (OSSX /api/bind-camera on
 * ossx-&lt;region&gt;.cloud.example:5443), which the add-device screens call with a camera's ID and
 * PIN (a device is not rebuilt): cameras are known by ID with their PIN and model; a camera binds
 * to the account of the request's token, into the device list CommonCloud keeps; a camera bound
 * to another account gets 2002, a wrong PIN 2001. Also the cloud's bind check
 * (/api/device-mgt/host-info) of routers on the device bus, and such a router ({@link BusRouter}),
 * which binds itself to the account of the token the phone hands it.
 */
public final class AddDeviceCloud {
    /** Cameras that exist: ID to {PIN, model}. */
    public static final Map<String, String[]> CAMERAS = new ConcurrentHashMap<>();

    private AddDeviceCloud() {
    }

    public static void register() {
        HomecareCloud.register();
        CloudServer.on("/api/bind-camera", r -> {
            String oid = String.valueOf(r.param("oid"));
            String[] camera = CAMERAS.get(oid);
            JsonObject o = new JsonObject();
            if (CommonCloud.byToken(r.param("access_token")) == null) {
                o.addProperty("code", 9101);
                o.addProperty("msg", "token expired");
            } else if (camera == null || !camera[0].equals(r.param("regcode"))) {
                o.addProperty("code", 2001);
                o.addProperty("msg", "The camera ID or PIN is wrong");
            } else if (CommonCloud.bind(r.param("access_token"), oid, "1", camera[1]) == null) {
                o.addProperty("code", 2002);
                o.addProperty("msg", "The camera is bound to another account");
            } else {
                JsonObject model = new JsonObject();
                model.addProperty("_id", oid);
                model.addProperty("type", camera[1]);
                JsonObject features = new JsonObject();
                JsonArray wifi = new JsonArray();
                wifi.add("smartconfig");
                features.add("wificonfig", wifi);
                model.add("features", features);
                o.addProperty("code", 0);
                o.add("result", model);
            }
            return CloudServer.Reply.json(o);
        });
        CloudServer.on("/api/device-mgt/host-info", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("code", 0);
            o.addProperty("status", CommonCloud.owner(String.valueOf(r.param("oid"))) != null ? "ok" : "binding");
            return CloudServer.Reply.json(o);
        });
    }

    /**
     * A router on the device bus: a ZLink2 device that also answers the services the app sends it,
     * Authentication/Login (its web password; a login hands out a cookie, which later commands
     * carry as their auth key) and DeviceInfo/bind (it registers with the cloud for the token).
     */
    public static class BusRouter extends ZLink2Device {
        public String password = "admin123";

        public BusRouter(String deviceId, int discoverPort) {
            super(deviceId, discoverPort);
        }

        @Override
        synchronized JSONObject handle(JSONObject msg) {
            JSONObject cmd = msg.getJSONObject("data");
            if (!"sendCommonMsg".equals(msg.getString("action")) || cmd == null || !cmd.containsKey("services")) {
                return super.handle(msg);
            }
            JSONObject service = cmd.getJSONArray("services").getJSONObject(0);
            JSONObject params = service.getJSONObject("params");
            JSONObject out = new JSONObject();
            JSONObject status = new JSONObject();
            status.put("errCode", 0);
            if ("Login".equals(service.getString("subType"))) {
                boolean ok = password.equals(params.getString("Password"));
                out.put("OpResult", ok ? 1 : 2);
                if (ok) {
                    authKey = java.util.UUID.randomUUID().toString();
                    out.put("Cookie", authKey);
                }
            } else if (authKey != null && !authKey.equals(cmd.getString("authKey"))) {
                status.put("errCode", 7006);
            } else if ("bind".equals(service.getString("subType"))) {
                if (CommonCloud.bind(params.getString("token"), deviceId, "5", MODEL) == null) status.put("errCode", 2002);
            } else {
                status.put("errCode", 1);
            }
            JSONObject answer = new JSONObject();
            answer.put("serviceName", service.getString("serviceName"));
            answer.put("params", out);
            com.alibaba.fastjson.JSONArray services = new com.alibaba.fastjson.JSONArray();
            services.add(answer);
            JSONObject data = new JSONObject();
            data.put("status", status);
            data.put("services", services);
            JSONObject reply = new JSONObject();
            reply.put("msgId", msg.getIntValue("msgId"));
            reply.put("errCode", 0);
            reply.put("errMsg", "ok");
            reply.put("data", data);
            return reply;
        }
    }
}
