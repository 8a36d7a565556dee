package com.talletia.ztelink.reserved.httptransfer;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.talletia.ztelink.reserved.common.CustomMultipartEntity;
import com.talletia.ztelink.reserved.utils.SDKLog;
import com.talletia.ztelink.reserved.utils.StringUtils;
import com.talletia.ztelink.reserved.utils.WifiManagerUtil;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.ByteArrayEntity;

public class HttpHelper {

    private static final String TAG = "Local-HttpHelper";

    /**
     * Host name used in place of the gateway when mIsOdu is set and mIsIp is false, or by the
     * four-argument sendRequest with toOdu true and mIsIp false.
     */
    public static final String ODU_URL = "gateway-unit.example";

    public static final String ODU_IP = "192.168.254.1";

    /**
     * When true, sends replace the gateway address with ODU_IP or ODU_URL, as chosen by mIsIp.
     */
    private boolean mIsOdu = false;

    /**
     * Chooses ODU_IP (true) over ODU_URL (false) wherever the gateway is replaced; set by
     * setOduDeviceIpInsteadOfUrl.
     */
    private boolean mIsIp = false;

    public static final String GET_CMD = "/goform/goform_get_cmd_process";

    public static final String SET_CMD = "/goform/goform_set_cmd_process";

    private static final String HTTPS_PROTOCOL = "https";

    /**
     * Not final: setCurrentClient switches it between http and https. Being static, the choice is
     * shared process-wide. It sets the scheme of the download, upload and four-argument
     * sendRequest URLs.
     */
    private static String HTTP_PROTOCOL = "http";

    private static HttpHelper m_instance;

    private Context context;

    /**
     * True after setCurrentClient(false); it makes download and upload go through currentClient
     * instead of a fresh 30-second client.
     */
    private boolean mHttpsProxy = false;

    private AsyncHttpClient clientHttps;

    private AsyncHttpClient client;

    /**
     * Starts as client; setCurrentClient(true) keeps client and setCurrentClient(false) picks
     * clientHttps. cancelAll and the paths that follow HTTP_PROTOCOL use it.
     */
    private AsyncHttpClient currentClient;

