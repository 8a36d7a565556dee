package lib.zte.router.util;

import android.net.Uri;

import org.json.JSONObject;

/**
 * A router bound to the account, reached over MQTT: its oid, topic, name, cookie and broker. A
 * bound router counts as online until a request to it fails.
 */
public class ZBindDevInfo {
    private String oid;
    private String topic;
    private String hostName;
    private String cookie;
    private String mqttServer;
    private String mqttSession;
    private boolean isOnline = true;

    public ZBindDevInfo(String oid, String topic, String hostName, String cookie, String mqttServer) {
        this.oid = oid;
        this.topic = topic;
        this.hostName = hostName;
        this.cookie = cookie;
        this.mqttServer = mqttServer;
        this.mqttSession = oid;
    }

    /** From an entry of AppGetBindDevs' "Devs". */
    public static ZBindDevInfo parseDevInfo(JSONObject devInfo) {
        ZBindDevInfo info = new ZBindDevInfo(devInfo.optString("Oid"), devInfo.optString("Topic"),
                devInfo.optString("Hostname"), devInfo.optString("Cookie"), devInfo.optString("MqttServer"));
        info.isOnline = devInfo.optBoolean("Online", true);
        return info;
    }

    /** The broker URL's port, 8883 when it names none. */
    public int getPort() {
        int port = mqttServer == null ? -1 : Uri.parse(mqttServer).getPort();
        return port > 0 ? port : 8883;
    }

    public boolean IsOnline() { return isOnline; }
    public void setIsOnline(boolean online) { isOnline = online; }
    public String getOid() { return oid; }
    public void setOid(String oid) { this.oid = oid; }
    public String getTopic() { return topic; }
    public void setTopic(String topic) { this.topic = topic; }
    public String getHostName() { return hostName; }
    public String getCookie() { return cookie; }
    public void setCookie(String cookie) { this.cookie = cookie; }
    public String getMqttServer() { return mqttServer; }
    public void setMqttServer(String mqttServer) { this.mqttServer = mqttServer; }
    public String getMqttSession() { return mqttSession; }
    public void setMqttSession(String mqttSession) { this.mqttSession = mqttSession; }
}
