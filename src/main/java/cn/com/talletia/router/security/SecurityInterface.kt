/*
 * Declares the security service: encrypt and decrypt strings with or without an explicit key and
 * IV, run device-permit checks observed as LiveData<DeviceCheckResult>, check forced logout
 * against a day limit, read the device ID and save the login time.
 */
package cn.com.talletia.router.security

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import cn.com.talletia.framework.base.IBaseServiceInterface

/**
 * Device checks take an Activity, while checkForceOut, getDeviceId and saveLoginTime need only a
 * Context.
 */
interface SecurityInterface : IBaseServiceInterface {

    /**
     * 加密
     */
    fun encrypt(content: String ):String

    /**
     * 解密
     */
    fun decrypt(content: String):String

    /**
     * 加密
     */
    fun encrypt(content: String, key: String, ivParameter: String):String

    /**
     * 解密
     */
    fun decrypt(content: String, key: String, ivParameter: String):String

    /**
     *  主动触发上报
     *  appId：应用的appid
     *  versionName:app的版本
     */
    fun encryptCheckDevice(context: Activity, appId:String, versionName:String?=""):LiveData<DeviceCheckResult>

    /**
     * 设备许可安全上报
     */
    fun checkDevice(context: Activity):LiveData<DeviceCheckResult>

    /**
     * 检查是否需要触发设备许可安全上报
     */
    fun needCheckDeviceId(activity: Activity ):Boolean

    /**
     * 强制下线
     */
    fun checkForceOut(context: Context, maxDay: Int ):LiveData<Boolean>


    fun getDeviceId(context: Context):String

    /**
     * 是否完成设备上报检测
     */
    fun deviceCheckCompleted(checkComplete:Boolean)

    /**
     * 保存登录时间
     */
    fun saveLoginTime(context: Context)

}
