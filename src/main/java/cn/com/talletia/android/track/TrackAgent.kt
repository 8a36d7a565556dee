/*
 * Exposes one static entry point for an Android tracking SDK: the host app calls init once, then
 * reports page views, logins, timed events, requests, errors and HTTP trace headers. Most public
 * calls refresh a weak reference to the caller's Context, check the init flag and hand a private
 * post task to ThreadPoolManager, where a new manager object or the shared ViewTrackManager sends
 * the data. Start and end calls pair up through MMKV timestamps keyed by event id. Settings go to
 * TrackConstants and MMKV, and under the interval policy onResume schedules history uploads that
 * onPause stops.
 */
package cn.com.talletia.android.track

import android.content.Context

import cn.com.talletia.android.track.constants.TrackConstants
import cn.com.talletia.android.track.handler.CrashHandler
import cn.com.talletia.android.track.manager.BaseManager
import cn.com.talletia.android.track.manager.ErrorTrackManager
import cn.com.talletia.android.track.manager.EventTrackManager
import cn.com.talletia.android.track.manager.LoginTrackManager
import cn.com.talletia.android.track.manager.RequestTrackManager
import cn.com.talletia.android.track.manager.UITrackManager
import cn.com.talletia.android.track.manager.ViewTrackManager
import cn.com.talletia.android.track.model.RequestDto
import cn.com.talletia.android.track.other.ConfigManager
import cn.com.talletia.android.track.other.CustomParameterManager
import cn.com.talletia.android.track.thread.ThreadPoolManager
import cn.com.talletia.android.track.thread.UploadHistoryLog
import cn.com.talletia.android.track.track.TrackHelper
import cn.com.talletia.android.track.util.CommonUtil
import cn.com.talletia.android.track.util.DeviceInfoUtil
import cn.com.talletia.android.util.MmkvUtils
import cn.com.talletia.framework.data.logger.ZLogger

import com.google.gson.JsonObject

