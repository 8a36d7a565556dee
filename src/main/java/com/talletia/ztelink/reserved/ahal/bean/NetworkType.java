/*
 * Stores the raw net_select string and parses it into a NetworkSelectionType on each getter call,
 * so setting accepts any text.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.network.data.NetworkSelectionType;

/**
 * The router's reply with net_select.
 */
public class NetworkType extends BeanBase {
    private String net_select = "";

    public NetworkSelectionType getNet_select() {
        return NetworkSelectionType.fromStringValue(net_select);
    }

    public void setNet_select(String net_select) {
        this.net_select = net_select;
    }
}
