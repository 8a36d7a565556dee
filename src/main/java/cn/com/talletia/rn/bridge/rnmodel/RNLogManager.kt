/*
 * Registers a React Native module that JavaScript reaches under the name "RNLogManager", declaring
 * three bridge methods: two take a pair of strings and one takes a JavaScript Callback.
 */
package cn.com.talletia.rn.bridge.rnmodel

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class RNLogManager constructor(private val mContext: ReactApplicationContext) : ReactContextBaseJavaModule(mContext){

    companion object{
        const val MODULE_NAME = "RNLogManager"
    }

    override fun getName(): String = MODULE_NAME

    @ReactMethod
    fun logToNative(logMsg: String, moduleName: String) {
    }

    @ReactMethod
    fun writeAtPath(tag: String, log: String) {
    }

    @ReactMethod
    fun getLogDocument(callback: Callback) {
    }
}
