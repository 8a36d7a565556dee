/*
 * Defines six string keys, each spelled exactly like its constant name, for gateway MAC, IP and
 * connection-state entries.
 */
package lib.zte.homecare.entity;

/**
 * 用来保存APP的状态信息
 */
public class AppStatus
{
    public static final String Gateway_MAC = "Gateway_MAC";
    public static final String IP = "IP";
    public static final String IsConnected = "IsConnected";
    public static final String IsConnectedFast = "IsConnectedFast";
    public static final String IsConnectedMobile = "IsConnectedMobile";
    public static final String IsConnectedWifi = "IsConnectedWifi";

}
