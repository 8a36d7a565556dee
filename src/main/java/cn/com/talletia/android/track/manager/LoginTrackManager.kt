/*
 * Reports a login, together with a snapshot of device, system, SDK and app details, to the
 * tracking server or to logindata.txt. Construction initialises DeviceInfoUtil with the context
 * before any builder reads from it. Each post method first lets judgeSession start a new session
 * when CommonUtil says one is due, then builds the login object and wraps it as {"data": [login]}.
 * It sends the result through BaseManager's perform when the policy is POST_NOW and the network is
 * up, and otherwise saves the bare object. The overload that takes a system code changes only how
 * system_code is chosen.
 */
package cn.com.talletia.android.track.manager

import android.content.Context
import cn.com.talletia.android.track.TrackAgent
import cn.com.talletia.android.track.constants.TrackConstants
import cn.com.talletia.android.track.util.CommonUtil
import cn.com.talletia.android.track.util.DeviceInfoUtil
import cn.com.talletia.framework.data.logger.ZLogger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * mCustomData is optional JSON object text that is merged in as custom_data. A null or empty value
 * leaves the key out.
 */
class LoginTrackManager(private val mContext: Context, private val mCustomData: String? = "") : BaseManager() {
    init {
        // Runs in the constructor, so every DeviceInfoUtil call made by the builders comes after
        // this init.
        DeviceInfoUtil.init(mContext)
    }

    /**
     * 创建login_JSON信息
     */
    private fun buildLoginJson(): JSONObject {
        //零、创建login包体
        val loginJson = JSONObject()
        //一、处理Login事件本身参数信息
        loginJson.put("event_type", "login")
        // Unlike the event and request builders, this one has no try. A failing put therefore
        // propagates to postLoginDataToServer, which logs it and returns without sending or saving
        // anything.
        loginJson.put("system_code", CommonUtil.getSystemCode(mContext))
        loginJson.put("user_id", CommonUtil.getUserIDFromSSO(mContext))
        loginJson.put("current_time", DeviceInfoUtil.getDeviceCurrentTime())
        loginJson.put("session_id", CommonUtil.getSessionId(mContext))
        //二、处理手机设备基本信息
        loginJson.put("screen_width", DeviceInfoUtil.getDeviceWindowWidth())
        loginJson.put("screen_height", DeviceInfoUtil.getDeviceWindowHeight())
        loginJson.put("wifi", DeviceInfoUtil.getDeviceWiFiAvailable())
        loginJson.put("model", DeviceInfoUtil.getDeviceModel())
        loginJson.put("manufacturer", DeviceInfoUtil.getDeviceManufacturer())
        loginJson.put("device_type", DeviceInfoUtil.getDeviceType())
        loginJson.put("connect_type", DeviceInfoUtil.getDeviceConnectType(mContext))
        loginJson.put("country", DeviceInfoUtil.getBDCountry())
        loginJson.put("province", DeviceInfoUtil.getBDProvince())
        loginJson.put("city", DeviceInfoUtil.getBDCity())
        // ip and carrier are put as empty strings rather than looked up.
        loginJson.put("ip", "")
        loginJson.put("carrier", "")
        //三、处理手机系统信息
        loginJson.put("os", DeviceInfoUtil.getDeviceOS())
        loginJson.put("os_version", DeviceInfoUtil.getDeviceOSVersion())
        //四、处理Track SDK 基本信息
        loginJson.put("lib", TrackConstants.LIB_NAME)
        loginJson.put("lib_version", TrackConstants.LIB_VERSION)
        //五、处理App基本信息
        loginJson.put("app_version", DeviceInfoUtil.getDeviceAppVersion(mContext))
        loginJson.put("app_name", DeviceInfoUtil.getDeviceAppName(mContext))
        //用户个性化事件参数
        if (mCustomData != null && mCustomData != "") {
            // A custom data string that is not a JSON object becomes an empty object, so the
            // login is still sent or saved.
            loginJson.put("custom_data",  try { JSONObject(mCustomData) } catch (e: JSONException) { JSONObject() })
        }
        return loginJson
    }

