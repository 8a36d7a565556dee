/*
 * Holds shared compile-time constants for the RN module as members of a companion object, read as
 * RNConstant.NAME. They cover result codes and map keys for returned data, routing paths and
 * extras keys, bundle and storage settings, fault-report settings and capsule type values.
 */
package cn.com.talletia.rn.utils

class RNConstant {
    companion object {
        // 日志tag
        const val LOG_TAG = "RNLog"

        /**
         * CODE_* values are Strings, while REQUEST_CODE, RESULT_CODE and RESULT_SUCCESS_CODE are
         * Ints, so the two groups cannot be compared directly.
         */
        const val CODE_DELETE_FILES_FAILED = "2000"

        /**
         * STRING_CODE, STRING_MSG and STRING_DATA name the entries of a returned result: a CODE_*
         * value, a message and custom data.
         */
        const val STRING_CODE = "code"

        // 返回信息标识
        const val STRING_MSG = "msg"

        // 返回自定义数据标识
        const val STRING_DATA = "data"

        //调起的Activity请求码
        const val REQUEST_CODE: Int = 18

        //返回的结果码
        const val RESULT_CODE: Int = 17

        // 成功返回码
        const val RESULT_SUCCESS_CODE: Int = 0

        const val CODE_SUCCESS = "1000"

        const val CODE_FAILED = "1001"

        const val MODULE_NAME = "cn_com_talletia_rn"

        const val FAULT_REPORT_APPID = "YOUR_FAULT_REPORT_APP_ID"

        const val FAULT_REPORT_DEBUG_APPID = "YOUR_FAULT_REPORT_DEBUG_APP_ID"

        const val FAULT_REPORT_APP_PACKAGENAME = "com.talletia.shotrn" // 传到崩溃收集

        // RN进入开发者页面的URL path
        const val PAGE_DEVSETTINGS = "/cn_com_talletia_rn/rn/devsettings"

        const val KEY_IS_MYAPP = "APP_IS_MYAPP"   //可判定是否自己的app

        //传递给微应用的信息
        const val KEY_APP_COMPONENT = "KEY_APP_COMPONENT"
        const val KEY_APPNAME = "APPNAME"   //app名称
        const val KEY_APPID = "APPID" //appid
        const val KEY_VERSION_CODE = "VERSIONCODE"   //版本code
        const val KEY_LOGO_URL = "APPLOGO"   //logo路径

        //RN容器版本信息
        const val KEY_INFO = "APP_VERSION_INFO"
        //RN容器升级信息
        const val KEY_INFO_ITEM = "APP_VERSION_INFO_ITEM"

        //打开RN容器的跳转
        const val PAGE_RNSERVICE = "/cn_com_talletia_rn/rn/rnservice"
        /**
         * Each key ending in 1 is a separate name from the plain key of the same kind for the RN
         * service page.
         */
        const val PAGE_RNSERVICE_CONFIG_KEY = "rn_config"
        const val PAGE_RNSERVICE_CONFIG_ZMAIL_KEY = "rn_config1"
        const val PAGE_RNSERVICE_PARAM_KEY = "rn_param"
        const val PAGE_RNSERVICE_PARAM_ZMAIL_KEY = "rn_param1"
        const val RNSERVICE_DATA_KEY = "itsmParam"

        const val JS_BUNDLE_FILE_NAME = "main.jsbundle"

        /**
         * 50 × 1024 × 1024 = 52,428,800 bytes; the L suffixes keep the product a Long.
         */
        const val ASYNC_STORAGE_CAPACITY_LIMIT = 50L * 1024L * 1024L

        /**
         * Capsule types are the Ints 0, 1 and 2, with 0 as the NONE value.
         */
        const val CAPSULE_TYPE_NONE = 0

        const val CAPSULE_TYPE_LEGACY: Int = 1

        const val CAPSULE_TYPE_NORMAL: Int = 2
    }
}
