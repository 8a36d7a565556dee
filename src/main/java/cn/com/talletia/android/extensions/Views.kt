/*
 * Debounces view clicks by keeping the last click time from the elapsed-realtime clock in a view
 * tag. debounceClick installs a listener that sends every click through handleDebouncedClick.
 */
package cn.com.talletia.android.extensions

import android.os.SystemClock
import android.util.Log
import android.view.View

fun handleDebouncedClick(tagKey: Int, block: () -> Unit, timeout: Int, view: View) {
    (view.getTag(tagKey))?.let {
        if (it is Long) {
            // The stored time is updated even for a rejected click, so repeated taps extend the
            // wait. With a 350 ms timeout, taps at 0, 300 and 600 ms run only the first.
            view.setTag(tagKey, SystemClock.elapsedRealtime())
            if (SystemClock.elapsedRealtime() - it < timeout) {
                return
            }
        } else {
            // A non-Long tag under this key blocks the click entirely rather than being
            // overwritten.
            Log.w("ViewsExt", "view tag key $tagKey is used for other purpose, debounce click is not functioning.")
            return
        }
    } ?: view.setTag(tagKey, SystemClock.elapsedRealtime()) //define a new tag

    block()
}

/**
 * 控件快速点击防抖动
 * @param block 控件点击事件，可在该事件中实现埋点统计
 * @param timeout 两次间隔允许的最小时间
 * @param tagKey 压入view的tag键值,如果不指定该参数, 将使用Int.MIN_VALUE
 */
fun View.debounceClick(block: () -> Unit,timeout: Int = 350, tagKey: Int = Int.MIN_VALUE) {
    this.setOnClickListener  { handleDebouncedClick(tagKey, block, timeout, it) }
}
