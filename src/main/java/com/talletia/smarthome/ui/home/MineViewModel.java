/*
 * Exposes the backend singleton's shared device-list LiveData to observers; the fields point at
 * the same instances, so values posted by AppMainBackend reach observers of this view model.
 */
package com.talletia.smarthome.ui.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.entity.CompoundDeviceInfo;

import java.util.List;

public class MineViewModel extends BaseViewModel {
    public MutableLiveData<List<CompoundDeviceInfo>> deviceListAll;
    public MutableLiveData<List<CompoundDeviceInfo>> deviceHostList;

    public MineViewModel(@NonNull Application application) {
        super(application);
        deviceListAll = AppMainBackend.getInstance().deviceListAll;
        deviceHostList = AppMainBackend.getInstance().devHostList;
    }
}
