/*
 * Reports a double press of the M key outside text fields. The first press sets awaitingSecondTap
 * and schedules a reset after 200 ms, and a second press before that reset clears the flag and
 * returns true.
 */
package cn.com.talletia.rn.utils

import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.EditText

/**
 * 实现双击按键(41)打开开发模式
 */
class DoubleTapOpenDev {

    private val doubleTapIntervalMs: Long = 200 //双击阈值，单位毫秒

    private val doubleTapKeyCode: Int = KeyEvent.KEYCODE_M
    // 状态，是否已按下第一次，等待第二次按下
    private var awaitingSecondTap: Boolean = false

    fun didDoubleTapM(keyCode: Int, view: View?): Boolean {
        if (keyCode != doubleTapKeyCode || view is EditText) {
            // 不是上面的指定按键，不处理
            return false
        }

        if (awaitingSecondTap) {
            awaitingSecondTap = false
            return true
        }

        awaitingSecondTap = true
        // Handler() binds to the calling thread's Looper, so this needs a thread that has one.
        // Presses at 0 and 150 ms return false then true; presses at 0 and 250 ms both return
        // false.
        Handler().postDelayed({ resetTapState(this@DoubleTapOpenDev) }, doubleTapIntervalMs)
        return false
    }

    companion object {
        private fun resetTapState(detector: DoubleTapOpenDev) {
            detector.awaitingSecondTap = false
        }
    }
}
