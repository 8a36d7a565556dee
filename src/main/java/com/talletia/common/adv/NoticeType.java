/*
 * Kinds of notice; SystemNoticeOperator matches entries by this value.
 */
package com.talletia.common.adv;

public enum NoticeType {
    /**
     * 未定义
     */
    Unknown,
    OSSX,
    /**消息通知*/
    MessageCenter,
    /**客户端窗口*/
    ClientCenter
}
