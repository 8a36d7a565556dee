/*
 * Plain exception with a message and optional cause, but no error code.
 */
package cn.com.talletia.framework.data.exception

/**
 * app 全局异常处理
 *
 */
class ZTEBaseException : Exception {

    constructor(msg: String) : super(msg)

    constructor(msg: String, cause: Throwable) : super(msg, cause)

}
