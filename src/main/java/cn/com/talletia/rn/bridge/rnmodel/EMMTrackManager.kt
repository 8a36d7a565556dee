/*
 * Bridges React Native calls into the app's tracking service by reading the map sent from
 * JavaScript and forwarding its values to the TrackAgentManager singleton. Most methods first copy
 * the map with toHashMap and pass the values on as text. When customJsonData is present, it is
 * re-serialized with Gson, and the CommonUtil.isJson result becomes the isJson flag passed
 * alongside it. Several methods pick a tracking overload by whether systemCode is present and
 * non-empty. Only trackAgentUIStart and trackAgentUIEnd report back, through a promise. Between
 * calls the module keeps no state beyond its context and log tag.
 */
package cn.com.talletia.rn.bridge.rnmodel

import android.util.Log
import cn.com.talletia.android.track.util.CommonUtil
import cn.com.talletia.framework.data.logger.ZLogger
import cn.com.talletia.framework.data.utils.TrackAgentManager
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * The constructor accepts a nullable context, but the !! in the superclass call makes a null
 * context throw a NullPointerException when the module is created.
 */
class EMMTrackManager(private val mContext: ReactApplicationContext?) : ReactContextBaseJavaModule(mContext!!) {

    private val TAG = EMMTrackManager::class.java.simpleName

    override fun getName(): String {
        // JavaScript looks the module up by this name among React Native's NativeModules, so
        // changing it breaks every JS caller.
        return MODULE_NAME
    }

    /**
     * 埋点：事件操作结束
     * @param eventAction: 事件结束操作，一般为GO
     * @param eventId: 操作id，不同的业务lui请定义不同的id，例：021_01
     * @param eventTag: 操作Tag，通常一个界面内的事件Tag相同，例：MailActivity
     * @param eventPath: 事件路径，将FLN映射地址填上，例：MailRouter
     */
    @ReactMethod
    fun endTrackEvent(paramsMap: ReadableMap) {
        if (mContext == null) {
            ZLogger.w(TAG, "ReactNative Track endTrackEvent mContext is null...")
            return
        }
        // toHashMap turns nested maps and arrays into HashMap and ArrayList, and JS numbers into
        // Double, so an eventId sent as the number 21 reaches the tracker as "21.0".
        val pageParams = paramsMap.toHashMap() //拿到RN侧的map
        var isJson = false
        if (pageParams["customJsonData"] != null) {
            ZLogger.i(TAG, "ReactNative Track endTrackEvent customJsonData is not null...")
            // The value sent from JS is replaced by its JSON text. For example, {a: 1} becomes
            // {"a":1.0} because numbers are Double, and a plain string "x" becomes "x" with
            // quotes, a JSON string literal.
            pageParams["customJsonData"] = Gson().toJson(pageParams["customJsonData"])
            // The text is forwarded whatever this check returns; the check only sets the flag that
            // goes with it.
            if (CommonUtil.isJson(pageParams["customJsonData"].toString())) {
                isJson = true
                ZLogger.i(TAG, "ReactNative Track endTrackEvent customJsonData isJson...")
            }
        }
        // A missing key gives the text "null" here, because Kotlin's toString on a null value
        // returns "null". The same happens for every pageParams[...] read below, except that a
        // missing systemCode stays null, so the path without one is taken.
        val systemCode = pageParams["systemCode"]?.toString()
        // When systemCode is absent, the log line shows the text "null".
        ZLogger.w(TAG, "ReactNative Track endTrackEvent systemCode is $systemCode")

        val trackService = TrackAgentManager.instance
        // If TrackAgentManager.instance is null, the safe call skips tracking without any log.
        trackService?.trackEventEnd(
                mContext,
                pageParams["eventId"].toString(),
                pageParams["eventTag"].toString(),
                pageParams["eventPath"].toString(),
                pageParams["eventAction"].toString(),
                systemCode,
                pageParams["customJsonData"].toString(),
                isJson
                                   )
    }

