/*
 * Turns Volley's reply or failure for one cloud request into a call on the ZResponse's listener.
 * onResponse checks the reply's "code" and then passes on either the whole JSON or its "result",
 * converted with Gson to listType when one is set. onErrorResponse starts from the HTTP status, or
 * NETWORK_ERROR when there was no reply, and prefers a "code" found in the error body. Both
 * failure paths end in fail, which records the message on the response, reports it to the SDK and
 * then calls onError. setListType only takes effect if it is called before the reply arrives.
 */
package lib.zte.homecare.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.lang.reflect.Type;

import lib.zte.homecare.ZTEHomecareSDK;

/**
 * Volley listener of a cloud request. A reply {"code":0,"result":…} is a success: UNTREATED
 * hands on the whole reply, TREATED its "result" (as the list type when one is set). Any other
 * code, or a network failure, goes to onError.
 */
public class ResponseHandler implements Response.Listener<JSONObject>, Response.ErrorListener {

    public static final int NETWORK_ERROR = -1;
    public static final int PARSE_ERROR = -2;

    private final ZResponse response;
    private Type listType;

    public ResponseHandler(ZResponse response) {
        this.response = response;
    }

    public void setListType(Type listType) {
        this.listType = listType;
    }

    @Override
    public void onResponse(JSONObject json) {
        if (response == null || response.listener == null) {
            return;
        }
        // A missing "code" reads as 0, so a reply without one counts as a success.
        int code = json.optInt("code", 0);
        if (code != 0) {
            fail(code, json.optString("msg"));
            return;
        }
        // UNTREATED skips all conversion, so listType is ignored for it.
        if (response.flavour == ZResponse.UNTREATED) {
            response.listener.onSuccess(response.api, json);
            return;
        }
        Object result = json.opt("result");
        try {
            // With no listType, or a null result, the raw JSON value is passed on unchanged.
            if (listType != null && result != null) {
                result = new Gson().fromJson(result.toString(), listType);
            }
        } catch (Exception e) {
            // A result that Gson cannot map to listType is reported as PARSE_ERROR, carrying the
            // exception's message.
            fail(PARSE_ERROR, e.getMessage());
            return;
        }
        response.listener.onSuccess(response.api, result);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse nr = error.networkResponse;
        // No networkResponse means no HTTP reply arrived at all, for example on a timeout or with
        // no connection.
        int code = nr == null ? NETWORK_ERROR : nr.statusCode;
        if (nr != null && nr.data != null) {
            try {
                JSONObject json = new JSONObject(new String(nr.data, "UTF-8"));
                // A body that isn't JSON leaves the status code in place. A JSON body without
                // "code" keeps it too.
                code = json.optInt("code", code);
            } catch (Exception ignored) {
            }
        }
        if (response != null && response.listener != null) {
            fail(code, String.valueOf(error.getMessage()));
        }
    }

    /**
     * Callers reach this only after checking that response and its listener are not null. The SDK
     * is told before the listener.
     */
    private void fail(int code, String msg) {
        response.setErrorString(msg);
        ZTEHomecareSDK.onResponseError(response.api, code, msg);
        response.listener.onError(response.api, code, msg);
    }
}
