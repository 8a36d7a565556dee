/*
 * Forwards calendar requests to a service found through ARouter at MAIN_SERVICE, looked up again
 * on each call. initial, launch and the two start methods first check that the "schedule" module
 * is turned on in the app config. The load and sync methods check only for a service and a
 * non-empty account. One shared todayEvents LiveData is given to the service to fill from the
 * network. onDestroy resets it, and getTodayEventLiveData exposes it.
 */
package cn.com.talletia.zmail.lib.calendar

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.com.talletia.app.AppConfigApiUtils
import cn.com.talletia.framework.data.logger.ZLogger
import cn.com.talletia.framework.data.utils.ThreadUtil

import com.alibaba.android.arouter.launcher.ARouter

object CalendarApiUtils {

    const val MODULE_TAG = "CalApp"
    const val MAIN_SERVICE = "/zmcalendar/service"
    const val MODULE_NAME = "/zmcalendar"
    const val EXTRA_CAL_REQ = "schedule_bis_model"
    const val MODULE_CODE_CALENDAR = "schedule"


    /**
     * Shared by the whole process. The service fills it in loadTodayEventFromNetwork, and
     * onDestroy sets it to an empty list.
     */
    private val todayEvents = MutableLiveData<CalendarData>()

    /**
     * The nullable cast lets a null lookup pass through as null. Callers treat null as "no
     * calendar module present".
     */
    private fun getCalendarService(): ICalendarService? {
        return ARouter.getInstance().build(MAIN_SERVICE).navigation() as ICalendarService?
    }

    /**
     * 初始化
     */
    fun initial(config: CalendarLauncherConfig, callback: ICalendarService.Callback) {
        if (!isModuleAvailable()) return
        // initial returns at once, and the service's initialization runs on ThreadUtil's executor.
        ThreadUtil.getExecutor().execute{
            initialInBackground(config, callback)
        }
    }

    fun isModuleAvailable(): Boolean {
        val isModuleAvailable = AppConfigApiUtils.isModuleAvailable(MODULE_CODE_CALENDAR)
        if (!isModuleAvailable) {
            ZLogger.i(MODULE_TAG, "isModuleAvailable(false)不进行 ")
        }
        return isModuleAvailable
    }

    /**
     * 跳转日历模块主页面
     */
    fun launch(context: Context?, config: CalendarLauncherConfig, callback: ICalendarService.LaunchingCallback? = null) {
        if (!isModuleAvailable()) return
        getCalendarService()?.launch(context, config, callback)
    }

    /**
     * 加载日历数据
     */
    fun loadCalendarData(accountNo: String): LiveData<CalendarData> {
        // If there is no service or no account, an empty LiveData that never gets a value is
        // returned, so observers are simply never called.
        if (getCalendarService() == null) {
            ZLogger.w(MODULE_TAG, "loadCalendarList: server Null ")
            return MutableLiveData()
        }
        if (accountNo.isEmpty()) {
            ZLogger.w(MODULE_TAG, "loadCalendarList: account Null ")
            return MutableLiveData()
        }
        // This does a second lookup. The !! depends on it giving the same non-null result as the
        // check above.
        return getCalendarService()!!.loadCalendarData(accountNo)
    }

    /**
     * 加载网络数据
     */
    fun loadTodayEventFromNetwork(accountNo: String) {
        // If either guard fails, nothing is loaded and todayEvents keeps whatever value it already
        // had.
        if (getCalendarService() == null) {
            ZLogger.w(MODULE_TAG, "loadCalendarList: server Null ")
            return
        }
        if (accountNo.isEmpty()) {
            ZLogger.w(MODULE_TAG, "loadCalendarList: account Null ")
            return
        }
        getCalendarService()!!.loadTodayEventFromNetwork(accountNo, todayEvents)
    }

    fun onDestroy() {
        // postValue can be called from any thread. Observers then receive an empty list under
        // EVENT_FILTER_ALL.
        todayEvents.postValue(CalendarData(EVENT_FILTER_ALL, ArrayList()))
        getCalendarService()?.onDestroy()
    }

    fun startCreateEventActivity(context: Context?, config: CalendarLauncherConfig, callback: ICalendarService.LaunchingCallback? = null) {
        if (!isModuleAvailable()) return
        getCalendarService()?.startCreateEventActivity(context,config,callback)
    }

    fun startEventDetailActivity(context: Context?, config: CalendarLauncherConfig, callback: ICalendarService.LaunchingCallback? = null) {
        if (!isModuleAvailable()) return
        getCalendarService()?.startEventDetailActivity(context,config,callback)
    }

    private fun initialInBackground(config: CalendarLauncherConfig, callback: ICalendarService.Callback) {
        getCalendarService()?.initial(config, callback)
    }

    /**
     * There is no module or account check here, and a null accountNo is passed on as it is.
     */
    fun syncCalendarData(accountNo: String?) {
        getCalendarService()?.syncCalendarData(accountNo)
    }

    /**
     * This returns the mutable instance itself, so callers can also post values to it.
     */
    fun getTodayEventLiveData(): MutableLiveData<CalendarData> {
        return todayEvents
    }

}
