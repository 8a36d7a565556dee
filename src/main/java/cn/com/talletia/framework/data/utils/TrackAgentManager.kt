/*
 * Builds analytics payloads for search, approval, task, page, login and app-usage events and hands
 * them to TrackAgent. Most public methods check the companion flag isNeedTrack, fill a Gson or
 * org.json object with user and device fields, call TrackAgent.onEventStart and then pass the
 * serialized data to endEventWithCustomData. That private method calls parseCustomData, which
 * parses the string as a JSON object or starts an empty one, adds app name, device model, Android
 * release and build version code, and then calls TrackAgent.onEventEndCustom. Both companion flags
 * are shared by every caller: initTrack sets them, and constructing an instance sets both back to
 * true. The page-end, login, error, holiday, bottom-drawer and app-usage helpers call TrackAgent
 * without checking isNeedTrack.
 */
package cn.com.talletia.framework.data.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import cn.com.talletia.account.AccountApiUtils
import cn.com.talletia.android.track.TrackAgent
import cn.com.talletia.android.track.util.DeviceInfoUtil
import cn.com.talletia.android.util.AppUtils
import cn.com.talletia.app.AppConfig
import cn.com.talletia.app.base.R
import cn.com.talletia.app.base.ui.BaseApp
import cn.com.talletia.framework.data.logger.ZLogger
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no state of its own; every flag lives in the companion, so an instance from the instance
 * getter and one built directly with TrackAgentManager() behave the same.
 */
class TrackAgentManager {

    /**
     * Each construction writes true to both companion flags and overwrites what initTrack stored.
     * The instance getter constructs only once, so initTrack values survive as long as no other
     * code calls the constructor directly.
     */
    init {
        isNeedTrack = true
        isCtyunFlavor = true
    }

    companion object {
        const val TAG = "TrackAgentManager"

        const val APP_NAME_ETEAM = "eTeam"
        const val APP_NAME_ICENTER = "iCenter"

        const val KEY_APP_NAME = "appName"
        const val KEY_DEVICE_MODE = "deviceMode"
        const val KEY_SYSTEM_VERSION = "systemVersion"
        const val KEY_BUILD_VERSION_CODE = "buildVersionCode"

        @Volatile
        private var sInstance: TrackAgentManager? = null

        val instance: TrackAgentManager?
            get() {
                if (sInstance == null) {
                    synchronized(TrackAgentManager::class.java) {
                        if (sInstance == null) {
                            sInstance = TrackAgentManager()
                        }
                    }
                }
                return sInstance
            }

        /**
         * Read at the start of most reporting methods; when it is false they log and return before
         * any TrackAgent call.
         */
        var isNeedTrack = true //是否上报埋点
        /**
         * Read only in parseCustomData, where it picks APP_NAME_ETEAM or APP_NAME_ICENTER for the
         * appName field of every payload that passes through endEventWithCustomData.
         */
        var isCtyunFlavor = true //为true时appName上报为eTeam
        const val CTYUN_TAG = "ctyun"

        /**
         * Compared against sourceType in trackContactSearchPerformance to choose the path and tag;
         * it is not used as the event id there.
         */
        const val EVENT_ID_SEARCH_ADDRESSBOOK = "MemberBridge_AddressBook_Search"
    }

