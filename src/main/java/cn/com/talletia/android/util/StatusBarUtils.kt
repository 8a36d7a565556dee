package cn.com.talletia.android.util

import android.view.Window
import android.view.WindowManager

object StatusBarUtils {
    /** Colours the status bar; a transparent colour lets the content show beneath it. */
    fun setStatusBarColor(window: Window, color: Int) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }
}
