/*
 * Settings for the log upload calls, with a default for every field.
 */
package cn.com.talletia.router.logupload

import okhttp3.logging.HttpLoggingInterceptor

/**
 * maxAliveTime defaults to 604800, seven days if read as seconds, and maxFileSize to 5242880, 5
 * MiB if read as bytes; BODY is the most verbose OkHttp logging level.
 */
data class LogConfig(
        var appName: String = "zteApp", var testEnv: Boolean = false,
        var debugHttp: Boolean = false, var loggerLevel: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.BODY,
        var openConsole: Boolean = false, var namePrefix: String = "",
        var maxAliveTime: Long = 60 * 60 * 24 * 7, var maxFileSize: Long = 1024 * 1024 * 5,
        var maxFileCount: Long = 1, var crashTestHost: String = "",
        var crashProdHost: String = "", var publicKey: String = ""
)
