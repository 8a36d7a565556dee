/*
 * Fetches the signed-in account's sign information and publishes it. syncData asks the base module
 * whether to sync, then clears the SDK's account-error flag and sends the request with this object
 * as listener. A reply's "result" object is saved under "sign_info" and posted to
 * AppMainBackend.signInfoData. Failures go through onFail, and account errors are also passed to
 * AppMainBackend.
 */
package com.talletia.common.backend.push;

import com.httpRequestAdapter.HttpAdapterManger;
import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.PreferenceUtils;
import com.talletia.common.backend.dataSync.BaseDataSyncModule;
import com.talletia.common.backend.guwang.AppErrorListener;
import com.talletia.common.ui.AppApplication;
import com.talletia.common.utils.ZLog;

import lib.zte.homecare.ZTEHomecareSDK;
import lib.zte.homecare.volley.ResponseListener;
import lib.zte.homecare.volley.ZResponse;

import org.json.JSONObject;

public class SignInfoRepository extends BaseDataSyncModule implements ResponseListener {
    private static final String TAG = "SignInfoRepository";
    private static SignInfoRepository instance;

    public SignInfoRepository() {

    }

    public static SignInfoRepository getInstance() {
        if (instance == null) {
            instance = new SignInfoRepository();
        }
        return instance;
    }

    @Override
    public void onError(String api, int code, String message) {
        ZLog.d(TAG, "onError s:"+api+"--i:"+code);
        // Account-level error codes reach AppMainBackend before the failure is recorded.
        if(AppErrorListener.isAccountError(code)){
            AppMainBackend.getInstance().onAccountError(code, message);
        }
        onFail();
    }

    @Override
    public void onSuccess(String api, Object object) {
        JSONObject reply = (JSONObject) object;

        ZLog.d(TAG, "onSuccess:" + reply);

        if (reply != null) {
            try {
                // A reply without a "result" object throws here and is recorded as a failure.
                JSONObject signInfo = reply.getJSONObject("result");
                // Success is recorded before the writes below, so an exception in them also calls
                // onFail afterwards.
                onSuccess();

                PreferenceUtils.setStringPreferenceBg(AppApplication.appContext, "sign_info", signInfo.toString());

                AppMainBackend.getInstance().signInfoData.setValue(signInfo.toString());
            } catch (Exception e) {
                e.printStackTrace();
                onFail();
            }

        } else {
            onFail();
        }
    }

    @Override
    public boolean syncData(boolean fromUserView) {
        ZLog.d(TAG, "syncData dataSyncFailed:"+dataSyncFailed+"--forFail:"+fromUserView);
        // Nothing is sent when the base module declines; the return value tells callers whether a
        // request went out.
        if (super.syncData(fromUserView)) {
            ZLog.d(TAG, "ssyncData 11");
            ZTEHomecareSDK.setAccountError(false);
            ZLog.d(TAG, "signInfo token:" + ZTEHomecareSDK.getAccessToken());

            HttpAdapterManger.getOssxRequest().signInfo("YOUR_APP_ID", AppMainBackend.getInstance().getAccountId(), AppMainBackend.getInstance().getToken(), new ZResponse("/api/signInfoUac", ZResponse.UNTREATED, this));
            return true;
        }
        return false;
    }
}
