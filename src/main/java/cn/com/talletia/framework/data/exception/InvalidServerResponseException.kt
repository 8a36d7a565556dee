package cn.com.talletia.framework.data.exception

/**
 * 产品错误码
 *
 * @param msg
 */
class InvalidServerResponseException(msg: String) : CodedRuntimeException(CodedRuntimeException.CATEGORY_SIZE * 11 + 1, msg)
