package cn.com.talletia.framework.data.exception

/**
 * 接口数据业务逻辑错误（如数据成功请求，但返回的非正常数据或逻辑）
 *
 * @param msg
 */
class LogicError(msg: String) : Exception(msg)
