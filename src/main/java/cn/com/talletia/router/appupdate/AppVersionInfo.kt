/*
 * Version details returned by getRNVersionInfo; being Serializable, it can be put into a Bundle or
 * an Intent.
 */
package cn.com.talletia.router.appupdate

import java.io.Serializable

data class AppVersionInfo(val summary: String, val developers: String,
                          val versionInfo: String,
                          val versionName: String,
                          val versionHistory: List<VersionInfoItem>
) : Serializable
