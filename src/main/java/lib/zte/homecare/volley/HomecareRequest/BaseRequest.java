/*
 * Base for the request classes: it builds endpoint URLs and turns a URL, an optional JSON body and
 * a ResponseHandler into a Volley request that is queued through MyVolley.getInstance() and
 * returned to the caller. Every URL builder ends the string with '?', so a query string can be
 * appended directly. Every send method turns off caching, allows one retry, queues with the same
 * TAG and passes the one handler as both success and error listener.
 */
package lib.zte.homecare.volley.HomecareRequest;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import lib.zte.homecare.ZTEHomecareSDK;
import lib.zte.homecare.volley.MyJsonObjectRequest;
import lib.zte.homecare.volley.MyVolley;
import lib.zte.homecare.volley.ResponseHandler;
import lib.zte.homecare.volley.ServerAPI;

import org.json.JSONObject;

public class BaseRequest {

    public final static String TAG = "BaseRequest";

    /**
     * 网络请求URL地址拼接
     */
    public static String getServerURL(String path) {
        return ServerAPI.getHOSTNAME() + path + '?';
    }

    public static String getServerURL(String url, String path) {
        if (!url.startsWith("https://") && !url.startsWith("http://")) {
            return "https://" + url + path + '?';
        } else {
            return url + path + '?';
        }
    }

    public static String getServerURLWithPathParam(String path, String param) {
        // The param is joined as an extra path segment without encoding: path "/api/x" and param
        // "7" give host + "/api/x/7?".
        return ServerAPI.getHOSTNAME() + path + "/" + param + '?';
    }

    public String getCloudServerUrl() {
        return ZTEHomecareSDK.getServerInfo().getCloudstorageurl();
    }

    public String getCloudDisUrl() {
        return ZTEHomecareSDK.getServerInfo().getDisUrl();
    }

    public String getMessageCenterUrl() {
        return ZTEHomecareSDK.getServerInfo().getEmcurl();
    }

    /**
     * 发起Get请求，默认10s超时
     *
     * @param url
     * @param handler
     */
    public JsonObjectRequest sendGetRequest(String url, ResponseHandler handler) {
        MyJsonObjectRequest jsObjRequest = new MyJsonObjectRequest(Request.Method.GET,
                url, null, handler, handler);

        //设置请求在10秒后超时，重试一次
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));

        //不缓存
        jsObjRequest.setShouldCache(false);

        //add
        MyVolley.getInstance().addToRequestQueue(jsObjRequest, TAG);

        // Returned after queueing, so the request is already waiting or in flight when the caller
        // receives it.
        return jsObjRequest;
    }

    /**
     * 发起Get请求，指定超时时间
     *
     * @param url
     * @param handler
     */
    public JsonObjectRequest sendGetRequest(String url, int timeout, ResponseHandler handler) {
        MyJsonObjectRequest jsObjRequest = new MyJsonObjectRequest(Request.Method.GET,
                url, null, handler, handler);

        //设置请求超时时间，重试一次
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(timeout, 1, 1.0f));

        //不缓存
        jsObjRequest.setShouldCache(false);

        //add
        MyVolley.getInstance().addToRequestQueue(jsObjRequest, TAG);

        return jsObjRequest;
    }

    /**
     * 发起PostJSON请求，默认10s超时
     *
     * @param url
     * @param params
     * @param handler
     */
    public JsonObjectRequest sendPostRequest(String url, JSONObject params, ResponseHandler handler) {
        MyJsonObjectRequest jsObjRequest = new MyJsonObjectRequest(Request.Method.POST,
                url, params, handler, handler);

        //设置请求在10秒后超时，重试一次
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));

        //不缓存
        jsObjRequest.setShouldCache(false);
        //add
        MyVolley.getInstance().addToRequestQueue(jsObjRequest, TAG);


        return jsObjRequest;
    }

    /**
     * 发起PostJSON请求，指定超时时间
     *
     * @param url
     * @param params
     * @param handler
     */
    public JsonObjectRequest sendPostRequest(String url, int timeout, JSONObject params, ResponseHandler handler) {
        MyJsonObjectRequest jsObjRequest = new MyJsonObjectRequest(Request.Method.POST,
                url, params, handler, handler);

        //设置请求超时时间，重试一次
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(timeout, 1, 1.0f));

        //不缓存
        jsObjRequest.setShouldCache(false);
        //add
        MyVolley.getInstance().addToRequestQueue(jsObjRequest, TAG);


        return jsObjRequest;
    }

    /**
     * 发起SendDelete请求，默认10s超时
     *
     * @param url
     * @param params
     * @param handler
     */
    public JsonObjectRequest sendDeleteRequest(String url, JSONObject params, ResponseHandler handler) {
        // Unlike a plain Volley DELETE, this one carries params as a JSON body, with the same 10 s
        // timeout and one retry as the POST path.
        MyJsonObjectRequest jsObjRequest = new MyJsonObjectRequest(Request.Method.DELETE,
                url, params, handler, handler);

        //设置请求在10秒后超时，重试一次
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));

        //不缓存
        jsObjRequest.setShouldCache(false);
        //add
        MyVolley.getInstance().addToRequestQueue(jsObjRequest, TAG);


        return jsObjRequest;
    }

}