    /**
     * Private, so the only instance comes from getInstance.
     */
    private HttpHelper() {
        try {
            InputStream ins = context.getAssets().open("client_key.cer");
            CertificateFactory cerFactory = CertificateFactory.getInstance("X.509");
            cerFactory.generateCertificate(ins);
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);

            SSLSocketFactoryLocal sf = new SSLSocketFactoryLocal(keyStore);

            SchemeRegistry s = new SchemeRegistry();
            s.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            s.register(new Scheme(HTTPS_PROTOCOL, sf, 443));
            clientHttps = new AsyncHttpClient(s);
            client = new AsyncHttpClient(s);

            client.setTimeout(DEFAULT_REQ_TIMEOUT);// 5s
            client.setUserAgent(StringUtils.getAgentInfo());
            clientHttps.setTimeout(DEFAULT_REQ_TIMEOUT);// 5s
            clientHttps.setUserAgent(StringUtils.getAgentInfo());

            currentClient = client;
        } catch (Exception e) {
        }
    }

    /**
     * Lazily creates the single instance; synchronizing on the class stops two first callers from
     * each building one.
     */
    public static synchronized HttpHelper getInstance() {
        if (m_instance == null) {
            m_instance = new HttpHelper();
        }
        return m_instance;
    }

    /**
     * Stores the Context on every call, but builds the clients only while either is still null, so
     * later calls just swap the Context.
     */
    public void init(Context context) {
        this.context = context;
        if (client != null && clientHttps != null) {
            return;
        }
        try {
            InputStream ins = context.getAssets().open("client_key.cer");

            // The certificate stream is closed in finally even when parsing throws.
            try {
                CertificateFactory cerFactory = CertificateFactory.getInstance("X.509");
                cerFactory.generateCertificate(ins);
            } finally {
                ins.close();
            }
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);

            SSLSocketFactoryLocal sf = new SSLSocketFactoryLocal(keyStore);

            // Both clients share this registry, so either can open http on 80 or https on 443;
            // they differ only in which sends use them.
            SchemeRegistry s = new SchemeRegistry();
            s.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            s.register(new Scheme(HTTPS_PROTOCOL, sf, 443));
            clientHttps = new AsyncHttpClient(s);
            client = new AsyncHttpClient(s);
            // DEFAULT_REQ_TIMEOUT is 5 * 1000 = 5000 ms, and both clients get the same timeout and
            // user agent.
            client.setTimeout(DEFAULT_REQ_TIMEOUT);// 5s
            client.setUserAgent(StringUtils.getAgentInfo());
            clientHttps.setTimeout(DEFAULT_REQ_TIMEOUT);// 5s
            clientHttps.setUserAgent(StringUtils.getAgentInfo());

            // The plain client is the default for currentClient until setCurrentClient is called.
            currentClient = client;
        } catch (Exception e) {
        }
    }

    /**
     * 30 * 1000 = 30000 ms, applied to the fresh client built for each download and upload.
     */
    private static final int Default_Upload_Download_Timeout = 30 * 1000;

    private static final int DEFAULT_REQ_TIMEOUT = 5 * 1000;

    private boolean checkGateway(String gateway, ResponseHandlerInterface responseHandler) {
        if (gateway == null) {
            responseHandler.sendFailureMessage(-11, null, null, null);
            return false;
        }
        if ("0.0.0.0".equals(gateway)) {
            responseHandler.sendFailureMessage(-11, null, null, null);
            return false;
        }
        return true;
    }

    /**
     * A handler in synchronous mode is sent failure -8 and false is returned, so these sends go
     * ahead only with asynchronous-mode handlers.
     */
    private boolean checkHandlerModeSafe(ResponseHandlerInterface responseHandler) {
        if (responseHandler.getUseSynchronousMode()) {
            responseHandler.sendFailureMessage(-8, null, null, null);
            return false;
        }
        return true;
    }

    /**
     * Cancels on a new thread so the caller returns at once. cancelAll then takes this object's
     * lock, so it waits for any synchronized send in progress.
     */
    public void cancelAllRequests(final boolean mayInterruptIfRunning) {
        new Thread(new Runnable() {

            public void run() {
                cancelAll(mayInterruptIfRunning);
            }
        }).start();
    }

    /**
     * Affects only requests made through currentClient; an exception is printed and not rethrown.
     */
    private synchronized void cancelAll(boolean mayInterruptIfRunning) {
        try {
            currentClient.cancelAllRequests(mayInterruptIfRunning);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a multipart body: each string parameter becomes a part without content type or
     * charset, and each file becomes a part with its content type. Every file part carries the
     * same upload file name. Returns null for a synchronous handler after it has been sent failure
     * -8.
     */
    private HttpEntity getUpLoadEntity(
            CustomUploadRequestParams params, ResponseHandlerInterface responseHandler) {
        if (!checkHandlerModeSafe(responseHandler)) {
            return null;
        }
        CustomMultipartEntity customMultipartEntity = new CustomMultipartEntity(responseHandler);
        customMultipartEntity.setIsRepeatable(params.getIsRepeatable());
        ConcurrentHashMap<String, String> stringUrlParams = params.getUrlParams();

        for (Map.Entry<String, String> entry : stringUrlParams.entrySet()) {
            customMultipartEntity.addPartWithoutContentAndCharset(entry.getKey(), entry.getValue(), params.getContentEncoding());
        }

        ConcurrentHashMap<String, RequestParams.FileWrapper> fileUrlParams = params.getFileParams();

        for (Map.Entry<String, RequestParams.FileWrapper> entry : fileUrlParams.entrySet()) {
            RequestParams.FileWrapper wrapper = entry.getValue();
            customMultipartEntity.addPart(entry.getKey(), wrapper.file, wrapper.contentType, params.getUploadFileName());
        }
        return customMultipartEntity;
    }

    public RequestHandle httpGetWithoutParam(String path, ResponseHandlerInterface responseHandler) {
        if (!checkHandlerModeSafe(responseHandler)) {
            return null;
        }
        String host = WifiManagerUtil.getGatewayAddr(context);
        if (!checkGateway(host, responseHandler)) {
            return null;
        }
        if (mIsOdu) {
            host = mIsIp ? ODU_IP : ODU_URL;
        }
        String url = HTTPS_PROTOCOL + "://" + host + path;
        // addHeader sets a client-wide header, so this Referer also goes with later requests on
        // clientHttps until another call replaces it.
        clientHttps.addHeader("Referer", HTTPS_PROTOCOL + "://" + host + "/");
        SDKLog.d(TAG, "2url=" + url + ", params=");
        return clientHttps.get(context, url, null, responseHandler);
    }

    /**
     * data is the full URL, and no gateway or handler-mode check is made. The Content-Type is
     * added client-wide on clientHttps, so later requests on it carry it until requestPostData
     * replaces it with the JSON type.
     */
    public synchronized void requestGETData(String data, AsyncHttpResponseHandler handler) {
        clientHttps.addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        clientHttps.get(data, handler);
    }

    /**
     * Posts the byte entity as JSON through clientHttps to a caller-built URL; the content type is
     * given both as a client header and to post.
     */
    public synchronized void requestPostData(Context mContext, String url,
                                             ByteArrayEntity entity, AsyncHttpResponseHandler responseHandler) {
        clientHttps.addHeader("Content-Type", "application/json;charset=UTF-8");
        clientHttps.post(mContext, url, entity, "application/json;charset=UTF-8", responseHandler);
    }

    public RequestHandle sendDownloadRequest(String path, RequestParams params, ResponseHandlerInterface responseHandler) {
        if ((!checkHandlerModeSafe(responseHandler)) ) {
            return null;
        }
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(Default_Upload_Download_Timeout);
        String host = WifiManagerUtil.getGatewayAddr(context);
        if (!checkGateway(host, responseHandler)) {
            return null;
        }
        if (mIsOdu) {
            host = mIsIp ? ODU_IP : ODU_URL;
        }
        String url = HTTP_PROTOCOL + "://" + host + path;
        if (mHttpsProxy) {
            currentClient.addHeader("Referer", HTTP_PROTOCOL + "://" + host + "/");
            return currentClient.get(context, url, params, responseHandler);
        } else {
            client.addHeader("Referer", HTTP_PROTOCOL + "://" + host + "/");
            return client.get(context, url, params, responseHandler);
        }
    }


    public synchronized RequestHandle sendRequest(String path, RequestParams params, ResponseHandlerInterface responseHandler) {
        if (!checkHandlerModeSafe(responseHandler)) {
            Log.e(TAG, "sendRequest checkHandlerModeSafe return");
            return null;
        }
        String host = WifiManagerUtil.getGatewayAddr(context);
        if (!checkGateway(host, responseHandler)) {
            Log.e(TAG, "sendRequest checkGateway return");
            return null;
        }
        SDKLog.d(TAG, "sendRequest: " + mIsOdu + "gateway" + host);
        if (mIsOdu) {
            host = mIsIp ? ODU_IP : ODU_URL;
        }
        String url = HTTPS_PROTOCOL + "://" + host + path;
        clientHttps.addHeader("Referer", HTTPS_PROTOCOL + "://" + host + "/");
        SDKLog.d(TAG, "url=" + url + ", params=" + params);
        if (SET_CMD.equals(path)) {
            return clientHttps.post(context, url, params, responseHandler);
        } else {
            return clientHttps.get(context, url, params, responseHandler);
        }
    }

    /**
     * Always plain http on client to the raw gateway address. It ignores mIsOdu, setCurrentClient
     * and handler mode, and sends only GET.
     */
    public synchronized RequestHandle sendRequestHttp(String path, RequestParams params, ResponseHandlerInterface responseHandler) {
        String data = WifiManagerUtil.getGatewayAddr(context);
        if (!checkGateway(data, responseHandler)) {
            return null;
        }
        String url = "http" + "://" + data + path;
        client.addHeader("Referer", "http" + "://" + data + "/");
        SDKLog.d(TAG, "1url=" + url + ", params=" + params);
        return client.get(context, url, params, responseHandler);

    }

    /**
     * https GET on clientHttps to the raw gateway address, ignoring mIsOdu and handler mode; the
     * four-argument sendRequest also delegates here.
     */
    public synchronized RequestHandle sendRequestHttps(String path, RequestParams params, ResponseHandlerInterface responseHandler) {
        String data = WifiManagerUtil.getGatewayAddr(context);
        if (!checkGateway(data, responseHandler)) {
            return null;
        }
        String url = HTTPS_PROTOCOL + "://" + data + path;
        clientHttps.addHeader("Referer", HTTPS_PROTOCOL + "://" + data + "/");
        SDKLog.d(TAG, "2url=" + url + ", params=" + params);
        return clientHttps.get(context, url, params, responseHandler);
    }

    /**
     * POSTs the multipart body to /cgi-bin/ on the chosen host, picking the client the same way as
     * sendDownloadRequest. With a null content type, the entity's own multipart content type is
     * used.
     */
    public RequestHandle sendUploadRequest(CustomUploadRequestParams params, ResponseHandlerInterface responseHandler) {
        if ((!checkHandlerModeSafe(responseHandler)) ) {
            return null;
        }
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(Default_Upload_Download_Timeout);
        String host = WifiManagerUtil.getGatewayAddr(context);
        if (!checkGateway(host, responseHandler)) {
            return null;
        }
        if (mIsOdu) {
            host = mIsIp ? ODU_IP : ODU_URL;
        }
        String url = HTTP_PROTOCOL + "://" + host + "/cgi-bin/";
        if (mHttpsProxy) {
            currentClient.addHeader("Referer", HTTP_PROTOCOL + "://" + host + "/");
            return currentClient.post(context, url, getUpLoadEntity(params, responseHandler), null, responseHandler);
        } else {
            client.addHeader("Referer", HTTP_PROTOCOL + "://" + host + "/");
            return client.post(context, url, getUpLoadEntity(params, responseHandler), null, responseHandler);
        }
    }

    /**
     * Matters only where the gateway is replaced: true picks ODU_IP, false picks ODU_URL.
     */
    public void setOduDeviceIpInsteadOfUrl(boolean oduDeviceIpInsteadOfUrl) {
        this.mIsIp = oduDeviceIpInsteadOfUrl;
    }

    public void setOduDeviceStatus(boolean oduDeviceStatus) {
    }

    /**
     * Switches three linked settings together. true gives client, scheme http and mHttpsProxy
     * false; false gives clientHttps, scheme https and mHttpsProxy true.
     */
    public void setCurrentClient(boolean value) {
        currentClient = value ? client : clientHttps;
        HTTP_PROTOCOL = value ? "http" : "https";
        mHttpsProxy = value ? false : true;
    }

    public synchronized RequestHandle sendRequest(String path, RequestParams params, ResponseHandlerInterface responseHandler, boolean toOdu) {
        String data = WifiManagerUtil.getGatewayAddr(context);
        if ((!toOdu) && !checkGateway(data, responseHandler)) {
            return null;
        }

        SDKLog.d(TAG, "sendRequest:111" + toOdu + "gateway" + data);

        String url;
        if (toOdu) {
            if (mIsIp) {
                url = HTTP_PROTOCOL + "://" + ODU_IP + path;
                currentClient.addHeader("Referer", HTTP_PROTOCOL + "://" + ODU_IP + "/");
            } else {
                url = HTTP_PROTOCOL + "://" + ODU_URL + path;
                currentClient.addHeader("Referer", HTTP_PROTOCOL + "://" + ODU_URL + "/");
            }
        } else {
            url = HTTP_PROTOCOL + "://" + data + path;
            currentClient.addHeader("Referer", HTTP_PROTOCOL + "://" + data + "/");
        }
        SDKLog.d(TAG, "3url=" + url + ", params=" + params);

        if (toOdu) {
            return currentClient.get(context, url, params, responseHandler);
        }
        return sendRequestHttps(path, params, responseHandler);
    }

    /**
     * Exposes RequestParams' protected fields for getUpLoadEntity and adds the file name given to
     * every file part. The map getters return the fields themselves, so changes made through them
     * change these params.
     */
    public static class CustomUploadRequestParams extends RequestParams {
        private String uploadFileName;

        public String getContentEncoding() {
            return this.contentEncoding;
        }

        public ConcurrentHashMap<String, FileWrapper> getFileParams() {
            return this.fileParams;
        }

        public boolean getIsRepeatable() {
            return this.isRepeatable;
        }

        public String getUploadFileName() {
            return this.uploadFileName;
        }

        public ConcurrentHashMap<String, String> getUrlParams() {
            return this.urlParams;
        }

        public void setUploadFileName(String uploadFileName) {
            this.uploadFileName = uploadFileName;
        }
    }
}
