/*
 * An edit text whose right compound drawable acts as a clear button, and which reports text to a
 * listener only after typing pauses. The drawable set in the layout is saved in init and then
 * hidden. The focus listener and the text watcher both call setClearDrawableVisible, so the button
 * shows only while the view is focused and holds text. Each text change is pushed into a subject,
 * which is debounced for 500 ms and delivered to the listener on the main thread. A tap inside the
 * drawable's strip empties the text and calls onClearEditor.
 */
package cn.com.talletia.zui.widgets.edit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation

import androidx.appcompat.widget.AppCompatEditText

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

/**
 * ================================================
 * 功    能：支持删除提示，晃动提示，实时监听输入
 * ================================================
 */
@Suppress("UNUSED_PARAMETER", "UNUSED_ANONYMOUS_PARAMETER")
class ClearEditText : AppCompatEditText {
    /**
     * Receives every text change from TextWatcherImpl; init subscribes to it once.
     */
    private val mPublishSubject by lazy {
        PublishSubject.create<String>()
    }

    private var listener: OnEditClickListener? = null
    private var isHasFocus: Boolean = false
    /**
     * Holds the right drawable read in init, so it can be put back after it has been hidden by
     * passing null.
     */
    private var mRightDrawable: Drawable? = null
    private var mTextWatcherImpl: TextWatcherImpl? = null

    constructor(context: Context?) : super(context!!) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle) {
        init()
    }

    @SuppressLint("CheckResult")
    private fun init() {
        val drawables = this.compoundDrawables
        // Index 2 is the right slot in left, top, right, bottom order; it must be read before
        // setClearDrawableVisible(false) removes it.
        mRightDrawable = drawables[2]

        onFocusChangeListener = FocusChangeListenerImpl()
        addTextChangedListener(TextWatcherImpl())

        setClearDrawableVisible(false)

        // Only a value with no newer one within 500 ms reaches the listener, so typing "a", "ab",
        // "abc" quickly delivers just "abc"; listener is read at emission time, so a listener set
        // later still receives events.
        mPublishSubject.debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { s ->
                    listener?.onEditTextChanged(s)
                }.subscribe()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // totalPaddingRight covers the drawable plus padding, so the range is the drawable's
            // horizontal strip; with the drawable hidden it equals paddingRight and no x fits; y
            // is not checked.
            if (event.x > width - totalPaddingRight
                    && event.x < width - paddingRight) {
                // This fires the text watcher, which hides the drawable and emits "" into the
                // debounced stream.
                setText("")
                listener?.onClearEditor()
            }
        }
        return super.onTouchEvent(event)
    }


    fun setClearDrawableVisible(isVisible: Boolean) {
        // Other slots are re-read from the current drawables, so only the right one changes.
        val right = if (isVisible) mRightDrawable else null
        setCompoundDrawables(
                compoundDrawables[0],
                compoundDrawables[1],
                right,
                compoundDrawables[3])
    }

    /**
     * 晃动动画，[counts] 为晃动次数
     */
    fun shakeAnimation(counts: Int): Animation {
        // Moves toward 10 px right and 10 px down; CycleInterpolator repeats that swing counts
        // times over 1000 ms, so 5 gives one swing every 200 ms.
        val translateAnimation = TranslateAnimation(0f, 10f, 0f, 10f)
        translateAnimation.interpolator = CycleInterpolator(counts.toFloat())
        translateAnimation.duration = 1000
        return translateAnimation

    }

    fun setOnEditClickListener(onEditClickListener: OnEditClickListener) {
        this.listener = onEditClickListener
    }

    fun setShakeAnimation() {
        this.setAnimation(this.shakeAnimation(5))
    }

    inner class FocusChangeListenerImpl : OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            isHasFocus = hasFocus
            if (isHasFocus) {
                setClearDrawableVisible(text.toString().isNotEmpty())
            } else {
                setClearDrawableVisible(false)
            }
        }
    }

    inner class TextWatcherImpl : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            mPublishSubject.onNext(s.toString())
            // Both conditions are needed, so text set while the view is unfocused leaves the
            // button hidden.
            setClearDrawableVisible(text.toString().isNotEmpty() && hasFocus())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }
    }


    /**
     * 检测输入文本
     */
    interface OnEditClickListener {

        fun onEditTextChanged(s: String)

        fun onClearEditor()
    }
}
