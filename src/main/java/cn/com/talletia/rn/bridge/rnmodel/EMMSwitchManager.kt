/*
 * Lets JavaScript change the current activity's screen orientation and capsule type.
 * setActivityOrientation maps a type string to an ActivityInfo orientation constant and resolves a
 * code 1000 success map; it rejects when no activity is present. setCapsuleType forwards an
 * integer to the current RNServiceActivity. getConstants exports the three capsule type numbers so
 * that JavaScript can pass them to setCapsuleType.
 */
package cn.com.talletia.rn.bridge.rnmodel

import android.content.pm.ActivityInfo

import cn.com.talletia.rn.RNServiceActivity

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

/**
 * <pre>
 * desc   : 横竖屏切换组件
 * </pre>
 */
class EMMSwitchManager(private val mContext: ReactApplicationContext) : ReactContextBaseJavaModule(mContext) {
    private val TAG = EMMSwitchManager::class.java.simpleName

    companion object {
        const val MODULE_NAME = "EMMSwitchManager"

        /**随传感器旋转*/
        private const val FULL_SENSOR = "portrait"
        /**反向横屏*/
        private const val RIGHT_LANDSCAP = "right"
        /**横屏*/
        private const val LEFT_LANDSCAPE = "left"
        /**锁竖屏*/
        private const val LOCK_PORTRAIT = "lockPortrait"
    }

    /**
     * React Native exposes this map to JavaScript as constants on the module; the values match the
     * type numbers documented on setCapsuleType.
     */
    override fun getConstants(): Map<String, Any> {
        val flags: MutableMap<String, Any> = HashMap()
        flags["CAPSULE_TYPE_NONE"] = 0
        flags["CAPSULE_TYPE_LEGACY"] = 1
        flags["CAPSULE_TYPE_NORMAL"] = 2
        return flags
    }

    /**
     * 切换横竖屏逻辑
     * @param readableMap key:type,判断切换方向：portrait随传感器旋转,right反向横屏,left横屏,lockPortrait锁竖屏,其他值为传感器横屏
     */
    @ReactMethod
    fun setActivityOrientation(readableMap: ReadableMap, promise: Promise) {
        val activity = this@EMMSwitchManager.currentActivity ?: run {
            promise.reject("E_NO_ACTIVITY", "No current activity")
            return
        }
        val map = readableMap.toHashMap()
        // toString on a missing key gives the text null, which matches no case and lands in sensor
        // landscape, as does any unknown value.
        val flag = map["type"].toString()
        when {
            FULL_SENSOR == flag -> {
                // 随传感器旋转
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            }
            RIGHT_LANDSCAP == flag -> {
                // 反向横屏
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            }
            else -> {
                if (LEFT_LANDSCAPE == flag) {
                    // 横屏
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }else if(LOCK_PORTRAIT == flag){
                    //锁定竖屏
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }else {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                }
            }
        }
        // The promise resolves whatever the type was, since every value maps to some orientation.
        val res = Arguments.createMap()
        res.putInt("code", 1000)
        res.putString("msg", "success")
        res.putString("data", "")
        promise.resolve(res)
    }

    /**
     * 设置胶囊
     * @param type 0：CAPSULE_TYPE_NONE  1：CAPSULE_TYPE_LEGACY    2：CAPSULE_TYPE_NORMAL
     */
    @ReactMethod
    fun setCapsuleType(type: Int) {
        // Returns without any call when there is no current activity; the method takes no promise,
        // so JavaScript gets no reply either way.
        val activity = this@EMMSwitchManager.currentActivity as RNServiceActivity? ?: return
        activity.setCapsuleType(type)
    }

    override fun getName(): String {
        return MODULE_NAME
    }
}
