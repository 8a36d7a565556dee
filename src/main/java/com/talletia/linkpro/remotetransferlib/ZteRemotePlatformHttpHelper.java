/*
 * Sends HTTPS requests to a remote platform host through the loopj AsyncHttpClient. A shared
 * instance comes from getInstance. init must run first to store the context and build a client
 * whose https scheme uses a trust store holding one bundled certificate. The synchronized request
 * methods reuse that client, so headers and timeouts they set stay on it for later calls, while
 * the download and upload methods build a fresh client per call. Every request method first
 * refuses synchronous-mode handlers with a -8 failure callback and then returns null instead of a
 * handle.
 */
package com.talletia.linkpro.remotetransferlib;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.talletia.ztelink.reserved.common.CustomMultipartEntity;
import com.talletia.ztelink.reserved.httptransfer.SSLSocketFactoryEx;
import com.talletia.ztelink.reserved.utils.SDKLog;
import com.talletia.ztelink.reserved.utils.StringUtils;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;

public class ZteRemotePlatformHttpHelper {
    /**
     * Shared client used by httpGetWithoutParam, sendRequest and the cancel methods; it stays null
     * until init succeeds.
     */
    public AsyncHttpClient client;
    /**
     * Context passed to each request call and used by init to read the bundled certificate asset.
     */
    public Context context;
    public static ZteRemotePlatformHttpHelper instance;

    public ZteRemotePlatformHttpHelper() {
        try {
            InputStream istr = this.context.getAssets().open("client_key.cer");
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            Certificate cert = cf.generateCertificate(istr);
            KeyStore trustStore =KeyStore.getInstance("PKCS12", "BC");
            trustStore.load(null, null);
            trustStore.setCertificateEntry("trust", cert);
            SSLSocketFactoryEx sf = new SSLSocketFactoryEx(trustStore);

            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schemeRegistry.register(new Scheme("https", sf, 443));
            this.client = new AsyncHttpClient(schemeRegistry);
            this.client.setTimeout(DEFAULT_TIMEOUT);
            this.client.setUserAgent(StringUtils.getAgentInfo());
        } catch (Exception e) {
        }
    }

    /**
     * Lazily creates the single instance, and the lock gives concurrent first callers the same
     * object. It does not call init, so callers still have to supply a context before sending
     * requests.
     */
    public synchronized static ZteRemotePlatformHttpHelper getInstance() {
        if (instance == null) {
            instance = new ZteRemotePlatformHttpHelper();
        }
        return instance;
    }

    public static final String LOG_TAG = "Remote-HttpHelper";
    public static final String TEST_HOST  = "test.remote-platform.example";
    public static final String PROD_HOST  = "remote-platform.example";
    /**
     * Host used to build every request URL at call time; because it is static, setRemoteServer
     * switches it for all callers at once.
     */
    public static String server = PROD_HOST;
    /**
     * true selects TEST_HOST and false selects PROD_HOST; requests already sent keep the host they
     * were built with.
     */
    public static void setRemoteServer(boolean Test) {
        if (Test) {
            server = TEST_HOST;
        } else {
            server = PROD_HOST;
        }
        Log.d(LOG_TAG,"setRemoteServer test:"+Test+"--ZTE_REMOTE_PLATFORM_ADDRESS:"+server);
    }

    public static final String SOURCE_ID = "YOUR_SOURCE_ID";
    public static final String TOKEN_HEADER = "Token";
    public static final String UNIT_ID_HEADER = "unitId";

    public static final String GET_CMD            = "/goform/goform_get_cmd_process";
    public static final String SET_CMD            = "/goform/goform_set_cmd_process";
    /**
     * Timeouts in milliseconds: 8 s for bind-unit queries and 30 s for everything else.
     */
    public static final int SHORT_TIMEOUT = 8000;
    public static final int LONG_TIMEOUT = 30000;
    public static final int DEFAULT_TIMEOUT = LONG_TIMEOUT;

