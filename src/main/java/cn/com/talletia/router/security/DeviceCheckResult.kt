/*
 * The closed set of outcomes that SecurityInterface's device-check LiveData carries.
 */
package cn.com.talletia.router.security

/**
 *@desc: 设备检测返回结果
 */
sealed class DeviceCheckResult {
    data class Success(val state: Int) : DeviceCheckResult()
    data class Unknown(val msg: String) : DeviceCheckResult()
    /**
     * The cause th may be null.
     */
    data class Error(val th:Throwable?) : DeviceCheckResult()
    data class HttpError(val error: Boolean = true) : DeviceCheckResult()
}