    /**
     * 携带跟踪数据的埋点上报
     */
    fun addTrackAgentWithTrackId(
        eventId: String?, eventPath: String?, eventTag: String?,
        trackJson: JsonObject?
    ) {
        // Any exception, including a NullPointerException from the !! checks on eventId, eventPath
        // or eventTag, is caught and printed, so nothing is reported and the caller sees no
        // failure.
        try {
            if (!isNeedTrack) {
                ZLogger.d(TAG, "---【addTrackAgentWithTrackId】---ctyun不做埋点")
                return
            }

            TrackAgent.onEventStart(BaseApp.instance, eventId!!)
            // Gson turns a null trackJson into the text null; parseCustomData then fails to read
            // it as an object and the event ends with empty custom data.
            val json = Gson().toJson(trackJson)
            endEventWithCustomData(BaseApp.instance, eventId, eventPath!!, eventTag!!, "", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * track数据
     *
     */
    fun initTrack(isEffect: Boolean = true, isCtyun: Boolean) {
        // isEffect defaults to true, so a Kotlin call that names only isCtyun turns tracking on.
        isNeedTrack = isEffect
        isCtyunFlavor = isCtyun
    }

    fun trackBegin(context: Context?, eventId: String): JsonObject? {
        ZLogger.d(TAG, "trackBegin-->eventId:$eventId")
        // The header start call runs even when tracking is off; only the returned value depends on
        // isNeedTrack. A null context makes the !! throw, and nothing here catches it.
        val result: String = TrackAgent.httpHeaderTrackEventStart(context!!, eventId)
        return if (isNeedTrack) {
            // Gson returns null for an empty result string, so callers must handle null even when
            // tracking is on.
            Gson().fromJson(result, JsonObject::class.java)
        } else {
            null
        }
    }

    fun trackBegin(context: Context?, eventId: String, systemCode: String?): JsonObject? {
        ZLogger.d(TAG, "trackBegin-->eventId:$eventId")

        // The three empty strings fill the positional arguments in front of systemCode; a null
        // systemCode or context throws at the !! without being caught.
        val result: String =
            TrackAgent.httpHeaderTrackEventStart(
                context!!,
                eventId,
                "",
                "",
                "",
                systemCode!!
            )
        return if (isNeedTrack) {
            Gson().fromJson(result, JsonObject::class.java)
        } else {
            null
        }
    }

    /**
     * Track结束
     *
     * @param context
     * @param eventId
     * @param traceId
     * @param httpCode
     * @param httpMsg
     * @param businessCode
     */
    fun trackEnd(
        context: Context?,
        eventId: String,
        traceId: String?,
        httpCode: Int,
        httpMsg: String?,
        businessCode: String?
    ) {
        try {
            // For httpCode 200, httpMsg "OK" and businessCode "0000" this yields
            // {"statusCode":200,"msg":"OK","RetCode":"0000"}. The string goes to TrackAgent as it
            // is, without the app fields that parseCustomData adds elsewhere.
            val responseObject = JsonObject()
            responseObject.addProperty("statusCode", httpCode)
            responseObject.addProperty("msg", httpMsg)
            responseObject.addProperty("RetCode", businessCode)
            ZLogger.d(
                TAG,
                "trackEnd-->eventId:$eventId responseObject:$responseObject"
            )
            // The response object is built and logged before this check, so the debug log shows it
            // even when nothing is sent.
            if (!isNeedTrack) {
                ZLogger.d(TAG, "---【trackEnd】---ctyun不做埋点")
                return
            }
            TrackAgent.httpHeaderTrackEventEnd(
                context!!,
                eventId,
                traceId,
                responseObject.toString()
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Unlike addTrackAgentWithTrackId there is no try block, so a null eventId, eventPath or
     * eventTag throws to the caller.
     */
    fun searchEventTrack(eventId: String?, eventPath: String?, eventTag: String?, customData: Any?) {
        if (!isNeedTrack) {
            ZLogger.d(TAG, "---【searchEventTrack】---ctyun不做埋点")
            return
        }
        TrackAgent.onEventStart(BaseApp.instance, eventId!!)
        // customData is serialized with Gson's reflection, so any object works; a null becomes the
        // text null, which parseCustomData rejects, leaving empty custom data.
        val json = Gson().toJson(customData)
        endEventWithCustomData(BaseApp.instance, eventId, eventPath!!, eventTag!!, "", json)
    }

    /**
     * 添加联系人搜索
     *
     * @param start
     * @param cost
     * @param trackId
     * @param keyWord
     * @param errorType
     * @param sourceType
     * @param baseUrl
     */
    @Throws(JSONException::class)
    fun trackContactSearchPerformance(
        start: Long,
        cost: Long,
        trackId: String?,
        keyWord: String?,
        errorType: String?,
        sourceType: String,
        baseUrl: String?
    ) {
        // Stores the start time as a string through BaseMMkvUtil under a fixed key before
        // reporting, so the value is saved even if building the payload throws.
        BaseMMkvUtil.setStringConfig("onEventStart_Search_request", start.toString() + "")
        val trackVal = getTrackData(trackId, keyWord, cost, errorType, sourceType, baseUrl)
        Log.d(
            TAG,
            "SearchPerformance   cost=$cost data=$trackVal"
        )
        // Defaults to the general search path and tag; both are swapped only when sourceType
        // equals EVENT_ID_SEARCH_ADDRESSBOOK.
        var tag = BaseApp.instance.getString(R.string.str_trackagent_search_contact_error)
        var path = "/iCenter/Search"
        if (EVENT_ID_SEARCH_ADDRESSBOOK == sourceType) {
            path = "/iCenter/MemberBridgeSearch"
            tag = BaseApp.instance.getString(R.string.str_trackagent_mbs_search_contact_error)
        }
        // Calls TrackAgent.onEventEnd directly with the fixed id Search_request: no onEventStart,
        // no isNeedTrack check and no app fields from parseCustomData.
        TrackAgent.onEventEnd(BaseApp.instance, "Search_request", path, tag, "", trackVal)
    }

    /**
     * 解析track参数
     *
     * @param trackId
     * @param keyword
     * @param cost
     * @param errorType
     * @param sourceType
     * @param baseUrl
     * @return
     */
    @Throws(JSONException::class)
    fun getTrackData(
        trackId: String?,
        keyword: String?,
        cost: Long,
        errorType: String?,
        sourceType: String?,
        baseUrl: String?
    ): String {
        val data = JSONObject()
        val action = JSONObject()
        // Formats the request time in local time with a numeric zone offset such as +0800 after
        // the seconds, with the digits of the default locale.
        val dataf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
        action.put("app", "contact")
        action.put("type", "request")
        // Android's org.json removes a key when put is given null, so a null keyword leaves no
        // keyword field in action; the same holds for errorType, sourceType and trackId below.
        action.put("keyword", keyword)
        data.put("request_info", "")
        // Only the exact value search_homepage picks the fixed search URL; any other sourceType,
        // null included, builds a query URL from the current user number and the keyword.
        if ("search_homepage" == sourceType) {
            data.put(
                "request_contact_url",
                baseUrl + "zte-km-icenter-search/search?searchType=contact"
            )
        } else {
            // The keyword is joined without URL encoding, and a null baseUrl or keyword is written
            // as the text null inside the URL string.
            data.put(
                "request_contact_url",
                baseUrl + "?employeeShortId=" + AccountApiUtils.getCurrUserNo() + "&keyword=" + keyword
            )
        }
        data.put("request_contact_delay", cost) // 耗时
        data.put("request_errortype", errorType)
        data.put("source_type", sourceType)
        data.put("empNo", AccountApiUtils.getCurrUserNo())
        data.put("track_id", trackId)
        data.put("deviceType", "android")
        data.put("data_holder", "iplat")
        // Epoch milliseconds taken when the payload is built, not when the search started; the
        // start time is the caller's start argument.
        data.put("clent_timestamp", System.currentTimeMillis())
        data.put("request_time", dataf.format(Date()))
        data.put("app_name", "search")
        data.put("source_type", sourceType)
        data.put("action", action)
        return data.toString()
    }

    /**
     * 生成搜索响应的埋点参数
     */
    fun genTrackResponseCustomData(trackId: String?, cost: Long, keyword: String?): String {
        // Only builds and returns the string; nothing is sent here. Null trackId or keyword
        // becomes JSON null, which Gson's default toJson leaves out of the result.
        val jsonObject = JsonObject()
        val actionObject = JsonObject()
        actionObject.addProperty("type", "response")
        actionObject.addProperty("time", cost)
        actionObject.addProperty("keyword", keyword)
        jsonObject.addProperty("empNo", AccountApiUtils.getCurrUserNo())
        jsonObject.addProperty("track_id", trackId)
        jsonObject.addProperty("deviceType", "android")
        jsonObject.addProperty("data_holder", "iplat")
        jsonObject.addProperty("clent_timestamp", System.currentTimeMillis())
        jsonObject.addProperty("app_name", "search")
        jsonObject.add("action", actionObject)
        return Gson().toJson(jsonObject)
    }

    /**
     * track应用启动数据
     */
    @Throws(PackageManager.NameNotFoundException::class, JSONException::class)
    fun trackCTYunHomeOpen(appName: String) {
        // Sends without checking isNeedTrack and without onEventStart. The data goes straight to
        // onEventEndCustom, so parseCustomData adds nothing. The declared exceptions are not
        // caught.
        val data = getCTYunHomeTrackData(appName)
        val tag = BaseApp.instance.getString(R.string.trace_ctyun_home_tag)
        TrackAgent.onEventEndCustom(
            BaseApp.instance,
            "/framework/enterapp",
            "/icenter/framework",
            tag,
            "",
            data
        )
    }

    /**
     * 自定义埋点
     */
    fun addCustomTrack(
        context: Context,
        eventId: String,
        eventTag: String?,
        eventPath: String?,
        eventAction: String?
    ) {
        // The !! checks on eventPath, eventTag and eventAction throw to the caller. The empty
        // custom data means parseCustomData sends only its four app fields.
        if (!isNeedTrack) {
            ZLogger.d(TAG, "---【addCustomTrack】---ctyun不做埋点")
            return
        }
        TrackAgent.onEventStart(context, eventId)
        endEventWithCustomData(context, eventId, eventPath!!, eventTag!!, eventAction!!, "")
    }

    /**
     * 获取track相关json信息
     *
     * @return
     */
    @Throws(PackageManager.NameNotFoundException::class, JSONException::class)
    fun getCTYunHomeTrackData(appName: String): String {
        // versionCode holds the app version name and buildVersionCode the numeric version code;
        // manufacturer comes from Build.BRAND. The result is a flat object and is returned, not
        // sent.
        var jsonObject = JSONObject()
        jsonObject.put("empNo", AccountApiUtils.getCurrUserNo())
        jsonObject.put("versionCode", AppUtils.appVersionName(BaseApp.instance))
        jsonObject.put("deviceMode", DeviceInfoUtil.systemModel)
        jsonObject.put("systemVersion", DeviceInfoUtil.systemVersion)
        jsonObject.put("appName", appName)
        jsonObject.put("buildVersionCode", AppUtils.appVersionCode(BaseApp.instance))
        jsonObject.put("manufacturer", Build.BRAND)
        return jsonObject.toString()
    }

    /**
     * 发送埋点（自定义）
     *
     * @param eventId
     * @param eventTag
     * @param eventPath
     * @param data
     */
    fun addWithCustomDataTrackAgent(
        eventId: String,
        eventTag: String,
        eventPath: String,
        data: JsonObject = JsonObject()
    ) {
        if (!isNeedTrack) {
            ZLogger.d(TAG, "---【addWithCustomDataTrackAgent】---ctyun不做埋点")
            return
        }
        // Base fields common to employee events. An exception from any getter is logged and the
        // partly filled body is still sent below.
        val bodyJson = JsonObject()
        try { //把参数加进去
            bodyJson.apply {
                addProperty("empNo", AccountApiUtils.getCurrUserNo())
                addProperty("employeeName", AccountApiUtils.getCurrAccount()?.userName)
                addProperty("source", "android")
                addProperty("type", DeviceInfoUtil.systemModel)
                addProperty("versionCode", DeviceInfoUtil.getVersion(BaseApp.instance))
                addProperty("systemVersion", DeviceInfoUtil.getSystemVersion())
            }
            // Caller entries are added after the base fields, so a caller key such as empNo
            // replaces the base value. If the current account is null, employeeName is null and
            // the caller's data is still merged.
            val entrySet = data.entrySet()
            for ((key, value1) in entrySet) {
                bodyJson.add(key, value1)
            }
        } catch (e: Exception) {
            ZLogger.d(TAG, e.toString())
            e.printStackTrace()
        }
        val json = Gson().toJson(bodyJson)
        // Runs outside the try block, so the body is reported even when filling it failed.
        TrackAgent.onEventStart(BaseApp.instance, eventId)
        endEventWithCustomData(BaseApp.instance, eventId, eventPath, eventTag, "", json)
    }

    /**
     * Generates Java overloads with and without eventAction; the default empty action reaches
     * TrackAgent as an empty string.
     */
    @JvmOverloads
    fun addWithEmployTrackAgent(
        context: Context,
        eventId: String?,
        eventTag: String?,
        eventPath: String?,
        eventAction: String? = ""
    ) {
        if (!isNeedTrack) {
            ZLogger.d(TAG, "---【addWithEmployTrackAgent】---ctyun不做埋点")
            return
        }
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty("empNo", AccountApiUtils.getCurrUserNo()) //员工号
            // With no current account the !! throws, the catch prints it, and the event is sent
            // with only empNo in the payload.
            jsonObject.addProperty("employeeName", AccountApiUtils.getCurrAccount()!!.userName) //员工昵称
            jsonObject.addProperty("source", "android")
            jsonObject.addProperty("type", DeviceInfoUtil.systemModel)
            jsonObject.addProperty("versionCode", DeviceInfoUtil.getVersion(context))
            jsonObject.addProperty("systemVersion", DeviceInfoUtil.systemVersion)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The context parameter is used only for the version lookup; the event itself is sent
        // through BaseApp.instance.
        TrackAgent.onEventStart(BaseApp.instance, eventId!!)
        endEventWithCustomData(
            BaseApp.instance,
            eventId,
            eventPath!!,
            eventTag!!,
            eventAction!!,
            jsonObject.toString()
        )
    }

    /**
     * isNeedTrack is checked here and again in addCustomTrackAgent. The payload is
     * buildEventPathObject's empNo, source, type and eventPath, for example path /iCenter/Home
     * becomes "eventPath":"/iCenter/Home".
     */
    fun addTrackAgent(eventId: String?, eventTag: String?, eventPath: String) {
        if (!isNeedTrack) {
            ZLogger.d(TAG, "---【addTrackAgent】---ctyun不做埋点")
            return
        }
        addCustomTrackAgent(eventId, eventTag, eventPath, "", buildEventPathObject(eventPath))
    }

    fun addCustomTrackAgent(
        eventId: String?,
        eventTag: String?,
        eventPath: String?,
        eventAction: String?,
        jsonObject: JsonObject?
    ) {
        if (!isNeedTrack) {
            ZLogger.d(TAG, "---【addCustomTrackAgent】---ctyun不做埋点")
            return
        }
        // A null jsonObject becomes an empty string, which parseCustomData turns into an object
        // holding only the four app fields.
        var json = ""
        if (jsonObject != null) {
            json = jsonObject.toString()
        }
        TrackAgent.onEventStart(BaseApp.instance, eventId!!)
        endEventWithCustomData(
            BaseApp.instance,
            eventId,
            eventPath!!,
            eventTag!!,
            eventAction!!,
            json
        )
    }

    /**
     * Same as the overload above, except the caller supplies the context; a null context throws at
     * the !!.
     */
    fun addCustomTrackAgent(
        context: Context?,
        eventId: String?,
        eventTag: String?,
        eventPath: String?,
        eventAction: String?,
        jsonObject: JsonObject?
    ) {
        if (!isNeedTrack) {
            ZLogger.d(TAG, "---【addCustomTrackAgent】---ctyun不做埋点")
            return
        }
        var json: String? = ""
        if (jsonObject != null) {
            json = jsonObject.toString()
        }

        TrackAgent.onEventStart(context!!, eventId!!)
        endEventWithCustomData(
            context,
            eventId,
            eventPath!!,
            eventTag!!,
            eventAction!!,
            json!!
        )
    }

    /**
     * 添加自定义参数的埋点上报
     */
    fun addTopNewsCustomTrackAgent(
        context: Context?,
        eventId: String?,
        eventTag: String?,
        eventPath: String?,
        eventAction: String?,
        jsonStr: String
    ) {
        // jsonStr is passed unchanged to parseCustomData; if it is not a JSON object,
        // parseCustomData returns an empty string and the event ends with no custom data at all,
        // not even the app fields.
        if (!isNeedTrack) {
            ZLogger.d(TAG, "---【addCustomTrackAgent】---ctyun不做埋点")
            return
        }
        TrackAgent.onEventStart(context!!, eventId!!)
        endEventWithCustomData(
            context,
            eventId,
            eventPath!!,
            eventTag!!,
            eventAction!!,
            jsonStr
        )
    }

    /**
     * Adds keys in a fixed order; with no current account the !! throws after user_id is added, so
     * the caller's object keeps user_id and lacks the rest. Every caller shown wraps this in try.
     */
    fun fillUserInfo(context: Context, jsonObject: JsonObject) {
        jsonObject.addProperty("user_id", AccountApiUtils.getCurrUserNo())
        jsonObject.addProperty("user_name", AccountApiUtils.getCurrAccount()!!.userName)
        jsonObject.addProperty("phone_systems", "android")
        jsonObject.addProperty("phone_model", DeviceInfoUtil.systemModel)
        jsonObject.addProperty("version_number", DeviceInfoUtil.getVersion(context))
    }

    /**
     * current_time is added only if fillUserInfo does not throw.
     */
    fun fillUserInfoWithCurrentTime(context: Context, jsonObject: JsonObject) {
        fillUserInfo(context, jsonObject)
        jsonObject.addProperty("current_time", DeviceInfoUtil.getDeviceCurrentTime())
    }

    /**
     * 审批
     */
    fun addApproveTrackAgent(eventId: String?, eventTag: String?, eventPath: String?) {
        // Sends no payload of its own; parseCustomData supplies only the app fields.
        if (!isNeedTrack) {
            ZLogger.d(TAG, "---【addApproveTrackAgent】---ctyun不做埋点")
            return
        }
        TrackAgent.onEventStart(BaseApp.instance, eventId!!)
        endEventWithCustomData(BaseApp.instance, eventId, eventPath!!, eventTag!!, "", "")
    }

    fun addApproveClickTrackAgent(context: Context, eventId: String?, eventTag: String?, eventPath: String?) {
        // The payload is built before the flag check, so the user getters run even when nothing is
        // sent. fillUserInfo comes first, so a missing account also leaves out current_time.
        val jsonObject = JsonObject()
        try {
            fillUserInfo(context, jsonObject)
            jsonObject.addProperty("current_time", DeviceInfoUtil.getDeviceCurrentTime())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (!isNeedTrack) {
            ZLogger.d(TAG, "---【addApproveClickTrackAgent】---ctyun不做埋点")
            return
        }
        TrackAgent.onEventStart(BaseApp.instance, eventId!!)
        endEventWithCustomData(
            BaseApp.instance,
            eventId,
            eventPath!!,
            eventTag!!,
            "",
            jsonObject.toString()
        )
    }

    /**
     * Same flow as addApproveClickTrackAgent; fillUserInfoForApprove adds the user fields and
     * current_time.
     */
    fun addApproveApplyClickApproverTrackAgent(context: Context, eventId: String?, eventTag: String?, eventPath: String?) {
        val jsonObject = JsonObject()
        try {
            fillUserInfoForApprove(context, jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (!isNeedTrack) {
            ZLogger.d(TAG, "---【addApproveApplyClickApproverTrackAgent】---ctyun不做埋点")
            return
        }
        TrackAgent.onEventStart(BaseApp.instance, eventId!!)
        endEventWithCustomData(
            BaseApp.instance,
            eventId,
            eventPath!!,
            eventTag!!,
            "",
            jsonObject.toString()
        )
    }

    /**
     * Adds the same fields as fillUserInfoWithCurrentTime and nothing else.
     */
    fun fillUserInfoForApprove(context: Context, jsonObject: JsonObject) {
        fillUserInfoWithCurrentTime(context, jsonObject)
    }

    /**
     * 待审批
     */
    fun addApproveToDoWithTimeTrackAgent(
        context: Context,
        eventId: String?,
        eventTag: String?,
        eventPath: String?,
        requestTime: Long,
        renderTime: Long,
        loadState: String?
    ) {
        // fillUserInfo runs first, so if it throws, the timing fields and load_state are missing
        // and only user_id is sent. requestTime 1500 is written as "1.50".
        val jsonObject = JsonObject()
        try {
            fillUserInfo(context, jsonObject)
            jsonObject.addProperty(
                "Network_requesttime_consume",
                formatSeconds(requestTime)
            ) // 网络时间
            jsonObject.addProperty("Render_UI_time", formatSeconds(renderTime)) //渲染时间
            jsonObject.addProperty("current_time", DeviceInfoUtil.getDeviceCurrentTime())
            jsonObject.addProperty("load_state", loadState) //加载状态
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (!isNeedTrack) {
            ZLogger.d(TAG, "---【addApproveToDoWithTimeTrackAgent】---ctyun不做埋点")
            return
        }
        TrackAgent.onEventStart(BaseApp.instance, eventId!!)
        endEventWithCustomData(
            BaseApp.instance,
            eventId,
            eventPath!!,
            eventTag!!,
            "",
            jsonObject.toString()
        )
    }

    /**
     * 毫秒转为保留两位小数的秒数
     */
    fun formatSeconds(times: Long): String {
        // Divides by 1000 as a float: 1234 ms gives 1.234, formatted as "1.23"; 500 ms gives
        // "0.50".
        val seconds = times / 1000.0f

        // Zero and negative values return "0" without decimals. DecimalFormat uses the default
        // locale, so some locales write a comma in place of the point.
        if (seconds > 0) {
            return DecimalFormat("#0.00").format(seconds)
        }
        return "0"
    }

    fun buildEventPathObject(path: String): JsonObject {
        val jsonObject = JsonObject()
        try {
            // If building the object fails, whatever was added so far is returned.
            // The event is still reported.
            jsonObject.addProperty("empNo", AccountApiUtils.getCurrUserNo())
            jsonObject.addProperty("source", "android")
            jsonObject.addProperty("type", DeviceInfoUtil.systemModel)
            jsonObject.addProperty("eventPath", path)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return jsonObject
    }

    /**
     * The two timing fields are added before fillUserInfo, so they survive when the user lookup
     * throws.
     */
    fun addTaskTrackAgent(context: Context, eventId: String?, eventTag: String?, eventPath: String?, requestTime: Long, renderTime: Long) {
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty("Network_requesttime_consume", formatSeconds(requestTime))
            jsonObject.addProperty("Render_UI_time", formatSeconds(renderTime))
            fillUserInfo(context, jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (!isNeedTrack) {
            ZLogger.d(TAG, "---【addTaskTrackAgent】---ctyun不做埋点")
            return
        }
        TrackAgent.onEventStart(BaseApp.instance, eventId!!)
        endEventWithCustomData(
            BaseApp.instance,
            eventId,
            eventPath!!,
            eventTag!!,
            "",
            jsonObject.toString()
        )
    }

    /**
     * Sends only the app fields that parseCustomData adds.
     */
    fun addTaskTrackAgent(eventId: String?, eventTag: String?, eventPath: String?) {
        if (!isNeedTrack) {
            ZLogger.d(TAG, "---【addTaskTrackAgent】---ctyun不做埋点")
            return
        }
        TrackAgent.onEventStart(BaseApp.instance, eventId!!)
        endEventWithCustomData(BaseApp.instance, eventId, eventPath!!, eventTag!!, "", "")
    }


    /**
     * fillUserInfo and current_time come first; if the account lookup throws, every file and
     * approval field after it is missing from the payload.
     */
    fun addApprovFileBrowserTrackAgent(
        context: Context, eventId: String?, eventTag: String?, eventPath: String?, state: String?, fileType: String?,
        system: String?, id: String?, title: String?, fileName: String?
    ) {
        val jsonObject = JsonObject()
        try {
            fillUserInfo(context, jsonObject)
            jsonObject.addProperty("current_time", DeviceInfoUtil.getDeviceCurrentTime())
            jsonObject.addProperty("Approval_File_browse_state", state) //附件浏览状态
            jsonObject.addProperty("File_type", fileType) //文件类型
            jsonObject.addProperty("File_name", fileName) //文件名称
            jsonObject.addProperty("Approval_system", system) //审批系统
            jsonObject.addProperty("id", id) //审批编号
            jsonObject.addProperty("title", title) //标题
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (!isNeedTrack) {
            ZLogger.d(TAG, "---【addApprovFileBrowserTrackAgent】---ctyun不做埋点")
            return
        }
        TrackAgent.onEventStart(BaseApp.instance, eventId!!)
        endEventWithCustomData(
            BaseApp.instance,
            eventId,
            eventPath!!,
            eventTag!!,
            "",
            jsonObject.toString()
        )
    }

    /**
     * Delegates with a fresh object, so the payload holds only the fields approveDetailTrack adds.
     */
    fun addApproveDetailTrackAgent(
        context: Context, eventId: String, eventTag: String, eventPath: String, approveSystem: String, id: String,
        title: String, requestTime: Long, renderTime: Long, state: String
    ) {
        approveDetailTrack(
            context,
            eventId,
            eventTag,
            eventPath,
            approveSystem,
            id,
            title,
            requestTime,
            renderTime,
            state,
            JsonObject()
        )
    }

    /**
     * Adds fields to the caller's jsonObject in place; existing keys such as approve_id stay
     * unless they share a name with a field added here.
     */
    fun approveDetailTrack(
        context: Context,
        eventId: String,
        eventTag: String,
        path: String,
        approvalSystem: String,
        id: String,
        title: String,
        networkTime: Long,
        uiTime: Long,
        state: String,
        jsonObject: JsonObject
    ) {
        // fillUserInfo runs last, so an account failure still leaves the approval, timing and
        // state fields in the payload.
        try {
            jsonObject.addProperty("id", id) //审批id
            jsonObject.addProperty("title", title) //审批标题
            jsonObject.addProperty(
                "Network_requesttime_consume",
                formatSeconds(networkTime)
            ) // 网络时间
            jsonObject.addProperty("Render_UI_time", formatSeconds(uiTime)) //渲染时间
            jsonObject.addProperty("current_time", DeviceInfoUtil.getDeviceCurrentTime())
            jsonObject.addProperty("Approval_system", approvalSystem) //审批系统
            jsonObject.addProperty("Details_load_state", state) //加载状态
            fillUserInfo(context, jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Logs the formatted times whether or not tracking is on.
        ZLogger.i(
            TAG,
            "approveDetailTrack--requestTime>" + formatSeconds(networkTime) + ",renderTime-> " + formatSeconds(
                uiTime
            )
        )
        if (!isNeedTrack) {
            ZLogger.d(TAG, "---【approveDetailTrack】---ctyun不做埋点")
            return
        }
        // eventId and path are non-null parameters here, so no !! checks are needed.
        TrackAgent.onEventStart(BaseApp.instance, eventId)
        endEventWithCustomData(
            BaseApp.instance,
            eventId,
            path,
            eventTag,
            "",
            jsonObject.toString()
        )
    }

    /**
     * 审批详情埋点（附带approve_id）
     */
    fun addApproveApplyDetailTrackAgent(
        context: Context, eventId: String, eventTag: String, eventPath: String, approveSystem: String, id: String,
        title: String, requestTime: Long, renderTime: Long, state: String, approveId: String?
    ) {
        val jsonObject = JsonObject()
        // A null approveId is stored as JSON null; parseCustomData later serializes with Gson's
        // defaults, which drop null fields, so the key then disappears.
        jsonObject.addProperty("approve_id", approveId)
        approveDetailTrack(
            context, eventId, eventTag, eventPath, approveSystem, id, title, requestTime,
            renderTime, state, jsonObject
        )
    }

    fun addApproveApplyOperateTrackAgent(
        context: Context, eventId: String?, eventTag: String?, eventPath: String?, state: String?,
        approveSystem: String?, id: String?, title: String?
    ) {
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty("id", id) //审批id
            jsonObject.addProperty("title", title) //审批title
            jsonObject.addProperty("Approval_system", approveSystem) // 审批系统
            jsonObject.addProperty("click_state", state) // 点击状态
            // These are numeric 0 values, while other approval methods send formatSeconds strings
            // such as "0" or "1.50" under the same keys.
            jsonObject.addProperty("Network_requesttime_consume", 0) // 网络时间
            jsonObject.addProperty("Render_UI_time", 0) //渲染时间
            fillUserInfoForApprove(context, jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (!isNeedTrack) {
            ZLogger.d(TAG, "---【addApproveApplyOperateTrackAgent】---ctyun不做埋点")
            return
        }
        TrackAgent.onEventStart(BaseApp.instance, eventId!!)
        endEventWithCustomData(
            BaseApp.instance,
            eventId,
            eventPath!!,
            eventTag!!,
            "",
            jsonObject.toString()
        )
    }

    /**
     * 自定义发送埋点参数
     *
     * @param result
     * @return
     */
    private fun parseCustomData(context: Context, result: String?): String {
        // Stays empty if parsing fails, so a malformed input ends the event with an empty string
        // rather than the app fields alone.
        var json = ""
        try {
            var jsonObject = JsonObject()
            // Null or empty input starts from an empty object, so the result always has at least
            // the four app fields when no exception occurs.
            if (result != null && result.isNotEmpty()) {
                // Text that is not JSON throws JsonParseException; valid JSON that is not an
                // object, such as [1] or null, throws IllegalStateException from getAsJsonObject.
                jsonObject = JsonParser().parse(result).getAsJsonObject()
                ZLogger.i(TAG, "---[parseCustomData]---the original object not change:$jsonObject")
            }

            // addProperty replaces same-named keys, so a caller's own appName, deviceMode,
            // systemVersion or buildVersionCode is overwritten. For {"a":1} the result is
            // {"a":1,"appName":...,"deviceMode":...,"systemVersion":"Android
            // ...","buildVersionCode":...}.
            jsonObject.addProperty(KEY_APP_NAME, if (isCtyunFlavor) APP_NAME_ETEAM else APP_NAME_ICENTER)
            jsonObject.addProperty(KEY_DEVICE_MODE, Build.MODEL)
            jsonObject.addProperty(KEY_SYSTEM_VERSION, "Android " + Build.VERSION.RELEASE)
            // Only JsonParseException and IllegalStateException are caught; any other exception
            // from these calls reaches the caller.
            jsonObject.addProperty(KEY_BUILD_VERSION_CODE, AppUtils.appVersionCode(context))
            ZLogger.i(TAG, "---[parseCustomData]---the original has changed:$jsonObject")
            // Gson's default settings leave out properties whose value is JSON null, so null
            // fields from the caller do not appear in the sent data.
            json = Gson().toJson(jsonObject)
        } catch (e: JsonParseException) {
            ZLogger.i(TAG, "---[parseCustomData]---customJsonData is not a jsonobject:" + e.message)
        } catch (e: IllegalStateException) {
            ZLogger.i(TAG, "---[parseCustomData]---customJsonData is not a jsonobject:" + e.message)
        }
        ZLogger.i(TAG, "---[parseCustomData]---自定义埋点参数是:$json")
        return json
    }

    /**
     * 自定义发送埋点参数
     */
    private fun endEventWithCustomData(
        context: Context, eventId: String, eventPath: String, eventTag: String, eventAction: String,
        customJsonData: String
    ) {
        // The single path that adds the app fields; callers pass an empty string when they have no
        // data of their own.
        val finalData = parseCustomData(context, customJsonData)
        TrackAgent.onEventEndCustom(context, eventId, eventPath, eventTag, eventAction, finalData)
    }

    /**
     * 记录APP使用时间
     */
    @Throws(JSONException::class)
    fun trackAppLiveTimeAgent(timeMills: Long, eventId: String, eventTag: String, eventPath: String = "/iCenter/") {
        // No isNeedTrack check. timeMills is sent as a number, for example 90000 gives
        // {"interval":90000} plus the app fields.
        TrackAgent.onEventStart(BaseApp.instance, eventId)
        val jsonObject = JSONObject()
        jsonObject.put("interval", timeMills)
        endEventWithCustomData(BaseApp.instance, eventId, eventPath, eventTag, "", jsonObject.toString())
    }

    /**
     * Sends no payload of its own and does not check isNeedTrack.
     */
    fun trackCommonAgentWithNoJsonData(eventId: String, eventTag: String, eventPath: String = "/iCenter/") {
        TrackAgent.onEventStart(BaseApp.instance, eventId)
        endEventWithCustomData(BaseApp.instance, eventId, eventPath, eventTag, "", "")
    }

    /**
     * 记录假期
     */
    fun trackHolidayAgent(eventId: String, eventTag: String, eventPath: String = "/iCenter/") {
        // Sends no payload of its own and does not check isNeedTrack.
        TrackAgent.onEventStart(BaseApp.instance, eventId)
        endEventWithCustomData(BaseApp.instance, eventId, eventPath, eventTag, "", "")
    }


    /**
     * 底部主页分发模块具体埋点操作
     *
     * @param list
     * @param eventIdString
     * @param eventTag
     */
    fun BottomDrawerLevelTrackAgent(list: List<AppConfig.Detail>, eventIdString: String, eventTag: String) {
        // An empty list returns before any call, so no start event is recorded either.
        if (list.isEmpty()) {
            return
        }

        val listTitle = StringBuffer()

        for (trackTitle in list) {
            listTitle.append(trackTitle.modelName)
        }

        // Names are joined with no separator: eventIdString "Tab" with names "A" and "B" gives
        // "Tab{AB}". The same id is used for start and end.
        var sdkCode = eventIdString + "{" + listTitle + "}"
        TrackAgent.onEventStart(BaseApp.instance, sdkCode)

        endEventWithCustomData(
            BaseApp.instance,
            sdkCode,
            "/iCenter/ToolBar",
            eventTag,
            "",
            ""
        )
    }

    /**
     * 底部主页分发具体埋点功能
     *
     * @param eventId
     * @param eventTag
     */
    fun BottomDrawerTrackAgent(eventId: String, eventTag: String) {
        // Fixed path /iCenter/ToolBar and no custom data; no isNeedTrack check.
        TrackAgent.onEventStart(BaseApp.instance, eventId)
        endEventWithCustomData(
            BaseApp.instance,
            eventId,
            "/iCenter/ToolBar",
            eventTag,
            "",
            ""
        )
    }

    /**
     * 首页广告图片
     *
     * @param eventId
     * @param eventTag
     * @param eventAction
     * @param eventPath
     * @param customJsonData
     */
    fun HomeAdverTrackAgent(eventId: String, eventTag: String, eventAction: String, eventPath: String, customJsonData: String) {
        // Sends whatever customJsonData holds after parseCustomData, with no isNeedTrack check.
        TrackAgent.onEventStart(BaseApp.instance, eventId) //开始事件埋点
        endEventWithCustomData(BaseApp.instance, eventId, eventPath, eventTag, eventAction, customJsonData)
    }


    /**
     * 只是处理搜索模块中搜索中的获取trackdata参数
     */
    @Deprecated("")
    fun searchFromCatogory(categoryName: String?, eventId: String?, eventPath: String?, eventTag: String?) {
        // The payload is {"action":{"type":"other","category":...}}; a null categoryName becomes
        // JSON null and Gson drops it, leaving action with only type.
        if (!isNeedTrack) {
            ZLogger.d(TAG, "---【searchFromCatogory】---ctyun不做埋点")
            return
        }
        val trackData = JsonObject()
        val trackData_action = JsonObject()
        try {
            trackData_action.addProperty("type", "other")
            trackData_action.addProperty("category", categoryName)
            trackData.add("action", trackData_action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        TrackAgent.onEventStart(BaseApp.instance, eventId!!)
        endEventWithCustomData(BaseApp.instance, eventId!!, eventPath!!, eventTag!!, "", Gson().toJson(trackData))
    }

    /**
     * 搜索请求封装
     */
    @Deprecated("")
    fun searchReqWithTrackId(
        trackId: String?,
        eventId: String?,
        label: String?,
        keyword: String?,
        itemType: String?
    ) {
        // A null or empty trackId sends nothing and returns silently.
        if (trackId != null && (trackId.isNotEmpty())) {
            val trackData = JsonObject()
            val trackData_action = JsonObject()
            try {
                trackData_action.addProperty("type", "request")
                trackData_action.addProperty("app", itemType)
                trackData_action.addProperty("keyword", keyword)
                trackData.addProperty("empNo", AccountApiUtils.getCurrUserNo())
                trackData.addProperty("trackId", trackId)
                trackData.addProperty("deviceType", "android")
                trackData.addProperty("data_holder", "iplat")
                trackData.addProperty("clent_timestamp", System.currentTimeMillis())
                trackData.addProperty("app_name", "search")
                trackData.add("action", trackData_action)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The payload is built before the flag check and discarded when tracking is off.
            if (!isNeedTrack) {
                ZLogger.d(TAG, "---【searchReqWithTrackId】---ctyun不做埋点")
                return
            }
            TrackAgent.onEventStart(BaseApp.instance, eventId!!) //开始事件埋点
            endEventWithCustomData(
                BaseApp.instance,
                eventId,
                "/iCenter/Search",
                label!!,
                "",
                Gson().toJson(trackData)
            )
        }
    }

    /**
     * 搜索响应封装
     */
    @Deprecated("")
    fun searchResWithTrackId(
        trackId: String?,
        eventId: String?,
        label: String?,
        spaceId: String?,
        requestTime: Long,
        itemType: String?
    ) {
        if (trackId != null && (trackId.isNotEmpty())) {
            val trackData = JsonObject()
            val trackData_action = JsonObject()
            try {
                trackData_action.addProperty("type", "response")
                // A requestTime of 0 reports 0; otherwise the elapsed time up to now, for example
                // requestTime taken 350 ms earlier reports 350.
                trackData_action.addProperty(
                    "time",
                    if (requestTime == 0L) 0L else System.currentTimeMillis() - requestTime
                )
                trackData.addProperty("empNo", AccountApiUtils.getCurrUserNo())
                trackData.addProperty("trackId", trackId)
                trackData.addProperty("deviceType", "android")
                trackData.addProperty("data_holder", "iplat")
                trackData.addProperty("clent_timestamp", System.currentTimeMillis())
                trackData.addProperty("app_name", "search")
                trackData.add("action", trackData_action)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!isNeedTrack) {
                ZLogger.d(TAG, "---【searchReqWithTrackId】---ctyun不做埋点")
                return
            }
            TrackAgent.onEventStart(BaseApp.instance, eventId!!) //开始事件埋点
            endEventWithCustomData(
                BaseApp.instance,
                eventId,
                "/iCenter/Search",
                label!!,
                "",
                Gson().toJson(trackData)
            )
        }
    }

    /**
     * 搜索请求封装
     */
    fun searchEventTrack(eventId: String?, eventPath: String?, eventTag: String?, isHistory: Boolean, value: String?, customData: JsonObject?) {
        // Only customData is sent; a null customData becomes the text null, which parseCustomData
        // rejects, leaving empty custom data.
        if (!isNeedTrack) {
            ZLogger.d(TAG, "---【searchEventTrack】---ctyun不做埋点")
            return
        }
        TrackAgent.onEventStart(BaseApp.instance, eventId!!) //开始事件埋点
        endEventWithCustomData(
            BaseApp.instance,
            eventId,
            eventPath!!,
            eventTag!!,
            "",
            Gson().toJson(customData)
        )
    }

    /**
     * The default empty systemCode is passed to TrackAgent as it is; no empty check is made here,
     * unlike endTrackView.
     */
    fun startTrackView(mContext: Context, systemCode: String? = "") {
        if (isNeedTrack) {
            TrackAgent.onResume(mContext, systemCode)
        }
    }

    /**
     * Four cases: null or empty systemCode uses the overloads without it, and isJson picks the
     * custom-data variant. customJsonData is sent raw, without the app fields, and isNeedTrack is
     * not checked.
     */
    fun endTrackView(mContext: Context, pagePath: String, pageName: String, customJsonData: String?, systemCode: String? = "", isJson: Boolean) {
        if (systemCode.isNullOrEmpty()) {
            if (isJson) { //自定义参数
                TrackAgent.onPauseCustom(mContext, pagePath, pageName, customJsonData)
            } else {
                TrackAgent.onPause(mContext, pagePath, pageName)
            }
        } else {
            if (isJson) { //自定义参数
                TrackAgent.onPauseCustom(mContext, pagePath, pageName, customJsonData, systemCode)
            } else {
                TrackAgent.onPause(mContext, pagePath, pageName, systemCode)
            }
        }
    }

    /**
     * No isNeedTrack check and no empty check on systemCode; isJson alone picks onLoginCustom or
     * onLogin.
     */
    fun startTrackLogin(context: Context, systemCode: String? = "", customJsonData: String?, isJson: Boolean) {
        if (isJson) { //自定义参数
            TrackAgent.onLoginCustom(context, systemCode, customJsonData)
        } else {
            TrackAgent.onLogin(context, systemCode)
        }
    }


    /**
     * 数据上报异常
     */
    fun trackError(mContext: Context, errorMsg: String, customJsonData: String? = "") {
        // Null or empty custom data selects onError; anything else is sent raw through
        // onErrorCustom. isNeedTrack is not checked.
        if (customJsonData.isNullOrEmpty()) {
            TrackAgent.onError(
                mContext,
                errorMsg
            )
        } else {
            TrackAgent.onErrorCustom(mContext, errorMsg, customJsonData)
        }
    }

    /**
     * 记录跟踪
     *
     * @param context
     * @param eventId  跟踪唯一id
     * @param eventTag   标签
     * @param eventPath  跟踪path路径
     * @param eventAction 跟踪Action 一般为空
     * @param systemCode  模块id
     * @param customJsonData  跟踪Data
     * @param isCustomDataJson  是否使用自定义参数
     */
    fun trackEventEnd(
        context: Context,
        eventId: String,
        eventTag: String?,
        eventPath: String?,
        eventAction: String?,
        systemCode: String? = "",
        customJsonData: String = "",
        isCustomDataJson: Boolean
    ) {
        // Returns silently without a log line, unlike most other methods.
        if (!isNeedTrack) {
            return
        }
        // With a systemCode the custom data goes to TrackAgent raw; without one, custom data goes
        // through endEventWithCustomData and gains the app fields. The !! checks on path, tag and
        // action throw to the caller in all four branches.
        if (!systemCode.isNullOrEmpty()) {
            if (isCustomDataJson) { //自定义参数
                TrackAgent.onEventEndCustom(
                    context,
                    eventId,
                    eventPath!!,
                    eventTag!!,
                    eventAction!!,
                    customJsonData,
                    systemCode
                )
            } else {
                TrackAgent.onEventEnd(context, eventId, eventPath!!, eventTag!!, eventAction!!, systemCode)
            }
        } else {
            if (isCustomDataJson) { //自定义参数
                endEventWithCustomData(context, eventId, eventPath!!, eventTag!!, eventAction!!, customJsonData)
            } else {
                TrackAgent.onEventEnd(context, eventId, eventPath!!, eventTag!!, eventAction!!)
            }
        }
    }

    /**
     * 开始事件埋点
     */
    fun trackEventStart(context: Context?, eventId: String?, systemCode: String? = "") {
        // Meant to pair with trackEventEnd using the same eventId; a null context or eventId
        // throws at the !! when tracking is on.
        if (!isNeedTrack) {
            return
        }
        TrackAgent.onEventStart(context!!, eventId!!, systemCode)
    }
}
