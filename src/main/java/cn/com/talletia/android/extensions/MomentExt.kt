/*
 * Android helpers for Moment. One builds a relative, localized label for a Display; the other two
 * store a Moment in an Intent extra as epoch milliseconds and read it back.
 */
package cn.com.talletia.android.extensions

import android.content.Context
import android.content.Intent
import android.util.Log

import cn.com.talletia.android.R
import cn.com.talletia.commons.datetime.Display
import cn.com.talletia.commons.datetime.Moment

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun Display.fromNow(context: Context):String{
    val calendar:Calendar = Calendar.getInstance()
    // This is the age in whole seconds; for example, a moment 90000 ms ago gives 90.
    val diff:Long =(calendar.timeInMillis - this.moment.fields().timeInMillis())/1000
    var resultText:String=""
    // A moment in the future logs an error and yields an empty string.
    if (diff<0){
        Log.e("MomentExt", "this moment is after now")
        return resultText
    }
    // The buckets are checked in order: under 15 s shows "now", then seconds under a minute,
    // minutes under an hour, and hours under a day.
    if  (diff>=0L&&diff<15){
        resultText=context.resources.getString(R.string.now)
        return resultText
    }
    if (diff>=15&&diff<60){
        resultText = context.resources.getString(R.string.in_secs, diff)
        return resultText
    }
    if (diff >=60&&diff<3600){
        // Integer division truncates, so 3599 s gives 59 minutes.
        val mins:Long=diff/60
        resultText = context.resources.getString(R.string.in_mins, mins)
        return resultText
    }
    if (diff>=3600&&diff<24*3600){
        val hours:Long=diff/3600
        resultText = context.resources.getString(R.string.in_hours, hours)
        return resultText
    }
    // For a day or more, a matching year, month and week-of-month shows the weekday and time
    // instead of a day count, because this test runs before the days branch.
    if (calendar.get(Calendar.YEAR)==moment.calendar.get(Calendar.YEAR)&&
            calendar.get(Calendar.MONTH)==moment.calendar.get(Calendar.MONTH) &&
            calendar.get(Calendar.WEEK_OF_MONTH)==moment.calendar[Calendar.WEEK_OF_MONTH]){
        val dayOfWeek=SimpleDateFormat("EEEHH:mm",Locale.getDefault()).format(this.moment.getDate())
        return dayOfWeek
    }
    // Only ages from one day to under thirty days that missed the same-week test reach this
    // branch.
    if (diff>=3600*24&& diff<3600*24*30){
        val days = diff/24/3600
        resultText=context.resources.getString(R.string.in_days, days)
        return resultText
    }
    // Reached at 30 days or more; within the same year, a positive month difference shows only the month name.
    if (calendar.get(Calendar.YEAR)==this.moment.fields().year()&&
            calendar.get(Calendar.MONTH)-this.moment.fields().month()>0){
        val month=SimpleDateFormat("MMM",Locale.getDefault()).format(this.moment.getDate())
        return month
    }
    // This counts calendar years only, so a moment from late in the previous year reads as one
    // year.
    if (calendar.get(Calendar.YEAR)-this.moment.fields().year()>0){
        val year = calendar.get(Calendar.YEAR) - this.moment.fields().year()
        resultText=context.resources.getString(R.string.in_years,year)
    }
    // When no branch matched, the result stays empty.
    return resultText
}

/**
 * Presence is checked first; otherwise the 0 default of getLongExtra would come back as a real
 * moment.
 */
fun Intent.getMomentExtra(name:String):Moment?{
    return if (this.hasExtra(name)){
        Moment(getLongExtra(name,0))
    }else{
        null
    }
}

/**
 * This writes the milliseconds that getMomentExtra reads back.
 */
fun Intent.putExtra(name:String, moment: Moment){
    this.putExtra(name,moment.fields().timeInMillis())
}
