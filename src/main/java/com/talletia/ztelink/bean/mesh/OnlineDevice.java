/*
 * Describes one online mesh node as a MeshDevice subclass. It adds location, IP address, node
 * type, radio, RSSI, connection count and model name, and overrides the MAC address accessors to
 * use its own field.
 */
package com.talletia.ztelink.bean.mesh;

public class OnlineDevice extends MeshDevice {

    /**
     * nodeType is meant to hold one of these two constants. Nothing in this class rejects other
     * values, and new objects default to the RE type.
     */
    public static final int  NODE_TYPE_CAP = 0;

    public static final int  NODE_TYPE_RE = 1;

    /**
     * The overridden getMac_addr and setMac_addr read and write this field, so this class keeps
     * its MAC address here.
     */
    private String mac_addr = "";

    private String  location        = "";

    private String  ip_addr         = "";

    // 节点类型 0：CAP节点 1：re节点
    private Integer nodeType        = NODE_TYPE_RE;

    /**
     * Starts at 2, while rssi and connectNum start at 0. All of these are boxed, so their setters
     * accept null.
     */
    private Integer radio           = 2;

    private Integer rssi            = 0;

    private Integer connectNum      = 0;

    private String  model_name      = "";

    @Override
    public String getMac_addr()
    {
        return mac_addr;
    }

    @Override
    public void setMac_addr(String mac_addr)
    {
        this.mac_addr = mac_addr;
    }

    public Integer getConnectNum()
    {
        return connectNum;
    }

    public void setConnectNum(Integer connectNum)
    {
        this.connectNum = connectNum;
    }

    public String getIp_addr()
    {
        return ip_addr;
    }

    public void setIp_addr(String ip_addr)
    {
        this.ip_addr = ip_addr;
    }

    public String getLocation()
    {
        return location;
    }

    public void setLocation(String location)
    {
        this.location = location;
    }

    public String getModel_name()
    {
        return model_name;
    }

    public void setModel_name(String model_name)
    {
        this.model_name = model_name;
    }

    public Integer getNodeType()
    {
        return nodeType;
    }

    public void setNodeType(Integer nodeType)
    {
        this.nodeType = nodeType;
    }

    public Integer getRadio()
    {
        return radio;
    }

    public void setRadio(Integer radio)
    {
        this.radio = radio;
    }

    public Integer getRssi()
    {
        return rssi;
    }

    public void setRssi(Integer rssi)
    {
        this.rssi = rssi;
    }
}
