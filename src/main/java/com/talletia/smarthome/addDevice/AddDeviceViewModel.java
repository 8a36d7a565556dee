package com.talletia.smarthome.addDevice;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.entity.CompoundDeviceInfo;
import com.talletia.distbus.coap.model.DeviceInfo;
import com.talletia.smarthome.ui.home.BaseViewModel;

import java.util.List;

/**
 * View model of the scan-and-add screen. The found routers and ZLink2 devices are the backend's
 * own LiveData, which the LAN searches of BaseRouterModel fill.
 */
public class AddDeviceViewModel extends BaseViewModel {
    public MutableLiveData<List<CompoundDeviceInfo>> foundRouterList;
    public MutableLiveData<List<DeviceInfo>> foundDspDeviceList;

    public AddDeviceViewModel(@NonNull Application application) {
        super(application);
        foundRouterList = AppMainBackend.getInstance().foundRouterList;
        foundDspDeviceList = AppMainBackend.getInstance().foundDspDeviceList;
    }
}
