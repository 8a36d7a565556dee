package lib.zte.router.util;

/**
 * Error member of a router reply.
 */
public class ZError {
    private final String code;
    private final String message;

    public ZError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /** Text naming the failed method and the router's code, e.g. "Bind -32009". */
    public String getErrorId(String method) {
        return method + " " + code;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
