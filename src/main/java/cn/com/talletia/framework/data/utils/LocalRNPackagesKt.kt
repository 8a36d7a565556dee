/*
 * Locates React Native packages unpacked under the app's external files dir at rn/<appId>, and
 * reads their app.json through Gson into RNConfig to get capsuleType and versionCode. Both readers
 * return 0 for a null appId or a missing config file.
 */
@file:JvmName("LocalRNPackagesKt")

package cn.com.talletia.framework.data.utils

import cn.com.talletia.app.base.ui.BaseApp
import cn.com.talletia.router.appupdate.RNConfig

import com.google.gson.Gson

import java.io.File

const val RN_PACKAGE_DIR = "rn"
const val EVENT_PATH_RN = ""
const val RN_CONFIG_FILE = "app.json"
const val RN_JS_SUCCESS_READ = "RN_JS_SUCCESS_READ_"
const val RN_JS_FAIL_READ = "RN_JS_FAIL_READ_"

fun getRNCapsuleType(appId: String?): Int {
    if (appId == null) return 0
    val rnFileFolder = File(BaseApp.instance.getExternalFilesDir(null), RN_PACKAGE_DIR + File.separator + appId)
    val configJsonFile = File(rnFileFolder, RN_CONFIG_FILE)
    return if (configJsonFile.exists()) {
        // There is no try here, so an unreadable file or bad JSON throws to the caller, whereas
        // getRNPackageVersion falls back to 0.
        val rnConfig: RNConfig = Gson().fromJson(configJsonFile.readText(), RNConfig::class.java)
        rnConfig.capsuleType
    } else 0
}

/**
 * 获取已解压的rn包下得配置文件
 * appId 应用的id
 */
fun getRNConfigFile(appId: String): File {
    return File(File(BaseApp.instance.getExternalFilesDir(null), RN_PACKAGE_DIR + File.separator + appId), RN_CONFIG_FILE)
}

fun getRNPackageVersion(appId: String?): Int {
    if (appId == null) return 0
    val rnFileFolder = File(BaseApp.instance.getExternalFilesDir(null), RN_PACKAGE_DIR + File.separator + appId)
    val configJsonFile = File(rnFileFolder, RN_CONFIG_FILE)
    return if (configJsonFile.exists()) {
        try {
            val rnConfig: RNConfig = Gson().fromJson(configJsonFile.readText(), RNConfig::class.java)
            rnConfig.versionCode
        } catch (e: Exception) {
            0
        }
    } else 0
}

/**
 * For appId "demo" and version 3 this gives rn/demo/demo_V3.zip. A null appId or version becomes
 * the text "null" inside the path.
 */
fun getRNVersionZipFile(appId: String?, version: Int?): File {
    val rnFileFolder = File(BaseApp.instance.getExternalFilesDir(null), RN_PACKAGE_DIR + File.separator + appId)
    return File(rnFileFolder, "${appId}_V${version}.zip")
}

fun getRNPackageFolder(appId: String?): File =
    File(BaseApp.instance.getExternalFilesDir(null), RN_PACKAGE_DIR + File.separator + appId)
