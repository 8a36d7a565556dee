package com.talletia.common.backend.msg;

/**
 * 国家切换成功
 */
public class OnSwitchRegion {
}
