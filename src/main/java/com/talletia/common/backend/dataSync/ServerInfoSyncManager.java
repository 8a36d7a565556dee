/*
 * Fetches server info from "/api/server-info" through one lazily created shared instance, which
 * also acts as the listener for its own requests. Each response reports success or failure to the
 * base module first. Only a payload that differs from the backend's current copy is then saved to
 * preferences and pushed to AppMainBackend. syncData lets the base class decide whether to send,
 * while syncDataBeforeLogin checks only the in-progress flag and starts the sync itself.
 */
package com.talletia.common.backend.dataSync;

import com.httpRequestAdapter.HttpAdapterManger;
import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.PreferenceUtils;
import com.talletia.common.ui.AppApplication;
import com.talletia.common.utils.Utils;
import com.talletia.common.utils.ZLog;

import lib.zte.homecare.entity.ServerInfo;
import lib.zte.homecare.volley.ResponseListener;
import lib.zte.homecare.volley.ZResponse;

public class ServerInfoSyncManager extends BaseDataSyncModule implements ResponseListener {

    private static final String TAG = "ServerInfoSyncManager";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile ServerInfoSyncManager instance;

    public static ServerInfoSyncManager getInstance() {
        if (instance == null) {
            synchronized (ServerInfoSyncManager.class) {
                if (instance == null) {
                    instance = new ServerInfoSyncManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void onError(String key, int errorTypeCode, String error) {
        ZLog.d(TAG,"onError");
        onFail();
    }

    @Override
    public void onSuccess(String key, Object successObject) {
        ZLog.d(TAG,"onSuccess:" + key);
        // The base module is told the sync succeeded before the payload is cast or compared, so an
        // unchanged payload still counts as a completed sync.
        onSuccess();
        ServerInfo serverInfo = (ServerInfo) successObject;

        // An identical payload leaves the stored preference and the backend untouched, which
        // avoids redundant saves and update callbacks.
        if (!Utils.isSameObject(serverInfo, AppMainBackend.getInstance().serverInfo)){
            ZLog.d(TAG,"onSuccess updateServerInfo");
            PreferenceUtils.saveClassObject(AppApplication.appContext, successObject, ServerInfo.class);
            AppMainBackend.getInstance().updateServerInfo(serverInfo);
        } else {
            ZLog.d(TAG,"onSuccess isSameObject");
        }
    }

    @Override
    public boolean syncData(boolean force) {
        ZLog.d(TAG,"syncData:" + dataSyncFailed);
        boolean isSynced = false;
        // The request goes out only when the base check passes, and the return value tells the
        // caller whether it did.
        if (super.syncData(force)){
            HttpAdapterManger.getOssxRequest().getServerInfo(new ZResponse("/api/server-info", this));
            isSynced = true;
        }
        return isSynced;
    }

    public boolean syncDataBeforeLogin(){
        ZLog.d(TAG,"syncData:" + dataSyncFailed);
        boolean isSynced = false;
        // Skips super.syncData entirely, so only a sync already in progress blocks this call. The
        // failed flag is cleared and onSyncStart runs here instead.
        if (!syncing){
            setDataSyncFailed(false);
            onSyncStart();
            isSynced = true;
        }
        if (isSynced){
            HttpAdapterManger.getOssxRequest().getServerInfo(new ZResponse("/api/server-info", this));
        }
        return isSynced;
    }
}
