/*
 * Parses a JSON array of per-access-point connection records into one flat string map. For each
 * element, MacTimeSpan is split into "mac,time" entries. An entry with a MAC maps the upper-cased
 * MAC to its time, and an entry with an empty MAC becomes a numbered lose_mac key. Each element
 * also gets an access_point_info key holding its chip index, access point index and MACs.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class DeviceConnectedDuration extends BeanBase {

    /**
     * ACCESS_POINT_INFO is followed directly by the array index with no separator, while LOSE_MAC
     * is followed by "_" and a counter.
     */
    public static final String ACCESS_POINT_INFO = "access_point_info";
    public static final String LOSE_MAC = "lose_mac";

    /**
     * Raw JSON array text. When it is null or empty, getAllTimeList returns an empty map.
     */
    public String ResponseList = "";

    public void setResponseList(String ResponseList) {
        this.ResponseList = ResponseList;
    }

    public Map<String, String> getAllTimeList() {
        Map<String, String> allTimeList = new HashMap<>();

        if (ResponseList == null || ResponseList.isEmpty()) {
            return allTimeList;
        }

        JSONArray array;
        // loseCount runs across all array elements, so lose_mac keys stay distinct between access
        // points: lose_mac_0, lose_mac_1, and so on.
        int loseCount = 0;
        try {

            // Any JSON error or missing key stops parsing. The returned map keeps whatever was
            // added before that point.
            array = new JSONArray(ResponseList);

            for (int i=0; i<array.length(); i++) {

                JSONObject json = array.getJSONObject(i);

                String[] timeList = json.getString("MacTimeSpan").split(";");

                StringBuilder stringBuilder = new StringBuilder();
                String chipIndex = json.getString("ChipIndex");
                stringBuilder.append(chipIndex).append(",");
                String access_point_index = json.getString("AccessPointIndex");
                stringBuilder.append(access_point_index).append(",");

                for (String aTimeList : timeList) {
                    if (aTimeList == null || aTimeList.isEmpty()) {
                        continue;
                    }
                    // String.split drops trailing empty parts. So "aa:bb," gives one part and is
                    // skipped, while ",cc:dd" gives ["", "cc:dd"] and becomes a lose_mac entry.
                    String[] timeSpan = aTimeList.split(",");
                    if (timeSpan.length != 2) {
                        continue;
                    }
                    if (TextUtils.isEmpty(timeSpan[0])) {
                        String lose_mac = timeSpan[1];
                        allTimeList.put(LOSE_MAC + "_" + loseCount, lose_mac + "," + chipIndex + "," + access_point_index);
                        loseCount++;
                    } else {
                        String deviceMac = timeSpan[0];
                        // The key is upper-cased, so the same MAC in different cases shares one
                        // entry, and a later element's time replaces an earlier one. The
                        // access_point_info string keeps the MAC as received.
                        deviceMac = deviceMac.toUpperCase();
                        String time = timeSpan[1];
                        allTimeList.put(deviceMac, time);
                        stringBuilder.append(timeSpan[0]).append(",");
                    }
                }
                // Example: element 0
                // {"ChipIndex":"0","AccessPointIndex":"1","MacTimeSpan":"aa:bb,30;,cc:dd"} gives
                // AA:BB→30, lose_mac_0→cc:dd,0,1 and access_point_info0→0,1,aa:bb, with the
                // trailing comma included.
                allTimeList.put(ACCESS_POINT_INFO + i, stringBuilder.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return allTimeList;
    }

}
