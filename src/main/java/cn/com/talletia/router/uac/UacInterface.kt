package cn.com.talletia.router.uac

import android.app.Activity

import cn.com.talletia.framework.base.IBaseServiceInterface

import java.lang.ref.WeakReference

/**
 * handleResult takes a WeakReference, so a pending scan result does not keep a finished login
 * activity alive; retry defaults to false.
 */
interface UacInterface:IBaseServiceInterface  {

    /**
     * 获取ClientToken
     */
    fun getClientToken()

    /**
     * 删除用户AuthFile
     */
    fun deleteAuthFile()

    /**
     * 处理扫描回调
     * @param activityRf 登录activity的引用
     * @param content 扫描结果
     * @param scanTotalTimeMillis 扫码总时间
     * @param retry 是否重试
     */
    fun handleResult(activityRf: WeakReference<Activity>,content:String,
                     scanTotalTimeMillis:String,retry:Boolean = false)

    /**
     * 启动域名设置页面
     */
    fun startDomainSettingActivity()

    /**
     * 启动动态页面
     */
    fun startDynamicActivity()
}
