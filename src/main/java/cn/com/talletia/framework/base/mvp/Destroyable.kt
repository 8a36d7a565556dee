/*
 * Single-method contract for objects released when their owning screen is destroyed.
 */
package cn.com.talletia.framework.base.mvp

interface Destroyable {

    fun destroy()
}
