package cn.com.talletia.router.account

import android.app.Activity
import android.content.Context
import cn.com.talletia.framework.base.IBaseServiceInterface
import cn.com.talletia.router.account.data.AccountDeptDetails
import cn.com.talletia.router.account.data.AccountDetails
import cn.com.talletia.router.account.data.HomeAdvertiseInfo
import cn.com.talletia.router.account.data.Label
import io.reactivex.Maybe
import io.reactivex.Single

/**
 *account 模块对外提供的接口
 */
interface AccountInterface : IBaseServiceInterface {

    /**
     *获取账号详情
     * @return 账号详情对象
     */
    fun getAccountDetail(accountId: String? = null): AccountDeptDetails?

    /**
     * 获取 个人通讯录信息
     * @param accountId 可为空
     * @return 账号详情对象
     */
    fun getAccountDisplayDetails(accountId: String? = null): Maybe<AccountDisplayDetails>

    /**
     *查看账号详情
     */
    fun showPersonalInfo(context: Context, accountId: String? = null)

    /**
     *获取账号详情
     */
    fun getAccountDetails(accountId: String? = null, forceUpdate: Boolean = false): Single<AccountDetails>


    /**
     *查看账号详情
     */
    fun showPersonalInfo(context: Context, accountId: String? = null, employName: String?, employNameEn: String?)

    /**
     *查看账号详情，
     */
    fun showPersonalInfo(context: Activity, accountId: String? = null,  resultCode: Int = Activity.RESULT_OK)

    /**
     *获取用户的状态
     */
    fun getUserStatus(employeeShortId: String?): Maybe<UserStatus>


    /**
     *仅展示标签列表
     */
    fun showPersonalLabelList(context: Context)

    /**
     *获取标签列表
     */
    fun getLabelListInfo(employeeShortId: String?): Single<MutableList<Label>>


    /**
     *获取用户列表的状态
     */
    fun getUserListInfo(employeeShortId: MutableList<String>?): Single<MutableList<UserStatus>>

    /**
     * 获取当前账号的详细信息
     */
    fun getCurrentAccount():AccountDetails?


    /**
     * 获取账号集合
     */
    fun getAccountDetails(ids:MutableList<String>) :Single<MutableList<AccountDetails>>

    /**
     * 根据 accountId、tenantId 转换账号
     */
    fun convertAccount(accountId:String,tenantId:String) :Maybe<String>

    /**
     *获取广告信息
     */
    fun getHomeAdvertiseList(context: Context, versionId: String)

    /**
     * 获取缓存的主页广告
     */
    fun getCacheAdvertiseList():MutableList<HomeAdvertiseInfo>?


}
