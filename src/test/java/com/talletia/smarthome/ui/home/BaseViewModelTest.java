/*
 * Drives BaseViewModel.bindCamera three times against AddDeviceCloud's CAMERAS table. A first
 * account binds CAM77 with its PIN, and the model C520P is then found under oidToModelCAM77. A
 * second account binding the same camera gets one error code, and CAM78, which is not in the
 * table, gets another.
 */
package com.talletia.smarthome.ui.home;

import static org.junit.Assert.assertEquals;


import com.talletia.common.backend.AppMainBackendTest;
import com.talletia.common.backend.account.LoginDataManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.hosts.AddDeviceCloud;

/** Binding a camera by its ID and PIN: bound, then taken, and a wrong PIN. */
@RunWith(RobolectricTestRunner.class)
public class BaseViewModelTest {

    @After
    public void signOut() {
        // Runs after the test even when an assertion fails, so the LoginDataManager singleton does
        // not carry the last account into the next test.
        LoginDataManager.getInstance().logout();
    }

    @Test
    public void bindCameraReportsEachCloudAnswer() throws Exception {
        HomeActivityTest.started();
        AddDeviceCloud.register();
        // The array holds the PIN that the first bind sends, then the model that the test later
        // reads back from the preference.
        AddDeviceCloud.CAMERAS.put("CAM77", new String[]{"4321", "C520P"});
        // The number is 138 plus the last eight digits of System.nanoTime(), zero-padded: nanos
        // ending 00001234 give 13800001234, so each sign-in is likely a fresh account.
        AppMainBackendTest.signIn("138" + String.format("%08d", System.nanoTime() % 100_000_000L));
        BaseViewModel first = new BaseViewModel(RuntimeEnvironment.getApplication());
        first.bindCamera("CAM77", "4321");
        HomeActivityTest.await(() -> Boolean.TRUE.equals(first.finishCurrent.getValue()));
        assertEquals("C520P", com.talletia.common.backend.PreferenceUtils.getStringPreference(RuntimeEnvironment.getApplication(), "oidToModelCAM77", ""));

        // another account
        AppMainBackendTest.signIn("138" + String.format("%08d", System.nanoTime() % 100_000_000L));
        BaseViewModel again = new BaseViewModel(RuntimeEnvironment.getApplication());
        again.bindCamera("CAM77", "4321");
        HomeActivityTest.await(() -> again.cameraBindErr.getValue() != null);
        assertEquals(Integer.valueOf(2), again.cameraBindErr.getValue());

        BaseViewModel wrong = new BaseViewModel(RuntimeEnvironment.getApplication());
        wrong.bindCamera("CAM78", "0000");
        HomeActivityTest.await(() -> wrong.cameraBindErr.getValue() != null);
        assertEquals(Integer.valueOf(6), wrong.cameraBindErr.getValue());
    }
}
