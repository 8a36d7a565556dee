/*
 * Animates trailing dots after the text: each draw queues one delayed update that rewrites the
 * text with the next of one, two or three dots, and setting the text causes the next draw, which
 * keeps the cycle going.
 */
package cn.com.talletia.app.base.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class LoadingTextView : AppCompatTextView {
    private var position = 0
    private val more = arrayOf(".", "..", "...")
    private var pending = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Only one update may be queued at a time, however often the view redraws.
        if (pending) return
        // Every period is stripped first, so the dots never pile up; periods in the base text are
        // lost too.
        val last = text?.toString()?.replace(".", "")
        this.handler.postDelayed({
            pending = false
            text = last + more[position++ % more.size]
        }, DELAY_MILLIS)
        pending = true
    }
}
