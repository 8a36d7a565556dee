/*
 * Lets React Native screens open, close and query their native container. openNewRN stores its
 * promise in mOpenPromise and starts the container route with request code 10010. When that screen
 * later calls closeCurrentRN, the JSON it passes is set as the activity result under RNCallBack
 * with result code 20010. onActivityResult, registered in init, then resolves the stored promise
 * with that data. Only one pending promise is kept, and a newer openNewRN replaces it. Results use
 * code 1000 for success, 1002 for invalid parameters and 1005 for a caught exception in
 * launchSingleRNApp.
 */
package cn.com.talletia.rn.bridge.rnmodel

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import cn.com.talletia.framework.data.logger.ZLogger
import cn.com.talletia.framework.data.utils.JsonUtil
import cn.com.talletia.framework.data.utils.TraceUtil
import cn.com.talletia.rn.rnLog
import cn.com.talletia.router.appupdate.AppUpdateInterface
import cn.com.talletia.router.rn.RNContainerConfig
import cn.com.talletia.router.rn.RNServiceParams
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.react.bridge.ActivityEventListener
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

/**
 * 描述：RN请求容器基础参数的工具类
 */
class RNContainerManager(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext), ActivityEventListener {
    /**
     * This single slot is set by openNewRN and cleared once onActivityResult resolves it, or when
     * openNewRN finishes without launching.
     */
    private var mOpenPromise: Promise? = null
    private val MODULE_NAME = "RNContainerManager"
    /**
     * The request code passed to the router when openNewRN starts a container; onActivityResult
     * matches results against it.
     */
    private val intentRequestCode = 10010      // 启动新的rn界面的请求码
    /**
     * The result code that closeCurrentRN sets, which onActivityResult also accepts.
     */
    private val intentResultCode = 20010       //新的rn界面关闭，返回的结果码
    /**
     * The extra key that links closeCurrentRN, which writes the JSON, and onActivityResult, which
     * reads it back.
     */
    private val intentResultData = "RNCallBack"     //返回结果的key
    /**
     * A fixed value reported as rnV by getContainerInfo; it is not read from the running React
     * Native library.
     */
    private val rnVersion = "0.59.10"     //rn版本号

    //统一下js层返回数据的字段
    private val KEY_CODE = "code"
    private val KEY_MSG = "msg"
    private val KEY_DATA = "data"
    private val KEY_APPV = "appV"
    private val KEY_CONTAINERV = "containerV"
    private val KEY_RNV = "rnV"
    private var mContext: ReactApplicationContext = reactContext

    init {
        // Without this registration, onActivityResult would never receive results for containers
        // started by openNewRN.
        reactContext.addActivityEventListener(this)
    }

    override fun getName(): String {
        return MODULE_NAME
    }

    /**
     * 关闭当前的rn界面
     */
    @ReactMethod
    fun closeCurrentRN(readableMap: ReadableMap?, promise: Promise?) {
        // A null map gives an empty string, which skips setResult below, so the caller's container
        // gets no 20010 result.
        val json =
            if (readableMap != null) JsonUtil.toJson(readableMap.toHashMap() as MutableMap<String, Any>) else ""
        rnLog.i("RNLog", "closeCurrentRN::$json")
        val activity = mContext.currentActivity
        if (activity != null) {
            if (json.isNotEmpty()) {
                val data = Intent()
                data.putExtra(intentResultData, json)
                // The result has to be set before finish() for Android to deliver it to the
                // activity that opened this one.
                activity.setResult(intentResultCode, data)
            }
            activity.finish()
            // The promise resolves as soon as finishing is requested, not after the activity is
            // gone.
            promise?.resolve(null)
        } else {
            promise?.reject("NO_ACTIVITY", "No current activity")
        }
    }

