package stubs.hosts;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.californium.core.CoapResource;
import org.eclipse.californium.core.CoapServer;
import org.eclipse.californium.core.coap.CoAP;
import org.eclipse.californium.core.coap.MediaTypeRegistry;
import org.eclipse.californium.core.coap.Request;
import org.eclipse.californium.core.network.CoapEndpoint;
import org.eclipse.californium.core.network.Endpoint;
import org.eclipse.californium.core.server.resources.CoapExchange;

/**
 * Stand-in for a ZLink2 device on the LAN (a device is not rebuilt): a small Californium CoAP
 * server on 127.0.0.1. It answers the bus discovery (POST device_discover with the phone's
 * coapUri) by posting its unicast info back, accepts "connect" and answers "sendCommonMsg"
 * commands from a property state it keeps: {"request":"GET_DEVICE_CAPABILITYSET"},
 * {"request":"get"} and {"request":"set","params":{...}}. When authKey is set, a command on the LAN
 * whose authKey differs gets data.status.errCode 7006 (expired key); one the cloud hands on
 * (exec-cmd, through handle) is applied, since the cloud authenticates the account, not the key.
 */
public class ZLink2Device {
    /** The model it reports in discovery. */
    public static final String MODEL = "ZL2-STANDIN";
    public final String deviceId;
    public final Map<String, Object> properties = new LinkedHashMap<>();
    public String authKey;
    public boolean supportRemote = true;
    public int commands;
    private final org.eclipse.californium.elements.config.Configuration config = configuration();
    private final CoapServer server = new CoapServer(config);
    private final Endpoint discoverEndpoint;
    private final Endpoint connectEndpoint;

    /**
     * discoverPort is where the phone's unicast search arrives (the bus multicast port, 15683).
     */
    public ZLink2Device(String deviceId, int discoverPort) {
        this.deviceId = deviceId;
        discoverEndpoint = new CoapEndpoint.Builder().setConfiguration(config).setInetSocketAddress(new InetSocketAddress("127.0.0.1", discoverPort)).build();
        connectEndpoint = new CoapEndpoint.Builder().setConfiguration(config).setInetSocketAddress(new InetSocketAddress("127.0.0.1", 0)).build();
        server.addEndpoint(discoverEndpoint);
        server.addEndpoint(connectEndpoint);
        server.add(new CoapResource("device_discover") {
            @Override
            public void handlePOST(CoapExchange exchange) {
                JSONObject search = JSON.parseObject(exchange.getRequestText());
                exchange.respond(CoAP.ResponseCode.CHANGED);
                String coapUri = search.getString("coapUri");
                if (coapUri != null) {
                    answerDiscovery(coapUri);
                }
            }
        });
        server.add(new CoapResource("connect") {
            @Override
            public void handlePOST(CoapExchange exchange) {
                JSONObject msg = JSON.parseObject(exchange.getRequestText());
                msg.put("lan", true);
                exchange.respond(CoAP.ResponseCode.CONTENT, handle(msg).toJSONString(), MediaTypeRegistry.APPLICATION_JSON);
            }
        });
    }

    /** Californium's standard settings, without reading or writing Californium3.properties. */
    private static org.eclipse.californium.elements.config.Configuration configuration() {
        org.eclipse.californium.core.config.CoapConfig.register();
        org.eclipse.californium.elements.config.UdpConfig.register();
        return org.eclipse.californium.elements.config.Configuration.createStandardWithoutFile();
    }

    public ZLink2Device start() {
        server.start();
        return this;
    }

    public void stop() {
        server.destroy();
    }

    public String connectUri() {
        return "coap://127.0.0.1:" + connectEndpoint.getAddress().getPort() + "/connect";
    }

    private void answerDiscovery(String coapUri) {
        JSONObject info = new JSONObject();
        info.put("deviceId", deviceId);
        info.put("deviceSN", deviceId);
        info.put("deviceName", "ZLink2 " + deviceId);
        info.put("deviceModel", MODEL);
        info.put("vendor", "standin");
        info.put("devType", 3);
        info.put("protocol", "coap");
        info.put("ipv4Addr", new String[]{"127.0.0.1"});
        info.put("connectUriPsk", connectUri());
        Request request = Request.newPost();
        request.setType(CoAP.Type.NON);
        request.setURI(coapUri);
        request.setPayload(info.toJSONString());
        discoverEndpoint.sendRequest(request);
    }

    synchronized JSONObject handle(JSONObject msg) {
        JSONObject reply = new JSONObject();
        reply.put("msgId", msg.getIntValue("msgId"));
        reply.put("errCode", 0);
        reply.put("errMsg", "ok");
        JSONObject data = new JSONObject();
        String action = msg.getString("action");
        if ("sendCommonMsg".equals(action)) {
            commands++;
            JSONObject cmd = msg.getJSONObject("data");
            JSONObject status = new JSONObject();
            data.put("status", status);
            if (msg.getBooleanValue("lan") && authKey != null && !authKey.equals(cmd.getString("authKey"))) {
                status.put("errCode", 7006);
            } else {
                String request = cmd.getString("request");
                status.put("errCode", 0);
                if ("GET_DEVICE_CAPABILITYSET".equals(request)) {
                    data.put("supportRemote", supportRemote ? "1" : "0");
                } else if ("set".equals(request)) {
                    properties.putAll(cmd.getJSONObject("params"));
                    data.put("properties", new JSONObject(properties));
                } else if ("get".equals(request)) {
                    data.put("properties", new JSONObject(properties));
                } else {
                    status.put("errCode", 1);
                }
            }
        } else if (!"connect".equals(action)) {
            reply.put("errCode", 110);
            reply.put("errMsg", "unknown action " + action);
        }
        reply.put("data", data);
        return reply;
    }
}
