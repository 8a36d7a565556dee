/*
 * Declares the update-check service reached through the APP_UPDATEOVERSEAS_SERVICE route path;
 * both methods answer through LiveData, so callers observe the result instead of waiting for it.
 */
package com.talletia.smarthome.router.update;

import android.app.Activity;

import androidx.lifecycle.LiveData;

import cn.com.talletia.framework.base.IBaseServiceInterface;

public interface UpdateOverseasInterface extends IBaseServiceInterface {

    public static final String APP_UPDATEOVERSEAS_SERVICE = "/updateoverseas/UpdateOverseasService";

    /**
     * 检测是否有新版本
     *
     * @param handler false为手动检测升级
     */
    LiveData<Boolean> checkUpdate(Activity activity, Boolean handler);

    /**
     * 是否有新版本
     */
    LiveData<Boolean> isHasNewVersion(Activity activity);

}
