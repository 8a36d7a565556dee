/*
 * Static accessors for the six cloud request classes: camera, capability, Ossx, router, message
 * and push. Each accessor returns whatever that class's getInstence gives. Callers can reach all
 * six through this one class instead of importing each.
 */
package com.httpRequestAdapter;

import lib.zte.homecare.volley.HomecareRequest.CameraRequest;
import lib.zte.homecare.volley.HomecareRequest.CapabilityRequest;
import lib.zte.homecare.volley.HomecareRequest.MessageRequest;
import lib.zte.homecare.volley.HomecareRequest.OssxRequest;
import lib.zte.homecare.volley.HomecareRequest.PushRequest;
import lib.zte.homecare.volley.HomecareRequest.RouterRequest;

/**
 * Hands out the cloud request objects.
 */
public class HttpAdapterManger {

    public static CameraRequest getCameraRequest() {
        return CameraRequest.getInstence();
    }

    public static CapabilityRequest getCapabilityRequest() {
        return CapabilityRequest.getInstence();
    }

    public static OssxRequest getOssxRequest() {
        return OssxRequest.getInstence();
    }

    public static RouterRequest getRouterRequest() {
        return RouterRequest.getInstence();
    }

    public static MessageRequest getMessageRequest() {
        return MessageRequest.getInstence();
    }

    public static PushRequest getPushRequest() {
        return PushRequest.getInstence();
    }
}
