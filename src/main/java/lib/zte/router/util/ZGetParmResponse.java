/*
 * Parses a GetParams reply into a map from each instance name to that instance's parameter names
 * and values. fill runs first and records the error state the base class keeps. Entries that are
 * not objects are skipped.
 */
package lib.zte.router.util;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Reply of GetParams: "result" is a list of {InstName, ParamList:[{Name, Value}]}.
 */
public class ZGetParmResponse extends ZResponse {
    private final Map<String, Map<String, String>> instParmList = new HashMap<String, Map<String, String>>();

    public static ZGetParmResponse parseResponse(JSONObject json) {
        ZGetParmResponse r = new ZGetParmResponse();
        r.fill(json);
        // A null reply, or one without a "result" array such as an error reply, leaves the map
        // empty. A lookup such as getInstParmList().get(path) then returns null.
        JSONArray insts = json == null ? null : json.optJSONArray("result");
        for (int i = 0; insts != null && i < insts.length(); i++) {
            JSONObject inst = insts.optJSONObject(i);
            if (inst == null)
                continue;
            Map<String, String> parms = new HashMap<String, String>();
            JSONArray list = inst.optJSONArray("ParamList");
            for (int j = 0; list != null && j < list.length(); j++) {
                JSONObject p = list.optJSONObject(j);
                if (p != null)
                    parms.put(p.optString("Name"), p.optString("Value"));
            }
            // When two instances share an InstName, the later one replaces the earlier.
            r.instParmList.put(inst.optString("InstName"), parms);
        }
        return r;
    }

    public Map<String, Map<String, String>> getInstParmList() {
        return instParmList;
    }
}
