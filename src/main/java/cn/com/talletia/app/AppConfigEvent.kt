/*
 * An open event type that carries one AppConfigStatus as its payload.
 */
package cn.com.talletia.app

open class AppConfigEvent(val appConfigStatus: AppConfigStatus)
