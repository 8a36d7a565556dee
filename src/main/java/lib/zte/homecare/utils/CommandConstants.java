package lib.zte.homecare.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared key-value map of the message screens.
 */
public class CommandConstants {

    private static final Map<String, Object> map = new HashMap<>();

    public static void putkey(String key, Object value) {
        map.put(key, value);
    }

    public static Map<String, Object> getMap() {
        return map;
    }
}