    /**
     * 埋点：H5页面结束的埋点
     * @param pagePath: 当前Component路径，例：cn.com.talletia.app.main.mailbox.ui.fragment.SearchFragment
     * @param pageName: 页面名称，要在tracelog打印，不进入灰度
     * @param customJsonData 自定义JSON数据
     * @param systemCode 系统代码
     */
    @ReactMethod
    fun endTrackView(paramsMap: ReadableMap) {
        if (mContext == null) {
            Log.e(TAG, "ReactNative Track endTrackView mContext is null...")
            return
        }
        val pageParams = paramsMap.toHashMap() //拿到RN侧的map
        var isJson = false
        if (pageParams["customJsonData"] != null) {
            Log.i(TAG, "ReactNative Track endTrackView customJsonData is not null...")
            // This is the same customJsonData handling as endTrackEvent, but it logs through
            // android.util.Log instead of ZLogger.
            pageParams["customJsonData"] = Gson().toJson(pageParams["customJsonData"])
            if (CommonUtil.isJson(pageParams["customJsonData"].toString())) {
                isJson = true
                Log.i(TAG, "ReactNative Track endTrackView customJsonData isJson...")
            }
        }
        // Unlike startTrackView, an empty systemCode is passed on as it is, and only a missing one
        // becomes null.
        val systemCode = pageParams["systemCode"]?.toString()

        val trackService = TrackAgentManager.instance
        trackService?.endTrackView(
                mContext,
                pageParams["pagePath"].toString(),
                pageParams["pageName"].toString(),
                pageParams["customJsonData"].toString(),
                systemCode,
                isJson
                                  )
    }

    /**
     * 埋点：事件操作开始
     * @param eventId: 操作id，不同的业务lui请定义不同的id，例：021_01
     * @param systemCode
     */
    @ReactMethod
    fun startTrackEvent(paramsMap: ReadableMap) {
        if (mContext == null) {
            ZLogger.w(TAG, "ReactNative Track startTrackEvent mContext is null...")
            return
        }
        val pageParams = paramsMap.toHashMap() //拿到RN侧的map
        // A missing or empty systemCode takes the else branch.
        if (pageParams["systemCode"] != null && pageParams["systemCode"].toString().isNotEmpty()) {
            val trackService = TrackAgentManager.instance
            // The two-argument overload receives the event id and the system code; the else branch
            // below uses the single-argument form.
            trackService?.trackEventStart(mContext, pageParams["eventId"].toString() //操作id，不同的业务lui请定义不同的id，例：021_01
                    , pageParams["systemCode"].toString()                       //标记日志所属的业务系统
                                         )
        } else {
            val trackService = TrackAgentManager.instance
            trackService?.trackEventStart(
                    mContext, pageParams["eventId"].toString() //操作id，不同的业务lui请定义不同的id，例：021_01
                                         )
        }
    }

    /**
     * 登录结束 添加监控
     * @param systemCode 业务系统代码
     * @param customJsonData Json格式的自定义扩展参数
     */
    @ReactMethod
    fun startTrackLogin(paramsMap: ReadableMap) {
        if (mContext == null) {
            Log.e(TAG, "ReactNative Track startTrackLogin mContext is null...")
            return
        }
        val pageParams = paramsMap.toHashMap() //拿到RN侧的map
        var isJson = false
        if (pageParams["customJsonData"] != null) {
            Log.i(TAG, "ReactNative Track startTrackLogin customJsonData is not null...")

            pageParams["customJsonData"] = Gson().toJson(pageParams["customJsonData"])
            if (CommonUtil.isJson(pageParams["customJsonData"].toString())) {
                isJson = true
                Log.i(TAG, "ReactNative Track startTrackLogin customJsonData isJson...")
            }
        }
        val trackService = TrackAgentManager.instance
        // No overload is chosen here, so systemCode always goes through toString and a missing key
        // is sent as the text "null".
        trackService?.startTrackLogin(
                mContext,
                pageParams["systemCode"].toString(),
                pageParams["customJsonData"].toString(),
                isJson
                                     )
    }