    /**
     * 创建login_JSON信息
     */
    private fun buildLoginJsonWithCode(systemCode: String?): JSONObject {
        //零、创建login包体
        val loginJson = JSONObject()
        //一、处理Login事件本身参数信息
        loginJson.put("event_type", "login")
        // A null or empty systemCode falls back to CommonUtil.getSystemCode, so only a non-empty
        // argument overrides the stored code. Every other key matches buildLoginJson.
        loginJson.put("system_code",
                if (systemCode == null || systemCode == "") CommonUtil.getSystemCode(mContext) else systemCode)
        loginJson.put("user_id", CommonUtil.getUserIDFromSSO(mContext))
        loginJson.put("current_time", DeviceInfoUtil.getDeviceCurrentTime())
        loginJson.put("session_id", CommonUtil.getSessionId(mContext))
        //二、处理手机设备基本信息
        loginJson.put("screen_width", DeviceInfoUtil.getDeviceWindowWidth())
        loginJson.put("screen_height", DeviceInfoUtil.getDeviceWindowHeight())
        loginJson.put("wifi", DeviceInfoUtil.getDeviceWiFiAvailable())
        loginJson.put("model", DeviceInfoUtil.getDeviceModel())
        loginJson.put("manufacturer", DeviceInfoUtil.getDeviceManufacturer())
        loginJson.put("device_type", DeviceInfoUtil.getDeviceType())
        loginJson.put("connect_type", DeviceInfoUtil.getDeviceConnectType(mContext))
        loginJson.put("country", DeviceInfoUtil.getBDCountry())
        loginJson.put("province", DeviceInfoUtil.getBDProvince())
        loginJson.put("city", DeviceInfoUtil.getBDCity())
        loginJson.put("ip", "")
        loginJson.put("carrier", "")
        //三、处理手机系统信息
        loginJson.put("os", DeviceInfoUtil.getDeviceOS())
        loginJson.put("os_version", DeviceInfoUtil.getDeviceOSVersion())
        //四、处理Track SDK 基本信息
        loginJson.put("lib", TrackConstants.LIB_NAME)
        loginJson.put("lib_version", TrackConstants.LIB_VERSION)
        //五、处理App基本信息
        loginJson.put("app_version", DeviceInfoUtil.getDeviceAppVersion(mContext))
        loginJson.put("app_name", DeviceInfoUtil.getDeviceAppName(mContext))
        //用户个性化事件参数
        if (mCustomData != null && mCustomData != "") {
            // Same rule as the builder above: invalid custom data becomes an empty object.
            loginJson.put("custom_data",  try { JSONObject(mCustomData) } catch (e: JSONException) { JSONObject() })
        }
        return loginJson
    }

    /**
     * 判断是否生成新的session信息
     */
    fun judgeSession(context: Context?) {
        // Errors from the session check or from session generation are logged and swallowed, so
        // the login is still built and posted with whatever session ID CommonUtil then returns.
        // The passed context is used only for the isNewSession check; the new session is generated
        // with mContext.
        try {
            if (CommonUtil.isNewSession(context)) {
                CommonUtil.generateSession(mContext)
            }
        } catch (e: Exception) {
            ZLogger.e("Track-Agent", e.localizedMessage, e)
        }

    }

    /**
     * 上报login事件数据
     */
    fun postLoginDataToServer() {
        // The session must be settled before the builder runs, because the builder reads
        // session_id from CommonUtil. Reversing the order would report the old session on the
        // login that starts a new one.
        judgeSession(mContext)

        val loginJsonObject: JSONObject
        try {
            loginJsonObject = buildLoginJson()
        } catch (e: Exception) {
            ZLogger.e("Track-Agent", e.localizedMessage, e)
            return
        }

        //生成send data格式的login数据
        val postData = JSONObject()
        try {
            // Wraps the single login in a one-element array under "data". A failure here is only
            // logged and leaves postData empty.
            postData.put("data", JSONArray().put(loginJsonObject))
        } catch (e: Exception) {
            ZLogger.e("Track-Agent", e.localizedMessage, e)
            e.printStackTrace()
        }

        if (CommonUtil.getReportPolicyMode(mContext) == TrackAgent.SendPolicy.POST_NOW && CommonUtil.isNetworkAvailable(mContext)) {
            val requestBody = postData.toString().toRequestBody("application/json".toMediaType())
            sendLoginData(requestBody, loginJsonObject)
        } else {
            // This branch runs when the policy is not POST_NOW or there is no network. The bare
            // login object is saved, without the data wrapper.
            ZLogger.i("Track-Agent", "login postLoginDataToServer NetWork is disavailable...")
            CommonUtil.saveInfoToFile("logindata.txt", loginJsonObject, mContext)
        }
    }

    /**
     * 上报login事件数据
     */
    fun postLoginDataToServer(systemCode: String?) {
        judgeSession(mContext)

        val loginJsonObject: JSONObject
        try {
            loginJsonObject = buildLoginJsonWithCode(systemCode)
        } catch (e: Exception) {
            ZLogger.e("Track-Agent", e.localizedMessage, e)
            return
        }

        //生成send data格式的login数据
        val postData = JSONObject()
        try {
            postData.put("data", JSONArray().put(loginJsonObject))
        } catch (e: Exception) {
            ZLogger.e("Track-Agent", e.localizedMessage, e)
            e.printStackTrace()
        }

        if (CommonUtil.getReportPolicyMode(mContext) == TrackAgent.SendPolicy.POST_NOW && CommonUtil.isNetworkAvailable(mContext)) {
            val requestBody = postData.toString().toRequestBody("application/json".toMediaType())
            sendLoginData(requestBody, loginJsonObject)
        } else {
            // This overload logs the offline case at error level, whereas the other overload uses
            // info level; the saving step is the same.
            ZLogger.e("Track-Agent", "login postLoginDataToServer NetWork is disavailable...", null)
            CommonUtil.saveInfoToFile("logindata.txt", loginJsonObject, mContext)
        }
    }
    /**
     * On failure, the login is saved to logindata.txt, as in the offline branch. On success, only
     * the response body is logged.
     */
    private fun sendLoginData(requestBody: RequestBody, loginData: JSONObject) {
        perform(trackApi.submitLoginTrackMessage(requestBody),
                onSuccess = {
                    ZLogger.w("Track-Agent", "login postLoginDataToServer success...${it.string()}")
                },
                onError = {
                    ZLogger.e("Track-Agent","login postLoginDataToServer fail... ", it)
                    CommonUtil.saveInfoToFile("logindata.txt", loginData, mContext)
                })
    }
}
