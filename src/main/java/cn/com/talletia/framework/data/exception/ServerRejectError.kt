package cn.com.talletia.framework.data.exception

/**
 * 产品错误码
 *
 * @param msg
 */
class ServerRejectError(errCode: Int, msg: String) : CodedRuntimeException(1120000 + errCode, msg)
