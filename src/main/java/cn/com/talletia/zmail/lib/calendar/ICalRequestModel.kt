package cn.com.talletia.zmail.lib.calendar

import android.os.Parcelable

/**
 * 进入日历模块所需的参数
 */
interface ICalRequestModel : Parcelable
