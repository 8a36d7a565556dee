/*
 * Mutable launch parameters passed to RNContainerInterface.startRNServiceActivity; every string
 * starts empty and only rnLaunchDeviceParams may be null.
 */
package cn.com.talletia.router.rn

import android.os.Bundle

class RNServiceParams {
    var appId: String = ""
    var iconUrl: String = ""
    var appName: String = ""
    var appNameEn: String = ""
    var componentName: String = ""
    var paramKey: String = ""
    var paramValue: String = ""
    var rnLaunchDeviceParams: Bundle? = null
}