import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object TrackAgent {
    private const val ENABLED = true
    /**
     * Nearly every public call replaces this reference. Background tasks dereference it when they
     * run, not when they are queued, so they use the most recently supplied Context, and their
     * get()!! throws if that Context has been collected. Reading it before any call has assigned
     * it throws UninitializedPropertyAccessException, because it is lateinit.
     */
    lateinit var contextRef: WeakReference<Context>
    /**
     * Only a successful init sets this to true, and nothing here clears it. Most public calls log
     * and return while it is false. The timer-start calls, the HTTP header calls and the cache,
     * crash-check and history-log helpers do not check it.
     */
    private var sdkInitialized = false
    /**
     * The first view task of any kind creates this manager, and every later resume, pause,
     * web-page and fragment task reuses it.
     */
    private var viewTrackManager: ViewTrackManager? = null
    /**
     * Single-thread scheduler for interval uploads. onPause shuts it down, and
     * startOnlineConfigSchedule builds a new one when it finds it null or shut down.
     */
    private var scheduler: ScheduledExecutorService? = null
    /**
     * Becomes non-null once an interval schedule has been started, and onPause treats that as the
     * signal to shut the scheduler down. Nothing here clears it after a shutdown.
     */
    private var uploadRunnable: UploadHistoryLogRunnable? = null

    /**
     * 设置日志级别
     */
    fun setDebugLevel(level: LogLevel) {
        // The level is accepted only after init. Before that the call is logged and ignored, so
        // TrackConstants.debugLevel keeps its previous value.
        if (!sdkInitialized) {
            ZLogger.e(TAG, "sdk is not init!", null)
            return
        }
        TrackConstants.debugLevel = level
    }

    /**
     * 初始化Track-SDK引擎
     * @param context androidContext
     * @param appKey 申请的appkey
     */
    fun init(context: Context, appKey: String, baseUrl: String, userId: String, systemCode: String,agentId: String,applicationName:String) {
        // Initialisation proceeds when at least one of appKey and systemCode is non-empty. Only
        // when both are null or empty is nothing stored, and sdkInitialized stays false. baseUrl,
        // userId, agentId and applicationName are not checked and are stored as given.
        if (verifyParameter(appKey)||verifyParameter(systemCode)) {
            setContextRef(context)
            // BaseManager.baseUrl is shared through the class, so a second init replaces the base
            // URL for every manager created afterwards.
            BaseManager.baseUrl = baseUrl
            sdkInitialized = true
            // getConfigParameter reads these MMKV keys back, for example
            // getConfigParameter("system_code") returns the stored systemCode.
            MmkvUtils.put("app_key",appKey)
            MmkvUtils.put("system_code",systemCode)
            MmkvUtils.put("agent_id",agentId)
            MmkvUtils.put("application_name",applicationName)
            MmkvUtils.put("user_id", userId)
            // startSdk sets the context again, queues a history-log upload and records the start
            // time that interval uploads are aligned to.
            startSdk(context)
        }else{
            ZLogger.e(TAG, "appkey and systemCode are required", null)
        }
    }

    /**
     * Null and "" both count as missing. A string of spaces counts as present.
     */
    private fun verifyParameter(input: String?): Boolean {
        return !input.isNullOrEmpty()
    }

    private fun setContextRef(context: Context) {
        this.contextRef = WeakReference(context)
    }

    private fun startSdk(context: Context) {
        ZLogger.i(TAG, "start to init Track-SDK...")
        setContextRef(context)
        // The upload is queued before system_start_time is rewritten. That timestamp is the origin
        // startOnlineConfigSchedule uses to align its periodic uploads.
        postHistoryLog()
        MmkvUtils.put("system_start_time", System.currentTimeMillis())
    }

    private fun uploadHistoryLog() {
        // Runs on a pool thread. Both the UploadHistoryLog instance and the Context must be
        // present at that moment, because either being null makes the !! throw there.
        UploadHistoryLog.instance!!.startPostHistotyLog(contextRef.get()!!)
    }

    fun postHistoryLog() {
        // Nothing is queued when there is no network, so stored history waits for a later upload
        // attempt.
        if (CommonUtil.isNetworkAvailable(contextRef.get())) {
            ZLogger.i(TAG, "start to check history log...")
            ThreadPoolManager.getInstance()!!.execute(TrackAgent::uploadHistoryLog)
        }
    }

    fun onPause(context: Context, pagePath: String?, activityName: String?) {
        if (!sdkInitialized) {
            ZLogger.e(TAG, "sdk is not init!", null)
            return
        }
        setContextRef(context)
        // A running interval upload schedule is stopped whenever a page pauses, and the next
        // onResume starts a fresh one through startOnlineConfigSchedule. ExecutorService.shutdown
        // lets an upload that has already started finish, and has no further effect on a scheduler
        // that is already shut down.
        if (uploadRunnable != null) {
            scheduler!!.shutdown()
        }
        // The pause record is built on a pool thread. If getInstance returns null, ?.execute
        // silently drops the record.
        ThreadPoolManager.getInstance()?.execute { postPauseView(pagePath, activityName) }
    }
    /**
     * Works like the three-argument onPause, but the pause goes through the
     * ViewTrackManager.onPause overload that takes systemCode.
     */
    fun onPause(context: Context, pagePath: String?, activityName: String?, systemCode:String?) {
        if (!sdkInitialized) {
            ZLogger.e(TAG, "sdk is not init!", null)
            return
        }
        setContextRef(context)
        if (uploadRunnable != null) {
            scheduler!!.shutdown()
        }
        ThreadPoolManager.getInstance()?.execute { postPauseViewWithSystemCode(pagePath, activityName,systemCode) }
    }
    fun onPauseCustom(context: Context, pagePath: String?, activityName: String?, customJsonData: String?) {
        if (!sdkInitialized) {
            ZLogger.e(TAG, "sdk is not init!", null)
            return
        }
        // A custom string that CommonUtil.isJson rejects does not drop the page view. The call
        // falls back to the plain onPause, so the pause is still reported without the custom
        // fields.
        if (!CommonUtil.isJson(customJsonData)) {
            ZLogger.e(TAG, "onPauseCustom customJsonData is not jsonString, please check...", null)
            onPause(context, pagePath, activityName)
            return
        }
        setContextRef(context)
        if (uploadRunnable != null) {
            scheduler!!.shutdown()
        }
        ThreadPoolManager.getInstance()?.execute { postPauseCustomView(pagePath, activityName, customJsonData) }
    }
    fun onPauseCustom(context: Context, pagePath: String?, activityName: String?, customJsonData: String?,systemCode:String?) {
        if (!sdkInitialized) {
            ZLogger.e(TAG, "sdk is not init!", null)
            return
        }
        if (!CommonUtil.isJson(customJsonData)) {
            ZLogger.e(TAG, "onPauseCustom customJsonData is not jsonString, please check...", null)
            onPause(context, pagePath, activityName)
            return
        }
        setContextRef(context)
        if (uploadRunnable != null) {
            scheduler!!.shutdown()
        }
        ThreadPoolManager.getInstance()?.execute { postPauseCustomViewWithSystemCode(pagePath, activityName, customJsonData,systemCode) }
    }
    fun onResume(context: Context) {
        if (!sdkInitialized) {
            ZLogger.e(TAG, "sdk is not init!", null)
            return
        }
        setContextRef(context)
        // Under POST_INTERVAL this re-arms the periodic history upload on every resume. With the
        // other policies startOnlineConfigSchedule schedules nothing.
        startOnlineConfigSchedule(contextRef.get()!!)
        ThreadPoolManager.getInstance()?.execute { postResume() }
    }
    fun onResume(context: Context, systemCode:String?) {
        if (!sdkInitialized) {
            ZLogger.e(TAG, "sdk is not init!", null)
            return
        }
        setContextRef(context)
        startOnlineConfigSchedule(contextRef.get()!!)
        ThreadPoolManager.getInstance()?.execute { postResume() }
    }
    fun onLogin(context: Context) {
        if (!sdkInitialized) {
            ZLogger.e(TAG, "onLogin sdk is not init...", null)
            return
        }
        ZLogger.i(TAG, "start to onLogin...")
        setContextRef(context)
        ThreadPoolManager.getInstance()?.execute { postLogin() }
    }
    fun onLogin(context: Context, systemCode: String?){
        if (!sdkInitialized) {
            ZLogger.e(TAG, "onLogin sdk is not init...", null)
            return
        }
        ZLogger.i(TAG, "start to onLogin...")
        setContextRef(context)
        ThreadPoolManager.getInstance()?.execute { postLoginWithSystemCode(systemCode) }
    }

    fun onLoginCustom(context: Context, customJsonData: String?) {
        if (!sdkInitialized) {
            ZLogger.e(TAG, "onLoginCustom sdk is not init...", null)
            return
        }
        // An invalid custom string downgrades to a plain onLogin. That call repeats the init check
        // and still records the login.
        if (!CommonUtil.isJson(customJsonData)) {
            ZLogger.e(TAG, "onLoginCustom customJsonData is not jsonString, please check...", null)
            onLogin(context)
            return
        }
        ZLogger.i(TAG, "start to onLoginCustom...")
        setContextRef(context)
        ThreadPoolManager.getInstance()?.execute { postLoginCustom(customJsonData) }
    }
    fun onLoginCustom(context: Context, systemCode: String?, customJsonData: String?) {
        if (!sdkInitialized) {
            ZLogger.e(TAG, "onLoginCustom sdk is not init...", null)
            return
        }
        if (!CommonUtil.isJson(customJsonData)) {
            ZLogger.e(TAG, "onLoginCustom customJsonData is not jsonString, please check...", null)
            onLogin(context)
            return
        }
        ZLogger.i(TAG, "start to onLoginCustom...")
        setContextRef(context)
        ThreadPoolManager.getInstance()?.execute { postLoginCustomWithSystemCode(customJsonData, systemCode) }
    }
    /**
     * Neither start call checks sdkInitialized. The start time is kept in MMKV under onEventStart_
     * plus the id, so for eventId "pay" the key is onEventStart_pay, and the matching onEventEnd
     * reads that key back as the begin time. The key holds only the id, so overlapping events that
     * share an id also share one start time.
     */
    fun onEventStart(context: Context, eventId: String) {
        ZLogger.i(TAG, "start to onEventStart...")
        setContextRef(context)
        MmkvUtils.put("onEventStart_" + eventId, System.currentTimeMillis())
        TrackHelper.createMainTrackID(eventId)
    }
    fun onEventStart(context: Context, eventId: String, systemCode: String?) {
        ZLogger.i(TAG, "start to onEventStart...")
        setContextRef(context)
        MmkvUtils.put("onEventStart_" + eventId, System.currentTimeMillis())
        TrackHelper.createMainTrackID(eventId)
    }
    fun onEventEnd(context: Context, eventId: String, eventPath: String, eventTag: String, eventAction: String) {
        ZLogger.i(TAG, "start to onEventEnd...")
        setContextRef(context)
        // The begin time comes from the onEventStart_ key and the end time is now. For a start
        // stored at 1000 and an end at 4500, the event is sent with begin 1000 and end 4500, which
        // are 3500 ms apart. The sdkInitialized check happens inside captureEventInfo, not here.
        captureEventInfo(context, eventId, eventPath, eventTag, eventAction,
            MmkvUtils.getLong("onEventStart_" + eventId), System.currentTimeMillis())
    }
    fun onEventEnd(context: Context, eventId: String, eventPath: String, eventTag: String, eventAction: String, systemCode: String) {
        ZLogger.i(TAG, "start to onEventEnd...")
        setContextRef(context)
        captureEventInfoWithSystemCode(context, eventId, eventPath, eventTag, eventAction,
            MmkvUtils.getLong("onEventStart_" + eventId), System.currentTimeMillis(), systemCode)
    }
    fun onEventEndCustom(context: Context, eventId: String, eventPath: String, eventTag: String, eventAction: String,
                         customJsonData: String) {
        ZLogger.i(TAG, "start to onEventEndCustom...")
        setContextRef(context)
        captureEventInfoCustom(context, eventId, eventPath, eventTag, eventAction,
            MmkvUtils.getLong("onEventStart_" + eventId),
            System.currentTimeMillis(), customJsonData)
        // setEventMsg runs on the calling thread right after the capture is queued, so it can
        // finish before the pool thread sends the event. It also runs when the SDK is not
        // initialised, because only captureEventInfoCustom checks the flag.
        TrackHelper.setEventMsg(eventId, eventTag, eventPath)
    }
    fun onEventEndCustom(context: Context, eventId: String, eventPath: String, eventTag: String, eventAction: String,
                         customJsonData: String,systemCode: String) {
        ZLogger.i(TAG, "start to onEventEndCustom...")
        setContextRef(context)
        captureEventInfoCustomWithSystemCode(context, eventId, eventPath, eventTag, eventAction,
            MmkvUtils.getLong("onEventStart_" + eventId),
            System.currentTimeMillis(), customJsonData,systemCode)
        TrackHelper.setEventMsg(eventId, eventTag, eventPath)
    }
    fun onRequestStart(context: Context, eventId: String) {
        ZLogger.i(TAG, "start to onRequestStart...")
        setContextRef(context)
        // Uses the same pairing as onEventStart, but under onRequestStart_ plus the id, which
        // onRequestEnd and onRequestEndCustom read back. No trace id is created and the init flag
        // is not checked.
        MmkvUtils.put("onRequestStart_" + eventId, System.currentTimeMillis())
    }
    fun onRequestEnd(context: Context, eventId: String, serverName: String, serverUrl: String) {
        ZLogger.i(TAG, "start to onRequestEnd...")
        setContextRef(context)
        captureRequestInfo(context, eventId, serverName, MmkvUtils.getLong(
            "onRequestStart_" + eventId), System.currentTimeMillis(), serverUrl)
    }
    fun onRequestEndCustom(context: Context, eventId: String, serverName: String, serverUrl: String,
                                   customJsonData: String) {
        ZLogger.i(TAG, "start to onRequestEndCustom...")
        setContextRef(context)
        captureRequestInfoCustom(context, eventId, serverName, MmkvUtils
            .getLong("onRequestStart_" + eventId),
            System.currentTimeMillis(), serverUrl, customJsonData)
    }
    fun onError(context: Context, errorMsg: String?) {
        if (!sdkInitialized) {
            ZLogger.e(TAG, "onError sdk is not init...", null)
            return
        }
        setContextRef(context)
        ZLogger.i(TAG, "start to onError...")
        // errorMsg may be null at this point, but postErrorCapture applies !! to it on the pool
        // thread, so a message is sent only when the caller passes a non-null one.
        ThreadPoolManager.getInstance()?.execute { postErrorCapture(errorMsg) }
    }
    fun onErrorCustom(context: Context, errorMsg: String?, customJsonData: String?) {
        if (!sdkInitialized) {
            ZLogger.e(TAG, "onErrorCustom sdk is not init...", null)
            return
        }
        if (!CommonUtil.isJson(customJsonData)) {
            ZLogger.e(TAG, "onErrorCustom customJsonData is not jsonString, please check...", null)
            // When the custom JSON is invalid, the error is still reported through onError without
            // the custom fields.
            onError(context, errorMsg)
            return
        }
        setContextRef(context)
        ZLogger.i(TAG, "start to onErrorCustom...")
        ThreadPoolManager.getInstance()?.execute { postCustomErrorCapture(errorMsg, customJsonData) }
    }
    @JvmOverloads
    fun httpHeaderTrackEventStart(context: Context, eventId: String, httpParentApplicationName: String = "",
                                          httpParentApplicationType: String = "", apmBizKey: String? = ""): String{
        return createHttpHeaderTrackData(context, eventId,
            httpParentApplicationName, httpParentApplicationType, apmBizKey, CommonUtil.getSystemCode(context))
    }
    fun httpHeaderTrackEventStart(context: Context, eventId: String, httpParentApplicationName: String,
                                          httpParentApplicationType: String, apmBizKey: String?,systemCode:String): String{
        return createHttpHeaderTrackData(context, eventId,
            httpParentApplicationName, httpParentApplicationType, apmBizKey,systemCode)
    }
    fun httpHeaderTrackEventStartWithTrackID(context: Context, eventId: String, eventTag: String, eventPath: String): String {
        // Creates a new main trace in TrackHelper for this event, tag and path first. It then
        // builds the headers with empty parent-application fields and an empty biz key.
        TrackHelper.createMainTrackID(eventId, eventTag, eventPath)
        return httpHeaderTrackEventStart(context, eventId, "", "", "")
    }
    fun httpHeaderTrackEventStartWithTrackIDByCoustom(context: Context, eventId: String?, eventTag: String?, eventPath: String?, placeHolder: Any?, apmBizKey: String?): String {
        // eventId, eventTag and eventPath are force-unwrapped, so any of them being null throws on
        // the caller's thread before a header is built.
        TrackHelper.createMainTrackID(eventId!!, eventTag!!, eventPath!!)
        return httpHeaderTrackEventStart(context, eventId, "", "", apmBizKey)
    }
    fun httpHeaderTrackEventEnd(context: Context, eventId: String?, traceId: String?, responseObject: String?) {
        setContextRef(context)
        // traceId!! throws on the caller's thread if traceId is null. The end record is queued
        // only when TrackHelper.createReceiveInObject returns true; otherwise nothing is sent.
        if (TrackHelper.createReceiveInObject(eventId, traceId!!, responseObject)) {
            ThreadPoolManager.getInstance()?.execute { postHttpTrackEnd(eventId, traceId) }
        }
    }
    fun bindUserIdentifier(context: Context,identifier:String?){
        if (!sdkInitialized) {
            ZLogger.e(TAG, "sdk is not init!", null)
            return
        }
        setContextRef(context)
        ZLogger.i(TAG, "Bind user identifier")
        // identifier!! throws on the calling thread when identifier is null. Otherwise the value
        // is stored through CommonUtil using the current Context.
        CommonUtil.setUserIdentifier(contextRef.get(),identifier!!)
    }
    fun getConfigParameter(key:String) :String{
        if (!sdkInitialized) {
            ZLogger.e(TAG, "sdk is not init!", null)
            return ""
        } else {
            // Reads straight from MMKV, so keys written by init, such as app_key or user_id, can
            // be fetched. A missing key and an uninitialised SDK both return "".
            return MmkvUtils.getString(key, "")
        }
    }
    /**
     * 清除缓存数据
     */
    fun clearCacheData() {
        TrackHelper.clear()
    }

    fun initTrackHelper(eventId: String?, eventTag: String?, eventPath: String?) {
        // Creates the same trace as httpHeaderTrackEventStartWithTrackID without building headers.
        // A null argument throws at the !!.
        TrackHelper.createMainTrackID(eventId!!, eventTag!!, eventPath!!)
    }

    /**
     * Returns an object with eight keys when no getter throws. With a null requestDto, every value
     * except Pinpoint-Host is an empty string, and Pinpoint-Host holds the same literal in both
     * branches. If a getter throws midway, the exception is only printed and the headers added so
     * far are returned, so a caller can receive fewer than eight keys.
     */
    private fun buildPinpointHeaders(requestDto: RequestDto?): JsonObject {
        val headers = JsonObject()
        try {
            if (requestDto != null) {
                headers.addProperty("Pinpoint-TraceID", requestDto.getHttpTraceId())
                headers.addProperty("Pinpoint-SpanID", requestDto.getNextSpanId())
                headers.addProperty("Pinpoint-pSpanID", requestDto.getHttpSpanId())
                headers.addProperty("Pinpoint-Flags", requestDto.getHttpFlags())
                headers.addProperty("Pinpoint-pAppName", requestDto.getApplicationName())
                headers.addProperty("Pinpoint-pAppType", requestDto.getApplicationServiceType())
                headers.addProperty("Pinpoint-Host", "127.0.0.1:8080")
                // Uses add rather than addProperty because getApmBizKey supplies a Gson
                // JsonElement, which is inserted into the object as it is.
                headers.add("apm_biz_key", requestDto.getApmBizKey())
            } else {
                headers.addProperty("Pinpoint-TraceID", "")
                headers.addProperty("Pinpoint-SpanID", "")
                headers.addProperty("Pinpoint-pSpanID", "")
                headers.addProperty("Pinpoint-Flags", "")
                headers.addProperty("Pinpoint-pAppName", "")
                headers.addProperty("Pinpoint-pAppType", "")
                headers.addProperty("Pinpoint-Host", "127.0.0.1:8080")
                headers.addProperty("apm_biz_key", "")
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        return headers
    }

    private fun createHttpHeaderTrackData(context: Context, eventId: String, httpParentApplicationName: String, httpParentApplicationType: String, apmBizKey: String?,systemCode: String): String {
        // 开始应用打标
        ZLogger.i(TAG, "start to httpHeaderTrackEventStart...")
        setContextRef(context)
        // Builds the send-side trace DTO from the agent id, SSO user id and application name
        // obtained through CommonUtil, plus the caller's values. It then serialises the header
        // map. Gson's toString gives compact JSON of the form
        // {"Pinpoint-TraceID":"...","Pinpoint-SpanID":"...",...}.
        val requestDto = TrackHelper.createSendInObject(CommonUtil.getAgentId(context),
            CommonUtil.getUserIDFromSSO(context), eventId,
            CommonUtil.getApplicationName(context), httpParentApplicationName,
            httpParentApplicationType, systemCode, apmBizKey)
        val headers = buildPinpointHeaders(requestDto)
        return headers.toString()
    }

    private val TAG = "Track-Agent"

    fun setSessionContinueMillis(context: Context, interval: Long) {
        if (!sdkInitialized) {
            ZLogger.e(TAG, "sdk is not init!", null)
            return
        }
        setContextRef(context)
        ZLogger.i(TAG, "setSessionContinueMillis = $interval")
        // Only positive values are kept. For an interval of 0 or -1, the call logs an error and
        // leaves both TrackConstants.kContinueSessionMillis and the stored SessionContinueMillis
        // unchanged.
        if (interval > 0) {
            TrackConstants.kContinueSessionMillis = interval
            MmkvUtils.put("SessionContinueMillis", interval)
        } else {
            ZLogger.e(TAG, "Incorrect parameters setSessionContinueMillis = $interval", null)
        }
    }
    /**
     * 上报策略
     */

enum class SendPolicy {
    /**
     * setDefaultReportPolicy stores POST_ONSTART as 0, POST_NOW as 1 and POST_INTERVAL as 2
     * through explicit branches, so reordering these constants does not change the stored codes. A
     * new constant needs its own branch there. Only POST_INTERVAL makes startOnlineConfigSchedule
     * schedule anything.
     */
    POST_ONSTART,
    POST_NOW,
    POST_INTERVAL;
}

    /**
     * 定义日志级别
     * */
enum class LogLevel {
    Info,
    Debug,
    Warn,
    Error,
    Verbose;
}

    /**
     * 设置仅WiFi上报
     */
    fun setUpdateOnlyWifi(isUpdateonlyWifi: Boolean) {
        if (!sdkInitialized) {
            ZLogger.e(TAG, "sdk is not init!", null)
            return
        }
        // The in-memory flag changes even when the Context is gone. Only the MMKV copy under
        // updateOnlyWifiStatus is skipped in that case, so the setting is not persisted.
        TrackConstants.mUpdateOnlyWifi = isUpdateonlyWifi
        if (contextRef.get() == null) {
            ZLogger.e(TAG, "UmsAgent.context is null,please call init() before ", null)
            return
        }
        MmkvUtils.put("updateOnlyWifiStatus", isUpdateonlyWifi)
        ZLogger.i(TAG, "setUpdateOnlyWifi = $isUpdateonlyWifi")
    }
    /**
     * 开启关闭定位功能
     */
    fun setAutoLocation(isLocation: Boolean) {
        if (!sdkInitialized) {
            ZLogger.e(TAG, "sdk is not init!", null)
            return
        }
        // Only the in-memory flag changes and nothing is written to MMKV, so the setting lasts
        // only as long as the process.
        TrackConstants.mProvideGPSData = isLocation
        ZLogger.i(TAG, "setAutoLocation = $isLocation")
    }
    fun onFragmentResume(context: Context) {
        if (!sdkInitialized) {
            ZLogger.e(TAG, "sdk is not init!", null)
            return
        }
        setContextRef(context)
        // Shares the lazily created viewTrackManager with activity resume and pause, but does not
        // touch the interval upload schedule that onResume arms.
        ThreadPoolManager.getInstance()?.execute(TrackAgent::postFragmentResume)
    }

    /**
     * 捕获事件信息
     * @param context androidContext
     */
    fun captureEventInfo(
        context: Context,
        eventId: String,
        eventPath: String,
        eventTag: String,
        eventAction: String,
        eventBeginTime: Long,
        eventEndTime: Long
    ) {
        // Callers can pass their own begin and end times here; onEventEnd passes the MMKV start
        // time and the current time. Both values go unchanged to EventTrackManager on a pool
        // thread.
        if (!sdkInitialized) {
            ZLogger.e(TAG, "onCaptureEventInfo sdk is not init...", null)
            return
        }
        setContextRef(context)
        ThreadPoolManager.getInstance()?.execute {
            postEventCapture(
                eventId,
                eventPath,
                eventTag,
                eventAction,
                eventBeginTime,
                eventEndTime
            )
        }
    }
    fun captureEventInfoWithSystemCode(
        context: Context,
        eventId: String,
        eventPath: String,
        eventTag: String,
        eventAction: String,
        eventBeginTime: Long,
        eventEndTime: Long,
        systemCode: String
    ) {
        if (!sdkInitialized) {
            ZLogger.e(TAG, "onCaptureEventInfo sdk is not init...", null)
            return
        }
        setContextRef(context)
        ThreadPoolManager.getInstance()?.execute {
            postEventCaptureWithSystemCode(
                eventId,
                eventPath,
                eventTag,
                eventAction,
                eventBeginTime,
                eventEndTime,
                systemCode
            )
        }
    }

    /**
     * 支持传入自定义json数据如：{"key1":"value1","key2":"value2","key3":"value3"}
     * 捕获事件信息自定义
     * @param context androidContext
     */
    fun captureEventInfoCustom(
        context: Context,
        eventId: String,
        eventPath: String,
        eventTag: String,
        eventAction: String,
        eventBeginTime: Long,
        eventEndTime: Long,
        customJsonData: String
    ) {
        if (!sdkInitialized) {
            ZLogger.e(TAG, "onCaptureEventInfo sdk is not init...", null)
            return
        }
        // A rejected custom string still reports the event through captureEventInfo with the same
        // times, only without the custom data.
        if (!CommonUtil.isJson(customJsonData)) {
            ZLogger.e(TAG, "onCaptureEventInfoCustom customJsonData is not jsonString, please check...", null)
            captureEventInfo(
                context, eventId, eventPath, eventTag, eventAction, eventBeginTime,
                eventEndTime
            )
        } else {
            setContextRef(context)
            ThreadPoolManager.getInstance()?.execute {
                postCustomEventCapture(
                    eventId,
                    eventPath,
                    eventTag,
                    eventAction,
                    eventBeginTime,
                    eventEndTime,
                    customJsonData
                )
            }
        }
    }
    fun captureEventInfoCustomWithSystemCode(
        context: Context,
        eventId: String,
        eventPath: String,
        eventTag: String,
        eventAction: String,
        eventBeginTime: Long,
        eventEndTime: Long,
        customJsonData: String,
        systemCode: String
    ) {
        if (!sdkInitialized) {
            ZLogger.e(TAG, "onCaptureEventInfo sdk is not init...", null)
            return
        }
        if (!CommonUtil.isJson(customJsonData)) {
            ZLogger.e(TAG, "onCaptureEventInfoCustom customJsonData is not jsonString, please check...", null)
            captureEventInfo(
                context, eventId, eventPath, eventTag, eventAction, eventBeginTime,
                eventEndTime
            )
        } else {
            setContextRef(context)
            ThreadPoolManager.getInstance()?.execute {
                postCustomEventCaptureWithSystemCode(
                    eventId,
                    eventPath,
                    eventTag,
                    eventAction,
                    eventBeginTime,
                    eventEndTime,
                    customJsonData,
                    systemCode
                )
            }
        }
    }

    /**
     * 捕获请求信息
     * @param context androidContext
     */
    fun captureRequestInfo(
        context: Context,
        eventId: String,
        serverName: String,
        serverBeginTime: Long,
        serverEndTime: Long,
        serverUrl: String
    ) {
        // serverBeginTime and serverEndTime are forwarded unchanged. onRequestEnd fills them from
        // the onRequestStart_ key and the current time.
        if (!sdkInitialized) {
            ZLogger.e(TAG, "onCaptureRequestInfo sdk is not init...", null)
            return
        }
        setContextRef(context)
        ThreadPoolManager.getInstance()?.execute {
            postRequestCapture(
                eventId,
                serverName,
                serverBeginTime,
                serverEndTime,
                serverUrl
            )
        }
    }

    /**
     * 支持传入自定义json数据如：{"key1":"value1","key2":"value2","key3":"value3"}
     * 捕获请求信息自定义
     * @param context androidContext
     */
    fun captureRequestInfoCustom(
        context: Context,
        eventId: String,
        serverName: String,
        serverBeginTime: Long,
        serverEndTime: Long,
        serverUrl: String,
        customJsonData: String
    ) {
        if (!sdkInitialized) {
            ZLogger.e(TAG, "onCaptureRequestInfo sdk is not init...", null)
            return
        }
        // Invalid custom JSON falls back to captureRequestInfo, so the request is still recorded
        // without custom fields.
        if (!CommonUtil.isJson(customJsonData)) {
            ZLogger.e(TAG, "onCaptureRequestInfoCustom customJsonData is not jsonString, please check...", null)
            captureRequestInfo(
                context, eventId, serverName, serverBeginTime, serverEndTime,
                serverUrl
            )
        } else {
            setContextRef(context)
            ThreadPoolManager.getInstance()?.execute {
                postCustomRequestCapture(
                    eventId,
                    serverName,
                    serverBeginTime,
                    serverEndTime,
                    serverUrl,
                    customJsonData
                )
            }
        }
    }

    /**
     * 设置事件上报方式
     * @param context androidContext
     * PostInterval定时
     * @param sendPolicy POST_ONSTART, POST_NOW, POST_INTERVAL
     */
    fun setDefaultReportPolicy(context: Context, sendPolicy: SendPolicy) {
        if (!sdkInitialized) {
            ZLogger.e(TAG, "sdk is not init!", null)
            return
        }
        setContextRef(context)
        TrackConstants.mReportPolicy = sendPolicy
        var policy = 0
        // The enum is mapped to a fixed numeric code and saved as a Long under
        // DefaultReportPolicy; for example, POST_INTERVAL becomes 2L. TrackConstants.mReportPolicy
        // keeps the enum itself for the running process.
        when (sendPolicy) {
            SendPolicy.POST_ONSTART -> policy = 0
            SendPolicy.POST_NOW -> policy = 1
            SendPolicy.POST_INTERVAL -> policy = 2
        }
        MmkvUtils.put("DefaultReportPolicy", policy.toLong())
        ZLogger.i(TAG, "setDefaultReportPolicy = $sendPolicy")
    }

    /**
     * 设置上报时间（定时上报）
     * @param context androidContext
     */
    fun setPostIntervalMillis(context: Context, interval: Long) {
        if (!sdkInitialized) {
            ZLogger.e(TAG, "sdk is not init!", null)
            return
        }
        setContextRef(context)
        // The value is saved as given, with no range check. startOnlineConfigSchedule reads
        // interval_time back, defaulting to 60000 ms when it is absent, so a new interval takes
        // effect at the next onResume, not on an already running schedule.
        MmkvUtils.put("interval_time", interval)
        ZLogger.i(TAG, "interval_time = " + interval)
    }

    /**
     * 自定义设备ID设置
     */
    fun setDeviceId(deviceID: String) {
        if (!sdkInitialized) {
            ZLogger.e(TAG, "sdk is not init!", null)
            return
        }
        DeviceInfoUtil.setDeviceId(deviceID)
    }

    /**
     *
     * 开启关闭调试模式
     */
    fun setDebugEnabled(isEnableDebug: Boolean) {
        if (!sdkInitialized) {
            ZLogger.e(TAG, "sdk is not init!", null)
            return
        }
        TrackConstants.debugEnabled = isEnableDebug
    }

    fun startCrashCheck() {
        // No init check is made here, but checkCrashError dereferences contextRef. Some call that
        // sets the Context, such as init, must have run first; otherwise the lateinit read throws
        // on the pool thread.
        ThreadPoolManager.getInstance()?.execute(TrackAgent::checkCrashError)
    }

    private fun checkCrashError() {
        ZLogger.i(TAG, "start to check crash error...")
        val crashHandler = CrashHandler.getInstance()
        crashHandler?.init(contextRef.get()!!.applicationContext)
        // The handler replaces the process-wide default uncaught-exception handler. If getInstance
        // returns null, ?. skips init and the default handler is set to null.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
    }

    /**
     * 更新在线配置
     * @param context androidContext
     */
    fun updateOnlineConfigAsync(context: Context) {
        if (!sdkInitialized) {
            ZLogger.e(TAG, "sdk is not init!", null)
            return
        }
        setContextRef(context)
        ThreadPoolManager.getInstance()?.execute(TrackAgent::updateOnlineConfig2)
    }

    private fun updateOnlineConfig2() {
        ZLogger.i(TAG, "Call updaeOnlineConfig")
        // A new ConfigManager is built for each update, using the Context that is current when the
        // task runs.
        ConfigManager(contextRef.get()!!).updateOnlineConfig()
    }

    /**
     * 更新自定义参数配置
     * @param context androidContext
     */
    fun updateCustomParameters(context: Context) {
        if (!sdkInitialized) {
            ZLogger.e(TAG, "sdk is not init!", null)
            return
        }
        setContextRef(context)
        ThreadPoolManager.getInstance()?.execute(TrackAgent::postCustomParameters)
    }

    private fun startOnlineConfigSchedule(contextRef: Context) {
        val mode: SendPolicy =
            CommonUtil.getReportPolicyMode(contextRef)
        // Only the interval policy schedules uploads; the other policies leave the scheduler and
        // uploadRunnable as they are.
        if (mode == SendPolicy.POST_INTERVAL) {
            val startTime: Long =
                MmkvUtils.getLong(
                    "system_start_time"
                )
            // offsetTime is how long ago startSdk recorded system_start_time, and the first delay
            // rounds up to the next whole multiple of interval since that moment. For example,
            // interval 60000 and offset 150000 give 150000 % 60000 = 30000, so the first run comes
            // 30000 ms later, 180000 ms after start, and then every 60000 ms. An offset that is an
            // exact multiple waits a full interval rather than running at once.
            val offsetTime: Long = System.currentTimeMillis() - startTime
            val interval = MmkvUtils.getInt(
                "interval_time",
                60000
            )
            // a scheduler stopped in onPause can't take new tasks
            if (scheduler == null || scheduler!!.isShutdown) {
                scheduler = Executors.newScheduledThreadPool(1)
            }
            // A new runnable is created and scheduled on each call. uploadRunnable becoming
            // non-null is what later tells onPause to shut the scheduler down.
            uploadRunnable = UploadHistoryLogRunnable()
            scheduler!!.scheduleAtFixedRate(
                uploadRunnable,
                interval - offsetTime % interval,
                interval.toLong(),
                TimeUnit.MILLISECONDS
            )
        }
    }

    /**
     * Runs on the scheduler thread once per interval, and skips a tick when there is no
     * UploadHistoryLog instance. The Context is still force-unwrapped, and under
     * ScheduledExecutorService rules an exception thrown from a periodic task cancels all of its
     * later runs.
     */
    private class UploadHistoryLogRunnable : Runnable {
        override fun run() {
            val instance = UploadHistoryLog.instance
            if (instance != null) {
                instance.startPostHistotyLog(contextRef.get()!!)
            }
        }
    }

    private fun postHttpTrackEnd(eventId: String?, traceId: String?) {
        ZLogger.i(TAG, "call httpHeaderTrackEventEnd...")
        // Builds a UITrackManager from the event id and trace id already passed to
        // createReceiveInObject, and posts its data. eventId is force-unwrapped here on the pool
        // thread.
        UITrackManager(contextRef.get()!!, eventId!!, traceId).postEventDataToServer()
    }

    /**
     * Each capture builds its own EventTrackManager, so no state carries over between events. The
     * system-code and custom variants below differ only in whether customJsonData is passed to the
     * constructor and which postEventDataToServer overload is called.
     */
    private fun postEventCapture(
        eventId: String,
        eventPath: String,
        eventTag: String,
        eventAction: String,
        eventBeginTime: Long,
        eventEndTime: Long
    ) {
        ZLogger.i(TAG, "call onCaptureEventInfo...")
        EventTrackManager(
            contextRef.get()!!, eventId, eventPath, eventTag,
            eventAction, eventBeginTime, eventEndTime
        ).postEventDataToServer()
    }

    private fun postEventCaptureWithSystemCode(
        eventId: String,
        eventPath: String,
        eventTag: String,
        eventAction: String,
        eventBeginTime: Long,
        eventEndTime: Long,
        systemCode: String
    ) {
        ZLogger.i(TAG, "call onCaptureEventInfo...")
        EventTrackManager(
            contextRef.get()!!, eventId, eventPath, eventTag,
            eventAction, eventBeginTime, eventEndTime
        ).postEventDataToServer(systemCode)
    }


    private fun postCustomEventCapture(
        eventId: String,
        eventPath: String,
        eventTag: String,
        eventAction: String,
        eventBeginTime: Long,
        eventEndTime: Long,
        customJsonData: String
    ) {
        ZLogger.i(TAG, "call onCaptureEventInfoCustom...")
        EventTrackManager(
            contextRef.get()!!, eventId, eventPath, eventTag,
            eventAction, eventBeginTime, eventEndTime, customJsonData
        ).postEventDataToServer()
    }

    private fun postCustomEventCaptureWithSystemCode(
        eventId: String,
        eventPath: String,
        eventTag: String,
        eventAction: String,
        eventBeginTime: Long,
        eventEndTime: Long,
        customJsonData: String,
        systemCode: String
    ) {
        ZLogger.i(TAG, "call onCaptureEventInfoCustom...")
        EventTrackManager(
            contextRef.get()!!, eventId, eventPath, eventTag,
            eventAction, eventBeginTime, eventEndTime, customJsonData
        ).postEventDataToServer(systemCode)
    }

    /**
     * Follows the same pattern for requests: one RequestTrackManager per capture, with the custom
     * variant adding customJsonData to the constructor.
     */
    private fun postRequestCapture(
        eventId: String, serverName: String,
        serverBeginTime: Long, serverEndTime: Long, serverUrl: String
    ) {
        ZLogger.i(TAG, "call onCaptureRequestInfo...")
        RequestTrackManager(
            contextRef.get()!!, eventId, serverName, serverBeginTime,
            serverEndTime, serverUrl
        ).postRequestDataToServer()
    }

    private fun postCustomRequestCapture(
        eventId: String,
        serverName: String,
        serverBeginTime: Long,
        serverEndTime: Long,
        serverUrl: String,
        customJsonData: String
    ) {
        ZLogger.i(TAG, "call onCaptureRequestInfoCustom...")
        RequestTrackManager(
            contextRef.get()!!, eventId, serverName, serverBeginTime,
            serverEndTime, serverUrl, customJsonData
        ).postRequestDataToServer()
    }

    private fun postErrorCapture(errorMsg: String?) {
        ZLogger.i(TAG, "call onError...")
        // The errorMsg!! here is where a null message from onError or onErrorCustom stops the
        // report, by throwing on the pool thread.
        ErrorTrackManager(contextRef.get()!!, errorMsg!!).postErrorDataToServer()
    }

    private fun postCustomErrorCapture(errorMsg: String?, customJsonData: String?) {
        ZLogger.i(TAG, "call onErrorCustom...")
        ErrorTrackManager(contextRef.get()!!, errorMsg!!, customJsonData).postErrorDataToServer()
    }

    private fun postResume() {
        ZLogger.i(TAG, "call onResume...")
        // Only view tracking happens in the task. The interval schedule was already handled on the
        // caller's thread in onResume.
        postViewResume()
    }

    private fun postViewResume() {
        // The first view task of any kind creates the shared manager; later tasks reuse it and
        // pass their current Context to each call.
        if (viewTrackManager == null) {
            viewTrackManager = ViewTrackManager(contextRef.get()!!)
        }
        viewTrackManager!!.onResume(contextRef.get()!!)
    }

    private fun postPauseView(pagePath: String?, activityName: String?) {
        ZLogger.i(TAG, "call onPause...")
        if (viewTrackManager == null) {
            viewTrackManager = ViewTrackManager(contextRef.get()!!)
        }
        // The empty string fills the custom-data position, the same slot postPauseCustomView fills
        // with customJsonData. pagePath and activityName must be non-null, or the !! throws on
        // this pool thread.
        viewTrackManager!!.onPause(contextRef.get()!!, pagePath!!, activityName!!, "")
    }

    private fun postPauseViewWithSystemCode(pagePath: String?, activityName: String?, systemCode:String?) {
        ZLogger.i(TAG, "call onPause...")
        postPause(pagePath, activityName, systemCode)
    }

    private fun postLogin() {
        ZLogger.i(TAG, "call onLogin...")
        LoginTrackManager(contextRef.get()!!).postLoginDataToServer()
    }
    private fun postLoginWithSystemCode(systemCode: String?) {
        ZLogger.i(TAG, "call onLogin...")
        LoginTrackManager(contextRef.get()!!).postLoginDataToServer(systemCode)
    }

    private fun postLoginCustom(customJsonData: String?) {
        ZLogger.i(TAG, "call onLoginCustom...")
        LoginTrackManager(contextRef.get()!!, customJsonData).postLoginDataToServer()
    }
    private fun postLoginCustomWithSystemCode(customJsonData: String?, systemCode: String?) {
        ZLogger.i(TAG, "call onLoginCustom...")
        LoginTrackManager(contextRef.get()!!, customJsonData).postLoginDataToServer(systemCode)
    }

    /**
     * Serves the system-code pause path. Like postPauseView, it sends an empty custom string, and
     * it forwards systemCode as it is, which may be null.
     */
    private fun postPause(pagePath: String?, activityName: String?, systemCode: String?) {
        if (viewTrackManager == null) {
            viewTrackManager = ViewTrackManager(contextRef.get()!!)
        }
        viewTrackManager!!.onPause(contextRef.get()!!, pagePath!!, activityName!!, "",systemCode)
    }

    private fun postPauseCustomView(pagePath: String?, activityName: String?, customJsonData: String?) {
        ZLogger.i(TAG, "call onPauseCustom...")
        if (viewTrackManager == null) {
            viewTrackManager = ViewTrackManager(contextRef.get()!!)
        }
        viewTrackManager!!.onPause(contextRef.get()!!, pagePath!!, activityName!!, customJsonData)
    }

    private fun postPauseCustomViewWithSystemCode(pagePath: String?, activityName: String?, customJsonData: String?, systemCode: String?) {
        ZLogger.i(TAG, "call onPauseCustom...")
        postPauseCustom(pagePath, activityName, customJsonData,systemCode)
    }

    private fun postPauseCustom(pagePath: String?, activityName: String?, customJsonData: String?, systemCode: String?) {
        if (viewTrackManager == null) {
            viewTrackManager = ViewTrackManager(contextRef.get()!!)
        }
        viewTrackManager!!.onPause(contextRef.get()!!, pagePath!!, activityName!!, customJsonData, systemCode)
    }

    /**
     * WebView捕获
     * @param pagePath 页面路径
     * @param activityName Activity名称
     */
    fun postWebPage(pagePath: String?, activityName: String?) {
        // Unlike the activity calls, neither web-page call sets contextRef, so the task uses
        // whatever Context an earlier call stored.
        if (!sdkInitialized) {
            ZLogger.e(TAG, "sdk is not init!", null)
            return
        }
        ZLogger.i(TAG, "start to postWebPage...")
        ThreadPoolManager.getInstance()?.execute { postWebPageView(pagePath, activityName) }
    }

    /**
     * WebView自定义捕获
     * @param pagePath 页面路径
     * @param activityName Activity名称
     * @param customData 自定义数据
     */
    fun postWebPageCustom(pagePath: String?, activityName: String?, customData: String?) {
        if (!sdkInitialized) {
            ZLogger.e(TAG, "sdk is not init!", null)
            return
        }
        ZLogger.i(TAG, "start to postWebPageCustom...")
        // customData is not checked with CommonUtil.isJson here, unlike in the other custom calls,
        // and is passed to onWebPage as given.
        ThreadPoolManager.getInstance()?.execute { postCustomWebPageView(pagePath, activityName, customData) }
    }

    private fun postWebPageView(pagePath: String?, activityName: String?) {
        ZLogger.i(TAG, "call postWebPage...")
        if (viewTrackManager == null) {
            viewTrackManager = ViewTrackManager(contextRef.get()!!)
        }
        // Web pages go through onWebPage with an empty custom string, as postPauseView does for
        // pauses; null pagePath or activityName throws at the !!.
        viewTrackManager!!.onWebPage(contextRef.get()!!, pagePath!!, activityName!!, "")
    }

    private fun postCustomWebPageView(pagePath: String?, activityName: String?, customData: String?) {
        ZLogger.i(TAG, "call postWebPageCustom...")
        if (viewTrackManager == null) {
            viewTrackManager = ViewTrackManager(contextRef.get()!!)
        }
        viewTrackManager!!.onWebPage(contextRef.get()!!, pagePath!!, activityName!!, customData)
    }

    private fun postFragmentResume() {
        ZLogger.i(TAG, "call onFragmentResume...")
        if (viewTrackManager == null) {
            viewTrackManager = ViewTrackManager(contextRef.get()!!)
        }
        // Passes the current Context to the shared manager's fragment hook; no custom data or
        // system code is involved on this path.
        viewTrackManager!!.onFragmentResume(contextRef.get()!!)
    }

    private fun postCustomParameters() {
        // A new CustomParameterManager is built for each update, and the return value of
        // getParameters is not used here.
        CustomParameterManager(contextRef.get()!!).getParameters()
    }
}
