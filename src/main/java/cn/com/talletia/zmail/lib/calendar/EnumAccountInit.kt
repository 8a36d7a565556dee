package cn.com.talletia.zmail.lib.calendar

/**
 * 返回给zmail的账号初始化状态码。如果返回的是失败，通知账号管理重新进行登录
 */
enum class EnumAccountInit {
    /**
     * Declaration order fixes ordinal(), so append new codes at the end.
     */
    Old, //日历已初始化完成，不需要进行初始化操作
    New, //日历未进行初始化，已通知业务层进行初始化
    Null, //参数为空
    ComTokenTimeOut, // 换取token 超时
    MOANoInstalled, // 本地没有安装MOA
    Different, // 传的token及域名，跟MOA返回的不一致
    Failure //初始化失败
}
