/*
 * Turns a map of parameter names to values into a JSON array of Name/Value objects, in the map's
 * iteration order.
 */
package lib.zte.router.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Builds a ParamList: [{Name, Value}].
 */
public class ZAddInstRequest {
    public static JSONArray parseAddInst(Map<String, String> instParm) {
        JSONArray parms = new JSONArray();
        try {
            for (Map.Entry<String, String> e : instParm.entrySet())
                parms.put(new JSONObject().put("Name", e.getKey()).put("Value", e.getValue()));
        } catch (JSONException ex) {
            // On a JSONException the array built so far is returned.
            ex.printStackTrace();
        }
        return parms;
    }
}
