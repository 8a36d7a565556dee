package com.talletia.ztelink.reserved.utils;

import com.talletia.ztelink.bean.mesh.EditedDeviceHostName;
import com.talletia.ztelink.bean.mesh.MeshDevice;
import com.talletia.ztelink.bean.mesh.MeshReIndicateLightData;
import com.talletia.ztelink.bean.mesh.OnlineDevice;
import com.talletia.ztelink.bean.mesh.TopoDevice;
import com.talletia.ztelink.reserved.httptransfer.DataParse;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the router's mesh lists (JSON array text) into the SDK's mesh beans.
 */
public class SdkDataTransferUtil {

    @SuppressWarnings("unchecked")
    private static <T> List<T> toList(String jsonArray, Class<T> clazz) {
        try {
            JSONArray array = new JSONArray(jsonArray);
            List<T> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add((T) DataParse.string2Object(array.getJSONObject(i).toString(), clazz));
            }
            return list;
        } catch (Exception e) {
            SDKLog.e("SdkDataTransferUtil", "not a list of " + clazz.getSimpleName() + ": " + jsonArray);
            return null;
        }
    }

    /**
     * @return the bound mesh devices, or an empty list when the text is no list
     */
    public static List<MeshDevice> getMeshDeviceList(String meshCapBindReList) {
        List<MeshDevice> list = toList(meshCapBindReList, MeshDevice.class);
        return list == null ? new ArrayList<MeshDevice>() : list;
    }

    /**
     * @return the online mesh nodes, or null when the text is no list
     */
    public static List<MeshDevice> getOnlineMeshDevices(String wifiMeshDeviceList) {
        List<OnlineDevice> list = toList(wifiMeshDeviceList, OnlineDevice.class);
        return list == null ? null : new ArrayList<MeshDevice>(list);
    }

    /**
     * @return the host names the user gave, or null when the text is no list
     */
    public static List<EditedDeviceHostName> getEditedHostNameList(String devices) {
        return toList(devices, EditedDeviceHostName.class);
    }

    /**
     * Gives each device the host name the user edited for its MAC address (case ignored).
     */
    public static List<MeshDevice> getOnlineMeshDeviceList(List<MeshDevice> devices, List<EditedDeviceHostName> names) {
        for (MeshDevice device : devices) {
            for (EditedDeviceHostName name : names) {
                if (name.getMac() != null && name.getMac().equalsIgnoreCase(device.getMac_addr())) {
                    device.setHostname(name.getHostname());
                }
            }
        }
        return devices;
    }

    public static List<TopoDevice> getTopoDeviceList(String wifiMeshTopoGraphList) {
        List<TopoDevice> list = toList(wifiMeshTopoGraphList, TopoDevice.class);
        return list == null ? new ArrayList<TopoDevice>() : list;
    }

    public static List<MeshReIndicateLightData> getMeshIndicateLightInfo(String nightModeList) {
        List<MeshReIndicateLightData> list = toList(nightModeList, MeshReIndicateLightData.class);
        return list == null ? new ArrayList<MeshReIndicateLightData>() : list;
    }
}
