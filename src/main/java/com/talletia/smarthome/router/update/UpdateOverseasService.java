package com.talletia.smarthome.router.update;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talletia.common.backend.PreferenceUtils;
import com.talletia.smarthome.BuildConfig;

import cn.com.talletia.router.appupdate.AppUpdateConfig;
import cn.com.talletia.router.appupdate.AppUpdateInterface;
import cn.com.talletia.router.appupdate.AppUpdateStatus;

/**
 * The app's own update check, on top of the app/RN update service: it asks for a newer build of
 * this app (BuildConfig.APP_ID) and keeps the answer for the new-version badges.
 */
@Route(path = UpdateOverseasInterface.APP_UPDATEOVERSEAS_SERVICE)
public class UpdateOverseasService implements UpdateOverseasInterface {
    private static final String KEY_NEW_VERSION = "has_new_version";
    private final MutableLiveData<Boolean> hasNewVersion = new MutableLiveData<>();

    @Override
    public void init(Context context) {
    }

    /**
     * handler true is the automatic check at start (no toast when up to date); false is the
     * manual one.
     */
    @Override
    public LiveData<Boolean> checkUpdate(Activity activity, Boolean handler) {
        AppUpdateInterface service = (AppUpdateInterface) ARouter.getInstance()
                .build("/cn_com_talletia_app_update/appUpdateService").navigation();
        if (service == null) {
            return hasNewVersion;
        }
        service.checkNewVersion((FragmentActivity) activity, BuildConfig.APP_ID, new AppUpdateConfig(), !handler)
                .observeForever(status -> {
                    if (status instanceof AppUpdateStatus.OnServerResponse) {
                        boolean isNew = ((AppUpdateStatus.OnServerResponse) status).getHasNewVersion();
                        PreferenceUtils.setBooleanPreference(activity, KEY_NEW_VERSION, isNew);
                        hasNewVersion.setValue(isNew);
                    }
                });
        return hasNewVersion;
    }

    /** The last check's answer, false before any check. */
    @Override
    public LiveData<Boolean> isHasNewVersion(Activity activity) {
        hasNewVersion.setValue(PreferenceUtils.getBooleanPreference(activity, KEY_NEW_VERSION, false));
        return hasNewVersion;
    }

    @Override
    public void onDestroy() {
    }
}
