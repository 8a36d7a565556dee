/*
 * Pairs a LoginStatus with an optional Account, which is null by default.
 */
package cn.com.talletia.account

import cn.com.talletia.framework.data.model.BaseDataIStatus

class AccountStatus(status: LoginStatus,
                    data: Account? = null): BaseDataIStatus<LoginStatus, Account>(status = status, data = data)
