/*
 * Turns a map from instance name to parameter map into the JSON array SetParams expects. Each
 * outer entry becomes one object in the map's iteration order, holding its InstName and a
 * ParamList built by ZAddInstRequest.parseAddInst. A JSONException is printed, and the objects
 * built so far are returned.
 */
package lib.zte.router.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Builds the ObjectList of SetParams: [{InstName, ParamList:[{Name, Value}]}].
 */
public class ZSetParmRequest {
    public static JSONArray parseSetParm(Map<String, Map<String, String>> setParms) {
        JSONArray objects = new JSONArray();
        try {
            for (Map.Entry<String, Map<String, String>> e : setParms.entrySet()) {
                objects.put(new JSONObject().put("InstName", e.getKey())
                        .put("ParamList", ZAddInstRequest.parseAddInst(e.getValue())));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return objects;
    }
}
