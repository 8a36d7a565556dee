/*
 * Turns a map of object paths to parameter names into a GetParams ObjectList, with one entry per
 * path.
 */
package lib.zte.router.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Builds the ObjectList of GetParams: [{ObjName, ParamList:[{Name}]}].
 */
public class ZGetParmRequest {
    public static JSONArray parseGetParm(Map<String, List<String>> requests) {
        JSONArray objects = new JSONArray();
        try {
            for (Map.Entry<String, List<String>> e : requests.entrySet()) {
                JSONArray parms = new JSONArray();
                // A null name list still adds the object, with an empty ParamList.
                if (e.getValue() != null)
                    for (String name : e.getValue())
                        parms.put(new JSONObject().put("Name", name));
                objects.put(new JSONObject().put("ObjName", e.getKey()).put("ParamList", parms));
            }
        } catch (JSONException ex) {
            // On a JSONException the objects built so far are returned.
            ex.printStackTrace();
        }
        return objects;
    }
}
