package lib.zte.router.util;

/**
 * A router boolean parameter, written "1" or "0".
 */
public class ZBoolean {
    private final boolean value;

    private ZBoolean(boolean value) {
        this.value = value;
    }

    public static ZBoolean valueOf(boolean value) {
        return new ZBoolean(value);
    }

    public static ZBoolean valueOf(int value) {
        return new ZBoolean(value != 0);
    }

    /** "1" and "true" (any case) are true; anything else, null included, is false. */
    public static ZBoolean valueOfStr(String value) {
        return new ZBoolean("1".equals(value) || "true".equalsIgnoreCase(value));
    }

    public boolean getValue() {
        return value;
    }

    public String toIntegerString() {
        return value ? "1" : "0";
    }

    @Override
    public String toString() {
        return toIntegerString();
    }
}
