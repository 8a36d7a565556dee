package com.talletia.linkpro.remotetransferlib;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.talletia.ztelink.reserved.ahal.bean.BeanBase;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

import java.lang.reflect.ParameterizedType;

/**
 * 远程http api的基类，提供了一些通用方法。
 */
public abstract class AbstractZteRemoteHttpApiBase {

    /**
     * 发起goform_get_cmd_process请求，此方法不需要RequestParams, 不需要添加拓展信息.
     * 
     * @param token account token, sent as the Token header
     * @param unitId the router's serial number, sent as the unitId header
     * @param responseHandler 响应回调
     * @return Future for request
     */
    public RequestHandle doHttpQuery(String token, String unitId, RespHandler responseHandler) {
        // The no-params overload passes a new, empty RequestParams, so the cmd and multi_data
        // entries added below never land in a caller's object.
        return doHttpQuery(token, unitId, new RequestParams(), responseHandler);
    }

    /**
     * 发起goform_get_cmd_process请求，从 {@link BeanBase}的子类中获取cmd的缺省参数值，并添加到RequestParams中.
     * 
     * @param token account token, sent as the Token header
     * @param unitId the router's serial number, sent as the unitId header
     * @param requestParams 请求参数
     * @param responseHandler 响应回调
     * @return Future for request
     */
    public RequestHandle doHttpQuery(String token, String unitId, RequestParams requestParams,
            RespHandler responseHandler) {

        // 获取响应回调类的父类上声明的泛型参数类型的Class对象，即响应数据的类型
        Class<? extends BeanBase> respDataClz = (Class<? extends BeanBase>) ((ParameterizedType) responseHandler
                .getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        // 构建和添加cmd参数
        requestParams.add("cmd", BeanBase.getCommaDelimitedFiledsForHttpQuery(respDataClz));
        // multi_data=1 is sent only when more than one field is queried; a single-field query
        // sends cmd alone.
        if (BeanBase.getFiledsCountForHttpQuery(respDataClz) > 1) {
            requestParams.add("multi_data", "1");
        }

        // Every query goes to the fixed goform_get_cmd_process module. The response type is read
        // from the handler's direct generic superclass, so a raw handler fails the cast.
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", requestParams, responseHandler);
    }

    public RequestHandle sendRequest(String token, String unitId, String path, RequestParams requestParams,
            ResponseHandlerInterface responseHandler) {

        // All subclasses send through the one shared helper instance.
        return ZteRemotePlatformHttpHelper.getInstance().sendRequest(token, unitId, path, requestParams,
                responseHandler);
    }
}
