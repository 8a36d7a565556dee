/*
 * Draws a translucent pie slice over a square area that shrinks as progress rises, with an
 * optional percentage label in the centre. setProgress stores the value and invalidates, and
 * onDraw recomputes the whole figure from it each time.
 */
package cn.com.talletia.zui.widgets.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class ProgressFanView : View {
    private var progress = 0f
    private val oval: RectF = RectF()
    private val paint = Paint()
    private var isShowProgressText = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var width = width
        var height = height

        // Keeps the fan circular: with a 200x120 view, both sides become 120 and the fan is drawn
        // in the top-left 120x120 square.
        if (width != height) {
            val min = width.coerceAtMost(height)
            width = min
            height = min
        }
        paint.isAntiAlias = true
        canvas.drawColor(Color.TRANSPARENT)
        paint.color = 0x13161a
        paint.style = Paint.Style.FILL
        // Alpha has to be set after color, because assigning a color replaces the alpha as well.
        paint.alpha = 0x66

        //setAntiAlias设置画笔的锯齿效果。 true是去除，大家一看效果就明白了
        oval.left = 0.toFloat()
        oval.top = 0.toFloat()
        oval.right = width.toFloat()

        //第一个参数oval为RectF类型    左上右下角的横纵坐标
        oval.bottom = height.toFloat()
        //startAngle 开始的角度
        //-90是正上方为0度
        //sweepAngle为逆时针扫过的角度
        canvas.drawArc(
            oval, (-90).toFloat(), -(1 - progress) * 360, true,
            paint
        )


        // 是否显示进度
        if (isShowProgressText) {
            paint.strokeWidth = 1f
            //绘制百分比文字
            val text = "$progress%"
            // The text size is a quarter of the side, and the baseline is dropped by half of that
            // so the text sits roughly centred.
            val textHeight = height / 4
            paint.textSize = textHeight.toFloat()
            paint.alpha = 255
            val textWidth = paint.measureText(text, 0, text.length).toInt()
            paint.style = Paint.Style.FILL


            //显示在正中间
            canvas.drawText(
                text, (width / 2 - textWidth / 2).toFloat(), (height / 2 + textHeight / 2).toFloat(), paint
            )
        }
    }

    fun setProgress(_progress: Float) {
        progress =_progress
        /**刷新View,调用onDraw()*/
        invalidate()
    }
}
