package com.talletia.smarthome.ui.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talletia.common.backend.AppMainBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device list's states from the backend's results: loading, network failure, empty. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListInfoModelTest {

    @Test
    public void listStatesFollowTheBackendResults() {
        HomeActivityTest.wifi();
        DeviceListInfoModel model = new DeviceListInfoModel(RuntimeEnvironment.getApplication());
        AppMainBackend backend = AppMainBackend.getInstance();
        backend.resetDeviceResults();
        assertTrue(model.isListDataLoading());
        assertFalse(model.isNetworkWrong());
        // outside China only the device cloud's list is fetched: its answer ends the loading
        backend.devHostResult.setValue(0);
        assertFalse(model.isListDataLoading());
        backend.devHostResult.setValue(-1);
        backend.zteLinkResult.setValue(0);
        assertFalse(model.isListDataLoading());
        assertTrue(model.isNetworkWrong());
        backend.deviceListAll.setValue(null);
        assertTrue(model.isListDataEmpty());
    }
}
