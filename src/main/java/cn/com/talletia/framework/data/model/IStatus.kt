package cn.com.talletia.framework.data.model

/**
 * A state that tells whether it is a failure.
 */
interface IStatus {
    val failed: Boolean
}
