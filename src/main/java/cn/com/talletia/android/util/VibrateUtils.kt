/*
 * Wraps the system vibrator service: each call looks it up from the application context, then
 * vibrates once, plays a pattern or cancels; callers need the VIBRATE permission.
 */
package cn.com.talletia.android.util

import android.Manifest
import android.content.Context
import android.os.Vibrator

import androidx.annotation.RequiresPermission

/**
 * Vibrator 震动服务 振动工具
 */
object VibrateUtils {


    @JvmField
    var vibrator: Vibrator? = null

    @RequiresPermission(Manifest.permission.VIBRATE)
    fun vibrate(context: Context, milliseconds: Long) {
        getVibrator(context)?.vibrate(milliseconds)
    }

    @RequiresPermission(Manifest.permission.VIBRATE)
    fun vibrate(context: Context, pattern: LongArray, repeat: Int) {
        // repeat is the index in pattern to loop from, or -1 to play it once.
        getVibrator(context)?.vibrate(pattern, repeat)
    }

    fun getVibrator(context: Context): Vibrator {
        return context.applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    @RequiresPermission(Manifest.permission.VIBRATE)
    fun cancel(context: Context) {
        getVibrator(context)?.cancel()
    }
}
