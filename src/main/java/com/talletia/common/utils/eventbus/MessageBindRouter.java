package com.talletia.common.utils.eventbus;

/**
 * EventBus message: bind the router with this oid; guwang tells the cloud channel.
 */
public class MessageBindRouter {
    public String oid;
    public boolean guwang;

    public MessageBindRouter(String oid, boolean guwang) {
        this.oid = oid;
        this.guwang = guwang;
    }
}
