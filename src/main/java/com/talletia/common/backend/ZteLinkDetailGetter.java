/*
 * Queries the online state of a list of devices one at a time and reports each result to the
 * device through feedBackState. setToUpdateList queues a list; when nothing is running, it becomes
 * curUpdateList and fetchNextDetail walks it with curIndex. Each query ends in onOneEnd, which
 * moves on to the next device or switches to a newer queued list. A ten-second Handler timeout,
 * re-armed per query, abandons the current list through onAllEnd, which also starts any queued
 * list. queryId rises with each query and each onAllEnd, so callbacks from a superseded query are
 * ignored.
 */
package com.talletia.common.backend;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talletia.common.backend.entity.CompoundDeviceInfo;
import com.talletia.common.ui.AppApplication;
import com.talletia.common.utils.ZLog;
import com.talletia.ztelink.bean.device.DeviceOnLineState;
import com.talletia.ztelink.devicemanager.DeviceManagerEntry;

import java.util.List;

public class ZteLinkDetailGetter
{
    public static final String TAG = "ZteLinkDetailGetter";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object.
     */
    public volatile static ZteLinkDetailGetter instance;
    /**
     * Pending list waiting to be processed; null when nothing is queued.
     */
    public List<CompoundDeviceInfo> toUpdateList;
    public List<CompoundDeviceInfo> curUpdateList;
    /**
     * Starts at -1 because fetchNextDetail increments before reading, so the first device queried
     * is index 0.
     */
    public int curIndex = -1;
    /**
     * Set by getDeviceDetailInfo and cleared only by onAllEnd; setToUpdateList reads it to decide
     * whether to start at once.
     */
    public volatile boolean inProcess = false;
    private int queryId = 0;

    public static final int MSG_TIMEOUT = 1;
    public static final int TIMEOUT_MILLIS = 10000;
    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that first
     * calls getInstance, and that thread needs a Looper.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            ZLog.d(TAG, "handleMessage:"+msg.what);
            // A timeout ends the whole current list, not just the device that was slow.
            if(msg.what==MSG_TIMEOUT){
                onAllEnd();
            }
        }
    };

    /**
     * Example with two devices: the first two calls give curIndex 0 and 1, and both are queried;
     * the third call gives 2, which is not below size 2, so onAllEnd runs.
     */
    public final void fetchNextDetail() {
        curIndex++;
        ZLog.d(TAG, "getDetail:" + curIndex);
        // With no current list this returns without calling onAllEnd, leaving inProcess unchanged.
        if (curUpdateList == null) {
            return;
        }
        if (curIndex < 0 || curIndex >= curUpdateList.size()) {
            if (curIndex >= curUpdateList.size()) {
                ZLog.d(TAG, "getDetail finish:" + curIndex + "--curUpdateList:" + curUpdateList);
                onAllEnd();
            } else {
                ZLog.e(TAG, "getDetail index error:" + curIndex);
                onAllEnd();
            }
            return;
        }


        ZLog.d(TAG, "getDetail index:" + curIndex);
        getDeviceDetailInfo(curUpdateList.get(curIndex));
    }

    public final void onAllEnd() {
        ZLog.d(TAG, "onAllEnd");
        curUpdateList = null;
        inProcess = false;
        // Raising queryId makes the token held by any outstanding query stale.
        queryId++;
        if (toUpdateList != null) {
            startUpdateList();
        }
    }

    public final void onOneEnd(CompoundDeviceInfo compoundDeviceInfo, boolean success)
    {
        ZLog.d(TAG, "onOneEnd:" + compoundDeviceInfo);
        // Cancels the timeout of the finished query; the next getDeviceDetailInfo arms a new one.
        handler.removeMessages(MSG_TIMEOUT);
        if (compoundDeviceInfo.ztelinlkDevice != null) {
            compoundDeviceInfo.ztelinlkDevice.feedBackState(success);
        }
        // A newly queued list takes priority, and the rest of the current list is dropped.
        if(toUpdateList!=null){
            startUpdateList();
        }else{
            fetchNextDetail();
        }
    }

    public final void startUpdateList() {
        curUpdateList = toUpdateList;
        // Clearing the pending list keeps onOneEnd and onAllEnd from starting the same list again.
        toUpdateList = null;
        curIndex = -1;
        this.fetchNextDetail();
    }

    public static ZteLinkDetailGetter getInstance()
    {
        if (instance == null)
        {
            synchronized (ZteLinkDetailGetter.class)
            {
                if (instance == null)
                    instance = new ZteLinkDetailGetter();
            }
        }
        return instance;
    }

    /**
     * Each call resets the 10 s timeout. When ztelinlkDevice is null, no query happens and the
     * device counts as offline at once.
     */
    public void getDeviceDetailInfo(CompoundDeviceInfo compoundDeviceInfo)
    {
        ZLog.d(TAG, "getDeviceDetailInfo in:" + compoundDeviceInfo);
        inProcess = true;
        handler.removeMessages(MSG_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT_MILLIS);
        // Example: a query takes token 5; if the timeout then fires, onAllEnd raises queryId to 6,
        // and the late callback sees 5 != 6 and returns.
        final int token = ++queryId;
        if (null != compoundDeviceInfo.ztelinlkDevice)
        {
            String deviceId;
            deviceId = compoundDeviceInfo.ztelinlkDevice.getSn();
            if (TextUtils.isEmpty(deviceId))
            {
                onOneEnd(compoundDeviceInfo, false);
            }
            else
            {
                DeviceManagerEntry.getInstance(AppApplication.appContext).getOnLineDeviceStatus(compoundDeviceInfo.ztelinlkDevice.getSn(),
                        new DeviceManagerEntry.Callback<DeviceOnLineState>() {
                            @Override
                            public void onSuccess(DeviceOnLineState data) {
                                ZLog.d(TAG, "getDeviceDetailInfo onSuccess data:" + data);
                                if (token != queryId) {
                                    return;
                                }
                                if (data != null) {
                                    // Only the exact result text "online" counts as success; any
                                    // other text, or null data, reports the device as offline.
                                    onOneEnd(compoundDeviceInfo, "online".equals(data.getResult()));
                                }else{
                                    onOneEnd(compoundDeviceInfo, false);
                                }

                            }

                            @Override
                            public void onFailure() {
                                ZLog.d(TAG, "getDeviceDetailInfo onFailure:" + compoundDeviceInfo);
                                if (token != queryId) {
                                    return;
                                }
                                onOneEnd(compoundDeviceInfo, false);
                            }
                        });
            }
        }
        else
        {
            onOneEnd(compoundDeviceInfo, false);
        }
    }

    /**
     * While a run is in process, the list is only stored and is picked up at the next onOneEnd or
     * onAllEnd. While idle, a null or empty list starts nothing, and null also clears a list that
     * was pending.
     */
    public void setToUpdateList(List<CompoundDeviceInfo> toUpdateList) {
        this.toUpdateList = toUpdateList;
        ZLog.d(TAG, "setToUpdateList:"+inProcess+"--toUpdateList:"+toUpdateList);
        if(toUpdateList!=null&&!toUpdateList.isEmpty()&&!inProcess){
            startUpdateList();
        }
    }
}
