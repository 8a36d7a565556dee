package com.talletia.ztelink.reserved.ahal.base;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.talletia.ztelink.reserved.ahal.bean.BeanBase;
import com.talletia.ztelink.reserved.ahal.bean.TokenInfo;
import com.talletia.ztelink.reserved.httptransfer.HttpHelper;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.utils.SHAUtil;
import com.talletia.ztelink.reserved.utils.StringUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base class for module HTTP APIs. It builds goform get and set requests and sends them through
 * the instance returned by HttpHelper.getInstance().
 */
public abstract class AbstractHttpApiBase {

    /**
     * do http query
     *
     * @param respHandler Handler to process the response result
     * @return Handle of the request, or null if request could not be processed
     */
    public RequestHandle doHttpQuery(RespHandler respHandler) {
        RequestParams params = new RequestParams();
        return doHttpQuery(params, respHandler);
    }

    /**
     * do http query
     *
     * @param respHandler Handler to process the response result
     * @return Handle of the request, or null if request could not be processed
     */
    public RequestHandle doHttpQueryHttp(RespHandler respHandler) {
        RequestParams params = new RequestParams();
        return doHttpQueryHttp(params, respHandler);
    }

    /**
     * Same as doHttpQueryHttp, but the request goes through sendRequestHttps.
     */
    public RequestHandle doHttpQueryHttps(RespHandler respHandler) {
        RequestParams params = new RequestParams();
        return doHttpQueryHttps(params, respHandler);
    }

    /**
     * do wifi move http query
     *
     * @param param http query parameter
     * @param respHandler Handler to process the response result
     * @return Handle of the request, or null if request could not be processed
     */
    public RequestHandle doHttpWifiMoveQuery(RequestParams param, RespHandler respHandler) {
        // Always asks for the TokenInfo fields, as a multi-field query, on the get endpoint.
        // add appends values, so the params passed in should not already hold cmd or multi_data.
        param.add("cmd", BeanBase.getCommaDelimitedFiledsForHttpQuery(TokenInfo.class));
        param.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", param, respHandler);
    }

    /**
     * do http query, and check token
     *
     * @param respHandler Handler to process the response result
     * @return Handle of the request, or null if request could not be processed
     */
    public RequestHandle doHttpQuery(RespHandler respHandler, boolean isCheck) {
        RequestParams params = new RequestParams();
        return doHttpQuery(params, respHandler, isCheck);
    }

    /**
     * do http query
     *
     * @param params http query parameter
     * @param respHandler Handler to process the response result
     * @return Handle of the request, or null if request could not be processed
     */
    @SuppressWarnings("rawtypes")
    public RequestHandle doHttpQueryHttp(RequestParams params, RespHandler respHandler) {
        // The queried field list comes from the handler's generic type. respHandler must be a
        // subclass that directly parameterizes RespHandler with a bean class, as in new
        // RespHandler<TokenInfo>() {}. If the superclass is not parameterized, or the type
        // argument is a type variable, the cast throws ClassCastException.
        Type type = respHandler.getClass().getGenericSuperclass();
        Class<?> clazz = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
        String cmd = BeanBase.getCommaDelimitedFiledsForHttpQuery(clazz);
        params.add("cmd", cmd);
        int count = BeanBase.getFiledsCountForHttpQuery(clazz);
        // multi_data=1 is sent only when the bean maps more than one field. A single-field query
        // omits it.
        if (count > 1) {
            params.add("multi_data", "1");
        }
        return sendRequestHttp("/goform/goform_get_cmd_process", params, respHandler);
    }

