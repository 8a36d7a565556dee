/*
 * The init block builds a full-screen window whose root is a mask-coloured FrameLayout. The
 * ListView on the given adapter sits at the bottom of the root, 5/8 of the screen tall. Clicks
 * that reach the root, meaning outside the list, dismiss the window. The other methods only touch
 * that ListView: one forwards row clicks to the custom listener, setMargin lifts the list off the
 * bottom, and setSelection jumps to a row.
 */
package cn.com.talletia.commonutils.imagepicker.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import cn.com.talletia.app.base.R

/**
 * Full-screen popup with the list of picture folders; the list sits above a bottom margin (the
 * picker's footer bar) and a tap outside it closes the popup.
 */
class FolderPopUpWindow(context: Context, adapter: BaseAdapter) : PopupWindow(context) {

    /**
     * Own callback type, so callers need not implement AdapterView.OnItemClickListener.
     */
    interface OnItemClickListener {
        fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long)
    }

    /**
     * Created with the popup; every public method acts on this one list.
     */
    private val listView = ListView(context)

    init {
        val root = FrameLayout(context)
        root.setBackgroundColor(ContextCompat.getColor(context, R.color.ui_picker_mask))
        // Row clicks are consumed by the list, so only taps on the mask reach this handler.
        root.setOnClickListener { dismiss() }
        listView.adapter = adapter
        listView.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        // Multiplies before dividing: a 1920 px screen gives 1200 px.
        val height = context.resources.displayMetrics.heightPixels * 5 / 8
        root.addView(listView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM))
        contentView = root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Focusable, so the popup takes key events such as back.
        isFocusable = true
        isOutsideTouchable = true
        // A fully transparent background, so only the root's mask colour shows.
        setBackgroundDrawable(ColorDrawable(0))
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        // Replaces any earlier listener; the lambda adapts the ListView callback to the own
        // interface.
        listView.setOnItemClickListener { parent, view, position, id -> listener.onItemClick(parent, view, position, id) }
    }

    /**
     * Keeps [margin] pixels free below the list.
     */
    fun setMargin(margin: Int) {
        (listView.layoutParams as FrameLayout.LayoutParams).bottomMargin = margin
        // The cast holds because init added the list with FrameLayout.LayoutParams; requestLayout
        // applies the new margin.
        listView.requestLayout()
    }

    fun setSelection(position: Int) {
        // Scrolls the list to the given row.
        listView.setSelection(position)
    }
}
