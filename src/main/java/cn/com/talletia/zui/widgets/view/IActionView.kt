/*
 * Contract for a small action view, where each setter returns the view itself so calls can be
 * chained.
 */
package cn.com.talletia.zui.widgets.view

import android.view.View

import androidx.annotation.DrawableRes

interface IActionView {

    fun setBackgroundBlank(): IActionView

    fun setIcon(@DrawableRes resId: Int): IActionView

    fun setOnClick(clickListener: ((view: View) -> Unit)? = null): IActionView
}
