/*
 * Shared static notice state: AdvViewUtils.getSystemNotice refills the list, and parseSystemNotice
 * only ever sets the flag to true.
 */
package com.talletia.common.adv;

import java.util.ArrayList;
import java.util.List;

public class Constant {
    /**
     * 运营通知缓存
     */
    public static List<OfficialNoticeEntry> systemNotice = new ArrayList<OfficialNoticeEntry>();

    /**
     * 是否有新消息
     */
    public static boolean messageCenterHasNew = false;


}
