/*
 * Keeps one Matrix as the image's transform. resetMatrix rebuilds it whenever the bitmap, the view
 * size or the box size changes. The drag and pinch handlers add to it and then call
 * keepFocusCovered before the result is applied. onDraw darkens everything outside the box and
 * outlines it. saveBitmapToFile inverts the same matrix to find which bitmap pixels lie under the
 * box, then crops and scales them and reports the outcome through the listener.
 */
package cn.com.talletia.zui.widgets.imagepicker.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Image view with a centred focus box: the image is dragged and pinched under the box, which
 * always stays covered by it, and the part inside the box is what gets saved.
 */
class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    enum class Style { RECTANGLE, CIRCLE }

    interface OnBitmapSaveCompleteListener {
        fun onBitmapSaveSuccess(file: File?)
        fun onBitmapSaveError(file: File?)
    }

    private var focusStyle = Style.RECTANGLE
    /**
     * The box size is in pixels, and its setters rerun resetMatrix, which discards any drag or
     * zoom.
     */
    private var focusWidth = 250
    private var focusHeight = 250
    private val focusRect = RectF()
    /**
     * This is the one transform that every gesture edits; it is assigned to imageMatrix after each
     * change so that the change takes effect.
     */
    private val imageMatrixValues = Matrix()
    /**
     * Translucent black, drawn outside the box by onDraw.
     */
    private val maskPaint = Paint().apply { color = 0xAF000000.toInt() }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2f
    }
    private var listener: OnBitmapSaveCompleteListener? = null
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Scales about the fingers' focal point. Returning true makes the detector measure the
            // next factor from this event, so each factor is a step and not a running total.
            imageMatrixValues.postScale(detector.scaleFactor, detector.scaleFactor, detector.focusX, detector.focusY)
            keepFocusCovered()
            return true
        }
    })

    init {
        // MATRIX is needed for imageMatrix to be used when drawing; the other scale types ignore
        // it.
        scaleType = ScaleType.MATRIX
    }

    fun setFocusStyle(style: Style) {
        focusStyle = style
        invalidate()
    }

    fun setFocusWidth(width: Int) {
        focusWidth = width
        resetMatrix()
    }

    fun setFocusHeight(height: Int) {
        focusHeight = height
        resetMatrix()
    }

    fun setOnBitmapSaveCompleteListener(listener: OnBitmapSaveCompleteListener?) {
        this.listener = listener
    }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        resetMatrix()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        resetMatrix()
    }

    private fun bitmap(): Bitmap? = (drawable as? BitmapDrawable)?.bitmap

    /**
     * Centres the focus box and scales the image to cover it, e.g. a 400x200 image under a 100x100
     * box is scaled by 0.5 to 200x100.
     */
    private fun resetMatrix() {
        val bm = bitmap() ?: return
        // Until the view is measured, the box is laid out in a view the size of the box.
        val w = if (width > 0) width else focusWidth
        val h = if (height > 0) height else focusHeight
        focusRect.set((w - focusWidth) / 2f, (h - focusHeight) / 2f, (w + focusWidth) / 2f, (h + focusHeight) / 2f)
        // The larger ratio makes the image cover the box on both axes, while the smaller one would
        // leave a gap on one axis.
        val scale = maxOf(focusWidth.toFloat() / bm.width, focusHeight.toFloat() / bm.height)
        imageMatrixValues.reset()
        imageMatrixValues.postScale(scale, scale)
        // Centres the scaled image on the box. Example: a 300x300 view puts the box at 100..200 on
        // both axes, and the 200x100 image moves to x 50..250, y 100..200.
        imageMatrixValues.postTranslate(focusRect.centerX() - bm.width * scale / 2, focusRect.centerY() - bm.height * scale / 2)
        imageMatrix = imageMatrixValues
    }

    /**
     * Scales up and moves the image back so that no part of the focus box is left uncovered.
     */
    private fun keepFocusCovered() {
        val bm = bitmap() ?: return
        var shown = RectF(0f, 0f, bm.width.toFloat(), bm.height.toFloat()).also { imageMatrixValues.mapRect(it) }
        // Scaling up about the box centre first makes the image at least as large as the box on
        // each axis, so at most one check of each pair below can hold. Example: an image shown at
        // 80x40 under a 100x100 box gives up = max(1.25, 2.5) = 2.5, which makes it 200x100.
        if (shown.width() < focusRect.width() || shown.height() < focusRect.height()) {
            val up = maxOf(focusRect.width() / shown.width(), focusRect.height() / shown.height())
            imageMatrixValues.postScale(up, up, focusRect.centerX(), focusRect.centerY())
            shown = RectF(0f, 0f, bm.width.toFloat(), bm.height.toFloat()).also { imageMatrixValues.mapRect(it) }
        }
        var dx = 0f
        var dy = 0f
        // Example: an image left edge at 120 with the box left edge at 100 gives dx = -20, which
        // pulls the image edge back onto the box edge.
        if (shown.left > focusRect.left) dx = focusRect.left - shown.left
        if (shown.right < focusRect.right) dx = focusRect.right - shown.right
        if (shown.top > focusRect.top) dy = focusRect.top - shown.top
        if (shown.bottom < focusRect.bottom) dy = focusRect.bottom - shown.bottom
        imageMatrixValues.postTranslate(dx, dy)
        imageMatrix = imageMatrixValues
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector sees every event, and the move branch below checks isInProgress so that a
        // pinch does not also drag.
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // When one of two fingers lifts, the drag continues from the other finger so the
                // image does not jump. Example: lifting pointer 0 reads pointer 1's position.
                val remaining = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(remaining)
                lastY = event.getY(remaining)
            }
            MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress && event.pointerCount == 1) {
                // Moves the image by the finger's travel since the last event, then pulls it back
                // if the box would be uncovered.
                imageMatrixValues.postTranslate(event.x - lastX, event.y - lastY)
                keepFocusCovered()
                lastX = event.x
                lastY = event.y
            }
        }
        // Returning true keeps the view receiving the rest of the gesture after ACTION_DOWN.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val path = Path()
        if (focusStyle == Style.CIRCLE) {
            // A circle uses the box's shorter side as its diameter, so a non-square box draws the
            // largest circle that fits inside it.
            path.addCircle(focusRect.centerX(), focusRect.centerY(), minOf(focusRect.width(), focusRect.height()) / 2, Path.Direction.CCW)
        } else {
            path.addRect(focusRect, Path.Direction.CCW)
        }
        canvas.save()
        canvas.clipRect(0f, 0f, width.toFloat(), height.toFloat())
        // Clipping away the box leaves only the outside for the mask, so the image under the box
        // stays undarkened.
        canvas.clipPath(path, Region.Op.DIFFERENCE)
        canvas.drawPaint(maskPaint)
        canvas.restore()
        canvas.drawPath(path, borderPaint)
    }

    /**
     * @return the bitmap turned clockwise by [degree], or the same bitmap for 0
     */
    fun rotate(bitmap: Bitmap?, degree: Int): Bitmap? {
        // Any multiple of 360, negative ones included, returns the input bitmap itself; any other
        // angle returns a new bitmap.
        if (bitmap == null || degree % 360 == 0) return bitmap
        val m = Matrix()
        m.postRotate(degree.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)
    }

    /**
     * Saves what lies in the focus box, scaled to [expectWidth] x [expectHeight], as a new file
     * in [folder] (JPEG; a circle with a transparent outside, PNG, when the focus is a circle and
     * [isSaveRectangle] is false). The listener gets the file.
     */
    fun saveBitmapToFile(folder: File, expectWidth: Int, expectHeight: Int, isSaveRectangle: Boolean) {
        val bm = bitmap()
        if (bm == null) {
            listener?.onBitmapSaveError(null)
            return
        }
        val inverse = Matrix()
        // The inverse maps view coordinates back to bitmap pixels, turning the box into the source
        // rectangle. Example: with scale 0.5 and the image starting at x 50, box x 100..200 maps
        // to bitmap x 100..300.
        imageMatrixValues.invert(inverse)
        val src = RectF(focusRect).also { inverse.mapRect(it) }
        // Clamping keeps the crop inside the bitmap and at least one pixel wide and high, even
        // when rounding or an uncovered box puts the rectangle past an edge.
        val left = src.left.toInt().coerceIn(0, bm.width - 1)
        val top = src.top.toInt().coerceIn(0, bm.height - 1)
        val cropW = src.width().toInt().coerceIn(1, bm.width - left)
        val cropH = src.height().toInt().coerceIn(1, bm.height - top)
        var cropped = Bitmap.createScaledBitmap(Bitmap.createBitmap(bm, left, top, cropW, cropH), expectWidth, expectHeight, true)
        // A rectangle box, or isSaveRectangle set to true, saves the plain crop as JPEG.
        val circle = focusStyle == Style.CIRCLE && !isSaveRectangle
        if (circle) {
            val out = Bitmap.createBitmap(expectWidth, expectHeight, Bitmap.Config.ARGB_8888)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.shader = BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            // The clamped shader paints the scaled crop only inside the circle. Pixels outside
            // stay transparent in the ARGB_8888 bitmap, which is why this case is saved as PNG.
            Canvas(out).drawCircle(expectWidth / 2f, expectHeight / 2f, minOf(expectWidth, expectHeight) / 2f, paint)
            cropped = out
        }
        // The name carries the time down to the millisecond, so saves made in different
        // milliseconds get different files.
        val name = "IMG_" + SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date()) + if (circle) ".png" else ".jpg"
        val file = File(folder, name)
        try {
            // mkdirs creates any missing parent folders. A folder that cannot be made surfaces as
            // the stream's FileNotFoundException, which is an IOException, and is reported through
            // onBitmapSaveError.
            folder.mkdirs()
            FileOutputStream(file).use {
                cropped.compress(if (circle) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 90, it)
            }
            // Success is reported only after use has closed the stream.
            listener?.onBitmapSaveSuccess(file)
        } catch (e: IOException) {
            listener?.onBitmapSaveError(file)
        }
    }
}
