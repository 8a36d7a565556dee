package com.alibaba.sdk.android.push;

import android.content.Context;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the Alibaba cloud push SDK (an outside push service that no registry serves):
 * registering hands this device an id made at first use; the bound account and tags are kept in
 * memory. No message is ever pushed.
 */
public final class CloudPushService {
    private static final CloudPushService INSTANCE = new CloudPushService();
    private String deviceId;
    public String account;
    public final Set<String> tags = new LinkedHashSet<>();

    public static CloudPushService getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Context context) {
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void bindAccount(String account) {
        this.account = account;
    }

    public void bindTag(String[] tags) {
        this.tags.addAll(Arrays.asList(tags));
    }

    public void unbindTag(String[] tags) {
        this.tags.removeAll(Arrays.asList(tags));
    }
}
