package cn.com.talletia.appupdate.data

/**
 * desc   : requset默认属性-os
 */
 const val DEFAULT_OS = 2
