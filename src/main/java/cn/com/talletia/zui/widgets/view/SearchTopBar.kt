/*
 * Inflates a search top bar layout into itself, returns its inner views by id, and fills an action
 * container whose tagged actions can be found again by their tag.
 */
package cn.com.talletia.zui.widgets.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.com.talletia.zui.R

class SearchTopBar @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :RelativeLayout(ctx, attrs, defStyleAttr) {
    /**
     * Read only by buildAction, so a new limit affects later builds only.
     */
    private var actionCountLimit = 4
    init {
        LayoutInflater.from(context).inflate(R.layout.ui_view_search_topbar, this, true)
    }

    fun getSearchView() = findViewById(R.id.uiSearchTopBarSearchView) as LinearLayout

    fun getSearchIconView() = findViewById(R.id.uiSearchTopBarSearchIcon) as ImageView

    fun getSearchHintTextView() = findViewById(R.id.uiSearchTopBarSearchHint) as TextView

    fun getTopHeadView() = findViewById(R.id.uiSearchTopBarHead) as AppTopBarHead

    fun setActionMaxCount(max: Int) { actionCountLimit = max }

    /**
     * Ignores the limit, and does nothing when the layout lacks the container.
     */
    fun addCustomAction(view: View, index: Int) {
        if (findViewById<LinearLayout>(R.id.uiSearchTopBarActionContainer) != null) {
            (findViewById(R.id.uiSearchTopBarActionContainer) as LinearLayout).addView(view, index)
        }
    }

    /**
     * Returns the view whether or not it was attached: with limit 4 and four children, the fifth
     * stays detached and getActionView cannot find it.
     */
    fun buildAction(tag: String): IActionView {
        val actionView = UIActionView(context)
        actionView.tag = tag
        // Only attach while the container holds fewer than the allowed number of actions
        if ((findViewById(R.id.uiSearchTopBarActionContainer) as LinearLayout).childCount < actionCountLimit) {
            (findViewById(R.id.uiSearchTopBarActionContainer) as LinearLayout).addView(actionView)
        }
        return actionView
    }

    /**
     * Searches this view and its descendants; with duplicate tags the first match wins.
     */
    fun getActionView(tag: String): View? {
        return findViewWithTag(tag)
    }

}
