/*
 * Holds a router JSON-RPC reply and its error member. Subclasses call fill before reading their
 * own fields from the same JSON.
 */
package lib.zte.router.util;

import org.json.JSONObject;

/**
 * A JSON-RPC reply of the router: success when it carries no "error" member.
 */
public class ZResponse {
    protected boolean result;
    protected ZError error;
    protected JSONObject json;

    public static ZResponse parseResponse(JSONObject json) {
        ZResponse r = new ZResponse();
        r.fill(json);
        return r;
    }

    protected void fill(JSONObject json) {
        this.json = json;
        JSONObject err = json == null ? null : json.optJSONObject("error");
        // A missing code or message becomes "". An "error" member that isn't an object is not
        // recognised, so that reply counts as a success.
        error = err == null ? null : new ZError(err.optString("code"), err.optString("message"));
        // A null reply gives result false and no error.
        result = json != null && error == null;
    }

    public boolean getResult() {
        return result;
    }

    public ZError getError() {
        return error;
    }
}
