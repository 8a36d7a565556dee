package com.talletia.common.backend.msg;

/**
 * 针对海外用户，用户信息更新
 */
public class OnAbroadUserInfoUpdate {
}