    /**
     * H5页面开始的埋点
     * @param systemCode      用来区分是哪个系统，每个系统都有自己固定的代码
     */
    @ReactMethod
    fun startTrackView(paramsMap: ReadableMap) {
        if (mContext == null) {
            Log.e(TAG, "ReactNative Track startTrackView mContext is null...")
            return
        }
        val pageParams = paramsMap.toHashMap() //拿到RN侧的map
        // A missing or empty systemCode takes the else branch.
        if (pageParams["systemCode"] != null && pageParams["systemCode"].toString().isNotEmpty()) {
            val trackService = TrackAgentManager.instance
            // The view start is tagged with the system code only in this branch, while the else
            // branch calls the context-only overload.
            trackService?.startTrackView(mContext, pageParams["systemCode"].toString()) //标记日志所属的业务系统
        } else {
            val trackService = TrackAgentManager.instance
            trackService?.startTrackView(mContext)
        }
    }

    /**
     * API日志结束记录
     * @param eventId         事件id
     * @param traceId         流水号，由每个业务自己生成
     * @param httpCode        Http返回码，客户端自定义，例网络超时：-10，自定义错误：-1，成功：200
     * @param httpMsg         Http返回码描述
     * @param businessCode    业务错误返回码
     */
    @ReactMethod
    fun trackAgentUIEnd(paramsMap: ReadableMap, promise: Promise?) {
        // This method uses the typed getters directly instead of toHashMap, so httpCode arrives as
        // an Int rather than a Double.
        try {
            val eventId = paramsMap.getString("eventId")
            val traceId = paramsMap.getString("traceId")
            val httpCode = paramsMap.getInt("httpCode")
            val httpMsg = paramsMap.getString("httpMsg")
            val businessCode = paramsMap.getString("businessCode")
            val trackService = TrackAgentManager.instance
            // A null eventId throws here; any exception rejects the promise.
            trackService?.trackEnd(
                    mContext, eventId!!, traceId, httpCode, httpMsg, businessCode
                                  )
            // It resolves with no value because trackEnd returns nothing to hand back to JS.
            promise?.resolve(null)
        } catch (e: Exception) {
            // "EMMTrackManager" becomes the rejection code on the JS side, with the caught
            // exception attached.
            promise?.reject("EMMTrackManager", e)
        }
    }

    /**
     * API日志开始记录
     * @param eventId       事件id
     * 成功时通过promise返回请求头部信息，为null时reject
     */
    @ReactMethod
    fun trackAgentUIStart(paramsMap: ReadableMap, promise: Promise?) {
        val pageParams = paramsMap.toHashMap() //拿到RN侧的map
        var headerJson: JsonObject? = null
        // A missing or empty systemCode selects the overload without a system code.
        if (pageParams["systemCode"] != null && pageParams["systemCode"].toString().isNotEmpty()) {
            val trackService = TrackAgentManager.instance
            // headerJson stays null either when trackBegin returns null or when the service
            // instance is missing.
            headerJson = trackService?.trackBegin(
                    mContext, pageParams["eventId"].toString(), //事件id
                    pageParams["systemCode"].toString()
                                                 ) //标记日志所属的业务系统
        } else {
            val trackService = TrackAgentManager.instance
            headerJson = trackService?.trackBegin(
                    mContext, pageParams["eventId"].toString() //事件id
                                                 )
        }
        if (headerJson == null) {
            // The promise is rejected and the method returns at once, so JS gets no success
            // envelope when no header was produced.
            promise!!.reject("EMMTrackManager", "headerJson is null...")
            return
        }
        val gson = Gson()
        val params: WritableMap
        // Gson turns the JsonObject into a Map whose keys are the JSON field names. For example,
        // {"traceId":"t1"} becomes a map from traceId to "t1", and numeric fields become Double.
        val headerMap = gson.fromJson(headerJson, Map::class.java)
        // The unchecked cast relies on JSON object keys being strings. makeNativeMap then copies
        // the map into a WritableMap that can cross the bridge.
        params = Arguments.makeNativeMap(headerMap as Map<String, Any>)
        val map = Arguments.createMap()
        // The header map is wrapped in the envelope {code: 1000, msg: "success", data: headers},
        // the same shape RNContainerManager uses.
        map.putInt("code", 1000)
        map.putString("msg", "success")
        map.putMap("data", params)
        promise?.resolve(map)
    }

    companion object {
        const val MODULE_NAME = "EMMTrackManager"
    }
}
