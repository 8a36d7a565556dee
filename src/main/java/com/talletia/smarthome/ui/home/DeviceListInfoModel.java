/*
 * View model over the device list held by AppMainBackend: its LiveData fields are the backend's
 * own objects, so any other screen observing them sees the same values. The query methods read
 * those values to tell loading, empty and network-failure states apart, and deleteDevice sends an
 * unbind request and, on success, removes the device from the backend list and the cache.
 */
package com.talletia.smarthome.ui.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.httpRequestAdapter.HttpAdapterManger;
import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.entity.CompoundDeviceInfo;
import com.talletia.common.utils.ZLog;
import com.talletia.moduleinterface.outer.OuterInterfaceEntry;

import java.util.List;

import lib.zte.homecare.volley.HomecareRequest.OssxRequest;
import lib.zte.homecare.volley.ResponseListener;
import lib.zte.homecare.volley.ZResponse;

/**
 * View model of the device list. Like MineViewModel it shares the backend's own LiveData; the
 * list results are -10 while a channel loads, -1 on a network failure and 0 when fetched.
 */
public class DeviceListInfoModel extends BaseViewModel {
    public static final String TAG = "DeviceListInfoModel";

    public MutableLiveData<Integer> devHostResult;
    public MutableLiveData<Integer> zteLinkResult;
    public MutableLiveData<List<CompoundDeviceInfo>> deviceListAll;
    public MutableLiveData<List<CompoundDeviceInfo>> devHostList;
    /**
     * The only LiveData created here rather than shared with the backend; only deleteDevice sets
     * it.
     */
    public MutableLiveData<Boolean> unbindStarted = new MutableLiveData<>();

    public DeviceListInfoModel(@NonNull Application application) {
        super(application);
        devHostResult = AppMainBackend.getInstance().devHostResult;
        zteLinkResult = AppMainBackend.getInstance().zteLinkResult;
        deviceListAll = AppMainBackend.getInstance().deviceListAll;
        devHostList = AppMainBackend.getInstance().devHostList;
    }

    public boolean isListDataLoading() {
        // The second channel counts as loading only when the backend is in China mode, while
        // isNetworkWrong checks both channels in either mode.
        return isResult(devHostResult, -10) || (AppMainBackend.getInstance().isChina() && isResult(zteLinkResult, -10));
    }

    public boolean isListDataEmpty() {
        List<CompoundDeviceInfo> list = deviceListAll.getValue();
        return list == null || list.isEmpty();
    }

    public boolean isNetworkWrong() {
        return isResult(devHostResult, -1) || isResult(zteLinkResult, -1);
    }

    private static boolean isResult(MutableLiveData<Integer> result, int code) {
        // A channel with no value yet matches no code, so it is neither loading nor failed.
        Integer value = result.getValue();
        return value != null && value == code;
    }

    public void startViewDevice(CompoundDeviceInfo deviceInfo) {
        OuterInterfaceEntry.getInstance().startViewDevice(getApplication(), deviceInfo, false);
    }

    /**
     * Unbinds the device from the cloud account (cameras by their own request). On success it
     * leaves the list and the local cache; unbindStarted is true while the request runs.
     */
    public void deleteDevice(CompoundDeviceInfo deviceInfo) {
        String oid = deviceInfo.basicDeviceInfo.oid;
        // Whether devHost is set picks the request below and is also the flag passed to
        // removeUnbindDevice on success.
        boolean isGuwang = deviceInfo.devHost != null;
        // Set before the request is sent; both callbacks set it back to false, so observers see
        // true only while the request is pending.
        unbindStarted.setValue(true);
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onSuccess(String api, Object response) {
                ZLog.d(TAG, "deleteDevice onSuccess:" + oid);
                unbindStarted.setValue(false);
                AppMainBackend.getInstance().removeUnbindDevice(isGuwang, oid);
                OuterInterfaceEntry.getInstance().deleteCacheDataByOid(oid);
            }

            @Override
            public void onError(String api, int errorCode, String errorMessage) {
                ZLog.d(TAG, "deleteDevice onError:" + errorCode);
                unbindStarted.setValue(false);
            }
        };
        // A null or non-numeric odm string becomes 0 instead of failing: "12" gives 12 and "x"
        // gives 0.
        int odm = parseOdm(deviceInfo.basicDeviceInfo.odm);
        if (isGuwang && deviceInfo.devHost.isCameraDevice()) {
            // The camera request carries only the oid and odm; the other branch also sends the
            // account token and id.
            HttpAdapterManger.getOssxRequest().unbindCamera(oid, odm, new ZResponse(OssxRequest.HostsUnbind, ZResponse.UNTREATED, false, listener));
        } else {
            HttpAdapterManger.getOssxRequest().unbindHosts(oid, odm, AppMainBackend.getInstance().getToken(),
                    AppMainBackend.getInstance().getAccountId(), new ZResponse(OssxRequest.HostsUnbind, ZResponse.UNTREATED, false, listener));
        }
    }

    private static int parseOdm(String odm) {
        try {
            return Integer.parseInt(odm);
        } catch (Exception e) {
            return 0;
        }
    }
}
