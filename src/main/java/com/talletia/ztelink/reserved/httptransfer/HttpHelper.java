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

    public static final String ODU_URL = "gateway-unit.example";

    public static final String ODU_IP = "192.168.254.1";

    private boolean mIsOdu = false;

    private boolean mIsIp = false;

    public static final String GET_CMD = "/goform/goform_get_cmd_process";

    public static final String SET_CMD = "/goform/goform_set_cmd_process";

    private static final String HTTPS_PROTOCOL = "https";

    private static String HTTP_PROTOCOL = "http";

    private static HttpHelper m_instance;

    private Context context;

    private boolean mHttpsProxy = false;

    private AsyncHttpClient clientHttps;

    private AsyncHttpClient client;

    private AsyncHttpClient currentClient;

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
        } catch (Exception localException) {
        }
    }

    public static synchronized HttpHelper getInstance() {
        if (m_instance == null) {
            m_instance = new HttpHelper();
        }
        return m_instance;
    }

    public void init(Context paramContext) {
        this.context = paramContext;
        if (client != null && clientHttps != null) {
            return;
        }
        try {
            InputStream ins = context.getAssets().open("client_key.cer");

            try {
                CertificateFactory cerFactory = CertificateFactory.getInstance("X.509");
                cerFactory.generateCertificate(ins);
            } finally {
                ins.close();
            }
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
        } catch (Exception localException) {
        }
    }

    private static final int Default_Upload_Download_Timeout = 30 * 1000;

    private static final int DEFAULT_REQ_TIMEOUT = 5 * 1000;

    private boolean checkGateway(String paramString, ResponseHandlerInterface paramResponseHandlerInterface) {
        if (paramString == null) {
            paramResponseHandlerInterface.sendFailureMessage(-11, null, null, null);
            return false;
        }
        if ("0.0.0.0".equals(paramString)) {
            paramResponseHandlerInterface.sendFailureMessage(-11, null, null, null);
            return false;
        }
        return true;
    }

    private boolean checkHandlerModeSafe(ResponseHandlerInterface paramResponseHandlerInterface) {
        if (paramResponseHandlerInterface.getUseSynchronousMode()) {
            paramResponseHandlerInterface.sendFailureMessage(-8, null, null, null);
            return false;
        }
        return true;
    }

    public void cancelAllRequests(final boolean paramBoolean) {
        new Thread(new Runnable() {

            public void run() {
                cancelAll(paramBoolean);
            }
        }).start();
    }

    private synchronized void cancelAll(boolean paramBoolean) {
        try {
            currentClient.cancelAllRequests(paramBoolean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private HttpEntity getUpLoadEntity(
            CustomUploadRequestParams paramRequestParams, ResponseHandlerInterface paramResponseHandlerInterface) {
        if (!checkHandlerModeSafe(paramResponseHandlerInterface)) {
            return null;
        }
        CustomMultipartEntity customMultipartEntity = new CustomMultipartEntity(paramResponseHandlerInterface);
        customMultipartEntity.setIsRepeatable(paramRequestParams.getIsRepeatable());
        ConcurrentHashMap<String, String> stringUrlParams = paramRequestParams.getUrlParams();

        for (Map.Entry<String, String> entry : stringUrlParams.entrySet()) {
            customMultipartEntity.addPartWithoutContentAndCharset(entry.getKey(), entry.getValue(), paramRequestParams.getContentEncoding());
        }

        ConcurrentHashMap<String, RequestParams.FileWrapper> fileUrlParams = paramRequestParams.getFileParams();

        for (Map.Entry<String, RequestParams.FileWrapper> entry : fileUrlParams.entrySet()) {
            RequestParams.FileWrapper wrapper = entry.getValue();
            customMultipartEntity.addPart(entry.getKey(), wrapper.file, wrapper.contentType, paramRequestParams.getUploadFileName());
        }
        return customMultipartEntity;
    }

    public RequestHandle httpGetWithoutParam(String paramString, ResponseHandlerInterface paramResponseHandlerInterface) {
        if (!checkHandlerModeSafe(paramResponseHandlerInterface)) {
            return null;
        }
        String str = WifiManagerUtil.getGatewayAddr(context);
        if (!checkGateway(str, paramResponseHandlerInterface)) {
            return null;
        }
        if (mIsOdu) {
            str = mIsIp ? ODU_IP : ODU_URL;
        }
        String url = HTTPS_PROTOCOL + "://" + str + paramString;
        clientHttps.addHeader("Referer", HTTPS_PROTOCOL + "://" + str + "/");
        SDKLog.d(TAG, "2url=" + url + ", params=");
        return clientHttps.get(context, url, null, paramResponseHandlerInterface);
    }

    public synchronized void requestGETData(String data, AsyncHttpResponseHandler handler) {
        clientHttps.addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        clientHttps.get(data, handler);
    }

    public synchronized void requestPostData(Context mContext, String paramString,
                                             ByteArrayEntity paramRequestParams, AsyncHttpResponseHandler paramResponseHandler) {
        clientHttps.addHeader("Content-Type", "application/json;charset=UTF-8");
        clientHttps.post(mContext, paramString, paramRequestParams, "application/json;charset=UTF-8", paramResponseHandler);
    }

    public RequestHandle sendDownloadRequest(String paramString, RequestParams paramRequestParams, ResponseHandlerInterface paramResponseHandlerInterface) {
        if ((!checkHandlerModeSafe(paramResponseHandlerInterface)) ) {
            return null;
        }
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(Default_Upload_Download_Timeout);
        String str = WifiManagerUtil.getGatewayAddr(context);
        if (!checkGateway(str, paramResponseHandlerInterface)) {
            return null;
        }
        if (mIsOdu) {
            str = mIsIp ? ODU_IP : ODU_URL;
        }
        String url = HTTP_PROTOCOL + "://" + str + paramString;
        if (mHttpsProxy) {
            currentClient.addHeader("Referer", HTTP_PROTOCOL + "://" + str + "/");
            return currentClient.get(context, url, paramRequestParams, paramResponseHandlerInterface);
        } else {
            client.addHeader("Referer", HTTP_PROTOCOL + "://" + str + "/");
            return client.get(context, url, paramRequestParams, paramResponseHandlerInterface);
        }
    }


    public synchronized RequestHandle sendRequest(String paramString, RequestParams paramRequestParams, ResponseHandlerInterface paramResponseHandlerInterface) {
        if (!checkHandlerModeSafe(paramResponseHandlerInterface)) {
            Log.e(TAG, "sendRequest checkHandlerModeSafe return");
            return null;
        }
        String str = WifiManagerUtil.getGatewayAddr(context);
        if (!checkGateway(str, paramResponseHandlerInterface)) {
            Log.e(TAG, "sendRequest checkGateway return");
            return null;
        }
        SDKLog.d(TAG, "sendRequest: " + mIsOdu + "gateway" + str);
        if (mIsOdu) {
            str = mIsIp ? ODU_IP : ODU_URL;
        }
        String url = HTTPS_PROTOCOL + "://" + str + paramString;
        clientHttps.addHeader("Referer", HTTPS_PROTOCOL + "://" + str + "/");
        SDKLog.d(TAG, "url=" + url + ", params=" + paramRequestParams);
        if (SET_CMD.equals(paramString)) {
            return clientHttps.post(context, url, paramRequestParams, paramResponseHandlerInterface);
        } else {
            return sendRequestHttps(paramString, paramRequestParams, paramResponseHandlerInterface);
        }
    }

    public synchronized RequestHandle sendRequestHttp(String paramString, RequestParams paramRequestParams, ResponseHandlerInterface paramResponseHandlerInterface) {
        String data = WifiManagerUtil.getGatewayAddr(context);
        if (!checkGateway(data, paramResponseHandlerInterface)) {
            return null;
        }
        String url = "http" + "://" + data + paramString;
        client.addHeader("Referer", "http" + "://" + data + "/");
        SDKLog.d(TAG, "1url=" + url + ", params=" + paramRequestParams);
        return client.get(context, url, paramRequestParams, paramResponseHandlerInterface);

    }

    public synchronized RequestHandle sendRequestHttps(String paramString, RequestParams paramRequestParams, ResponseHandlerInterface paramResponseHandlerInterface) {
        String data = WifiManagerUtil.getGatewayAddr(context);
        if (!checkGateway(data, paramResponseHandlerInterface)) {
            return null;
        }
        String url = HTTPS_PROTOCOL + "://" + data + paramString;
        clientHttps.addHeader("Referer", HTTPS_PROTOCOL + "://" + data + "/");
        SDKLog.d(TAG, "2url=" + url + ", params=" + paramRequestParams);
        return clientHttps.get(context, url, paramRequestParams, paramResponseHandlerInterface);
    }

    public RequestHandle sendUploadRequest(CustomUploadRequestParams paramRequestParams, ResponseHandlerInterface paramResponseHandlerInterface) {
        if ((!checkHandlerModeSafe(paramResponseHandlerInterface)) ) {
            return null;
        }
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(Default_Upload_Download_Timeout);
        String str = WifiManagerUtil.getGatewayAddr(context);
        if (!checkGateway(str, paramResponseHandlerInterface)) {
            return null;
        }
        if (mIsOdu) {
            str = mIsIp ? ODU_IP : ODU_URL;
        }
        String url = HTTP_PROTOCOL + "://" + str + "/cgi-bin/";
        if (mHttpsProxy) {
            currentClient.addHeader("Referer", HTTP_PROTOCOL + "://" + str + "/");
            return currentClient.post(context, url, getUpLoadEntity(paramRequestParams, paramResponseHandlerInterface), null, paramResponseHandlerInterface);
        } else {
            client.addHeader("Referer", HTTP_PROTOCOL + "://" + str + "/");
            return client.post(context, url, getUpLoadEntity(paramRequestParams, paramResponseHandlerInterface), null, paramResponseHandlerInterface);
        }
    }

    public void setOduDeviceIpInsteadOfUrl(boolean paramBoolean) {
        this.mIsIp = paramBoolean;
    }

    public void setOduDeviceStatus(boolean paramBoolean) {
    }

    public void setCurrentClient(boolean value) {
        currentClient = value ? client : clientHttps;
        HTTP_PROTOCOL = value ? "http" : "https";
        mHttpsProxy = value ? false : true;
    }

    public synchronized RequestHandle sendRequest(String paramString, RequestParams paramRequestParams, ResponseHandlerInterface paramResponseHandlerInterface, boolean paramBoolean) {
        String data = WifiManagerUtil.getGatewayAddr(context);
        if ((!paramBoolean) && !checkGateway(data, paramResponseHandlerInterface)) {
            return null;
        }

        SDKLog.d(TAG, "sendRequest:111" + paramBoolean + "gateway" + data);

        String url;
        if (paramBoolean) {
            if (mIsIp) {
                url = HTTP_PROTOCOL + "://" + ODU_IP + paramString;
                currentClient.addHeader("Referer", HTTP_PROTOCOL + "://" + ODU_IP + "/");
            } else {
                url = HTTP_PROTOCOL + "://" + ODU_URL + paramString;
                currentClient.addHeader("Referer", HTTP_PROTOCOL + "://" + ODU_URL + "/");
            }
        } else {
            url = HTTP_PROTOCOL + "://" + data + paramString;
            currentClient.addHeader("Referer", HTTP_PROTOCOL + "://" + data + "/");
        }
        SDKLog.d(TAG, "3url=" + url + ", params=" + paramRequestParams);

        if (paramBoolean) {
            return currentClient.get(context, url, paramRequestParams, paramResponseHandlerInterface);
        }
        return sendRequestHttps(paramString, paramRequestParams, paramResponseHandlerInterface);
    }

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

        public void setUploadFileName(String paramString) {
            this.uploadFileName = paramString;
        }
    }
}
