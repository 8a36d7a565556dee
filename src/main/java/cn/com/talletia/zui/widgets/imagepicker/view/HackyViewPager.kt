/*
 * Wraps ViewPager so that an IllegalArgumentException thrown while it decides whether to intercept
 * a touch is caught and treated as "do not intercept", leaving paging otherwise unchanged.
 */
package cn.com.talletia.zui.widgets.imagepicker.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * ViewPager that swallows the IllegalArgumentException thrown while intercepting touch events.
 */
public class HackyViewPager : ViewPager {

    constructor(context: Context?) : super(context!!) {

    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {

    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
           // A false return hands the gesture on to the child views instead of letting the
           // exception escape the touch dispatch.
           super.onInterceptTouchEvent(ev);
        } catch (e: IllegalArgumentException) {
            false;
        }
    }
}
