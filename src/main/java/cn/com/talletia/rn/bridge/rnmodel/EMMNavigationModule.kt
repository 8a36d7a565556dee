/*
 * Gives JavaScript a way back to the home screen, and a simple message echo through a callback.
 * goToMain first inspects the host's current activity. When that activity's class name contains
 * one of three screen names, it only finishes that activity. Otherwise it routes to the home path
 * through ARouter, using the stored React context.
 */
package cn.com.talletia.rn.bridge.rnmodel

import android.app.Activity

import cn.com.talletia.framework.data.logger.ZLogger

import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class EMMNavigationModule(reactContext: ReactApplicationContext?) :
    ReactContextBaseJavaModule(reactContext!!) {
    private val moduleName = "EMMNavigationManager"
    private val rnActivityName = "RNServiceActivity"
    private val docPreviewActivityName = "RnPreviewActivity"
    private val docFolderActivityName = "RnDocumentActivity"


    private val reactContext: ReactApplicationContext?

    init {
        this.reactContext = reactContext
    }


    @ReactMethod
    fun goToMain() {
        val currentActivity: Activity? = this.reactContext?.currentActivity
        if (currentActivity != null) {
            val currentAcitivyName = currentActivity.javaClass.simpleName
            ZLogger.d(moduleName, "--[currentActivity is ]--" + currentAcitivyName)
            // Matching uses contains rather than equality, so a class named, for example,
            // RNServiceActivityV2 also counts and is finished instead of routed.
            if (currentAcitivyName.isNotEmpty() && (currentAcitivyName.contains(rnActivityName) ||
                        currentAcitivyName.contains(docPreviewActivityName) ||
                        currentAcitivyName.contains(docFolderActivityName))
            ) {
                currentActivity.finish()
                return
            }
        }
        ZLogger.d(moduleName, "--[跳转回HomeAcitivity]--")
        ARouter.getInstance().build("/main/home").navigation(this.reactContext)
    }


    @ReactMethod
    fun rnCallNativeFromCallback(msg:String, callback: Callback) {
        // The callback receives the message with a fixed prefix; a React Native callback may be
        // invoked only once per call.
        val res = "处理结果：" + msg
        callback.invoke(res)
    }

    override fun getName(): String {
        return moduleName
    }

}
