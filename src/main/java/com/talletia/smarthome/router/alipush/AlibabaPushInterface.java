/*
 * Declares the push-service contract reached through the APP_ALIPUSH_SERVICE route path: channel
 * setup, SDK registration, binding an account or device hosts, removing tags and reading a device
 * id.
 */
package com.talletia.smarthome.router.alipush;

import android.content.Context;

import cn.com.talletia.framework.base.IBaseServiceInterface;

public interface AlibabaPushInterface extends IBaseServiceInterface {

    public static final String APP_ALIPUSH_SERVICE = "/alipush/alipushService";

    void initCloudChannel(Context applicationContext);

    void registerPushSDK(Context applicationContext);

    /**
     * 绑定账号接口
     *
     * @param account 账号
     */
    void bindAccount(String account);

    void bindDevHosts(String[] devices);

    void removeTags(String[] tags);

    String getDeviceId();
}
