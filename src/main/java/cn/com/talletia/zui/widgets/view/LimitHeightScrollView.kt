/*
 * ScrollView whose height follows its content up to a maximum read from the maxHeight style
 * attribute, or from a default dimension when that attribute is absent. Beyond the maximum, the
 * content scrolls.
 */
package cn.com.talletia.zui.widgets.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView

import cn.com.talletia.zui.R

/**
 * 修改过最大高度的ScrollView，如果内容较少，高度按实际内容的高度设置
 */
class LimitHeightScrollView @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(mContext, attrs, defStyleAttr) {

    /**
     * LimitHeightScrollView maxHeight属性
     */
    private var maxHeight: Float = 0F

    init{
        initAttrs(attrs, defStyleAttr)
    }

    /**
     * The value comes from the theme-resolved attributes, so a style passed through defStyleAttr
     * can supply it.
     */
    private fun initAttrs(attrs: AttributeSet?, defStyleAttr: Int) {
        val array: TypedArray = mContext.theme.obtainStyledAttributes(
                attrs, R.styleable.LimitHeightScrollView,
                defStyleAttr, 0)
        maxHeight = array.getDimension(R.styleable.LimitHeightScrollView_maxHeight, mContext.resources.getDimension(R.dimen.limit_scroll_default_height))
        // The TypedArray is recycled once the value has been copied out.
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        try {
            // The parent's height spec is replaced outright by an AT_MOST spec. With a maximum of
            // 300px, content 120px tall measures 120, and content 500px tall measures 300 and
            // scrolls.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight.toInt(), View.MeasureSpec.AT_MOST)

        } catch (t: Throwable) {

        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
