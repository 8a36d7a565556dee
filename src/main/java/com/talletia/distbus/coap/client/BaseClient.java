/*
 * Abstract CoAP client for one scanned device, which subclasses specialise by URI, endpoint and
 * payload encoding. connectAsync runs a blocking connect on a background thread. It builds a fresh
 * CoapClient and endpoint, sends a connect message and, on 200, starts a HeartbeatClient that
 * shares that client; the result comes back on the main thread. sendCommonMsg queues requests in
 * rpcMsgList, and only the head is in flight: each success, error or timeout removes it and sends
 * the next. errorCode is shared by all paths: 300 lets work proceed, while any other value fails
 * new sends at once and makes success and timeout handling stop early.
 */
package com.talletia.distbus.coap.client;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.talletia.distbus.coap.CoapMgr;
import com.talletia.distbus.coap.InfoManager;
import com.talletia.distbus.coap.callback.ConnectCallback;
import com.talletia.distbus.coap.callback.ResponseHandler;
import com.talletia.distbus.coap.model.RequestMsg;
import com.talletia.distbus.coap.model.UniCastInfo;
import com.talletia.distbus.coap.util.LogUtil;
import com.talletia.distbus.coap.util.ThreadUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.californium.core.CoapClient;
import org.eclipse.californium.core.CoapHandler;
import org.eclipse.californium.core.CoapResponse;
import org.eclipse.californium.core.Utils;
import org.eclipse.californium.core.coap.MediaTypeRegistry;
import org.eclipse.californium.core.coap.Request;
import org.eclipse.californium.core.config.CoapConfig;
import org.eclipse.californium.core.network.CoapEndpoint;
import org.eclipse.californium.core.network.Endpoint;
import org.eclipse.californium.elements.UDPConnector;
import org.eclipse.californium.elements.config.Configuration;
import org.eclipse.californium.elements.config.UdpConfig;
import org.eclipse.californium.elements.exception.ConnectorException;
import org.eclipse.californium.elements.exception.EndpointMismatchException;

public abstract class BaseClient {
    public String logTag;
    public int instanceId;
    public static String baseLogTag = "BaseCoapBusClient";
    /**
     * Static, so setTimeoutSeconds changes the wait for every client. It is used both as the
     * CoapClient timeout and as the delay of each message's timeout task.
     */
    public static long timeoutMillis = 5_000L;
    /**
     * Static, so a setConnectPsk call on any instance overwrites the value for all of them.
     */
    private static String connectPsk = "";
    public final String deviceId;
    public final String connectUri;
    private CoapClient coapClient;
    private HeartbeatClient heartbeatClient;
    private Handler handler;
    private HandlerThread handlerThread;
    /**
     * Shared by all instances. It hands each new client an id from 0 to 999 that is appended to
     * its log tag.
     */
    private static int instanceCounter = 0;

    public UniCastInfo device;
    /**
     * 300 is the working state. connectDevice restores it, disconnectDevice2 sets 301, and
     * processDisconnectError stores the failure code it receives.
     */
    private int errorCode = 300;
    /**
     * FIFO of pending messages whose first element is the one currently sent. It is guarded by
     * this object's monitor.
     */
    private List<RpcMsg> rpcMsgList = new LinkedList<>();
    private ConnectCallback connectCallback;

    /***
     * lifecycle: connect -> (sendCommonMsg -> sendCommonMsg...) -> disconnect
     ***/