    @SuppressWarnings("rawtypes")
    public RequestHandle doHttpQueryHttps(RequestParams params, RespHandler respHandler) {
        Type type = respHandler.getClass().getGenericSuperclass();
        Class<?> clazz = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
        String cmd = BeanBase.getCommaDelimitedFiledsForHttpQuery(clazz);
        params.add("cmd", cmd);
        int count = BeanBase.getFiledsCountForHttpQuery(clazz);
        if (count > 1) {
            params.add("multi_data", "1");
        }
        return sendRequestHttps("/goform/goform_get_cmd_process", params, respHandler);
    }
    /**
     * do http query, and check token
     *
     * @param params http query parameter
     * @param respHandler Handler to process the response result
     * @return Handle of the request, or null if request could not be processed
     */
    @SuppressWarnings("rawtypes")
    public RequestHandle doHttpQuery(RequestParams params, RespHandler respHandler,
            boolean isCheck) {

        Type type = respHandler.getClass().getGenericSuperclass();
        Class<?> clazz = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
        String cmd = BeanBase.getCommaDelimitedFiledsForHttpQuery(clazz);

        params.add("cmd", cmd);

        int count = BeanBase.getFiledsCountForHttpQuery(clazz);

        if (count > 1) {
            params.add("multi_data", "1");
        }
        // isCheck is handed to HttpHelper unchanged. This overload adds no AD signature itself.
        return sendRequest("/goform/goform_get_cmd_process", params, respHandler, isCheck);
    }

    /**
     * do http query
     *
     * @param params http query parameter
     * @param respHandler Handler to process the response result
     * @return Handle of the request, or null if request could not be processed
     */
    @SuppressWarnings("rawtypes")
    public RequestHandle doHttpQuery(RequestParams params, RespHandler respHandler) {

        Type type = respHandler.getClass().getGenericSuperclass();
        Class<?> clazz = (Class<?>)((ParameterizedType) type).getActualTypeArguments()[0];
        String cmd = BeanBase.getCommaDelimitedFiledsForHttpQuery(clazz);
        params.add("cmd", cmd);
        int count = BeanBase.getFiledsCountForHttpQuery(clazz);
        if (count > 1) {
            params.add("multi_data", "1");
        }
        return sendRequest("/goform/goform_get_cmd_process", params, respHandler);
    }

    /**
     * do http get
     *
     * @param url http query url
     * @param responseHandler Handler or subclass of AsyncHttpResponseHandler to process the
     *            response result
     * @return Handle of the request, or null if request could not be processed
     */
    public RequestHandle httpGetWithoutParam(String url,
            ResponseHandlerInterface responseHandler) {
        return HttpHelper.getInstance().httpGetWithoutParam(url, responseHandler);
    }

    /**
     * do http query; set requests are signed with a token first and sent asynchronously
     *
     * @param url http query url
     * @param params http query parameter
     * @param responseHandler Handler or subclass of AsyncHttpResponseHandler to process the
     *            response result
     * @return Handle of the request, or null if request could not be processed
     */
    public RequestHandle sendRequest(String url, RequestParams params,
            ResponseHandlerInterface responseHandler) {
        // Only the set endpoint is signed. A token query runs first, and the real request is sent
        // from its success callback, so the method returns null and the caller gets no handle.
        // Only onSuccess sends, so if the token query does not succeed, the set request is never
        // sent.
        if ("/goform/goform_set_cmd_process".equals(url)) {
            doHttpQuery(new RespHandler<TokenInfo>() {

                @Override
                public void onSuccess(TokenInfo resp) {
                    // With encode type "1": AD = upper(SHA256(upper(SHA256(wa_inner_version +
                    // cr_version)) + upper(RD))). Otherwise AD = MD5(token + RD).
                    if ("1".equals(resp.getWeb_token_encode_type())) {
                        String webToken = SHAUtil.sha256Encrypt(SHAUtil.sha256Encrypt(resp.getWa_inner_version() + resp.getCr_version()).toUpperCase() + resp.getRD().toUpperCase()).toUpperCase();
                        // params is changed after sendRequest has already returned. The caller
                        // must not reuse or modify it until the deferred request has gone out.
                        params.add("AD", webToken);
                    } else {
                        String ad = StringUtils.getMD5((resp.getToken() + resp.getRD()));
                        params.add("AD", ad);
                    }
                    HttpHelper.getInstance().sendRequest(url, params, responseHandler);

                }
            });
            return null;
        }else{
            return HttpHelper.getInstance().sendRequest(url, params, responseHandler);
        }

    }

