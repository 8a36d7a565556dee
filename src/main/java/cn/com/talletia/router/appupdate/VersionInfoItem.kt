package cn.com.talletia.router.appupdate

import java.io.Serializable

/**
 * 版本更新实体类 包括版本编号唯一性，更新日期，更新内容
 */
data class VersionInfoItem(val id:String,val versionName:String,val publishDate:String,val versionInfo:String): Serializable
