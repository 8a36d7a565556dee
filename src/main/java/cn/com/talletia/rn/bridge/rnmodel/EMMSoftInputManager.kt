/*
 * Lets JavaScript set the current activity's soft input mode, answering through a promise with a
 * code 1000 success map or a rejection.
 */
package cn.com.talletia.rn.bridge.rnmodel

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

class EMMSoftInputManager (private val mContext: ReactApplicationContext) : ReactContextBaseJavaModule(mContext){
    companion object{
        private const val SOFT_INPUT_TYPE = "SoftInputType"
        const val MODULE_NAME = "EMMSoftInputManager"
    }
    @ReactMethod
    fun setSoftInputType(readableMap: ReadableMap, promise: Promise) {
        try {
            val activity = this@EMMSoftInputManager.currentActivity
            val map = readableMap.toHashMap()

            // Numbers from a ReadableMap come through toHashMap as Double, hence the cast before
            // toInt; a missing or non-numeric SoftInputType throws here and the catch rejects the
            // promise.
            val strategy = (map[SOFT_INPUT_TYPE] as Double).toInt()

            if (activity != null) {
                // The window change is posted to the UI thread, so the promise can resolve before
                // the new mode is applied.
                activity.runOnUiThread { activity.window.setSoftInputMode(strategy) }
                val res = Arguments.createMap()
                res.putInt("code", 1000)
                res.putString("msg", "success")
                res.putString("data", "")
                promise.resolve(res)
            } else {
                // Without a current activity the promise is rejected with an empty code and
                // message.
                promise.reject("", "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            promise.reject(e)
        }
    }

    override fun getName(): String {
        return MODULE_NAME
    }
}
