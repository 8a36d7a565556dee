/*
 * Specialises BaseDataStatus for AppConfig, pairing a Status with config data that defaults to
 * null.
 */
package cn.com.talletia.app

import cn.com.talletia.framework.data.model.BaseDataStatus
import cn.com.talletia.framework.data.model.Status

open class AppConfigStatus(status: Status, data: AppConfig? = null)
    : BaseDataStatus<AppConfig>(status, data) {
}
