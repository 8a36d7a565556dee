/*
 * Shared sync state for server-backed modules. syncData decides whether a sync may start based on
 * login, an in-progress flag and, optionally, a previous failure; subclasses report the outcome
 * through onSuccess or onFail. A failure reported while consecutiveFailureCount is below
 * MAX_FAIL_COUNT asks ServerDataSyncManager to retry the module, identified by its simple class
 * name. A success resets the count.
 */
package com.talletia.common.backend.dataSync;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.utils.ZLog;

public abstract class BaseDataSyncModule {
    private static final String TAG = "BaseDataSyncModule";
    public boolean dataSyncFailed = false;
    public int consecutiveFailureCount = 0; // 连续失败次数
    public boolean hasSuccess = false;
    public boolean syncing = false;

    public static final int MAX_FAIL_COUNT = 2;

    public static final int RESULT_CANCELED = -9;
    public static final int RESULT_INIT = -10;

    public static final int RESULT_FAIL_NETWORK = -1;
    public static final int RESULT_FAIL_ACCOUNT = -2;
    public static final int RESULT_FAIL_OHTER = -3;
    public static final int RESULT_FAIL_SERVER = -4;
    public static final int RESULT_FAIL_NO_UPDATE = -5;

    public static final int RESULT_FAIL_NEED_LOGIN = -7;

    public static final int RESULT_OK = 0;

    /**
     * Setting the count to MAX_FAIL_COUNT means the next failure schedules no retry, and clearing
     * the failed flag makes retryOnly syncs skip this module.
     */
    public void disableAutoRetry() {
        ZLog.d(TAG, "disableAutoSync");
        setDataSyncFailed(false);
        consecutiveFailureCount = MAX_FAIL_COUNT;
    }

    /**
     * With MAX_FAIL_COUNT at 2, the first failure gives a count of 1, which is below 2, so a retry
     * is scheduled; the second gives 2 and schedules none.
     */
    public void onFail() {
        syncing = false;
        consecutiveFailureCount++;
        setDataSyncFailed(true);
    }

    public void onSuccess() {
        consecutiveFailureCount = 0;
        syncing = false;
        setDataSyncFailed(false);
        hasSuccess = true;
    }

    public void setDataSyncFailed(boolean dataSyncFailed) {
        ZLog.d(TAG, "setDataSyncFailed dataSyncFailed:" + this.dataSyncFailed + "--consecutiveFailureCount:" + consecutiveFailureCount);
        try {
            this.dataSyncFailed = dataSyncFailed;
            if (dataSyncFailed && consecutiveFailureCount < MAX_FAIL_COUNT) {
                // The tag has to match a case in ServerDataSyncManager.syncByTag, or the retry
                // does nothing.
                ServerDataSyncManager.getInstance().setRetryModule(this.getClass().getSimpleName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // retryOnly: sync only when the previous sync failed
    public boolean syncData(boolean retryOnly) {
        ZLog.d(TAG, "syncData:" + retryOnly + "--syncing:" + syncing);
        boolean res = true;
        if (retryOnly && !dataSyncFailed) {
            res = false;
        } else {
            res = true;
        }
        ZLog.d(TAG, "res11:" + res);
        if (syncing) {
            res = false;
        }
        ZLog.d(TAG, "res22:" + res);

        if (!AppMainBackend.getInstance().isAppLogin()) {
            res = false;
        }
        ZLog.d(TAG, "res33:" + res);

        // Clearing the failed flag here means only a fresh onFail can request another retry;
        // syncing then blocks overlapping calls until onSuccess or onFail.
        if (res) {
            setDataSyncFailed(false);
            onSyncStart();
        }
        ZLog.d(TAG, "res:" + res);
        return res;
    }

    public boolean isDataSyncFailed() {
        return dataSyncFailed;
    }

    public boolean isHasSuccess() {
        return hasSuccess;
    }

    public void onSyncStart() {
        syncing = true;
    }
}
