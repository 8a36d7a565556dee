/*
 * Drawer control that AppTopBarHead uses to toggle the host's left drawer.
 */
package cn.com.talletia.zui.widgets.view

interface IDrawer {
    fun isDrawerOpen(): Boolean
    fun openLeftDrawer()
    fun closeLeftDrawer()
}
