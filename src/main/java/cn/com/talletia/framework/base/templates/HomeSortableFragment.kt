/*
 * Home-page fragments that sort by index and react to page selection and idle time.
 */
package cn.com.talletia.framework.base.templates

/**
 * 分包类描述：
 *  首页Fragment基类，所有菜单均让他的Fragment 实现此类，主页面排序等
 */
interface HomeSortableFragment : Comparable<HomeSortableFragment> {
    override fun compareTo(other: HomeSortableFragment): Int {
        // Sorts in ascending order: index 1 against 3 gives -2, so 1 comes first.
        return index - other.index
    }

    /**
     * 顺序
     */
    val index: Int

    fun queueIdle() {

    }

    /**
     * 选中事件
     */
    fun onPageSelected()
}
