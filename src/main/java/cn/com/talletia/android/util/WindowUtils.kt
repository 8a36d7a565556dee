/*
 * Switches an activity's window between fullscreen and normal by toggling FLAG_FULLSCREEN, hiding
 * the status bar for landscape and showing it for portrait. One overload acts on an orientation
 * code passed in; the other reads the current Configuration orientation. Both change only the
 * window's flags and log each decision under TAG.
 */
package cn.com.talletia.android.util

import android.app.Activity
import android.content.res.Configuration
import android.util.Log
import android.view.WindowManager

/**
 *介绍:窗口帮助类
 */
class WindowUtils {
    companion object {
        @JvmField
        val TAG = "WindowUtils"
        @JvmStatic
        fun LogMessage(msg: String) {
            Log.d(TAG, "$msg")
        }

        /**
         * 设置和取消 全屏
         */
        @JvmStatic
        fun showOrHideStatusBar(orientation: Int, activity: Activity) {
            Log.d(TAG, "showOrHideStatusBar orientation=$orientation")
            var attrs = activity.getWindow().getAttributes()

            // Nonzero only when fullscreen is already set, so the flag is added or cleared only
            // when that changes it.
            val fullscreenFlag = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN
            // 8, 0 and 2 go fullscreen, 9 and 1 leave it, and any other value changes nothing.
            if (orientation == 8 || orientation == 0 || orientation == 2) {
                Log.d(TAG, "横屏  $fullscreenFlag")
                if (fullscreenFlag == 0) {
                    activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }
            } else if (orientation == 9 || orientation == 1) {
                Log.d(TAG, "竖屏  $fullscreenFlag")
                if (fullscreenFlag != 0) {
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }
            } else {
                return
            }
        }

        /**
         * 设置和取消 全屏
         */
        @JvmStatic
        fun showOrHideStatusBar(activity: Activity) {
            val orientation = activity.resources.configuration.orientation
            Log.d(TAG, "orientation==" + orientation)
            // Any orientation other than portrait, including undefined, is treated as landscape
            // and goes fullscreen.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                Log.d(TAG, "竖屏")
            } else {
                Log.d(TAG, "横屏")
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
    }

}
