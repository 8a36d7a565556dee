/*
 * Parses a JSON array of per-chip capability records into ChipCapability objects. Each object is
 * built from a maximum station count, a supported maximum AP count and a chip index.
 * setResponseList stores the raw string and swaps in the parsed list, and getChipCapablityList
 * returns that list object itself.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.hotspot.ChipCapability;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChipCapabilityList extends BeanBase {

    public List<ChipCapability> _chipCapabilityList = new ArrayList<>();

    public String ResponseList = "";

    public ChipCapabilityList() {
    }

    /**
     * Unlike the ChipAdvancedInfoList parser, a bad element is skipped on its own, so one
     * malformed record still leaves the others in the result.
     */
    private List<ChipCapability> parseJsonArrayToList(JSONArray jsonArray) {
        ArrayList<ChipCapability> _chipCapabilityList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jo = jsonArray.getJSONObject(i);

                ChipCapability c = new ChipCapability(
                        jo.getInt("MaxStationNumber"),
                        jo.getInt("SupportedMaxApCount"),
                        jo.getInt("ChipIndex")
                );

                _chipCapabilityList.add(c);
            } catch (JSONException e) {
                e.printStackTrace();

            }

        }

        return _chipCapabilityList;

    }

    public void clear() {
        ResponseList = "";
        _chipCapabilityList.clear();
    }

    /**
     * A string that is not a JSON array leaves the previous list in place, while the raw string is
     * still replaced.
     */
    public void setResponseList(String responseList) {
        ResponseList = responseList;
        try {
            _chipCapabilityList = parseJsonArrayToList(new JSONArray(ResponseList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null list keeps the default empty list; otherwise the caller's list object is used
     * directly.
     */
    public ChipCapabilityList(ArrayList<ChipCapability> list) {
        if (list != null) {
            _chipCapabilityList = list;
        }
    }

    public  List<ChipCapability> getChipCapablityList() {
        return  _chipCapabilityList;
    }

}