    /**
     * Sent as the Appid header by sendRequest only, and null until setAppId is called.
     */
    public static String appId;
    public static void setAppId(String appId) {
        ZteRemotePlatformHttpHelper.appId=appId;
    }
    /**
     * Always replaces the stored context, but builds the client only when none exists yet. Later
     * calls therefore never rebuild the trust store. If any step throws, the exception is
     * logged and client stays null.
     */
    public void init(Context context){
        this.context = context;
        if(client!=null)return;

        try {
            InputStream istr = this.context.getAssets().open("client_key.cer");
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            Certificate cert;
            // The stream is closed in finally, so it is released even when the certificate bytes
            // fail to parse.
            try {
                cert = cf.generateCertificate(istr);
            } finally {
                istr.close();
            }
            // An empty PKCS12 store from the BC provider, initialised by loading null, then given
            // the one certificate under the alias "trust".
            KeyStore trustStore =KeyStore.getInstance("PKCS12", "BC");
            trustStore.load(null, null);
            trustStore.setCertificateEntry("trust", cert);
            SSLSocketFactoryEx sf = new SSLSocketFactoryEx(trustStore);

            // http on port 80 uses plain sockets, and https on 443 goes through the factory built
            // from that store.
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schemeRegistry.register(new Scheme("https", sf, 443));
            this.client = new AsyncHttpClient(schemeRegistry);
            this.client.setTimeout(DEFAULT_TIMEOUT);
            this.client.setUserAgent(StringUtils.getAgentInfo());
        } catch (Exception e) {
            Log.e(LOG_TAG, "init could not build the client", e);
        }
    }

