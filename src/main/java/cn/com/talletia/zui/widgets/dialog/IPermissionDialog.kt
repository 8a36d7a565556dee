/*
 * Declares two no-argument callbacks, one for a sure click and one for a cancel click.
 */
package cn.com.talletia.zui.widgets.dialog

interface IPermissionDialog {
    fun sureOnClick()
    fun cancelOnClick()
}
