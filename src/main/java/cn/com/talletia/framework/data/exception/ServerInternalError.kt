package cn.com.talletia.framework.data.exception

/**
 * 产品错误码
 *
 * @param msg
 */
class ServerInternalError(errCode: Int, msg: String) : CodedRuntimeException(1110000 + errCode, msg)
