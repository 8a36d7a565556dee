package cn.com.talletia.framework.data.model

/**
 * Stage of a data request.
 */
enum class Status {
    LOADING, SUCCESS, FAILED
}
