/*
 * Two constants; CalendarLauncherConfig holds one in its optional from field, null by default.
 */
package cn.com.talletia.zmail.lib.calendar

/**
 * 跳转到详情页的方式
 */
enum class EnterFrom {
    ITEMAPP,
    WORKBENCHCARD
}
