/*
 * Shows a dialog pinned to the bottom of the screen that lists tappable text rows and checkbox
 * rows. builder() inflates the layout and creates the Dialog. The add methods append
 * SheetDialogItem objects to items, and show() turns them into views by calling each item's
 * addItem with its index and the item count. Most methods reach dialog, titleView or cancelView
 * through !!, so builder() must run before them; the nested Builder does this when it is
 * constructed. Text rows close the sheet before calling their listener, while checkbox rows pass
 * each check change to their listener and leave the sheet open.
 */
package cn.com.talletia.zui.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import cn.com.talletia.zui.R

/**
 * 从屏幕底部弹出的操作菜单对话框
 */
class ActionSheetDialog(private val context: Context) {
    /**
     * Read twice: its width in builder() for full-width rows and its height in layoutItems() to
     * cap a long list.
     */
    private val display: Display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    private var titleView: TextView? = null
    private var cancelView: TextView? = null
    private var dialog: Dialog? = null
    private var contentLayout: LinearLayout? = null
    private var scrollView: ScrollView? = null
    /**
     * Stays null until the first add call creates the list. Only the add methods write it;
     * Builder.hasMenu reads it.
     */
    var items: MutableList<SheetDialogItem>? = null
        private set

    /**
     * The two-argument TextSheetDialogItem constructor supplies the R.color.Search_Edit text
     * colour. Returns this so calls can be chained.
     */
    fun addSheetTextItem(title: String?, listener: OnDialogItemClickListener? = null): ActionSheetDialog {
        if (items == null) {
            items = ArrayList()
        }
        items!!.add(TextSheetDialogItem(title, listener))
        return this
    }

    /**
     * colorId is a colour resource id that ContextCompat.getColor resolves, not a packed colour
     * value.
     */
    fun addSheetTextItem(title: String?, colorId: Int, listener: OnDialogItemClickListener? = null): ActionSheetDialog {
        if (items == null) {
            items = ArrayList()
        }
        items!!.add(TextSheetDialogItem(title, colorId, listener))
        return this
    }

    /**
     * iconId stays 0 here, so the row's icon is hidden.
     */
    fun addSheetCheckBoxItem(title: String?, isChecked: Boolean, listener: OnSheetDialogItemListener?): ActionSheetDialog {
        if (items == null) {
            items = ArrayList()
        }
        val item = CheckBoxSheetDialogItem(title, isChecked, listener)
        items!!.add(item)
        return this
    }

    fun addSheetCheckBoxItem(title: String?, isChecked: Boolean, iconId: Int, listener: OnSheetDialogItemListener?): ActionSheetDialog {
        if (items == null) {
            items = ArrayList()
        }
        val item = CheckBoxSheetDialogItem(title, isChecked, iconId, listener)
        items!!.add(item)
        return this
    }

    fun addSheetCheckBoxItem(item: CheckBoxSheetDialogItem): ActionSheetDialog {
        if (items == null) {
            items = ArrayList()
        }
        items!!.add(item)
        return this
    }

    fun addSheetTextItem(item: TextSheetDialogItem): ActionSheetDialog {
        if (items == null) {
            items = ArrayList()
        }
        items!!.add(item)
        return this
    }

    /**
     * Returns early when items is null or empty. Each item gets its index and the total so it can
     * decide whether to show a divider. Items reuse views they created once, and a view with a
     * parent cannot be added again, which is why show() clears contentLayout before calling this.
     */
    fun layoutItems() {
        if (items == null || items!!.size <= 0) {
            return
        }
        val size = items!!.size

        // 条目过多时把列表高度限制为屏幕高度的一半
        if (size >= 7) {
            // The cast needs scrollView's parent in the layout to be a LinearLayout. Example: 8
            // items on a 1920 px tall display give a 960 px list that scrolls.
            val params = scrollView?.layoutParams as LinearLayout.LayoutParams
            params.height = display.height / 2
            scrollView!!.layoutParams = params
        }

        for ((i, item) in items!!.withIndex()) {
            item.addItem(contentLayout, i, size)
        }
    }

    /**
     * 创建底部弹出框
     */
    fun builder(): ActionSheetDialog {
        // 获取Dialog布局
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_actionsheet, null)
        // A minimum width equal to the display width makes the sheet span the whole screen.
        view.minimumWidth = display.width
        scrollView = view.findViewById<View>(R.id.sLayout_content) as ScrollView
        contentLayout = view.findViewById<View>(R.id.lLayout_content) as LinearLayout
        titleView = view.findViewById<View>(R.id.txt_title) as TextView
        cancelView = view.findViewById<View>(R.id.txt_cancel) as TextView
        // dialog is still null here, but it is assigned below, before any click can happen.
        cancelView!!.setOnClickListener { dialog!!.dismiss() }