    /**
     * Cancels every request on the shared client. Any exception, including the one raised while
     * client is still null, is caught and printed, so callers never see it.
     */
    public final synchronized void cancelClientRequests(boolean mayInterruptIfRunning) {
        try {
            client.cancelAllRequests(mayInterruptIfRunning);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Unsynchronized entry point that delegates to cancelClientRequests, which takes the lock.
     */
    public void cancelAllRequests(boolean mayInterruptIfRunning) {
        cancelClientRequests(mayInterruptIfRunning);
    }

    public synchronized RequestHandle httpGetWithoutParam (String token,
                                               String unitId,
                                                 String path,
                                                 ResponseHandlerInterface handleResp){

        if (!canSendRequest(handleResp) || !hasClient(handleResp))
            return null;
        String url = "https://" + this.server + path;
        // addHeader stores the header on the shared client, so it persists until overwritten. That
        // is why unitId is removed when empty instead of being left over from an earlier call.
        this.client.addHeader("Token", token);
        if (!TextUtils.isEmpty(unitId))
            this.client.addHeader("unitId", unitId);
        else
            this.client.removeHeader("unitId");
        applyTimeout(true);
        return this.client.get(this.context, url, handleResp);
    }

    /**
     * Sets Referer, Token, Source, Appid and unitId on the shared client. It then posts to
     * SET_CMD, or sends a GET to any other path with params as the query.
     */
    public synchronized RequestHandle sendRequest (String token,
                                           String unitId,
                                           String path,
                                           RequestParams params,
                                           ResponseHandlerInterface handleResp){
        if (!canSendRequest(handleResp) || !hasClient(handleResp))
            return null;
        String url = "https://" + this.server + path;
        this.client.addHeader("Referer", "https://" + this.server+"/");
        this.client.addHeader("Token", token);
        this.client.addHeader("Source", SOURCE_ID);
        this.client.addHeader("Appid", appId);
        SDKLog.d(LOG_TAG, "sendRequest:  unitId"+ unitId);
        if (!TextUtils.isEmpty(unitId))
            this.client.addHeader("unitId", unitId);
        else
            this.client.removeHeader("unitId");
        // bind-unit queries use the short timeout
        if(params!=null){
            // The timeout depends on the text form of params. For example, params holding
            // cmd=get_bind_unit give a string containing "get_bind_unit", so the timeout drops to
            // 8000 ms; any other params, or none, get 30000 ms.
            String getPara = params.toString();
            if(getPara.contains("get_bind_unit")){
                applyTimeout(false);
            }else {
                applyTimeout(true);
            }
        }else {
            applyTimeout(true);
        }
        SDKLog.d(LOG_TAG, "url:"+url+" params:"+params);
        // Only the exact SET_CMD path is sent as POST; GET_CMD and every other path go out as GET.
        if (SET_CMD.equals(path))
            return this.client.post(this.context, url, params, handleResp);
        return this.client.get(this.context, url, params, handleResp);
    }

    /**
     * Sets the shared client's timeout, which applies to every later request on it until changed.
     * It does nothing before init builds the client.
     */
    public final void applyTimeout(boolean longT){
        SDKLog.d(LOG_TAG, "setTimeout longT:"+longT);
        if(client != null) {
            if(longT) {
                client.setTimeout(LONG_TIMEOUT);
            } else {
                client.setTimeout(SHORT_TIMEOUT);
            }
        }
    }
    /**
     * 公用请求
     */
    public RequestHandle sendDownloadRequest (String token,
                                  String unitId,
                                  String path,
                                  RequestParams params,
                                  ResponseHandlerInterface handleResp){
        // Builds a new client per call with default setup and DEFAULT_TIMEOUT, so it works without
        // init's client and its headers never reach other requests. unitId is simply omitted when
        // empty.
        if (!canSendRequest(handleResp))
            return null;
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(DEFAULT_TIMEOUT);
        String url = "https://" + this.server + path;
        client.addHeader("Referer", "https://" + this.server+"/");
        client.addHeader("Token", token);
        if (!TextUtils.isEmpty(unitId))
            client.addHeader("unitId", unitId);
        return client.get(this.context, url, params, handleResp);
    }

    /**
     * Exposes RequestParams' protected fields so buildMultipartEntity can read them; the map
     * getters return the live maps, not copies.
     */
    public static class CustomUploadRequestParams extends RequestParams {

        /**
         * One file name given to every file part of the entity, whatever each FileWrapper holds.
         */
        private String uploadFileName;

        public String getUploadFileName() {
            return uploadFileName;
        }

        public void setUploadFileName(String uploadFileName) {
            this.uploadFileName = uploadFileName;
        }

        public String getContentEncoding() {
            return this.contentEncoding;
        }

        public boolean getIsRepeatable() {
            return this.isRepeatable;
        }

        public ConcurrentHashMap<String, String> getUrlParams() {
            return this.urlParams;
        }

        public ConcurrentHashMap<String, FileWrapper> getFileParams() {
            return this.fileParams;
        }
    }

    /**
     * Builds a multipart body with a text part per URL parameter in the params' content encoding,
     * and a file part per FileWrapper with its content type. progressHandler is handed to the
     * entity. Returns null for a synchronous handler.
     */
    public final HttpEntity buildMultipartEntity(CustomUploadRequestParams params,
                                            ResponseHandlerInterface progressHandler) {
        if (!canSendRequest(progressHandler))
            return null;

        CustomMultipartEntity entity = new CustomMultipartEntity(progressHandler);
        entity.setIsRepeatable(params.getIsRepeatable());

        for (ConcurrentHashMap.Entry<String, String> entry : params.getUrlParams().entrySet()) {
            entity.addPartWithoutContentAndCharset(entry.getKey(), entry.getValue(), params.getContentEncoding());
        }
        for (ConcurrentHashMap.Entry<String, RequestParams.FileWrapper> entry : params.getFileParams().entrySet()) {
            RequestParams.FileWrapper file = entry.getValue();
            entity.addPart(entry.getKey(), file.file, file.contentType, params.getUploadFileName());
        }

        return entity;
    }

    /**
     * 文件上传
     */
    public RequestHandle sendUploadRequest(String token,
                                  String unitId,
                                  CustomUploadRequestParams params,
                                  ResponseHandlerInterface handleResp) {
        // Posts the multipart entity to the fixed /cgi-bin/ path on a fresh client, set up the
        // same way as in sendDownloadRequest.
        if (!canSendRequest(handleResp))
            return null;
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(DEFAULT_TIMEOUT);
        String url = "https://" + this.server + "/cgi-bin/";
        client.addHeader("Referer", "https://" + this.server+"/");
        client.addHeader("Token", token);
        if (!TextUtils.isEmpty(unitId))
            client.addHeader("unitId", unitId);
        return client.post(this.context, url, buildMultipartEntity(params, handleResp), null, handleResp);
    }


    /**
     * A handler in synchronous mode gets a failure callback with status -8 and no headers, body or
     * cause, and the calling method returns null.
     */
    public final boolean canSendRequest(ResponseHandlerInterface handlerInterface) {
        if (handlerInterface.getUseSynchronousMode()) {
            handlerInterface.sendFailureMessage(-8, null, null, null);
            return false;
        }
        return true;
    }

    /**
     * Without the shared client, which init could not build, the handler gets a failure callback
     * with status -8 and the cause, and no request is sent.
     */
    private boolean hasClient(ResponseHandlerInterface handlerInterface) {
        if (client == null) {
            handlerInterface.sendFailureMessage(-8, null, null, new IllegalStateException("init could not build the client"));
            return false;
        }
        return true;
    }
}
