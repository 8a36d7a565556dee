package com.talletia.common;

import android.content.Context;
import android.os.Bundle;

import com.talletia.common.thirdparty.firebase.FireBaseAction;

/**
 * Analytics
 */
public class Analytics {

    /**
     * 初始化
     *
     * @param context 上下文对象
     */
    public static void init(Context context) {
        // Thin facade: every method passes its arguments unchanged to FireBaseAction, so callers
        // depend only on this class.
        FireBaseAction.init(context);
    }

    /**
     * 打印页面统计log
     *
     * @param screenName  页面名称
     * @param screenClass 页面类
     */
    public static void logScreen( String screenName,  String screenClass) {

        // Both names are forwarded as given, with no null or empty check here.
        FireBaseAction.logScreen(screenName, screenClass);
    }

    /**
     * 打印事件统计log
     *
     * @param eventName  事件名称
     * @param params 事件参数
     */
    public static void logEvent( String eventName,  Bundle params) {
        FireBaseAction.logEvent(eventName, params);
    }

    /**
     * 设置用户属性
     *
     * @param userPropertyName  属性名称
     * @param userPropertyValue 属性值
     */
    public static void setUserProperty( String userPropertyName,  String userPropertyValue) {
        FireBaseAction.setUserProperty(userPropertyName, userPropertyValue);
    }

}
