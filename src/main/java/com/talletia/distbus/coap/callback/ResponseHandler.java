package com.talletia.distbus.coap.callback;

/**
 * Outcome of one message sent to a device: the decoded response text, or an error code (301
 * disconnected, 302 no client, 303 timeout, 307 send error).
 */
public interface ResponseHandler {
    void onSuccess(String content);

    void onFail(int code);
}
