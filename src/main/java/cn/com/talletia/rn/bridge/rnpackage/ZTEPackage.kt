/*
 * ReactPackage that hands React Native a new list of twelve native modules on each call to
 * createNativeModules, each built on the given ReactApplicationContext, and returns no view
 * managers.
 */
package cn.com.talletia.rn.bridge.rnpackage

import cn.com.talletia.rn.bridge.rnmodel.EMMNavigationModule
import cn.com.talletia.rn.bridge.rnmodel.EMMShareManager
import cn.com.talletia.rn.bridge.rnmodel.EMMSoftInputManager
import cn.com.talletia.rn.bridge.rnmodel.EMMSwitchManager
import cn.com.talletia.rn.bridge.rnmodel.EMMTrackManager
import cn.com.talletia.rn.bridge.rnmodel.RNAppConfigManager
import cn.com.talletia.rn.bridge.rnmodel.RNContainerManager
import cn.com.talletia.rn.bridge.rnmodel.RNHeaderCacheManager
import cn.com.talletia.rn.bridge.rnmodel.RNLogManager
import cn.com.talletia.rn.bridge.rnmodel.RNSettingManager
import cn.com.talletia.rn.bridge.rnmodel.RNTrackerManager
import cn.com.talletia.rn.bridge.rnmodel.SystemSettingsModule
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Registers the container's own native modules (container, tracking, settings, avatar, screen,
 * navigation, system settings, constants, log and share) with React Native.
 */
class ZTEPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        // React Native rejects two modules that report the same name unless one of them allows
        // overriding, so a new entry needs a name that is not used here or in other registered
        // packages. The list is mutable and freshly built on each call, so the instances are never
        // shared between contexts.
        return mutableListOf(
            RNContainerManager(reactContext),
            EMMTrackManager(reactContext),
            RNTrackerManager(reactContext),
            RNSettingManager(reactContext),
            RNHeaderCacheManager(reactContext),
            EMMSwitchManager(reactContext),
            EMMSoftInputManager(reactContext),
            EMMNavigationModule(reactContext),
            SystemSettingsModule(reactContext),
            RNAppConfigManager(reactContext),
            RNLogManager(reactContext),
            EMMShareManager(reactContext)
        )
    }

    /**
     * Empty, so this package adds no native UI components; a native view would need its
     * ViewManager returned here.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}
