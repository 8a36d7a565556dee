package com.talletia.common.adv;

/**
 * Keys of the description map. SystemNoticeOperator reads only zh.
 */
public enum NoticeLangue {
    /**
     * 中文
     */
    zh,
    /**
     * 英文
     */
    en,
    /**
     * 日文
     */
    ja,
}
