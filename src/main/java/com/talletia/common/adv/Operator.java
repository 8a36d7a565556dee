/*
 * One queued dialog task that DialogManager checks, shows and can re-show.
 */
package com.talletia.common.adv;

public interface Operator {
    /*显示弹窗*/
    void showDialog();
    /*重新显示窗口*/
    void showAgain();
    /*判断消息是否有效*/
    boolean isValid();
}
