package cn.com.talletia.framework.data.exception

/**
 * 逻辑状态异常,相当于[IllegalStateException]
 *
 * @param msg
 */

class IllegalStateCodedException(msg: String) :
    CodedRuntimeException(CodedRuntimeException.CATEGORY_SIZE * 10 + 2, msg)
