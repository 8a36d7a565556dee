package com.talletia.ztelink.reserved.ahal.bean;

/**
 * Reply of the router web API, read by the goform query of its handler.
 */
public class UpdatePackageInfo extends BeanBase {
}
