/*
 * Error for failed service API calls whose codes arrive as strings; create turns them into codes
 * offset by 1130000.
 */
package cn.com.talletia.framework.data.exception

import android.util.Log
import kotlin.math.abs

/**
 * 服务端API错误，如路由器登录错误码、智盒错误码
 *
 * 有些错误码是负数，目前统一定义为：113+错误码的绝对值
 *
 */
class ServiceApiFailureError(code: Int, message: String?) :
    CodedRuntimeException(code, message) {
    companion object {
        const val TAG = "ServiceApiFailureError"
        /**
         * 创建一个新的错误码
         * 需要将[code]处理为整数（取绝对值），并偏移1130000；无法解析时错误码为0
         */
        fun create(code: String?, msg: String?): ServiceApiFailureError {
            var i = 0
            try {
                // Negative codes fold onto positive ones, so "-3" and "3" both give 1130003; a
                // null or non-numeric code keeps 0.
                i = abs(Integer.parseInt(code)) + 1130000
            } catch (e: Exception) {
                Log.d(TAG, "can't parse code as int:$code")
            }
            return ServiceApiFailureError(i, msg)
        }
    }
}
