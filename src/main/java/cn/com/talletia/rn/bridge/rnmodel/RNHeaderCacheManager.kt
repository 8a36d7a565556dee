/*
 * Lets React Native code ask, by employee id, for the local file path of that employee's portrait
 * image. getUserHeaderLocalPath rejects an empty id at once. Otherwise it fetches the portrait
 * service through an ARouter path, logs which class came back, and hands the service a callback.
 * The promise is settled only inside that callback: a blank path rejects, and any other path
 * resolves as the string.
 */
package cn.com.talletia.rn.bridge.rnmodel

import cn.com.talletia.framework.base.getString
import cn.com.talletia.framework.data.logger.ZLogger
import cn.com.talletia.framework.data.utils.TraceUtil
import cn.com.talletia.rn.R
import cn.com.talletia.router.rnportrait.PortraitCallBack
import cn.com.talletia.router.rnportrait.RNPortraitInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class RNHeaderCacheManager constructor(private val mContext: ReactApplicationContext) : ReactContextBaseJavaModule(mContext) {

    companion object {
        const val MODULE_NAME = "RNHeaderCacheManager"
    }

    override fun getName(): String = MODULE_NAME

    @ReactMethod
    fun getUserHeaderLocalPath(empId: String, promise: Promise?) {
        // The id is checked before any routing, so an empty id never reaches the portrait service.
        if (empId.isEmpty()) {
            promise?.reject("404", getString(R.string.emp_error))
            return
        }
        ARouter.getInstance().build("/cn_com_talletia_app_rnportrait/RNPortraitService").navigation().run {
            ZLogger.w("Router", "[getRouterService]: /cn_com_talletia_app_rnportrait/RNPortraitService = ${this?.javaClass?.simpleName}, ${TraceUtil.of(6)}")
            (this as RNPortraitInterface).getPortraitFilePath(empId, object : PortraitCallBack {
                override fun callBack(avaterPath: String) {
                    // Whitespace-only paths also count as failures; both failure cases use code
                    // "404" but carry different localized messages.
                    if (avaterPath.isBlank()) {
                        promise?.reject("404", getString(R.string.get_header_error))
                    } else {
                        promise?.resolve(avaterPath)
                    }
                }
            })
        }
    }
}
