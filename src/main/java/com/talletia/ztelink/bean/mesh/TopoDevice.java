/*
 * Serializable BeanBase describing one node of the mesh topology: location, MAC address, model
 * name, node type, and the list of devices connected to it.
 */
package com.talletia.ztelink.bean.mesh;

import android.util.Log;

import com.talletia.ztelink.reserved.ahal.bean.BeanBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopoDevice extends BeanBase implements Serializable {

    /**
     * These are the values for nodeType, and new instances default to the RE type.
     */
    public static final int  NODE_TYPE_CAP = 0;
    public static final int  NODE_TYPE_RE = 1;

    /**
     * location, macAddr and modelName have no defaults and stay null until they are set.
     */
    private String  location;

    // 连接设备列表
    private List<String>  connectedDevices = new ArrayList<>();

    /**
     * Logs the incoming list at debug level, then keeps that reference rather than a copy. A null
     * argument is accepted and replaces the empty default list.
     */
    public void setConnectedDevicesList(List<String> connectedDevices)
    {
        Log.d("TAG", "setConnectedDevicesList: " + connectedDevices);
        this.connectedDevices = connectedDevices;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this node's connected
     * devices.
     */
    public List<String>  getConnectedDevicesList()
    {
        return this.connectedDevices;
    }

    private String  macAddr;

    private String  modelName;

    // 当前节点在Mesh组网中的类型：0:CAP，1:RE
    private Integer nodeType = NODE_TYPE_RE;

    public String getLocation()
    {
        return location;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public String getModelName() {
        return modelName;
    }

    public Integer getNodeType()
    {
        return nodeType;
    }

    public void setLocation(String location)
    {
        this.location = location;
    }

    public void setMacAddr(String macAddr)
    {
        this.macAddr = macAddr;
    }

    public void setModelName(String modelName)
    {
        this.modelName = modelName;
    }

    public void setNodeType(Integer nodeType)
    {
        this.nodeType = nodeType;
    }

}