        dialog = Dialog(context, R.style.ActionSheetDialogStyle)
        dialog!!.setContentView(view)
        // With no window the method returns early and skips the bottom positioning, though dialog
        // is already set.
        val dialogWindow: Window = dialog!!.window ?: return this
        // Bottom gravity with zero x/y offsets keeps the sheet flush against the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        val lp: WindowManager.LayoutParams = dialogWindow.attributes
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp
        return this
    }

    fun setCancelVisible(visible: Boolean): ActionSheetDialog {
        cancelView!!.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    fun isShowing(): Boolean {
        return dialog!!.isShowing
    }

    /**
     * Only acts while showing. Dialog.cancel notifies any cancel listener and then dismisses.
     */
    fun dismiss() {
        if (dialog!!.isShowing) {
            dialog!!.cancel()
        }
    }

    /**
     * Title visibility is set only here, so a title appears only after this is called.
     */
    fun setTitle(title: String?): ActionSheetDialog {
        titleView!!.visibility = View.VISIBLE
        titleView!!.text = title
        return this
    }

    /**
     * Unlike addSheetTextItem, this takes a resolved colour int, not a resource id.
     */
    fun setCancelColor(color: Int) {
        cancelView!!.setTextColor(color)
    }

    /**
     * 设置对话框是否可以取消
     */
    fun setCancelable(cancel: Boolean): ActionSheetDialog {
        dialog!!.setCancelable(cancel)
        return this
    }

    /**
     * 设置对话框是否可以触摸外部关闭
     */
    fun setCanceledOnTouchOutside(outSize: Boolean): ActionSheetDialog {
        dialog!!.setCanceledOnTouchOutside(outSize)
        return this
    }

    fun show() {
        // Items become views only here, so every item added after builder() and before show() is
        // laid out. Each call rebuilds contentLayout from the items.
        contentLayout?.removeAllViews()
        layoutItems()
        dialog!!.show()
    }

    //条目颜色
    enum class SheetItemColor private constructor(val value: String) {
        Blue("#037BFF"), Red("#FD4A2E")
    }

    /**
     * Has no methods; it only serves as the parent type of OnSheetDialogItemListener.
     */
    interface OnActionItemClickListener

    interface OnSheetDialogItemListener : OnActionItemClickListener {
        fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean)
    }

    interface OnDialogItemClickListener {
        /**
         * Passes the sheet itself so the callback can act on it, for example by calling dismiss().
         */
        fun onClick(v: View?, dialog: ActionSheetDialog)
    }

    interface ISheetItemDialog {
        val itemView: View?
    }

    /**
     * Inner, so items can use the outer context and dismiss(). The base addItem adds nothing, so a
     * plain SheetDialogItem produces no row.
     */
    open inner class SheetDialogItem(var title: String?) : ISheetItemDialog {
        override var itemView: View? = null
        open fun addItem(layout: ViewGroup?, pos: Int, allNum: Int) {}
    }

    inner class TextSheetDialogItem : SheetDialogItem {
        var textView: TextView
        var listener: OnDialogItemClickListener?

        constructor(title: String?, listener: OnDialogItemClickListener?) : this(title, R.color.Search_Edit, listener)

        /**
         * The TextView is built once, here. textSize 18f is read as sp.
         */
        constructor(title: String?, colorId: Int, listener: OnDialogItemClickListener?) : super(title) {
            this.listener = listener
            textView = TextView(context).apply {
                text = title
                textSize = 18f
                gravity = Gravity.CENTER
                setBackgroundResource(R.drawable.public_background_image)
                setTextColor(ContextCompat.getColor(context, colorId))
            }
        }

        override fun addItem(layout: ViewGroup?, pos: Int, allNum: Int) {
            // Converts 45 dp to pixels, rounding to nearest. With density 3.0: 135 + 0.5 = 135.5,
            // truncated to 135 px.
            val height: Float = context.resources.displayMetrics.density * 45 + 0.5f
            textView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height.toInt())

            textView.setOnClickListener {
                // Dismissing first means the listener sees isShowing() as false.
                dismiss()
                listener?.onClick(it, this@ActionSheetDialog)
            }

            layout!!.addView(textView)
            // Adds a 1 px divider below every row but the last. With 3 rows, positions 0 and 1 get
            // one and position 2 does not.
            if (pos < allNum - 1) { //不是最后一条就添加下划线
                val viewLine = View(context).apply {
                    setBackgroundResource(R.color.MDLINE)
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
                }
                layout.addView(viewLine)
            }
        }
    }

    /**
     * The item acts as its own checkbox listener, so all check changes pass through
     * onCheckedChanged below.
     */
    inner class CheckBoxSheetDialogItem : SheetDialogItem, CompoundButton.OnCheckedChangeListener {
        var isChecked = false
        var iconId = 0
        var checkBox: CheckBox? = null
        var textView: TextView? = null
        var icIcon: ImageView? = null
        var viewLine: View? = null
        private val itemListener: OnSheetDialogItemListener?

        constructor(title: String?, isChecked: Boolean, itemListener: OnSheetDialogItemListener?) : super(title) {
            this.itemListener = itemListener
            this.isChecked = isChecked
            init()
        }

        constructor(title: String?, isChecked: Boolean, iconId: Int, itemListener: OnSheetDialogItemListener?) : this(title, isChecked, itemListener) {
            this.iconId = iconId
            this.isChecked = isChecked
            init()
        }

        /**
         * Inflates one row view. A click anywhere on the row flips the checkbox, which then fires
         * onCheckedChanged.
         */
        private fun init() {
            itemView = LayoutInflater.from(context).inflate(R.layout.dialog_actionsheet_item_view, null)

            textView = itemView?.findViewById<View>(R.id.tv_content) as TextView
            viewLine = itemView?.findViewById(R.id.view_line)
            checkBox = itemView?.findViewById(R.id.cb_check)
            icIcon = itemView?.findViewById(R.id.iv_icon)
            itemView?.setOnClickListener { checkBox?.isChecked = !checkBox?.isChecked!! }
            textView!!.text = title
            // The initial state is set before the listener is attached, so it does not trigger a
            // callback.
            checkBox!!.isChecked = isChecked
            checkBox!!.setOnCheckedChangeListener(this)
            // The icon shows only for a positive resource id; 0 hides it.
            if (iconId > 0) {
                icIcon!!.setImageResource(iconId)
                icIcon!!.visibility = View.VISIBLE
            } else {
                icIcon!!.visibility = View.GONE
            }
        }

        override fun addItem(layout: ViewGroup?, pos: Int, allNum: Int) {
            // The divider is part of the inflated row and is only toggled here, unlike text rows,
            // which create one.
            if (pos < allNum - 1) { //不是最后一条就显示下划线
                viewLine!!.visibility = View.VISIBLE
            } else {
                viewLine!!.visibility = View.GONE
            }
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layout!!.addView(itemView, params)
        }

        /**
         * Passes on every change, whether it comes from a row click or a direct tap on the box.
         */
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (itemListener != null) {
                itemListener.onCheckedChanged(buttonView, isChecked)
            }
        }
    }


    class Builder(private val context: Context) {
        /**
         * builder() runs when Builder is created, so every later call on dialog finds its views
         * and Dialog in place.
         */
        private val dialog: ActionSheetDialog = ActionSheetDialog(context).builder()

        fun addMenu(@StringRes strId: Int, listener: OnDialogItemClickListener?): Builder {
            // Menu rows use R.color.item_normal_color unless the overload with colorId is used.
            dialog.addSheetTextItem(context.getString(strId), R.color.item_normal_color, listener)
            return this
        }

        fun addMenu(@StringRes strId: Int, @ColorRes colorId: Int, listener: OnDialogItemClickListener?): Builder {
            dialog.addSheetTextItem(context.getString(strId), colorId, listener)
            return this
        }

        /**
         * Appends the cancel row at the current position, so it comes last only if called after
         * all addMenu calls. The row's click handler dismisses first, so this listener's dismiss()
         * finds the dialog closed and does nothing.
         */
        fun cancel(): Builder {
            dialog.addSheetTextItem(context.getString(R.string.str_cancel), R.color.item_normal_color,
                    object : OnDialogItemClickListener {
                        override fun onClick(v: View?, dialog: ActionSheetDialog) {
                            dialog.dismiss()
                        }
                    })
            return this
        }

        /**
         * One flag controls both back-button cancel and cancel on outside touch.
         */
        fun cancelable(cancelable: Boolean): Builder {
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(cancelable)
            return this
        }

        /**
         * Returns the same instance without showing it.
         */
        fun build(): ActionSheetDialog = dialog

        fun hasMenu(): Boolean {
            // Returns false both before any item is added and when the list is empty.
            return if (dialog.items == null) false else !dialog.items!!.isEmpty()
        }

        fun show() {
            dialog.show()
        }
    }
}
