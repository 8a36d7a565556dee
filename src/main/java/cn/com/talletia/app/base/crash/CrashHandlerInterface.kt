/*
 * Marker interface with no members; CrashHandler forwards crashes only to handlers implementing
 * it.
 */
package cn.com.talletia.app.base.crash

interface CrashHandlerInterface
