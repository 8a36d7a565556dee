/*
 * Reads device identifiers and descriptive strings from the Android framework. Both id functions
 * call TelephonyManager's getDeviceId(int) by reflection for slot 0. getDeviceId gives "" when
 * that fails, while getDeviceUniqueId falls back to ANDROID_ID and then Build.SERIAL.
 * getDeviceType and getOSVersion only read Build fields.
 */
package cn.com.talletia.android.util

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log

fun getDeviceId(ctx: Context): String {
    val mTelephonyMgr = ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    var deviceId: String? = null
    try {
        //利用反射获取双卡中的deviceId
        val deviceIdMethod = Class.forName(mTelephonyMgr.javaClass.name).getMethod("getDeviceId", Int::class.java)
        deviceId = deviceIdMethod.invoke(mTelephonyMgr, 0)?.toString()
    } catch (e: Exception) {
        Log.e("Devices", "invoke telephony manager method getDeviceId error", e)

    }

    if (deviceId == null) {
        deviceId = ""
    }

    return deviceId
}


fun getDeviceUniqueId(ctx: Context): String {
    val mTelephonyMgr = ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    var deviceId: String

    try {
        //利用反射获取双卡中的deviceId
        val method = Class.forName(mTelephonyMgr.javaClass.name).getMethod("getDeviceId", Int::class.java)

        val ret = method.invoke(mTelephonyMgr, 0)

        // A null result from invoke, as well as an exception, leaves "" here so the fallbacks
        // below run.
        deviceId = ret?.toString() ?: ""
    } catch (e: Exception) {
        Log.e("Devices", "invoke telephony manager method getDeviceId error", e)
        deviceId = ""
    }

    if (deviceId.isEmpty()) {
        deviceId = Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID)
    }

    if (deviceId.isEmpty()) {
        deviceId = Build.SERIAL
    }

    // Only logs: the empty id is still returned.
    if (deviceId.isEmpty()) {
        System.err.println(
                """获取deviceID Android id 和 序列号都失败。""" )
    }

    return deviceId
}


fun getDeviceType(): String {
    val deviceType: String?
    deviceType = Build.MODEL

    // Falls back to "Android" when Build.MODEL is null.
    return if (deviceType == null) "Android" else deviceType
}


fun getOSVersion(): String {
    // Concatenating with "" yields a non-null String, so a null RELEASE would come out as "null".
    val osVerison = "" + Build.VERSION.RELEASE

    return osVerison
}
