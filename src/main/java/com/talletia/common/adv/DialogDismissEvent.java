package com.talletia.common.adv;

/**
 * 弹窗关闭时发送的事件
 */
public class DialogDismissEvent {
}
