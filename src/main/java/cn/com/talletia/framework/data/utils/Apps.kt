/*
 * Reads the running app's own package data, all for this package name: a manifest meta-data
 * string, the version code and name, and the installed APK file.
 */
package cn.com.talletia.framework.data.utils

import android.content.Context
import android.content.pm.PackageManager

import cn.com.talletia.app.base.ui.BaseApp

import java.io.File

fun getMetaData(key: String): String?{
    return try {
        BaseApp.instance.packageManager.getApplicationInfo(BaseApp.instance.packageName, PackageManager.GET_META_DATA).metaData.getString(key)
    } catch (e: Exception) {
        // A null metaData bundle or other failure is printed and gives an empty string, while an
        // absent key gives null.
        e.printStackTrace()
        ""
    }
}

fun Context.getAppCurVersionCode(): Int{
    return packageManager?.getPackageInfo(packageName, 0)?.versionCode ?: 0
}

fun Context.getAppCurVersionName(): String{
    return packageManager?.getPackageInfo(packageName, 0)?.versionName ?: ""
}

fun Context.getCurrentApkFile(): File {
    return File(applicationInfo.sourceDir)
}
