package lib.zte.router.util;

import android.os.Message;

import org.json.JSONArray;

/**
 * Small helpers of the router SDK.
 */
public class ZUtil {

    /** Two-digit form of an hour or minute, e.g. "7" gives "07"; other text is returned as is. */
    public static String format(String value) {
        try {
            return String.format("%02d", Integer.parseInt(value));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /** A copy of the array without the item at index. */
    public static JSONArray JsonArrayRemove(JSONArray array, int index) {
        JSONArray ret = new JSONArray();
        for (int i = 0; i < array.length(); i++) {
            if (i != index)
                ret.put(array.opt(i));
        }
        return ret;
    }

    /** The ZNetResult a message carries, or null. */
    public static ZNetResult getZNetResultFromMsg(Message msg) {
        return msg != null && msg.obj instanceof ZNetResult ? (ZNetResult) msg.obj : null;
    }
}
