package cn.com.talletia.router.appupdate

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import cn.com.talletia.framework.base.IBaseServiceInterface

const val MODULE_NAME = "/cn_com_talletia_app_update"
/**
 * The service path is nested under MODULE_NAME, so change both together.
 */
const val APP_UPDATE_SERVICE = "/cn_com_talletia_app_update/appUpdateService"

/**
 * Queries return LiveData, so results reach observers asynchronously rather than as return values.
 */
interface AppUpdateInterface : IBaseServiceInterface {


    /**
     * @param isFormalServer Boolean
     * 说   明：选择 App RN server 是否使用正式环境
     */
    fun setRNServer(isFormalServer: Boolean = true)

    /**
     * @param url String
     * 说   明：设置App服务端地址
     */
    fun setRNServerProdUrl(url: String)

    /**
     * @param appId String
     * @param versionCode Long
     * @return LiveData<AppVersionInfo> 查询指定App的信息
     */
    fun getRNVersionInfo(appId: String,versionCode:Long): LiveData<AppVersionInfo>

    /**
     * @param activity FragmentActivity?
     * @param appId String
     * @param config AppUpdateConfig
     * @param showToast Boolean
     * @return LiveData<AppUpdateStatus> 检查新版本
     */
    fun checkNewVersion(activity: FragmentActivity?, appId: String, config: AppUpdateConfig = AppUpdateConfig(), showToast: Boolean = true): LiveData<AppUpdateStatus>

    /**
     * @param appId String
     * @return String?
     * 查询指定App的ServerId
     */
    fun queryServerId(appId: String): String?
}