    public BaseClient(String deviceId) {
        // getProtocolName and getConnectUri are subclass overrides called from this constructor.
        // device must be assigned before getConnectUri, because the subclasses shown read it
        // there. The device therefore has to be in InfoManager's scanned-devices map already.
        logTag = getProtocolName();
        // The id is taken before the counter moves. With the counter at 999, this client gets 999
        // and the next gets 0.
        instanceId = instanceCounter;
        incrementInstanceId();
        logTag += "_" + deviceId + "_" + instanceId;
        this.deviceId = deviceId;
        LogUtil.d(logTag, "BaseCoapBusClient deviceId: " + deviceId);
        device = InfoManager.getInstance().getScannedDevices().get(deviceId);
        // Background HandlerThread on which only the per-message timeout tasks are posted.
        handlerThread = new HandlerThread(logTag, Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        connectUri = getConnectUri();
    }

    public abstract String getConnectUri();

    public abstract String getProtocolName();

    public void setConnectPsk(String psk) {
        connectPsk = psk;
    }

    public Configuration createConfiguration() {
        LogUtil.d(logTag, "base getCoapConfig");
        // Both config modules are registered before the Configuration is created so that their
        // keys exist in it. The client uses CoAP messages and preferred blocks of 1024 bytes and
        // accepts bodies up to 10 * 1024 * 1024 = 10485760 bytes.
        CoapConfig.register();
        UdpConfig.register();
        Configuration configuration = Configuration.createStandardWithoutFile();
        configuration.set(CoapConfig.MAX_MESSAGE_SIZE, 1024);
        configuration.set(CoapConfig.PREFERRED_BLOCK_SIZE, 1024);
        configuration.set(CoapConfig.MAX_RESOURCE_BODY_SIZE, 10 * 1024 * 1024);
        return configuration;
    }

    public Endpoint createEndpoint() {
        LogUtil.d(logTag, "base getCoapEndpoint");
        Configuration config = createConfiguration();
        CoapEndpoint.Builder builder = new CoapEndpoint.Builder();
        // A null local address lets the UDP connector choose its own local binding.
        UDPConnector connector = new UDPConnector(null, config);
        builder.setConfiguration(config);
        builder.setConnector(connector);
        return builder.build();
    }

    /***
     * request:  send message to device
     * confirm: monitor message status
     ***/

    private int connectDevice() {
        LogUtil.d(logTag, "connectDevice: getConnectUri=" + connectUri);
        // disconnectDevice2 quits and nulls the thread, so a reconnect on the same instance needs
        // a new one before timeouts can be posted.
        if (handlerThread == null) {
            handlerThread = new HandlerThread(logTag, Process.THREAD_PRIORITY_BACKGROUND);
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
        // Reset before the connect so that queued sends and completions are accepted again after
        // an earlier disconnect or failure.
        errorCode = 300;

        URI uri = null;
        try {
            uri = new URI(connectUri);
        } catch (URISyntaxException e) {
            LogUtil.e(logTag, "Invalid URI: " + e.getMessage());
        }

        // Each connect discards the old client and its endpoint so that the new connect uses a
        // fresh endpoint.
        if (coapClient != null) {
            LogUtil.d(logTag, "close previous when connect new device: " + coapClient);
            coapClient.shutdown();
            if (coapClient.getEndpoint() != null) {
                coapClient.getEndpoint().destroy();
            }
            coapClient = null;
        }

        if (coapClient == null) {
            coapClient = new CoapClient(uri);
            Endpoint endPoint = createEndpoint();
            coapClient.setEndpoint(endPoint);
            LogUtil.d(logTag, "timeOut:" + timeoutMillis);
            if (timeoutMillis > 0) {
                coapClient.setTimeout(timeoutMillis);
            }
            LogUtil.d(logTag, "connectDevice: uri = " + uri);
        }

        // The old heartbeat is stopped here; a new one is created only if this connect returns
        // 200.
        if (heartbeatClient != null) {
            LogUtil.d(logTag, "close heartbeatClient: " + heartbeatClient);
            heartbeatClient.setRunning(false);
        }

        // Blocking connect message with msgType 0 and no payload. A payload that cannot be encoded,
        // or an answer that cannot be decoded, fails the connect like a missing answer.
        int updateCode;
        try {
            updateCode = sendMsgByIp(null, "connect", null, 0);
        } catch (IllegalStateException e) {
            LogUtil.e(logTag, "connectDevice: " + e);
            updateCode = 202;
        }
        LogUtil.d(logTag, "connectDevice sendMsgByIp result: " + updateCode);
        if (200 == updateCode) {
            LogUtil.d(logTag, "ENABLE_HEART_BEAT, heartbeatClient: " + heartbeatClient);
            // The heartbeat reuses this coapClient and URI. When it reports a lost connection, the
            // whole client is torn down through processDisconnectError.
            heartbeatClient = new HeartbeatClient(device.deviceId, new ConnectCallback() {
                @Override
                public void connectResult(int code) {

                }

                @Override
                public void onConnectionDisconnect(int code) {
                    LogUtil.d(logTag, "Heartbeat Disconnect, ENABLE_CONCURRENT_REQUEST: false");
                    disconnectWithCode(BaseClient.this, code);
                }
            }, coapClient, connectUri);
            heartbeatClient.appendTagSuffix(instanceId);
            heartbeatClient.start();
        }
        return updateCode;
    }

    public void disconnectDevice2() {
        LogUtil.d(logTag, "disconnectDevice, curErrorCode: " + errorCode);
        // Setting 301 first makes processDisconnectError and the success and timeout handlers
        // return early during and after this teardown.
        errorCode = 301;
        LogUtil.d(logTag, "disConnectDevice heartbeatClient: " + heartbeatClient + ", client: " + coapClient);
        if (heartbeatClient != null) {
            if (heartbeatClient.isRunning()) {
                heartbeatClient.setRunning(false);
            }
        }
        if (coapClient != null) {
            coapClient.shutdown();
            if (coapClient.getEndpoint() != null) {
                coapClient.getEndpoint().destroy();
            }
            // Nulling the client also stops notifyFailIfActive, so callers whose messages are
            // dropped below get no onFail.
            coapClient = null;
        }
        clearRpcMsgs();
        if (handlerThread != null) {
            // quitSafely lets timeout tasks that are already due run, and drops those still
            // delayed.
            handlerThread.quitSafely();
            handlerThread = null;
        }
    }

    /**
     * Destroys every queued message without notifying its handler; callers that need onFail must
     * notify before calling this.
     */
    private synchronized void clearRpcMsgs() {
        if (!rpcMsgList.isEmpty()) {
            LogUtil.d(logTag, "MsgQueue clearMessage rpcMsgList size: " + rpcMsgList.size());
            for (RpcMsg msg : rpcMsgList) {
                msg.destroy();
            }
            rpcMsgList.clear();
        }
    }

    public String connectAsync(String userPackage, ConnectCallback callback) {
        LogUtil.d(logTag, "connectDevice userPackage: " + userPackage);
        connectCallback = callback;
        // Returns at once. connectDevice blocks for up to the timeout on a background thread, and
        // its code is delivered to callback.connectResult on the main thread.
        ThreadUtils.postOnBackgroundThread(() -> {
            connectInBackground(callback);
        });
        return "ok. " + userPackage;
    }

    private void connectInBackground(ConnectCallback callback) {
        int updateCode = connectDevice();
        LogUtil.d(logTag, "connectDevice result: " + updateCode);
        ThreadUtils.postOnMainThread(() -> {
            notifyConnectResult(callback, updateCode);
        });
    }

    private static void disconnectWithCode(BaseClient client, int errorCode) {
        client.processDisconnectError(errorCode);
    }

    private void processDisconnectError(int errorCode) {
        LogUtil.d(logTag, "processDisconnectError code: " + errorCode);
        // Only the first failure while the state is 300 tears the client down. The code is stored
        // before the queue is drained, so timeouts and successes that race with this return early.
        if (this.errorCode != 300) {
            LogUtil.d(logTag, "handleDisconnectError skip, curErrorCode: " + this.errorCode);
            return;
        }
        this.errorCode = errorCode;
        List<RpcMsg> tmpList = new ArrayList<>();
        // The queue is copied and emptied under the lock; the handlers are then called outside it,
        // so a handler that sends again does not deadlock.
        synchronized (this) {
            tmpList.addAll(rpcMsgList);
            rpcMsgList.clear();
        }
        LogUtil.d(logTag, "getAllMsgList size: " + tmpList.size());
        for (RpcMsg msg : tmpList) {
            LogUtil.d(logTag, "handleError msgId: " + msg.requestMsg.getMsgId());
            notifyFailIfActive(msg.responseHandler, errorCode);
            msg.destroy();
        }
        tmpList.clear();
        // connectCallback is set by connectAsync and is called here without a null check.
        connectCallback.onConnectionDisconnect(errorCode);
        CoapMgr.getInstance().disconnectDevice(deviceId);
    }

    private static void notifyFail(ResponseHandler responseHandler, int errorCode) {
        responseHandler.onFail(errorCode);
    }

    private static void notifyConnectResult(ConnectCallback connectCallback, int result) {
        if (connectCallback != null) {
            connectCallback.connectResult(result);
        }
    }

    public void sendCommonMsg(String dest, String payload, ResponseHandler responseHandler) {
        sendAsyncMsgByIp("sendCommonMsg", dest, payload, 2, responseHandler);
    }

    /**
     * Blocking send used only by connectDevice. It skips the queue and the timeout task and relies
     * on the CoapClient timeout. Null fields are kept in the JSON.
     */
    private int sendMsgByIp(String dest, String action, String payload, int msgType) {
        String finalMsg = "";
        RequestMsg requestMsg = new RequestMsg(dest, action, msgType, payload);
        finalMsg = JSON.toJSONString(requestMsg, SerializerFeature.WriteMapNullValue);
        return postPayload(finalMsg);
    }

    /**
     * Maps the outcome to a code. Any non-null response, whatever its CoAP code, gives 200. A
     * connector or IO error, or no response within the timeout, gives 202. The answer is decoded
     * only for the log, but a decode failure still throws.
     */
    private int postPayload(String payloadMsg) {
        String finalMsg = encodeMsg(payloadMsg);
        Request request = Request.newPost();
        request.setPayload(finalMsg);
        request.getOptions().setContentFormat(MediaTypeRegistry.APPLICATION_JSON);
        LogUtil.d(logTag, Utils.prettyPrint(request));
        CoapResponse coapResponse;
        try {
            coapResponse = coapClient.advanced(request);
        } catch (ConnectorException | IOException e) {
            LogUtil.e(logTag, "request an error: " + e);
            return 202;
        }
        if (coapResponse != null) {
            LogUtil.d(logTag, Utils.prettyPrint(coapResponse));
            String responseMsg = decodeResponse(coapResponse);
            LogUtil.d(logTag, "responseText: " + responseMsg);
            return 200;
        } else {
            LogUtil.e(logTag, "ErrorCode: " + 303);
            return 202;
        }
    }

    public abstract String encodeMsg(String payload);

    public abstract String decodeResponse(CoapResponse response);

    private void sendAsyncMsgByIp(String action, String dest, String payload, int msgType, ResponseHandler responseHandler) {
        // errorCode is read once so that the check and the code passed to the handler agree even
        // if another thread changes it.
        int curErrorCode = errorCode;
        if (curErrorCode != 300) {
            LogUtil.d(logTag, "sendAsyncMsgByIp errorCode: " + curErrorCode);
            // The failure is reported on a background thread rather than inside the caller's
            // stack.
            ThreadUtils.postOnBackgroundThread(() -> {
                notifyFail(responseHandler, curErrorCode);
            });
            return;
        }
        RequestMsg requestMsg = new RequestMsg(dest, action, msgType, payload);
        LogUtil.d(logTag, "sendAsyncMsgByIp: " + requestMsg.toString());
        sendRpcMsg(new RpcMsg(requestMsg, responseHandler, this));
    }

    /**
     * Sends at once only when the queue was empty. Otherwise the message waits until the one in
     * flight finishes and sendNextRpcMsg reaches it.
     */
    private synchronized void sendRpcMsg(RpcMsg msg) {
        if (rpcMsgList.isEmpty()) {
            LogUtil.d(logTag, "sendRpcMsg MsgQueue isEmpty, add to rpcMsgList and send MsgId: " + msg.requestMsg.getMsgId());
            rpcMsgList.add(msg);
            sendRequest(msg);
        } else {
            rpcMsgList.add(msg);
            LogUtil.d(logTag, "sendRpcMsg MsgQueue wait to send, MsgId: " + msg.requestMsg.getMsgId() + ", rpcMsgList size: " + rpcMsgList.size());
        }
    }

    /**
     * Sends the new head without removing it; the head leaves the list only when its success,
     * error or timeout is handled.
     */
    private synchronized void sendNextRpcMsg() {
        if (rpcMsgList.isEmpty()) {
            LogUtil.d(logTag, "MsgQueue sendNextRpcMsg rpcMsgList.isEmpty");
        } else {
            RpcMsg msg = rpcMsgList.get(0);
            LogUtil.d(logTag, "MsgQueue sendNextRpcMsg: " + msg.requestMsg.getMsgId() + ", rpcMsgList size: " + rpcMsgList.size());
            sendRequest(msg);
        }
    }

    private void sendRequest(RpcMsg msg) {
        LogUtil.d(logTag, "sendRequest msgId: " + msg.requestMsg.getMsgId());
        String requestPayload = JSON.toJSONString(msg.requestMsg);
        LogUtil.d(logTag, "sendRequest payload: " + requestPayload);
        msg.request = Request.newPost();
        try {
            // A payload that cannot be encoded fails this message below, like a failed send.
            String finalMsg = encodeMsg(requestPayload);
            msg.request.setPayload(finalMsg);
            msg.request.getOptions().setContentFormat(MediaTypeRegistry.APPLICATION_JSON);
            LogUtil.d(logTag, Utils.prettyPrint(msg.request));
            if (coapClient != null) {
                // The message id is added to the URI as a query, for example "?msgId=" followed by
                // the id. Because the URI is set on the shared client just before this message's
                // asynchronous post, each message carries its own id.
                String curUri = connectUri + "?msgId=" + msg.requestMsg.getMsgId();
                LogUtil.d(logTag, "curUri: " + curUri);
                coapClient.setURI(curUri);
                coapClient.advanced(msg.coapHandler, msg.request);
                // The timeout task is armed only after the post is issued. Success and error
                // remove it; otherwise, after timeoutMillis, it cancels the request and fails the
                // message with 303.
                handler.postDelayed(msg.timeoutTask, timeoutMillis);
            } else {
                LogUtil.d(logTag, "client is null, device not connected, msgId: " + msg.requestMsg.getMsgId());
                // Without a client, the whole queue is dropped and destroyed.
                clearRpcMsgs();
                notifyFailIfActive(msg.responseHandler, 302);
            }
        } catch (Exception e) {
            LogUtil.e(logTag, "request an error: " + e);
            LogUtil.e(logTag, "request MsgId: " + msg.requestMsg.getMsgId());
            msg.request.cancel();
            // The message is removed before sendNextRpcMsg; otherwise the same head would be sent
            // again.
            removeRpcMsg(msg);
            sendNextRpcMsg();
            notifyFailIfActive(msg.responseHandler, 303);
            msg.destroy();
        }
    }

    private synchronized void removeRpcMsg(RpcMsg msg) {
        rpcMsgList.remove(msg);
        LogUtil.d(logTag, "MsgQueue removeRpcMsg: " + msg.requestMsg.getMsgId() + ", rpcMsgList size: " + rpcMsgList.size());
    }

    public static class RpcMsg {
        public RequestMsg requestMsg;
        public ResponseHandler responseHandler;
        private String logTag;
        public Request request;
        public Runnable timeoutTask;
        public CoapHandler coapHandler;
        private BaseClient client;

        /**
         * The callbacks below read the fields assigned later in this constructor, which is fine
         * because they run only after the message has been sent.
         */
        public RpcMsg(RequestMsg requestMsg, ResponseHandler responseHandler, BaseClient client) {
            timeoutTask = () -> {
                LogUtil.d(logTag, "check timeout msgId: " + (request != null ? this.requestMsg.getMsgId() : null) + ", timeOut=" + timeoutMillis);
                // A request that was already cancelled by an error or by an earlier timeout does
                // not cause a second timeout.
                if (request != null && !request.isCanceled()) {
                    request.cancel();
                    timeoutRpc(this.client, this);
                }
            };
            coapHandler = new CoapHandler() {
                @Override
                public void onLoad(CoapResponse coapResponse) {
                    // destroy nulls client, so a late response or error for a finished message
                    // does nothing.
                    if (RpcMsg.this.client != null) {
                        forwardMsgSuccess(RpcMsg.this.client, coapResponse, RpcMsg.this);
                    }
                }

                @Override
                public void onError() {
                    if (RpcMsg.this.client != null) {
                        forwardMsgError(RpcMsg.this.client, RpcMsg.this);
                    }
                }
            };
            logTag = client.logTag;
            LogUtil.d(logTag, "create RpcMsg: " + requestMsg.getMsgId());
            this.client = client;
            this.requestMsg = requestMsg;
            this.responseHandler = responseHandler;
        }

        /**
         * Nulls every reference so that callbacks still held by Californium or the Handler find
         * nothing to act on. Any use of the message after destroy sees null fields.
         */
        public void destroy() {
            LogUtil.d(logTag, "destroy RpcMsg: " + requestMsg.getMsgId());
            client = null;
            responseHandler = null;
            request = null;
            requestMsg = null;
            timeoutTask = null;
            coapHandler = null;
        }
    }

    private static void timeoutRpc(BaseClient client, RpcMsg rpcMsg) {
        client.handleMsgTimeout(rpcMsg);
    }

    private void handleMsgTimeout(RpcMsg msg) {
        LogUtil.d(logTag, "trigger timeout msgId: " + msg.requestMsg.getMsgId());
        if (errorCode != 300) {
            LogUtil.d(logTag, "handleMsgTimeout skip, curErrorCode: " + errorCode);
            return;
        }
        synchronized (this) {
            // Timeout, success and error can race for the same message. Only the path that still
            // finds it in the list removes it and advances the queue.
            if (!rpcMsgList.contains(msg)) {
                return;
            }
            removeRpcMsg(msg);
            sendNextRpcMsg();
        }
        notifyFailIfActive(msg.responseHandler, 303);
        msg.destroy();
    }

    private static void forwardMsgError(BaseClient client, RpcMsg msg) {
        client.handleMsgError(msg);
    }

    private void handleMsgError(RpcMsg msg) {
        LogUtil.e(logTag, "handleMsgError asynchronous onError! msgId: " + msg.requestMsg.getMsgId());
        Throwable sendError = msg.request.getSendError();
        LogUtil.e(logTag, "handleMsgError SendError: " + sendError + ", ResponseError: " + msg.request.getOnResponseError());
        msg.request.cancel();
        // The timeout task is removed so that it cannot fire for a message already handled here.
        handler.removeCallbacks(msg.timeoutTask);
        // An endpoint mismatch tears down the whole connection with 301. Any other error fails
        // just this message with 307 and moves on to the next.
        if (sendError instanceof EndpointMismatchException) {
            LogUtil.e(logTag, "handleMsgError EndpointMismatchException, ENABLE_CONCURRENT_REQUEST: false");
            processDisconnectError(301);
        } else {
            LogUtil.d(logTag, "handleMsgError other exception");
            removeRpcMsg(msg);
            sendNextRpcMsg();
            notifyFailIfActive(msg.responseHandler, 307);
            msg.destroy();
        }
    }

    private static void forwardMsgSuccess(BaseClient client, CoapResponse response, RpcMsg msg) {
        client.handleMsgSuccess(response, msg);
    }

    private void handleMsgSuccess(CoapResponse coapResponse, RpcMsg msg) {
        // Any answer counts as proof of life for the heartbeat, even when the state is no longer
        // 300.
        if (heartbeatClient != null) {
            heartbeatClient.resetPingTime();
        }
        LogUtil.d(logTag, Utils.prettyPrint(coapResponse));
        LogUtil.d(logTag, "handleMsgSuccess msgId: " + msg.requestMsg.getMsgId() + " onLoad: " + coapResponse);
        handler.removeCallbacks(msg.timeoutTask);
        if (errorCode != 300) {
            LogUtil.d(logTag, "handleMsgSuccess skip, curErrorCode: " + errorCode);
            return;
        }

        synchronized (this) {
            if (!rpcMsgList.contains(msg)) {
                return;
            }
            removeRpcMsg(msg);
            sendNextRpcMsg();
        }
        if (msg.responseHandler != null) {
            String content;
            try {
                content = decodeResponse(coapResponse);
            } catch (IllegalStateException e) {
                // An answer that cannot be decoded fails the message with 307.
                LogUtil.e(logTag, "handleMsgSuccess: " + e);
                notifyFailIfActive(msg.responseHandler, 307);
                msg.destroy();
                return;
            }
            msg.responseHandler.onSuccess(content);

        }
        msg.destroy();
    }

    private void notifyFailIfActive(ResponseHandler responseHandler, int errorCode) {
        // Handlers are told only while a client exists, so nothing is reported after
        // disconnectDevice2 has run.
        if (responseHandler != null && coapClient != null) {
            responseHandler.onFail(errorCode);
        }
    }

    private void incrementInstanceId() {
        if (instanceCounter >= 999) {
            instanceCounter = 0;
        } else {
            instanceCounter++;
        }
    }

    /**
     * Values of 0 or less are ignored. Otherwise the seconds become milliseconds in int
     * arithmetic, for example 5 gives 5000.
     */
    public static void setTimeoutSeconds(int waitSeconds) {
        LogUtil.d(baseLogTag, "setTimeOut second: " + waitSeconds);
        if (waitSeconds <= 0) {
            LogUtil.w(baseLogTag, "param invalid");
            return;
        }
        timeoutMillis = waitSeconds * 1000;
    }

}
