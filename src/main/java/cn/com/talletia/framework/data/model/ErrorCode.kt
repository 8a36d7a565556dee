package cn.com.talletia.framework.data.model

/**
 * Kind of a failed state.
 */
enum class ErrorCode {
    Failure
}
