/*
 * Keeps this device's push-notification switch in step with the cloud through the set-pushtoken
 * API. setPush sends a chosen value, or null to ask the cloud for its value, and
 * getPushConfigFromCloud issues that null query once the user is signed in and the push service
 * has a device id. A successful reply updates backgroundPush, saves it in two preference stores,
 * and binds the account or removes tags on the push service. A failure sets backgroundPush to the
 * opposite of what was sent. The syncing and has-got flags stop the initial query from repeating.
 */
package com.talletia.common.backend.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.httpRequestAdapter.HttpAdapterManger;
import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.PreferenceUtils;
import com.talletia.common.backend.dataSync.BaseDataSyncModule;
import com.talletia.common.ui.AppApplication;
import com.talletia.common.utils.Utils;
import com.talletia.common.utils.ZLog;
import com.talletia.smarthome.router.alipush.AlibabaPushInterface;

import lib.zte.homecare.ZTEHomecareSDK;
import lib.zte.homecare.entity.AliPush;
import lib.zte.homecare.volley.ResponseListener;
import lib.zte.homecare.volley.ZResponse;

public class PushSetting extends BaseDataSyncModule implements ResponseListener {

    private String TAG = PushSetting.class.getSimpleName();
    private static PushSetting pushSetting;

    private final Context mContext;

    /**
     * Value last sent by setPush; null means the request only asked for the cloud's value, and a
     * success reply overwrites it.
     */
    private Boolean curEnable = null;

    /**
     * Once a reply succeeds after the cloud query was sent, getPushConfigFromCloud stops sending
     * queries.
     */
    private boolean hasGotPushSettingsFromCloud = false;
    /**
     * Set after the first query and never cleared, so any later successful reply also marks the
     * settings as got.
     */
    private boolean getPushFromCloud = false;

    /**
     * 正在同步
     */
    private boolean syncing = false;

    /**
     * 设置消息推送 通知
     */
    public boolean backgroundPush = false;

    public PushSetting(Context context) {
        this.mContext = context;
        // Starts from the last saved switch, or false if none was saved, until the cloud answers.
        backgroundPush = PreferenceUtils.getBooleanPreference(AppApplication.appContext, "background_push",false);
        ZLog.d(TAG,"backgroundPush:"+backgroundPush);
    }
    public static PushSetting getInstance() {
        if (pushSetting == null) {
            pushSetting = new PushSetting(AppApplication.appContext);
        }
        return pushSetting;
    }
    public void getPushConfigFromCloud() {
        boolean hasSigned = AppMainBackend.getInstance().hasSignInfo();

        ZLog.d(TAG, "getPushConfigFromCloud hasGotPushSettingsFromCloud:" + hasGotPushSettingsFromCloud + "--syncing:" + syncing+ "--hasSignInfo:" +hasSigned);

        AlibabaPushInterface pushService = (AlibabaPushInterface) ARouter.getInstance().build("/alipush/alipushService").navigation();
        String deviceId = pushService.getDeviceId();

        // Queries only when nothing has been got yet, no request is in flight, a device id exists
        // and sign-in info is present.
        if (!hasGotPushSettingsFromCloud&&!syncing && !TextUtils.isEmpty(deviceId)&&hasSigned ) {
            setPush(null);
            getPushFromCloud = true;
        }
    }
    /**
     * Sends the switch with this device's push id; null only reports the id, and the reply then
     * carries the cloud's switch.
     */
    public void setPush(Boolean enable) {
        curEnable = enable;
        syncing = true;
        AlibabaPushInterface pushService = (AlibabaPushInterface) ARouter.getInstance().build("/alipush/alipushService").navigation();
        HttpAdapterManger.getPushRequest().setPushSetting(enable, pushService.getDeviceId(), null, new ZResponse("/api/v3/userenv/set-pushtoken", this));
    }
    @Override
    public void onError(String api, int code, String message) {
        ZLog.d(TAG, "onError errorCode:" + code);

        if ("/api/v3/userenv/set-pushtoken".equals(api)) {
            syncing = false;
            onFail();

            if(curEnable==null){
                backgroundPush = false;
            }else {
                // A failed change leaves push opposite to what was asked, so setPush(true) failing
                // gives false; a failed query also gives false.
                backgroundPush = !curEnable;
            }
        }
        // Saved whichever API failed, since this line sits outside the check above.
        PreferenceUtils.setBooleanPreferenceBg(AppApplication.appContext, "background_push", backgroundPush);

    }

    @Override
    public void onSuccess(String api, Object object) {
        if ("/api/v3/userenv/set-pushtoken".equals(api)) {
            onSuccess();
            syncing = false;

            if (getPushFromCloud) {
                hasGotPushSettingsFromCloud = true;
            }

            SharedPreferences settings = mContext.getSharedPreferences("aboutPush", Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = settings.edit();
            try {
                AliPush aliPush = (AliPush) object;
                // The cloud's answer replaces the sent value; if the cast fails, curEnable keeps
                // what was sent.
                curEnable = aliPush.isAcceptpush();
                ZLog.d(TAG, "onSuccess isAcceptpush:" + curEnable);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null query whose reply could not be read counts as disabled.
            if(curEnable==null){
                curEnable = false;
            }
            editor.putBoolean("backgroundPush", curEnable);

            ZLog.d(TAG, "onSuccess curEnable:" + curEnable);

            // commit writes synchronously, unlike the background write to "background_push" below.
            editor.commit();

            backgroundPush = curEnable;
            AlibabaPushInterface pushService = (AlibabaPushInterface) ARouter.getInstance().build("/alipush/alipushService").navigation();

            if (backgroundPush) {
                // 绑定账户
                pushService.bindAccount(ZTEHomecareSDK.getSigninfo().getUsername());
            }
            if (!curEnable) {
                // Disabling removes a fixed set of tags plus one named after the current app
                // version.
                pushService.removeTags(new String[]{"Android", "HN5", "HN1", "LOCK",Utils.getAppVersionName(AppApplication.appContext, AppApplication.appContext.getPackageName())});
            }
            PreferenceUtils.setBooleanPreferenceBg(AppApplication.appContext, "background_push", backgroundPush);
            ZLog.d(TAG, "onSuccess backgroundPush:" + backgroundPush);
        }
    }

    @Override
    public boolean syncData(boolean fromUserView) {
        ZLog.d(TAG,"syncData:"+dataSyncFailed);
        return super.syncData(fromUserView);
    }
}
