package cn.com.talletia.app.base.logger

/**
 * Module file logs: [createMFLogModule] gives each module its logger; the plain calls log for the
 * app itself.
 */
object MFLog : ZLog("app") {

    fun createMFLogModule(name: String, console: Boolean = true): ZLog = ZLog(name.trim('/'), console)
}
