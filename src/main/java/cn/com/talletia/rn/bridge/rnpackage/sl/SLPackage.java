/*
 * Registers the native modules and the one view manager that this React Native package offers to
 * JavaScript. createNativeModules builds seven modules, each given the same
 * ReactApplicationContext. createViewManagers returns a LocalReactVideo so JavaScript can place
 * the native video surface. React Native calls both methods when the package is added to its
 * instance.
 */
package cn.com.talletia.rn.bridge.rnpackage.sl;

import androidx.annotation.NonNull;

import cn.com.talletia.rn.bridge.rnmodel.sl.AccountModule;
import cn.com.talletia.rn.bridge.rnmodel.sl.FMOldRouterControlModule;
import cn.com.talletia.rn.bridge.rnmodel.sl.IOTCameraModule;
import cn.com.talletia.rn.bridge.rnmodel.sl.SLUtilsModule;
import cn.com.talletia.rn.bridge.rnmodel.sl.SmbUtilsModule;
import cn.com.talletia.rn.bridge.rnmodel.sl.SystemModule;
import cn.com.talletia.rn.bridge.rnmodel.sl.Zlink2DeviceModule;
import cn.com.talletia.rn.bridge.rnview.sl.LocalReactVideo;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SLPackage implements ReactPackage {
    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactApplicationContext) {
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList that can still
        // grow.
        List<NativeModule> modules = new ArrayList<>(
                Arrays.asList(
                        new FMOldRouterControlModule(reactApplicationContext),
                        new Zlink2DeviceModule(reactApplicationContext),
                        new IOTCameraModule(reactApplicationContext),
                        new AccountModule(reactApplicationContext),
                        new SLUtilsModule(reactApplicationContext),
                        new SystemModule(reactApplicationContext),
                        new SmbUtilsModule(reactApplicationContext)
                ));

        return modules;
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactApplicationContext) {
        // The explicit type argument makes this a List<ViewManager> rather than a
        // List<LocalReactVideo>; the list holds one manager and has a fixed size.
        return  Arrays.<ViewManager>asList(new LocalReactVideo());
    }
}