    /**
     * 获取容器的信息
     */
    @ReactMethod
    fun getContainerInfo(promise: Promise) {
        try {
            val result = Arguments.createMap()
            result.putInt(KEY_CODE, 1000)
            result.putString(KEY_MSG, "success")
            val data = Arguments.createMap()
            //app versionName;
            val packageInfo = mContext.packageManager.getPackageInfo(mContext.packageName, 0)
            data.putString(KEY_APPV, packageInfo.versionName)
            //容器自定义版本
            data.putString(KEY_CONTAINERV, "2.2")
            //rn 版本号
            data.putString(KEY_RNV, rnVersion)
            result.putMap(KEY_DATA, data)
            promise.resolve(result)
        } catch (e: Exception) {
            promise.reject(e)
        }
    }

    /**
     * 启动一个RN的界面。该方法与openNewRN不同的是，点击的回退按钮将会回退到主页，而不是退回上一个的页面
     */
    @ReactMethod
    fun launchSingleRNApp(readableMap: ReadableMap?, promise: Promise) {
        // The result starts as 1002 and becomes 1000 only when appId and componentName are both
        // non-empty. A null map or missing fields therefore resolve with 1002 instead of
        // rejecting.
        val result = Arguments.createMap()
        result.putInt("code", 1002)
        result.putString("msg", "Invalid parameter")
        try {
            if (readableMap != null) {
                val paramsMap = ReadableMapZte(readableMap)
                val appId = paramsMap.getString("appId", "")
                val appName = paramsMap.getString("appName", "")
                val appNameEn = paramsMap.getString("appNameEn", "")
                val componentName = paramsMap.getString("componentName", "")
                val rnIconUrl = paramsMap.getString("iconUrl", "")
                val paramKey = paramsMap.getString("paramKey", "")
                val paramValue = paramsMap.getString("paramValue", "")
                val offline = paramsMap.getBoolean("offline", false)
                if (appId.isNotEmpty() && componentName
                        .isNotEmpty()
                ) {
                    // Success is recorded before navigation, and if the router steps throw, the
                    // catch replaces it with 1005 and the exception message.
                    result.putInt("code", 1000)
                    result.putString("msg", "success")
                    val rnServiceParams = RNServiceParams()
                    rnServiceParams.appId = appId
                    rnServiceParams.appName = appName
                    rnServiceParams.appNameEn = appNameEn
                    rnServiceParams.componentName = componentName
                    rnServiceParams.iconUrl = rnIconUrl
                    rnServiceParams.paramKey = paramKey
                    rnServiceParams.paramValue = paramValue

                    // 拿到app更新服务
                    val routerService = ARouter.getInstance()
                        .build("/cn_com_talletia_app_update/appUpdateService")
                        .navigation()
                    ZLogger.w(
                        "Router",
                        "[getRouterService]: /cn_com_talletia_app_update/appUpdateService = " +
                            "${routerService?.javaClass?.simpleName ?: "null"}, ${TraceUtil.of(6)}"
                    )
                    // If the route yields null or an object of another type, this cast throws. The
                    // catch then reports it as 1005.
                    val updateService = routerService as AppUpdateInterface
                    // The update service's onDestroy runs before the new container is opened.
                    updateService.onDestroy()
                    // This navigation has no activity or request code, so no result from the new
                    // container comes back through onActivityResult for this call.
                    ARouter.getInstance()
                        .build("/cn_com_talletia_rn/rn/rnservice")
                        .withObject("rn_param", rnServiceParams)
                        .withObject("rn_config", RNContainerConfig(offline = offline))
                        .navigation()

                    //打开后就将当前的容器关闭
                    if (mContext.currentActivity != null) {
                        mContext.currentActivity!!.finish()
                    }
                }
            }
            promise.resolve(result)
        } catch (e: Exception) {
            e.printStackTrace()
            result.putInt("code", 1005)
            result.putString("msg", e.message)
            promise.resolve(result)
        }
    }

