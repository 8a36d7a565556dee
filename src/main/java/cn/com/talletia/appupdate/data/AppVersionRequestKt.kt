package cn.com.talletia.appupdate.data

/**
 * desc   : requset默认属性-platform
 */
 const val DEFAULT_PLATFORM = 4
