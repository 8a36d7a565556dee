package stubs.hosts;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for a router on the LAN (a device is not rebuilt): its JSON-RPC peer on TCP
 * 127.0.0.1:port (one request line, one reply) and its UDP search answer on the same port. It
 * keeps the web login, a session cookie, the bound account and a parameter tree
 * ("Device.WAN" → {Name → Value}) in memory. Methods: Search (UDP), Login, Bind, GetParams (by
 * ObjName), SetParams (by InstName); others get a JSON-RPC "method not found" error. All but
 * Login need the cookie.
 * With attachMqtt it is also the router's remote peer: it takes requests on the MQTT topic of its
 * oid and publishes each reply to the topic the request names as its UUID (the phone's).
 */
public class RouterDevice {
    public final String oid = "RT" + UUID.randomUUID().toString().replace("-", "").substring(0, 10).toUpperCase();
    public final String webName, webPwd;
    public final Map<String, Map<String, String>> parms = new HashMap<>();
    public String boundUser, boundAccount, cookie;
    public final int port;
    private final ServerSocket tcp;
    private final DatagramSocket udp;

    public RouterDevice(int port, String webName, String webPwd) throws Exception {
        this.webName = webName;
        this.webPwd = webPwd;
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        tcp = new ServerSocket(port, 10, lo);
        this.port = tcp.getLocalPort();
        udp = new DatagramSocket(this.port, lo);
        Thread t = new Thread(this::serveTcp, "router-tcp");
        t.setDaemon(true);
        t.start();
        Thread u = new Thread(this::serveUdp, "router-udp");
        u.setDaemon(true);
        u.start();
    }

    public void stop() throws Exception {
        tcp.close();
        udp.close();
        if (mqtt != null)
            mqtt.disconnectForcibly();
    }

    private org.eclipse.paho.client.mqttv3.MqttAsyncClient mqtt;

    /** Connects to the broker (ssl:// trusts it through the JVM's trust store) and answers there. */
    public void attachMqtt(String brokerUri) throws Exception {
        mqtt = new org.eclipse.paho.client.mqttv3.MqttAsyncClient(brokerUri, "router-" + oid, new org.eclipse.paho.client.mqttv3.persist.MemoryPersistence());
        mqtt.connect().waitForCompletion(10000);
        mqtt.subscribe(oid, 1, (topic, msg) -> {
            JSONObject req = new JSONObject(new String(msg.getPayload(), StandardCharsets.UTF_8));
            String to = req.optJSONObject("params") == null ? "" : req.optJSONObject("params").optString("UUID");
            mqtt.publish(to, handle(req).toString().getBytes(StandardCharsets.UTF_8), 1, false);
        }).waitForCompletion(10000);
    }

    private void serveTcp() {
        while (!tcp.isClosed()) {
            try (Socket s = tcp.accept()) {
                String line = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)).readLine();
                if (line == null)
                    continue;
                OutputStream out = s.getOutputStream();
                out.write(handle(new JSONObject(line)).toString().getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (Exception e) {
                if (!tcp.isClosed())
                    e.printStackTrace();
            }
        }
    }

    private void serveUdp() {
        byte[] buf = new byte[8192];
        while (!udp.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                udp.receive(p);
                JSONObject req = new JSONObject(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8));
                if (!"Search".equals(req.optString("method")))
                    continue;
                JSONObject info = new JSONObject().put("Oid", oid).put("Hostname", hostName())
                        .put("ModelName", "StandIn").put("SoftwareVersion", "1.0").put("Encryption", "")
                        .put("Status", "1").put("BindStatus", boundUser == null ? "0" : "1").put("isFirstConfig", "0");
                byte[] out = new JSONObject().put("id", req.opt("id")).put("result", info).toString().getBytes(StandardCharsets.UTF_8);
                udp.send(new DatagramPacket(out, out.length, p.getSocketAddress()));
            } catch (Exception e) {
                if (!udp.isClosed())
                    e.printStackTrace();
            }
        }
    }

    synchronized JSONObject handle(JSONObject req) throws JSONException {
        JSONObject params = req.optJSONObject("params");
        if (params == null)
            params = new JSONObject();
        String method = req.optString("method");
        // A request without an id is a JSON-RPC 2.0 notification, which that standard leaves
        // unanswered; here it still gets a reply, and because org.json's put removes a key whose
        // value is null, that reply has no id member at all.
        JSONObject reply = new JSONObject().put("jsonrpc", "2.0").put("id", req.opt("id"));
        if ("Login".equals(method)) {
            boolean ok = webName.equals(params.optString("Username")) && webPwd.equals(params.optString("Password"));
            if (ok)
                cookie = UUID.randomUUID().toString();
            return reply.put("result", new JSONObject().put("OpResult", ok ? 1 : 0).put("Cookie", ok ? cookie : ""));
        }
        if (cookie == null || !cookie.equals(params.optString("Cookie")))
            return error(reply, "-32002", "Not logged in");
        switch (method) {
            case "Bind":
                boundUser = params.optString("UserName");
                boundAccount = params.optString("Account");
                return reply.put("result", new JSONObject().put("Hostname", hostName()).put("Oid", oid));
            case "GetParams": {
                JSONArray result = new JSONArray();
                JSONArray objs = params.optJSONArray("ObjectList");
                for (int i = 0; objs != null && i < objs.length(); i++) {
                    String path = objs.getJSONObject(i).optString("ObjName");
                    Map<String, String> obj = parms.get(path);
                    if (obj == null)
                        continue;
                    JSONArray list = new JSONArray();
                    JSONArray names = objs.getJSONObject(i).optJSONArray("ParamList");
                    for (int j = 0; names != null && j < names.length(); j++) {
                        String name = names.getJSONObject(j).optString("Name");
                        if (obj.containsKey(name))
                            list.put(new JSONObject().put("Name", name).put("Value", obj.get(name)));
                    }
                    result.put(new JSONObject().put("InstName", path).put("ParamList", list));
                }
                return reply.put("result", result);
            }
            case "SetParams": {
                JSONArray objs = params.optJSONArray("ObjectList");
                for (int i = 0; objs != null && i < objs.length(); i++) {
                    Map<String, String> obj = parms.computeIfAbsent(objs.getJSONObject(i).optString("InstName"), k -> new HashMap<>());
                    JSONArray list = objs.getJSONObject(i).optJSONArray("ParamList");
                    for (int j = 0; list != null && j < list.length(); j++)
                        obj.put(list.getJSONObject(j).optString("Name"), list.getJSONObject(j).optString("Value"));
                }
                return reply.put("result", new JSONObject());
            }
            default:
                return error(reply, "-32601", "Method not found");
        }
    }

    /** The name renames set, else the default one. */
    private synchronized String hostName() {
        return parms.getOrDefault("Device.DeviceInfo", Map.of()).getOrDefault("HostName", "Router-" + oid.substring(2, 6));
    }

    /**
     * The error code goes out as a JSON string such as "-32601", whereas JSON-RPC 2.0 defines an
     * error's code as an integer, so a client that reads it as a number finds a string here.
     */
    private static JSONObject error(JSONObject reply, String code, String message) throws JSONException {
        return reply.put("error", new JSONObject().put("code", code).put("message", message));
    }
}
