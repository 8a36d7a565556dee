/*
 * Registers an empty React Native module named SystemModule that exposes no methods to JavaScript.
 */
package cn.com.talletia.rn.bridge.rnmodel.sl;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class SystemModule extends ReactContextBaseJavaModule {
    private static final String TAG = "SystemModule";

    public SystemModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JS finds this module by this name.
        return "SystemModule";
    }
}
