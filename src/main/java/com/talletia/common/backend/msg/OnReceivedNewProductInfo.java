/*
 * Message carrying product info as a single String, with no parsing.
 */
package com.talletia.common.backend.msg;

public class OnReceivedNewProductInfo {
    public String info;

    public OnReceivedNewProductInfo(String info) {
        this.info = info;
    }
}