    /**
     * do http query
     *
     * @param url http query url
     * @param params http query parameter
     * @param responseHandler Handler or subclass of AsyncHttpResponseHandler to process the
     *            response result
     * @param isCheckToken check token
     * @return Handle of the request, or null if request could not be processed
     */
    public RequestHandle sendRequest(String url, RequestParams params,
            ResponseHandlerInterface responseHandler, boolean isCheckToken) {
        return HttpHelper.getInstance().sendRequest(url, params, responseHandler, isCheckToken);
    }

    /**
     * send a download request
     *
     * @param url url to use as the request
     * @param params request parameters
     * @param responseHandler Handler or subclass of AsyncHttpResponseHandler to process the
     *            response result
     * @return Handle of the request, or null if request could not be processed
     */
    public RequestHandle sendDownloadRequest(String url, RequestParams params,
            ResponseHandlerInterface responseHandler) {
        return HttpHelper.getInstance().sendDownloadRequest(url, params, responseHandler);
    }

    /**
     * Uses the same deferred send as the set path but adds no AD. The token query only delays the
     * request, and the method always returns null.
     */
    public RequestHandle sendRequest2(final String url, final RequestParams params,
            final ResponseHandlerInterface responseHandler) {
        doHttpQuery(new RespHandler<TokenInfo>() {

            @Override
            public void onSuccess(TokenInfo resp) {
                HttpHelper.getInstance().sendRequest(url, params, responseHandler);

            }
        });

        return null;
    }

    public RequestHandle sendRequestHttp(String url, RequestParams params,
            ResponseHandlerInterface responseHandler) {
        return HttpHelper.getInstance().sendRequestHttp(url, params, responseHandler);
    }

    public RequestHandle sendRequestHttps(String url, RequestParams params,
            ResponseHandlerInterface responseHandler) {
        return HttpHelper.getInstance().sendRequestHttps(url, params, responseHandler);
    }

    /**
     * post request data to server
     *
     * @param params upload request parameters
     * @param responseHandler response hander
     * @return request handler
     */
    public RequestHandle sendUploadRequest(HttpHelper.CustomUploadRequestParams params,
            ResponseHandlerInterface responseHandler) {
        return HttpHelper.getInstance().sendUploadRequest(params, responseHandler);
    }

    /**
     * wifi move http request
     * @param url wifi move url
     * @param params request params
     * @param responseHandler response hander
     * @return request handler
     */
    public RequestHandle sendWifiMoveRequest(final String url, final RequestParams params,
            final ResponseHandlerInterface responseHandler) {
        // Reads the token through the fixed TokenInfo query instead of the handler-driven
        // query. AD is derived exactly as in sendRequest, and the method always returns null.
        doHttpWifiMoveQuery(new RequestParams(), new RespHandler<TokenInfo>() {

            @Override
            public void onSuccess(TokenInfo resp) {
                if ("1".equals(resp.getWeb_token_encode_type())) {
                    String webToken = SHAUtil.sha256Encrypt(SHAUtil.sha256Encrypt(resp.getWa_inner_version() + resp.getCr_version()).toUpperCase() + resp.getRD().toUpperCase()).toUpperCase();
                    params.add("AD", webToken);
                } else {
                    String ad = StringUtils.getMD5((resp.getToken() + resp.getRD()));
                    params.add("AD", ad);
                }
                HttpHelper.getInstance().sendRequest(url, params, responseHandler);

            }
        });

        return null;
    }

    /**
     * Sets state on the HttpHelper instance that every request in this class is sent through.
     */
    public void setCurrentClientBegin(boolean currentClient){
        HttpHelper.getInstance().setCurrentClient(currentClient);
    }

    /**
     * Forwards to the same HttpHelper instance, so the value is shared rather than kept per
     * module.
     */
    public void setOduDeviceStatusBegin(boolean oduDeviceStatus){
        HttpHelper.getInstance().setOduDeviceStatus(oduDeviceStatus);

    }
    /**
     * Forwards to the same HttpHelper instance; the flag is shared rather than kept per module.
     */
    public void setOduDeviceUrlBegin(boolean oduDeviceIpInsteadOfUrl){
        HttpHelper.getInstance().setOduDeviceIpInsteadOfUrl(oduDeviceIpInsteadOfUrl);
    }
}
