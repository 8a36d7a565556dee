/*
 * Turns a JSON array of per-chip radio settings into ChipAdvancedInfo objects and lets callers
 * fetch one by chip index. setResponseList keeps the raw string and replaces the parsed list, and
 * findAdvancedInfoByChip searches that list.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.hotspot.ChipAdvancedInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChipAdvancedInfoList extends BeanBase {

    private String ResponseList = "";

    public ArrayList<ChipAdvancedInfo> _advancedInfos = new ArrayList<>();

    public ChipAdvancedInfoList() {
        clear();
    }

    /**
     * Parsing is all or nothing: a missing or mistyped key in any element clears what was built so
     * far and returns an empty list.
     */
    private ArrayList<ChipAdvancedInfo> parseJsonArrayToList(JSONArray jsonArray) {
        ArrayList<ChipAdvancedInfo> chipAdvancedInfoArrayList = new ArrayList<>();

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                ChipAdvancedInfo ca = new ChipAdvancedInfo(jo.getInt("ChipIndex"));
                ca.setCountryCode(jo.getString("CountryCode"))
                        .setWirelessMode(jo.getInt("WirelessMode"))
                        .setBand(jo.getString("Band"))
                        .setBandWidth(jo.getInt("BandWidth"))
                        .setChannel(jo.getInt("Channel"))
                ;

                chipAdvancedInfoArrayList.add(ca);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            chipAdvancedInfoArrayList.clear();
        }

        return chipAdvancedInfoArrayList;
    }

    /**
     * Empties the current list object in place, so a list passed to the list constructor or
     * returned by getAllAdvancedInfos is emptied too.
     */
    public void clear() {
        ResponseList = "";
        _advancedInfos.clear();
    }

    /**
     * Compares each entry by equals against a probe built from the index alone, so the match
     * depends on ChipAdvancedInfo.equals. It throws when nothing matches.
     */
    public ChipAdvancedInfo findAdvancedInfoByChip(int chipIndex) throws Exception {
        ChipAdvancedInfo probe = new ChipAdvancedInfo(chipIndex);
        for (ChipAdvancedInfo adv : _advancedInfos) {
            if (adv.equals(probe)) {
                return adv;
            }
        }

        throw new Exception("chipIndex is invalid in findAdvancedInfoByChip(int chipIndex)");
    }

    /**
     * A string that is not a JSON array is still stored, but the previous parsed list is kept.
     */
    public void setResponseList(String responseList) {
        ResponseList = responseList;

        try {
            _advancedInfos = parseJsonArrayToList(new JSONArray(ResponseList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ChipAdvancedInfoList(ArrayList<ChipAdvancedInfo> list) {
        clear();
        _advancedInfos = list;
    }

    public ArrayList<ChipAdvancedInfo> getAllAdvancedInfos() {
        return _advancedInfos;
    }


}
