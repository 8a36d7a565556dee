/*
 * Parses the same JSON array layout, but keeps MAC times only inside each access point's info
 * string. For each element, access_point_info plus the index maps to "chip,ap," followed by
 * "mac;time&" for every entry with a MAC. Entries with an empty MAC become numbered lose_mac keys,
 * and a missing time is recorded as 0.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class DeviceConnectedDurationRemote extends BeanBase {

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
        // Shared across all elements, so lose_mac keys never repeat between access points.
        int loseCount = 0;
        try {

            // A JSON error or missing key ends parsing, and the entries added so far are still
            // returned.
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
                    // Because split drops trailing empty parts, "aa:bb," first gives one part, and
                    // the retry on "aa:bb,0" yields time 0. An entry with three or more parts
                    // fails both splits and is skipped. A bare "," retries as ",0" and lands in
                    // the lose_mac branch with value "0".
                    String[] timeSpan = aTimeList.split(",");
                    // An entry with an empty time gets "0" appended before the second split
                    if (timeSpan.length == 2 || (timeSpan = (aTimeList + "0").split(",")).length == 2) {
                        if (TextUtils.isEmpty(timeSpan[0])) {
                            String lose_mac = timeSpan[1];
                            allTimeList.put(LOSE_MAC + "_" + loseCount, lose_mac + "," + chipIndex + "," + access_point_index);
                            loseCount++;
                        } else {
                            String deviceMac = timeSpan[0];
                            String time = timeSpan[1];
                            // MACs keep their received case and get no keys of their own. For
                            // example, "aa:bb,30;aa:cc," with chip 0 and access point 1 gives
                            // "0,1,aa:bb;30&aa:cc;0&".
                            stringBuilder.append(deviceMac).append(";").append(time).append("&");
                        }
                    }
                }
                // Stored even when no entry matched, in which case the value is just "chip,ap,".
                allTimeList.put(ACCESS_POINT_INFO + i, stringBuilder.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return allTimeList;
    }

}
