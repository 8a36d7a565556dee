/*
 * Base for JSON response handlers. The library hands the body to parseResponse, which builds an
 * object of the subclass's type argument T, then calls the five-argument onSuccess or onFailure.
 * Those reduce the result to onSuccess(T) for subclasses or onFailure(int) for the callback, with
 * a null parse or an offline body treated as failure -3.
 */
package com.talletia.ztelink.reserved.httptransfer;

import android.util.Log;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.reserved.common.HandlerInterface;
import com.talletia.ztelink.reserved.utils.SDKLog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.apache.http.Header;

/**
 * 异步回调基类， 实现最基本的逻辑处理，如请求失败回调上层。
 *
 * @param <T>
 */
public abstract class RespHandler<T> extends BaseJsonHttpResponseHandler<T>
{

    private static final String TAG = "ResponseHandler";
    public static final int SUCCESS = 0;
    public static final int ERROR_CODE_NOLOGIN = -2;
    public static final int ERROR_CODE_UNKNOW = -100;
    public static final int ERROR_CODE_TIMEOUT = -1;
    public static final int ERROR_CODE_CONVERT = -3;
    public static final int ERROR_CODE_NETWORK = -4;
    public static final int ERROR_CODE_NO_SERVICE = -5;
    public static final int ERROR_CODE_USSD_RETRY = -6;
    public static final int ERROR_CODE_USSD_UNSUPPORT = -7;
    public static final int ERROR_CODE_USSD_INFO = -8;
    public static final int ERROR_CODE_USER_CANCEL = -9;

    private Object workLock = new Object();

    private HandlerInterface nextAction;

    private CallbackInterface callback;

    private int workId = 1;

    /**
     * Resolved during construction; T must be a plain class, since a parameterized argument such
     * as List<String> fails the cast to Class.
     */
    @SuppressWarnings("rawtypes")
    private Class clazz = getActualTypeArguments();

    public RespHandler() {
    }

    public void doNext(Object result) {
        if (this.nextAction != null)
            this.nextAction.doNext(result);
    }

    public String getLogTAG() {
        return TAG;
    }

    /**
     * Reads T from the generic superclass, so new RespHandler<Foo>(){} gives Foo.class. If that
     * superclass is not parameterized, it looks one level higher. If neither level is
     * parameterized, the cast throws while the handler is being built.
     */
    @SuppressWarnings("rawtypes")
    private Class getActualTypeArguments() {
        Type superclass = this.getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            superclass = getClass().getSuperclass().getGenericSuperclass();
        }
        return (Class) ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    @SuppressWarnings("unchecked")
    @Override
    public T parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        // Failure bodies are not parsed, so errorResponse in onFailure is always null.
        if (isFailure) {
            return null;
        } else {

            return (T) DataParse.string2Object(rawJsonData, clazz);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
            String rawJsonData, T errorResponse) {
        SDKLog.e(getLogTAG(), "onFailure  reason=" + statusCode);
        // statusCode is passed on unchanged, so the callback sees HTTP status codes and the
        // negative codes sent by HttpHelper's checks alike.
        onFailure(statusCode);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
            T response) {
        SDKLog.d(getLogTAG(), "onSuccess rawJsonResponse : " + rawJsonResponse);
        // A body of exactly {"result":"offline"} parses to an object but is still reported as
        // failure -3.
        if (response == null || rawJsonResponse.equals("{\"result\":\"offline\"}"))
        {
            onFailure(ERROR_CODE_CONVERT);
        } else
        {
            onSuccess(response);
        }
    }

    public abstract void onSuccess(final T response);

    public void onFailure(final int reason) {
        Log.d(TAG, "onFailure callback:" + callback);
        // Without a callback, the failure is only logged.
        if (null != callback)
            callback.operateFailure(reason);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public RespHandler(CallbackInterface callback) {
        this();
        this.callback = callback;
    }

    public void setNextAction(HandlerInterface nextAction) {
        this.nextAction = nextAction;
    }

}