    override fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
        // Any activity result carrying 20010, or any result for request 10010 (such as back),
        // resolves the pending promise.
        if( (intentResultCode == resultCode || intentRequestCode == requestCode) && mOpenPromise != null){
            // The success envelope is built here, and a data field is added only when an Intent
            // came back.
            val result = Arguments.createMap()
            result.putInt(KEY_CODE,1000)
            result.putString(KEY_MSG,"success")
            if(data != null){
                // If the extra is absent, the value is null and data is put as null.
                val callbackData = data.getStringExtra(intentResultData)
                rnLog.i("RNLog","onActivityResult::$callbackData")
                result.putString(KEY_DATA,callbackData)
            }
            mOpenPromise?.resolve(result)
            // Cleared once settled, so it is not resolved twice.
            mOpenPromise = null
        }
    }

    /**
     * Present only because ActivityEventListener requires it; new intents are ignored.
     */
    override fun onNewIntent(intent: Intent?) {
    }

    /**
     * 启动一个新的RN的界面
     * readableMap: JSON 格式，其中各个字段含义如下：
     * launchParams: {
     *  appId: String,
     *  appName: String,
     *  appNameEn: String,
     *  iconUrl: String,
     *  componentName: String,
     *  offline: boolean, 是否离线使用
     * },
     * paramKey: String,
     * paramValue: String,
     * multiModule: boolean, 为false时打开后关闭当前界面
     */
    @ReactMethod
    fun openNewRN(readableMap: ReadableMap, promise: Promise) {
        // Like launchSingleRNApp, this method starts from a 1002 result that is returned unless a
        // container is actually launched.
        val result = Arguments.createMap()
        result.putInt(KEY_CODE, 1002)
        result.putString(KEY_MSG, "Invalid parameter")
        // Stored before validation. Missing launchParams, appId or componentName, or no current
        // activity, resolves the promise with the 1002 result.
        mOpenPromise = promise
        val json = JsonUtil.toJson(readableMap.toHashMap() as MutableMap<String, Any>)
        rnLog.i("RNLog", "openNewRN::$json")
        try {
            val paramsMap = ReadableMapZte(readableMap)
            // appId, componentName, names, icon and offline come from the nested launchParams,
            // while paramKey, paramValue and multiModule are read from the top level. A minimal
            // valid call is {launchParams: {appId: "a", componentName: "Main"}}.
            val launchParams = paramsMap.getMap("launchParams")
            if (launchParams != null) {
                val appId = launchParams.getString("appId", "")
                val componentName = launchParams.getString("componentName", "")
                if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(componentName)) {
                    val appName = launchParams.getString("appName", "")
                    val appNameEN = launchParams.getString("appNameEn", "")
                    val iconUrl = launchParams.getString("iconUrl", "")
                    val offline = launchParams.getBoolean("offline", false)
                    val paramsKey = paramsMap.getString("paramKey", "")
                    val paramsValue = paramsMap.getString("paramValue", "")
                    // The default of true keeps the calling screen open and leaves the promise
                    // waiting for the new container's result.
                    val multiModule = paramsMap.getBoolean("multiModule", true)
                    val params = RNServiceParams()
                    params.appId = appId
                    params.appName = appName
                    params.appNameEn = appNameEN
                    params.componentName = componentName
                    params.paramKey = paramsKey
                    params.paramValue = paramsValue
                    params.iconUrl = iconUrl
                    val config = RNContainerConfig(offline = offline)
                    val activity = mContext.currentActivity
                    if (activity != null) {
                        // Starting the route for a result with code 10010 is what lets
                        // onActivityResult later resolve mOpenPromise.
                        ARouter.getInstance().build("/cn_com_talletia_rn/rn/rnservice")
                            .withFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK).withObject(
                                "rn_param",
                                params
                            ).withObject("rn_config", config).navigation(
                                activity,
                                intentRequestCode
                            )
                        // The stored promise is cleared before the caller is finished, so no later
                        // result resolves it. This call does not resolve it either.
                        if (!multiModule) {
                            mOpenPromise = null
                            activity.finish()
                        }
                        // Returning here leaves the promise pending, and onActivityResult settles
                        // it.
                        return
                    }
                }
            }
            // This point is reached only when no container was launched, and the promise resolves
            // with the 1002 result.
            mOpenPromise = null
            promise.resolve(result)
        } catch (e: Exception) {
            e.printStackTrace()
            // Exceptions resolve with the prebuilt 1002 result instead of rejecting. mOpenPromise
            // is cleared so this promise is not settled again.
            mOpenPromise = null
            promise.resolve(result)
        }
    }
}
