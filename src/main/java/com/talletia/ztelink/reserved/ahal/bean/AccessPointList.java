/*
 * Turns a JSON array text of access point records into a list of AccessPointInfo objects, and lets
 * callers look up entries by chip and access point index or by SSID. setResponseList stores the
 * raw text and then replaces the list with the parsed result. Both lookups scan that list, so they
 * see only what the last successful parse or the list constructor supplied. clear resets the text
 * and empties the list in place.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.loopj.android.http.Base64;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.SsidInfo;
import com.talletia.ztelink.bean.hotspot.data.AuthMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccessPointList extends BeanBase {
    /**
     * Raw text last passed to setResponseList; it is kept even when it fails to parse.
     */
    public String ResponseList = "";
    public List<AccessPointInfo> _wifiInfos = new ArrayList<>();

    public AccessPointList() {
    }
    /**
     * Text fields are read with getString, so a missing key throws JSONException, while optInt
     * fields fall back to 0. A failure clears every entry gathered so far but the loop keeps
     * going, so for elements A, bad B, C the result holds only C.
     */
    private ArrayList<AccessPointInfo> parseJsonArrayToList(JSONArray jsonArray) {
        ArrayList<AccessPointInfo> accessPointInfos=new ArrayList<>();
            for(int i=0;i<jsonArray.length();i++){
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String encodedPassword = jsonObject.getString("Password");//需要解码的字段
                    AccessPointInfo accessPointInfo = new AccessPointInfo(jsonObject.optInt("ChipIndex"), jsonObject.optInt("AccessPointIndex"));
                    SsidInfo ssidInfo = new SsidInfo();
                    // Flags count as true only for the exact string "1"; "0", "true" or any other
                    // text gives false.
                    accessPointInfo.enableHotSpotSwitch("1".equals(jsonObject.getString("AccessPointSwitchStatus")));
                    accessPointInfo.setQrCodeUrl(jsonObject.getString("QrImageUrl"));
                    ssidInfo.setSsid(jsonObject.getString("SSID"));
                    // The password arrives Base64 encoded and is decoded without line wrapping,
                    // then turned into a String with the platform default charset.
                    ssidInfo.setPassword(new String(Base64.decode(encodedPassword,Base64.NO_WRAP)));
                    ssidInfo.setAuthMode(AuthMode.fromStringValue(jsonObject.getString("AuthMode")));
                    ssidInfo.setHideSSID("1".equals(jsonObject.getString("ApBroadcastDisabled")));
                    ssidInfo.setMaxConnectedCount(jsonObject.optInt("ApMaxStationNumber"));
                    ssidInfo.setNoForwarding("1".equals(jsonObject.getString("ApIsolate")));
                    accessPointInfo.setSsidInfo(ssidInfo);
                    accessPointInfo.setGuestSSIDActiveTime(jsonObject.optInt("GuestSSIDActiveTime"));
                    accessPointInfo.setCurrentStationNumber(jsonObject.optInt("CurrentStationNumber"));
                    // Searches the whole serialized object text for the key name, so getString is
                    // reached only when that text is present, and objects without it still parse.
                    if(jsonObject.toString().contains("Pmf_switch")){
                        accessPointInfo.setPmfSwitch(jsonObject.getString("Pmf_switch"));
                    }
                    accessPointInfos.add(accessPointInfo);

                } catch (JSONException e) {
                    e.printStackTrace();
                    accessPointInfos.clear();
                }
            }
      return accessPointInfos;
    }
    public void clear() {
        ResponseList = "";
        _wifiInfos.clear();
    }

    /**
     * 通过chipIndex和accessPointIndex查找对应的AccessPointInfo对象
     */
    public AccessPointInfo findWiFiInfoByIndex(int chipIndex,int accessPointIndex) throws Exception {
        // The probe carries only the two indices, so a match depends on AccessPointInfo.equals and
        // the first equal entry wins. If none matches, an Exception is thrown rather than null
        // returned.
        AccessPointInfo accessPointInfo=new AccessPointInfo(chipIndex,accessPointIndex);
        for (AccessPointInfo wifiInfo : _wifiInfos) {
            if(wifiInfo.equals(accessPointInfo))
                return wifiInfo;
        }
        throw new Exception("chipIndex or accessPointIndex is invalid in findWiFiInfoByIndex");
    }
    /**
     * Returns {chipIndex, accessPointIndex} of the first entry whose SSID equals the argument
     * exactly, case included; no match throws.
     */
    public int[] getIndexBySsid(String ssid) throws Exception{
        for (AccessPointInfo accessPointInfo : _wifiInfos) {
            if (accessPointInfo.getSsidInfo().getSSID().equals(ssid))
                return new int[]{accessPointInfo.getChipIndex(), accessPointInfo.getAccessPointIndex()};
        }
        throw new Exception("ssid is invalid in getIndexBySsid(String ssid)");
    }
    /**
     * A null argument leaves the empty default list; otherwise the given list is held as is, so
     * later changes through either reference are shared.
     */
    public AccessPointList(List<AccessPointInfo> accessPointInfos) {
        if (accessPointInfos != null) {
            this._wifiInfos=accessPointInfos;
        }

    }

    public void setResponseList(String responseList) {
        ResponseList = responseList;
        JSONArray result = null;
        // If the text is not a JSON array, the exception is printed and _wifiInfos keeps its
        // previous contents, although ResponseList already holds the new text.
        try {
            result = new JSONArray(ResponseList);
            _wifiInfos =parseJsonArrayToList(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    public List<AccessPointInfo> getAccessPointInfoList() {
        return _wifiInfos;
    }
}
