package stubs.hosts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for two servers of the part "cnandroid":
 * - the app/RN update server (https://apipricenter.example:443/ and the test host
 *   https://rn-test.example/): version check (portal-open-appmc/app/client/app/os), version
 *   history (app/client/version/info) and the package downloads (packages/...), over the
 *   packages published to it; a client that allows patches and holds a published version gets a
 *   patch from it in the form of stubs/native/bs.c;
 * - the track server (https://track.cloud.example/ here; the base URL is what TrackAgent.init is
 *   given): it keeps every record posted to mobile/* and tingyun/pinpoint, and answers
 *   mobile/getAllparameters and mobile/pushpolicyquery from the settings held per system code,
 *   as a JSON object of them.
 */
public final class CnAndroidCloud {

    /** One published package version of an app. */
    static final class Release {
        int versionCode;
        String versionName, summary, id, publishTime;
        byte[] zip;
    }

    static final Map<String, List<Release>> RELEASES = new ConcurrentHashMap<>();
    /** Records received by the track server, by path ("mobile/event", ...). */
    public static final Map<String, List<JsonObject>> TRACKED = new ConcurrentHashMap<>();
    /** Track settings per system code, as returned by getAllparameters and pushpolicyquery. */
    public static final Map<String, JsonObject> TRACK_SETTINGS = new ConcurrentHashMap<>();

    private CnAndroidCloud() {
    }

    /** What the publisher uploads: a new version of an RN app's package. */
    public static void publish(String appId, int versionCode, String versionName, String summary, byte[] zip) {
        Release r = new Release();
        r.versionCode = versionCode;
        r.versionName = versionName;
        r.summary = summary;
        r.zip = zip;
        r.id = appId + "-" + versionCode;
        r.publishTime = String.valueOf(System.currentTimeMillis());
        RELEASES.computeIfAbsent(appId, k -> new CopyOnWriteArrayList<>()).add(r);
    }

    public static void register() {
        CloudServer.on("/portal-open-appmc/app/client/app/os", CnAndroidCloud::checkVersion);
        CloudServer.on("/app/client/version/info", CnAndroidCloud::versionInfo);
        CloudServer.on("/packages/*", r -> {
            String name = r.path.substring("/packages/".length());
            for (List<Release> list : RELEASES.values()) {
                for (Release rel : list) {
                    if (name.equals(rel.id + ".zip")) return CloudServer.Reply.bytes(rel.zip, "application/zip");
                    if (name.startsWith(rel.id + ".from")) {
                        Release from = release(rel.id.substring(0, rel.id.lastIndexOf('-')), Integer.parseInt(name.replaceAll("^.*\\.from|\\.patch$", "")));
                        if (from != null) return CloudServer.Reply.bytes(patch(from.zip, rel.zip), "application/octet-stream");
                    }
                }
            }
            return CloudServer.Reply.status(404, "no package " + name);
        });
        CloudServer.on("/mobile/getAllparameters", r -> settings(r, "parameters"));
        CloudServer.on("/mobile/pushpolicyquery", r -> settings(r, "policy"));
        CloudServer.on("/mobile/*", CnAndroidCloud::track);
        CloudServer.on("/tingyun/pinpoint", CnAndroidCloud::track);
    }

    private static Release latest(String appId) {
        Release best = null;
        for (Release r : RELEASES.getOrDefault(appId == null ? "" : appId, List.of())) {
            if (best == null || r.versionCode > best.versionCode) best = r;
        }
        return best;
    }

    private static Release release(String appId, int versionCode) {
        for (Release r : RELEASES.getOrDefault(appId, List.of())) {
            if (r.versionCode == versionCode) return r;
        }
        return null;
    }

    /** "BSPATCH0", the new length (8 bytes, little endian), then each new byte minus the old byte at its offset. */
    static byte[] patch(byte[] old, byte[] now) {
        byte[] out = new byte[16 + now.length];
        System.arraycopy("BSPATCH0".getBytes(), 0, out, 0, 8);
        for (int i = 0; i < 8; i++) out[8 + i] = (byte) ((long) now.length >> (8 * i));
        for (int i = 0; i < now.length; i++) out[16 + i] = (byte) (now[i] - (i < old.length ? old[i] : 0));
        return out;
    }

    private static CloudServer.Reply checkVersion(CloudServer.Request r) throws Exception {
        // the app's default client names itself and its language on every call
        if (!"android".equals(r.header("Client")) || r.header("X-Lang-Id") == null) {
            return CloudServer.Reply.status(400, "missing client headers");
        }
        JsonObject app = r.json().getAsJsonObject("app");
        boolean patchAble = r.json().has("patch_able") && r.json().get("patch_able").getAsInt() == 1;
        String appId = app.get("app_id").getAsString();
        int current = app.get("version_code").getAsInt();
        Release rel = latest(appId);
        JsonObject reply = new JsonObject();
        JsonObject code = new JsonObject();
        reply.add("code", code);
        if (rel == null || rel.versionCode <= current) {
            code.addProperty("code", "0001");
            code.addProperty("msg", "no new version");
            return CloudServer.Reply.json(reply);
        }
        code.addProperty("code", "0000");
        code.addProperty("msg", "success");
        JsonObject bo = new JsonObject();
        bo.addProperty("id", rel.id);
        bo.addProperty("app_id", appId);
        bo.addProperty("version_code", rel.versionCode);
        bo.addProperty("version_name", rel.versionName);
        bo.addProperty("summary", rel.summary);
        bo.addProperty("summary_en", rel.summary);
        bo.addProperty("size", rel.zip.length);
        bo.addProperty("md5", md5(rel.zip));
        boolean patch = patchAble && release(appId, current) != null;
        bo.addProperty("is_patch", patch ? 1 : 0);
        bo.addProperty("url", "https://" + r.host() + "/packages/" + rel.id + (patch ? ".from" + current + ".patch" : ".zip"));
        reply.add("bo", bo);
        return CloudServer.Reply.json(reply);
    }

    private static CloudServer.Reply versionInfo(CloudServer.Request r) {
        JsonObject req = r.json();
        String appId = req.get("appId").getAsString();
        JsonObject reply = new JsonObject();
        JsonObject code = new JsonObject();
        reply.add("code", code);
        Release current = null;
        JsonArray history = new JsonArray();
        for (Release rel : RELEASES.getOrDefault(appId, List.of())) {
            if (rel.versionCode == req.get("versionCode").getAsInt()) current = rel;
            JsonObject item = new JsonObject();
            item.addProperty("id", rel.id);
            item.addProperty("appId", appId);
            item.addProperty("versionName", rel.versionName);
            item.addProperty("versionCode", rel.versionCode);
            item.addProperty("publishTime", rel.publishTime);
            item.addProperty("versionSummary", rel.summary);
            item.addProperty("versionSummaryEn", rel.summary);
            history.add(item);
        }
        if (current == null) {
            code.addProperty("code", "0002");
            code.addProperty("msg", "unknown version");
            return CloudServer.Reply.json(reply);
        }
        code.addProperty("code", "0000");
        JsonObject bo = new JsonObject();
        bo.addProperty("id", current.id);
        bo.addProperty("appId", appId);
        bo.addProperty("versionName", current.versionName);
        bo.addProperty("versionCode", current.versionCode);
        bo.addProperty("summary", current.summary);
        bo.addProperty("summaryEn", current.summary);
        bo.addProperty("versionSummary", current.summary);
        bo.addProperty("versionSummaryEn", current.summary);
        bo.add("versionInfoList", history);
        reply.add("bo", bo);
        return CloudServer.Reply.json(reply);
    }

    private static CloudServer.Reply track(CloudServer.Request r) {
        JsonElement body = JsonParser.parseString(r.body);
        JsonArray data = body.getAsJsonObject().getAsJsonArray("data");
        List<JsonObject> records = TRACKED.computeIfAbsent(r.path.substring(1), k -> new CopyOnWriteArrayList<>());
        for (JsonElement e : data) {
            records.add(e.getAsJsonObject());
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("received", data.size());
        return CloudServer.Reply.json(reply);
    }

    private static CloudServer.Reply settings(CloudServer.Request r, String kind) {
        String system = r.json().get("system_code").getAsString();
        JsonObject all = TRACK_SETTINGS.getOrDefault(system, new JsonObject());
        return CloudServer.Reply.json(all.has(kind) ? all.getAsJsonObject(kind) : new JsonObject());
    }

    static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
