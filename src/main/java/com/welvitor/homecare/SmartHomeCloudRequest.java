package com.welvitor.homecare;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import lib.zte.homecare.volley.HomecareRequest.BaseRequest;
import lib.zte.homecare.volley.ResponseHandler;
import lib.zte.homecare.znative.CylaRo;

import org.json.JSONObject;

/**
 * Shared entry point that builds the signed query string with CylaRo, then hands the request to
 * the BaseRequest send methods.
 */
public class SmartHomeCloudRequest extends BaseRequest {
    public volatile static SmartHomeCloudRequest instance = null;

    /**
     * Double-checked locking. The volatile field keeps other threads from seeing a half-built
     * instance.
     */
    public static SmartHomeCloudRequest getInstance() {
        if (instance == null) {
            synchronized (SmartHomeCloudRequest.class) {
                if (instance == null) {
                    instance = new SmartHomeCloudRequest();
                }
            }
        }
        return instance;
    }

    /**
     * 获取云端数据(http请求)
     *
     * @param url     url
     * @param params  url查询参数
     * @param handler 请求回来后处理
     */
    @SuppressWarnings("unchecked")
    public void sendCloudGetRequest(String url, Map<String, String> params, ResponseHandler handler) {

        // The landing query is appended right after this, so the url must end with "?". A url that
        // already ends with "?" is left as is. url must not be null.
        if (!url.endsWith("?")) {
            url += "?";
        }

        // A null params map is replaced with an empty one, so the landing query is still built and
        // appended.
        if (params == null) {
            params = new HashMap<String, String>(0);
        }



        String urlString = url + CylaRo.getInstence().getLandingQuery(params);
        Log.d("SLUtilsModule", "sendCloudPostRequest:" + urlString);

        sendGetRequest(urlString, handler);
    }



    /**
     * 获取云端数据(http请求) post方式
     *
     * @param url     url
     * @param params  url查询参数
     * @param jsonObject  post 参数
     * @param handler 请求回来后处理
     */
    @SuppressWarnings("unchecked")
    public void sendCloudPostRequest(String url, Map<String, String> params,JSONObject jsonObject, ResponseHandler handler) {

        if (!url.endsWith("?")) {
            url += "?";
        }

        if (params == null) {
            params = new HashMap<String, String>(0);
        }



        String urlString = url + CylaRo.getInstence().getLandingQuery(params);
        Log.d("SmartHomeCloudRequest", "sendCloudPostRequest:" + urlString);

        sendPostRequest(urlString, jsonObject,handler);
    }
    /**
     * 获取云端数据(http请求) post方式 ak
     *
     * @param url     url
     * @param params  url查询参数
     * @param jsonObject  post 参数
     * @param handler 请求回来后处理
     */
    @SuppressWarnings("unchecked")
    public void sendCloudPostRequestAk(String url, String ak,String method,Map<String, String> params, JSONObject jsonObject, ResponseHandler handler) {


        // Unlike the other senders, no "?" is added here. The base url comes from getServerURL
        // with ak, and ak and method go into the business query.
        if (params == null) {
            params = new HashMap<String, String>(0);
        }
        Log.d("SmartHomeCloudRequest", "getServerURL ak:" + url+ak);
        String urlString = BaseRequest.getServerURL(url,ak) + CylaRo.getInstence().getBusinessQuery(ak, method,params);
        Log.d("SmartHomeCloudRequest", "getServerURL ak:" + BaseRequest.getServerURL(url,ak));
        Log.d("SmartHomeCloudRequest", "sendCloudPostRequest 2:" + urlString);

        sendPostRequest(urlString, jsonObject,handler);
    }



    /**
     * 获取云端数据(http请求) delete方式
     *
     * @param url     url
     * @param params  url查询参数
     * @param jsonObject  post 参数
     * @param handler 请求回来后处理
     */
    @SuppressWarnings("unchecked")
    public void sendCloudDeleteRequest(String url, Map<String, String> params,JSONObject jsonObject, ResponseHandler handler) {

        if (!url.endsWith("?")) {
            url += "?";
        }

        if (params == null) {
            params = new HashMap<String, String>(0);
        }



        String urlString = url + CylaRo.getInstence().getLandingQuery(params);
        Log.d("SmartHomeCloudRequest", "sendCloudDeleteRequest:" + urlString);

        // The delete request carries a JSON body as well as the query.
        sendDeleteRequest(urlString, jsonObject,handler);
    }
}
