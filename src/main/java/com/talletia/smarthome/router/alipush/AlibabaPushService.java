package com.talletia.smarthome.router.alipush;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.sdk.android.push.CloudPushService;

/**
 * The push channel behind AlibabaPushInterface: registers this device with the cloud push service
 * when ARouter first builds it, and binds the account and device tags to it.
 */
@Route(path = AlibabaPushInterface.APP_ALIPUSH_SERVICE)
public class AlibabaPushService implements AlibabaPushInterface {
    private CloudPushService pushService;

    @Override
    public void init(Context context) {
        initCloudChannel(context.getApplicationContext());
    }

    @Override
    public void initCloudChannel(Context applicationContext) {
        pushService = CloudPushService.getInstance();
        registerPushSDK(applicationContext);
    }

    @Override
    public void registerPushSDK(Context applicationContext) {
        pushService.register(applicationContext);
    }

    @Override
    public void bindAccount(String account) {
        pushService.bindAccount(account);
    }

    @Override
    public void bindDevHosts(String[] devices) {
        pushService.bindTag(devices);
    }

    @Override
    public void removeTags(String[] tags) {
        pushService.unbindTag(tags);
    }

    @Override
    public String getDeviceId() {
        return pushService.getDeviceId();
    }

    @Override
    public void onDestroy() {
    }
}
