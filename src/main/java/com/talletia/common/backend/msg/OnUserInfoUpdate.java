package com.talletia.common.backend.msg;

/**
 * 用户信息更新
 */
public class OnUserInfoUpdate {
}
