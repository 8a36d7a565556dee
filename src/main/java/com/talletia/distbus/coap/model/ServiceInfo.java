package com.talletia.distbus.coap.model;

/**
 * One service a device announces in its serviceList.
 */
public class ServiceInfo {
}
