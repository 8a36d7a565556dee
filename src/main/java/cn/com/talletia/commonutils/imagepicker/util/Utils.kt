package cn.com.talletia.commonutils.imagepicker.util

import android.app.Activity
import cn.com.talletia.android.util.DisplayUtil

object Utils {
    /**
     * Width of one cell of a grid of [columns] columns across the screen, with 4dp between cells:
     * (1080 - 3 * 12) / 4 = 261 px at density 3.
     */
    fun getImageItemWidth(activity: Activity, columns: Int): Int {
        val screenWidth = activity.resources.displayMetrics.widthPixels
        val space = DisplayUtil.dip2px(activity, 4f).toInt()
        return (screenWidth - space * (columns - 1)) / columns
    }
}
