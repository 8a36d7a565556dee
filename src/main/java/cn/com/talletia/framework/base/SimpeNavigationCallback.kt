/*
 * Gives every ARouter navigation callback an empty body, so subclasses override only the events
 * they care about.
 */
package cn.com.talletia.framework.base

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback

open class SimpeNavigationCallback : NavigationCallback {

    override fun onFound(postcard: Postcard?) {
    }

    override fun onLost(postcard: Postcard?) {
    }

    override fun onArrival(postcard: Postcard?) {
    }

    override fun onInterrupt(postcard: Postcard?) {
    }
}
