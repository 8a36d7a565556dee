/*
 * Turns a JSON array string into a list of ZteLinkDevice objects. Setting the raw string parses it
 * at once and replaces the device list. The parsed list can also be set directly, which leaves the
 * raw string unchanged, so the two can go out of step.
 */
package com.talletia.ztelink.devicemanager.deviceinfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteBondDeviceList {
    private static final String TAG="RemoteBondDeviceList";
    public String rawJsonArray;
    public List<ZteLinkDevice> mRemoteBondDevices;

    /**
     * Builds one device per array element from six string keys. If an element lacks any key or is
     * not an object, the JSONException skips only that element. For example, three entries with
     * one bad element give a two-item list. An empty array gives an empty list.
     */
    private List<ZteLinkDevice> parseJsonArrayToList(JSONArray jsonArray){
        List<ZteLinkDevice> mRemoteBondDeviceList=new ArrayList<>();
        if (jsonArray.length()<=0){
            return mRemoteBondDeviceList;
        }else {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject;
                try {
                    jsonObject = jsonArray.getJSONObject(i);
                    ZteLinkDevice zteLinkDevice = new ZteLinkDevice();
                    zteLinkDevice.setSn(jsonObject.getString("sn"));
                    zteLinkDevice.setImei(jsonObject.getString("imei"));
                    zteLinkDevice.setDevicemodel(jsonObject.getString("deviceModel"));
                    zteLinkDevice.setDevicename(jsonObject.getString("deviceName"));
                    zteLinkDevice.setMacaddress(jsonObject.getString("macAddress"));
                    zteLinkDevice.setDevicetype(jsonObject.getString("devicetype"));
                    mRemoteBondDeviceList.add(zteLinkDevice);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }
        return mRemoteBondDeviceList;
    }
    /**
     * The raw string is stored before parsing. On malformed input it is kept, while the device
     * list keeps its previous value, which is null if it was never set.
     */
    public  void  setRawJsonArray(String rawJsonArray){
        this.rawJsonArray=rawJsonArray;
        JSONArray jsonArray;
        try {
            jsonArray=new JSONArray(this.rawJsonArray);
            mRemoteBondDevices=parseJsonArrayToList(jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getRawJsonArray() {
        return rawJsonArray;
    }

    public List<ZteLinkDevice> getmRemoteBondDevices() {
        return mRemoteBondDevices;
    }

    public void setmRemoteBondDevices(List<ZteLinkDevice> mRemoteBondDevices) {
        this.mRemoteBondDevices = mRemoteBondDevices;
    }
}
