package cn.com.talletia.android.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect

const val halfScale = 0.5f

object DisplayUtil {
    /** Pixels for dp on this screen, rounded half up by halfScale at the caller's toInt(). */
    fun dip2px(context: Context, dpValue: Float): Float =
        dpValue * context.resources.displayMetrics.density + halfScale

    /** Height of the app's window area, without the system bars. */
    fun getAppScreenHeight(activity: Activity): Int {
        val frame = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(frame)
        return if (frame.height() > 0) frame.height() else activity.resources.displayMetrics.heightPixels
    }
}
