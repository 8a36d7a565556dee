/*
 * Declares how zmail drives the calendar module. initial takes a CalendarLauncherConfig and
 * reports an EnumAccountInit code through Callback. loadCalendarData returns a LiveData that is
 * later handed back to loadTodayEventFromNetwork to be filled. The three launch methods share one
 * signature and report account-initialization results through an optional LaunchingCallback. The
 * numbered comments give the intended order: initialize, check, load or sync, launch, then
 * onDestroy last.
 */
package cn.com.talletia.zmail.lib.calendar

import android.content.Context
import androidx.lifecycle.LiveData
import cn.com.talletia.framework.base.IBaseServiceInterface

/**
 * 功能:zmail与日历模块交互的接口
 */
interface ICalendarService : IBaseServiceInterface {
    /**初始化SDK内容***/
    fun initial(config: CalendarLauncherConfig, callBack: Callback?)

    /* No.2 当前SDK是否已完成初始化*/
    fun isInitialAccount(): Boolean

    /* No.3 异步加载本地+当前页的数据*/
    fun loadCalendarData(accountNo: String): LiveData<CalendarData>
    /* No.3.1 同步日历数据*/
    fun syncCalendarData(accountNo: String?)

    /* No.3.2 录入当前页本地日历, 最终返回的是总体日历事件数据*/
    fun loadTodayEventFromNetwork(
        accountNo: String,
        liveData: LiveData<CalendarData>
    )

    /* No.4 启动日历模块的Activity*/
    fun launch(
        context: Context?, config: CalendarLauncherConfig, callback: LaunchingCallback? = null
    )

    /**
     * 在日历内创建事件
     */
    fun startCreateEventActivity(
        context: Context?, config: CalendarLauncherConfig, callback: LaunchingCallback? = null
    )

    /**
     * 启动事件详情页
     */
    fun startEventDetailActivity(
        context: Context?, config: CalendarLauncherConfig, callback: LaunchingCallback? = null
    )

    /**
     * 最后销毁SDK内容
     */
    override fun onDestroy()

    /**
     * Each launch method defaults this to null, so callers may omit it. The EnumAccountInit code
     * is split between the two methods: failures go to one, the already-initialized state to the
     * other.
     */
    interface LaunchingCallback {
        /* 账号初始化过程中发生错误，账号未初始化 */
        fun accountInitFailed(initCode: EnumAccountInit)
        /* 账号处于已初始化状态 ，初始化结果*/
        fun accountInitSuccess(initCode: EnumAccountInit)
    }

    /**
     * A single method receives every result of initial, so callers must branch on the
     * EnumAccountInit value themselves.
     */
    interface Callback {
        /* 账号初始化完成，初始化结果*/
        fun callback(initCode: EnumAccountInit)
    }
}
