package com.talletia.ztelink.lib;

import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.update.AutoUpdateSetting;
import com.talletia.ztelink.bean.update.DownloadProgress;
import com.talletia.ztelink.bean.update.PackageInfo;
import com.talletia.ztelink.bean.update.data.UpdateStatusCode;
import com.talletia.ztelink.bean.update.data.UserChoice;
import com.talletia.ztelink.reserved.manager.UpdateManager;

/**
 * Public entry point for device update operations. Every method hands its arguments unchanged to
 * the UpdateManager instance and returns at once, so results arrive only through the callback.
 */
public final class ZteUpdateManager {

    /**
     * Creates the instance on first use. It is synchronized so that concurrent first calls produce
     * only one instance.
     */
    public static synchronized ZteUpdateManager getInstance() {
        if (instance == null) {
            instance = new ZteUpdateManager();
        }
        return instance;
    }

    /**
     * This field is public and not final, so other code can read or replace it. getInstance
     * creates a new instance only while the field is null.
     */
    public static ZteUpdateManager instance;


    /**
     * @brief Get the auto update settings.
     * @param callback SDK will called your callback.
     * @return void is returned by asynchronous API using callback mechanism to return data.
     */
    public void getAutoUpdateSetting(SdkCallback<AutoUpdateSetting> callback) {
        UpdateManager.getInstance().getAutoUpdateSetting(callback);
    }

    /**
     * @brief Get the download progress of the device.
     * @param callback SDK will called your callback.
     * @return void is returned by asynchronous API using callback mechanism to return data.
     */
    public void getDownloadProgress(SdkCallback<DownloadProgress> callback) {
        UpdateManager.getInstance().getDownloadProgress(callback);
    }

    /**
     * @brief Get the last update check time.
     * @param callback SDK will called your callback.
     * @return void is returned by asynchronous API using callback mechanism to return data.
     */
    public void getLastUpdateCheckTime(SdkCallback<String> callback) {
        UpdateManager.getInstance().getLastUpdateCheckTime(callback);
    }

    /**
     * @brief Get update package description.
     * @param callback SDK will called your callback.
     * @return void is returned by asynchronous API using callback mechanism to return data.
     */
    public void getPackageInfo(SdkCallback<PackageInfo> callback) {
        UpdateManager.getInstance().getPackageInfo(callback);
    }

    /**
     * @brief Get the status of device for update operations.
     * @param callback SDK will called your callback.
     * @return void is returned by asynchronous API using callback mechanism to return data.
     */
    public void getUpdateStatus(SdkCallback<UpdateStatusCode> callback) {
        UpdateManager.getInstance().getUpdateStatus(callback);
    }

    /**
     * @brief Select the corresponding update operation by user.
     * @param choice Update selection operation of user.
     * @param callback SDK will called your callback.
     * @return void is returned by asynchronous API using callback mechanism to return data.
     */
    public void selectOperation(UserChoice choice, SdkCallback<Result> callback) {
        UpdateManager.getInstance().selectOperation(choice, callback);
    }

    /**
     * @brief Set auto upgrade mode.
     * @param setting The auto update setting to apply.
     * @param callback SDK will called your callback.
     * @return void is returned by asynchronous API using callback mechanism to return data.
     */
    public void setAutoUpdateSetting(AutoUpdateSetting setting, SdkCallback<Result> callback) {
        UpdateManager.getInstance().setAutoUpdateSetting(setting, callback);
    }

}
