/*
 * Home-page fragments that also expose an unread count as LiveData.
 */
package cn.com.talletia.framework.base.templates

import androidx.lifecycle.LiveData

/**
 * 分包类描述：
 *  首页Fragment基类，所有菜单均让他的Fragment 实现此类，主页面排序等，以及实现角标
 */
interface HomeSortableUnReadFragment: HomeSortableFragment {
    /**
     * This delegates to the parent, so ordering by index is unchanged.
     */
    override fun compareTo(other: HomeSortableFragment): Int {
        return super.compareTo(other)
    }

    val unReadCount : LiveData<Int>

    override fun onPageSelected()

    /**
     * This keeps the inherited no-op behaviour.
     */
    override fun queueIdle() {
        super.queueIdle()
    }
}
