/*
 * Singleton that coordinates reconnect syncs and retries for the data-sync modules. It observes
 * the app's data-connection LiveData. On connect, it syncs ServerInfoSyncManager if that module
 * has never succeeded and sign info exists, then runs syncByTag(null), which calls syncData(true)
 * on five modules. Modules report failures through setRetryModule, which sets retryModuleLiveData
 * on the handler's thread. The observer then schedules a MSG_SYNC one second later carrying the
 * tag, and syncByTag dispatches to that one module.
 */
package com.talletia.common.backend.dataSync;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.DeviceInfoRepository;
import com.talletia.common.backend.push.MessageInfoRepository;
import com.talletia.common.backend.push.PushSetting;
import com.talletia.common.backend.push.SignInfoRepository;
import com.talletia.common.utils.ZLog;

public class ServerDataSyncManager {
    public static final String TAG = "ServerDataSyncManager";
    public static volatile ServerDataSyncManager instance;
    /**
     * This is the same LiveData object that AppMainBackend holds, so its changes reach this
     * manager directly.
     */
    public MutableLiveData<Boolean> connectLiveData = AppMainBackend.getInstance().isDataConnected;
    public static final int MSG_SYNC = 1;
    public static final int SYNC_DELAY_MILLIS = 1000;
    public MutableLiveData<String> retryModuleLiveData = new MutableLiveData<>();

    public static ServerDataSyncManager getInstance() {
        if (instance == null) {
            synchronized (ServerDataSyncManager.class) {
                if (instance == null) {
                    ZLog.d(TAG, "ServerDataSyncManager create");
                    instance = new ServerDataSyncManager();
                }
            }
        }
        return instance;
    }

    /**
     * Created with the no-argument constructor, so it is tied to the Looper of the thread that
     * first calls getInstance.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SYNC) {
                String tag = (String) msg.obj;
                ZLog.d(TAG, "handleMessage:" + tag);
                syncByTag(tag);
            }
        }
    };

    {
        // Runs after the field initializers above it, so both LiveData fields already exist.
        // observeForever must run on the main thread, and a value that is already set is delivered
        // at once, so creating the instance while connected starts a sync immediately.
        connectLiveData.observeForever(this::onConnectChanged);
        retryModuleLiveData.observeForever(this::onRetryModule);
    }

    private void onConnectChanged(Boolean connect) {
        onConnected(connect);
    }

    private void onRetryModule(String tag) {
        scheduleSync(tag);
    }

    public final void onConnected(boolean connect) {
        if (connect) {
            // Server info gets a full sync, not a retry-only one, the first time a connection
            // appears.
            if (!ServerInfoSyncManager.getInstance().isHasSuccess() && AppMainBackend.getInstance().hasSignInfo()) {
                ServerInfoSyncManager.getInstance().syncData(false);
            }
            syncByTag(null);
        }
    }

    /**
     * Earlier pending MSG_SYNC messages are kept, so repeated failures can queue several syncs;
     * each still passes through the module's own syncData checks.
     */
    public final void scheduleSync(String tag) {
        Message message = handler.obtainMessage(MSG_SYNC);
        message.obj = tag;
        handler.sendMessageDelayed(message, SYNC_DELAY_MILLIS);
    }

    public final void syncByTag(String tag) {
        boolean connect = connectLiveData.getValue();
        ZLog.d(TAG, "syncData tag:" + tag + "--connect:" + connect);
        if (connect) {
            if (TextUtils.isEmpty(tag)) {
                // Pending tagged retries are dropped because this pass calls syncData(true) on the
                // modules it lists.
                handler.removeCallbacksAndMessages(null);
                SignInfoRepository.getInstance().syncData(true);
                PushSetting.getInstance().syncData(true);
                DeviceInfoRepository.getInstance().syncData(true);
                MessageInfoRepository.getInstance().syncData(true);
                ProductInfoSyncManager.getInstance().syncData(true);
            } else {
                // Tags are the simple class names sent by BaseDataSyncModule.setDataSyncFailed; a
                // tag that matches no case does nothing.
                switch (tag) {
                    case "SignInfoRepository":
                        SignInfoRepository.getInstance().syncData(true);
                        // a sign info retry also retries the product info
                        ProductInfoSyncManager.getInstance().syncData(true);
                        break;
                    case "PushSetting":
                        PushSetting.getInstance().syncData(true);
                        break;
                    case "DeviceInfoRepository":
                        DeviceInfoRepository.getInstance().syncData(true);
                        break;
                    case "MessageInfoRepository":
                        MessageInfoRepository.getInstance().syncData(true);
                        break;
                    case "ProductInfoSyncManager":
                        ProductInfoSyncManager.getInstance().syncData(true);
                        break;
                    case "ServerInfoSyncManager":
                        ServerInfoSyncManager.getInstance().syncData(true);
                        break;
                }
            }
        }
    }

    /**
     * LiveData.setValue must run on the main thread, so the value is posted to the handler's
     * thread; this lets callers such as OkHttp callbacks report failures from any thread.
     */
    public void setRetryModule(String tag) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                retryModuleLiveData.setValue(tag);
            }
        });
    }
}
