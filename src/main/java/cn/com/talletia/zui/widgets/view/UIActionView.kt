/*
 * Wraps an image view as one icon of the action row. Each setter returns the same view, so calls
 * can be chained. A null click lambda clears the listener, and a blank background means a
 * transparent colour.
 */
package cn.com.talletia.zui.widgets.view

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * An icon button of the top bar's action row.
 */
class UIActionView(ctx: Context) : AppCompatImageView(ctx), IActionView {

    override fun setBackgroundBlank(): IActionView {
        setBackgroundColor(Color.TRANSPARENT)
        return this
    }

    override fun setIcon(resId: Int): IActionView {
        setImageResource(resId)
        return this
    }

    override fun setOnClick(clickListener: ((view: View) -> Unit)?): IActionView {
        setOnClickListener(clickListener?.let { View.OnClickListener(it) })
        return this
    }
}
