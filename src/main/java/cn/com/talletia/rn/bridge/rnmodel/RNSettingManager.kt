/*
 * Exposes app settings to React Native. Two readers return an envelope with code 1000, msg
 * "success" and the stored MMKV value under data, while two more resolve a bare 1 or 0. Two
 * openers fetch the settings service by ARouter path and launch a settings screen on the current
 * activity, then resolve the same envelope with an empty data map. Methods taking a nullable
 * promise do nothing when it is null, and failures inside their try blocks are logged and turned
 * into rejections.
 */
package cn.com.talletia.rn.bridge.rnmodel

import cn.com.talletia.android.util.MmkvUtils
import cn.com.talletia.framework.data.logger.ZLogger
import cn.com.talletia.framework.data.utils.TraceUtil
import cn.com.talletia.router.settings.SettingInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap

// 常量定义
private const val GENERAL_SETTING_MAP = "setting_map_type"

/**
 * MMKV keys passed to MmkvUtils by the readers; renaming one means values already stored under the
 * old key are no longer read.
 */
private const val GENERAL_SETTING_AUTO_FETCH_IMAGE = "setting_auto_fetch_image"
private const val GENERAL_SETTING_OFFLINE_MODE = "setting_offline_mode"
private const val GENERAL_SETTING_LOCATION = "setting_location"

/**
 * Values sent to JavaScript for switched-on and switched-off settings; CONST_CLOSE also serves as
 * the default map type.
 */
private const val CONST_OPEN = 1
private const val CONST_CLOSE = 0

/**
 * The nullable context is forced with !!, so constructing the module with null throws at once.
 */
class RNSettingManager constructor(private val reactContext: ReactApplicationContext?) : ReactContextBaseJavaModule(reactContext!!) {

    companion object {
        // 成功码
        private const val SUCCESS_CODE: Int = 1000
        private const val SUCCESS_MSG = "success"
        // 失败码
        private const val ERROR_CODE: Int = 1001
    }

    /**
     * Returned by getName; JavaScript finds this module under exactly this string.
     */
    private val moduleName: String = "RNSettingManager"

    override fun getName(): String {
        return moduleName
    }

    /**
     * 地图类型
     */
    @ReactMethod
    fun getMapType(promise: Promise?) {
        promise?.let {
            try {
                val maps: WritableMap = Arguments.createMap()
                maps.putInt("code", SUCCESS_CODE)
                maps.putString("msg", SUCCESS_MSG)
                // The map type is stored as an Int; a key never written yields CONST_CLOSE, so
                // data is 0.
                maps.putInt("data", MmkvUtils.getInt(GENERAL_SETTING_MAP, CONST_CLOSE))
                promise.resolve(maps)
            } catch (e: Exception) {
                e.printStackTrace()
                ZLogger.e("getMapType", e.localizedMessage, e)
                // 捕获错误，执行失败回调
                promise.reject("10001", e)
            }
        }
    }

    /**
     * 获取用户定位设置
     */
    @ReactMethod
    fun getUserLocationSwitch(promise: Promise?) {
        promise?.let {
            try {
                val maps: WritableMap = Arguments.createMap()
                maps.putInt("code", SUCCESS_CODE)
                maps.putString("msg", SUCCESS_MSG)
                // An unwritten key yields false here.
                maps.putBoolean("data", MmkvUtils.getBoolean(GENERAL_SETTING_LOCATION, false))
                promise.resolve(maps)
            } catch (e: Exception) {
                e.printStackTrace()
                ZLogger.e("getUserLocationSwitch", e.localizedMessage, e)
                // 捕获错误，执行失败回调
                promise.reject("10001", e)
            }
        }
    }

    @ReactMethod
    fun isAutoLoadImage(promise: Promise) {
        val isAutoLoadImage = MmkvUtils.getBoolean(GENERAL_SETTING_AUTO_FETCH_IMAGE)
        // Resolves a bare number rather than the code/msg/data envelope: true gives 1, false gives
        // 0.
        promise.resolve(if (isAutoLoadImage) CONST_OPEN else CONST_CLOSE)
    }

    @ReactMethod
    fun isOfflineMode(promise: Promise) {
        val isOffline = MmkvUtils.getBoolean(GENERAL_SETTING_OFFLINE_MODE)
        promise.resolve(if (isOffline) CONST_OPEN else CONST_CLOSE)
    }

    /**
     * 唤起故障上报
     * @param param 参数
     * @param promise 回调
     */
    @ReactMethod
    fun openFaultReport(param: ReadableMap?, promise: Promise?) {
        promise?.let {
            try {
                // 执行业务操作
                val service = ARouter.getInstance().build("/cn_com_talletia_settings/settingService").navigation()
                // Logs the routed class name before the cast, so a null or unexpected service can
                // be traced; a failed cast or a missing current activity throws inside the try and
                // ends as a rejection.
                ZLogger.w("Router", "[getRouterService]: /cn_com_talletia_settings/settingService = ${service?.javaClass?.simpleName}, ${TraceUtil.of(6)}")
                (service as SettingInterface).openLogReportActivity(reactContext?.currentActivity!!)
                // 成功后的回调
                val maps: WritableMap = Arguments.createMap()
                maps.putInt("code", SUCCESS_CODE)
                maps.putString("msg", SUCCESS_MSG)
                // An empty data map keeps code, msg and data all present, matching the envelope
                // shape the readers return.
                maps.putMap("data", Arguments.createMap())
                promise.resolve(maps)
            } catch (e: Exception) {
                e.printStackTrace()
                // localizedMessage can be null, so an empty string is logged in its place.
                ZLogger.e("openFaultReport", e.localizedMessage ?: "", e)
                // 捕获错误，执行失败回调
                promise.reject("$ERROR_CODE", e)
            }
        }
    }

    /**
     * App 通用设置
     * @param promise 回调
     */
    @ReactMethod
    fun openGeneralSetting(promise: Promise?) {
        promise?.let {
            try {
                // 执行业务操作
                val service = ARouter.getInstance().build("/cn_com_talletia_settings/settingService").navigation()
                ZLogger.w("Router", "[getRouterService]: /cn_com_talletia_settings/settingService = ${service?.javaClass?.simpleName}, ${TraceUtil.of(6)}")
                (service as SettingInterface).openGeneralSettingActivity(reactContext?.currentActivity!!)
                // 成功后的回调
                val maps: WritableMap = Arguments.createMap()
                maps.putInt("code", SUCCESS_CODE)
                maps.putString("msg", SUCCESS_MSG)
                maps.putMap("data", Arguments.createMap())
                promise.resolve(maps)
            } catch (e: Exception) {
                e.printStackTrace()
                ZLogger.e("openGeneralSetting", e.localizedMessage ?: "", e)
                // 捕获错误，执行失败回调
                promise.reject("$ERROR_CODE", e)
            }
        }

    }
}
