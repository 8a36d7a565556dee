package cn.com.talletia.android.track.handler

/**
 * Empty marker; CrashHandler forwards crashes only to earlier handlers implementing it.
 */
interface CrashHandlerInterface
