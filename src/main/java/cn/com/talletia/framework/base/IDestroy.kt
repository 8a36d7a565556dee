/*
 * Declares a single cleanup hook, onDestroy, for implementers.
 */
package cn.com.talletia.framework.base

interface IDestroy {
    fun onDestroy()
}
