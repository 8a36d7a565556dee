/*
 * Converts a React Native ReadableMap into a plain Map by parsing its toString() JSON and copying
 * the entries of the object under "NativeMap". Null input returns null. On a parse error, the map
 * holds whatever entries were copied before the failure.
 */
package cn.com.talletia.rn.bridge.rnmodel.sl;

import android.util.Log;

import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RN和Android交互的工具类
 */

public class RnPluginUtils {

    public static Map<String, String> changeReadableMapToMap(ReadableMap readableMap) {
        if (readableMap == null) {
            return null;
        }
        // Raw type, so values of any JSON type, such as numbers or nested JSONObjects, are stored
        // despite the String value type in the signature.
        Map paramsMap = new HashMap<>();
        try {
            // If the string has no "NativeMap" object, getJSONObject throws JSONException and an
            // empty map is returned.
            JSONObject jsonObject = new JSONObject(readableMap.toString()).getJSONObject("NativeMap");

            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = jsonObject.opt(key);
                paramsMap.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("RnPluginUtils", "JSONException");
        }
        return paramsMap;
    }
}
