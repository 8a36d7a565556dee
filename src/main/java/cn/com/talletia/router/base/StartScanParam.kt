/*
 * Serializable holder for a scan type (default 1) and a repeat flag (default false).
 */
package cn.com.talletia.router.base

import java.io.Serializable

class StartScanParam : Serializable {
    /**
     * 扫一扫类型
     */
    var type: Int = 1

    /**
     * 是否重复扫码
     */
    var isRepeat: Boolean = false
}
