/*
 * Declares the settings module's service contract: callers read three on/off preferences, get a
 * settings fragment chosen by an integer index, and open settings screens from an Activity they
 * pass in. The change-password entry can be called with no arguments, because its context and
 * navigation callback default to null and its Postcard block defaults to one that does nothing.
 */
package cn.com.talletia.router.settings

import android.app.Activity
import android.content.Context

import cn.com.talletia.framework.base.IBaseServiceInterface

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback

import java.io.File

import me.yokeyword.fragmentation.ISupportFragment

/**
 * Extends IBaseServiceInterface, so implementations must also provide whatever that base declares.
 */
interface SettingInterface : IBaseServiceInterface {


    /**
     * 是否允许流量自动加载图片
     */
    fun isAutoLoadImage():Boolean

    /**
     * 是否使用离线模式
     */
    fun isOfflineMode():Boolean

    /**
     * 是否使用自动定位
     */
    fun isLocation():Boolean

    /**
     * 获取设置页面
     */
    fun getSettingsFragment(index:Int):ISupportFragment

    /**
     * 打开设置通用设置
     */
    fun openGeneralSettingActivity(activity:Activity)

    /**
     * 打开查看大图 activity
     */
    fun openViewBigPicActivity(activity:Activity,headUrl:String,empNo:String)

    /**
     * 打开设置（人员）日志上报设置
     */

    fun openLogReportActivity(activity:Activity)

    /**
     * 开始人脸设置
     */
    fun startFaceSetting()

    /**
     * 打开输入修改密码页面
     */
    fun startChangePasswordActivity(ctx:Context? = null,
                                  callback:NavigationCallback? = null,
                                  withParams:Postcard.()->Unit = {})

    /**
     * content may be null while simpleMsg and detail may not, so a message can be logged without a
     * body.
     */
    fun logDebugMsg(simpleMsg:String,detail:String,content:String?)

    fun registerCache(cacheDirOrFile: File)
}
