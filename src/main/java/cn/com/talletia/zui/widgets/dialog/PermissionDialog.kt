/*
 * Builds a tip dialog with a title, content text and up to two buttons, sized relative to the
 * screen. The constructor inflates the layout, looks up the views once and hides buttons according
 * to the theme number, so every setter can be used right after construction, before show. The
 * setters only relabel or restyle those views, and button clicks are passed on to a
 * caller-supplied BtnOnclick.
 */
package cn.com.talletia.zui.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.TextView
import cn.com.talletia.zui.R

/**
 * The theme argument only chooses which buttons appear (see initViews); the dialog style is always
 * R.style.tip_dialog.
 */
class PermissionDialog(internal var context: Context, private val theme: Int) : Dialog(context, R.style.tip_dialog) {
  
    private var dialog_tv_title: TextView? = null
    private var dialog_tv_content: TextView? = null
    private var dialog_btn_sure: Button? = null
    private var dialog_btn_cancel: Button? = null
    private var dialog_line: TextView? = null

    init {
        setContentView(R.layout.dialog_permission)
        // Replaces the default window background with an empty drawable, so the layout's own
        // background is what shows.
        window!!.setBackgroundDrawable(BitmapDrawable())
        initViews()
        val dm = context!!.resources.displayMetrics
        val p = window!!.attributes

        // Sizes come from the screen in pixels: on a 1080x1920 screen the dialog is 1152 high and
        // 810 wide, and y moves it down by 288.
        p.height = (dm.heightPixels * 0.6).toInt()
        p.width = (dm.widthPixels * 0.75).toInt()
        p.y = (dm.heightPixels * 0.15).toInt()

        window!!.attributes = p

    }

    private fun initViews() {
        dialog_tv_title = findViewById(R.id.dialog_tv_title) as TextView
        dialog_tv_content = findViewById(R.id.dialog_tv_content) as TextView
        dialog_btn_sure = findViewById(R.id.dialog_btn_sure) as Button
        dialog_btn_cancel = findViewById(R.id.dialog_btn_cancel) as Button
        dialog_line = findViewById(R.id.dialog_line) as TextView
        // Theme 1 keeps only the sure button, 0 hides both buttons and the divider, and 2 shows
        // both buttons with the divider; any other value leaves the layout's default visibility.
        if (theme == 1) {
            dialog_btn_cancel!!.visibility = View.GONE
            dialog_line!!.visibility = View.GONE
        } else if (theme == 0) {
            dialog_btn_cancel!!.visibility = View.GONE
            dialog_line!!.visibility = View.GONE
            dialog_btn_sure!!.visibility = View.GONE
        } else if (theme == 2) {
            dialog_btn_cancel!!.visibility = View.VISIBLE
            dialog_line!!.visibility = View.VISIBLE
            dialog_btn_sure!!.visibility = View.VISIBLE
        }
    }

    fun setTitleColor(color: Int) {
        dialog_tv_title!!.setTextColor(color)
        // Setting the colour also makes the title bold.
        dialog_tv_title!!.typeface = Typeface.DEFAULT_BOLD
    }

    override fun show() {
        if (context == null) {
            return
        }
        super.show()
    }

    interface BtnOnclick {
        fun btnClick(view: View)
    }

    // 取消按钮

    fun setCancelBtnClicklistener(onclick: BtnOnclick?) {
        // A null listener still installs a handler, which does nothing and replaces any earlier
        // one.
        dialog_btn_cancel!!.setOnClickListener { view ->
            if (onclick != null) {
                onclick.btnClick(view)
            }
        }
    }

    fun setCancelBtnText(str: String) {
        dialog_btn_cancel!!.text = str
    }

    fun setCancelBtnTextColor(color: Int) {
        dialog_btn_cancel!!.setTextColor(color)
    }

    fun setCancelBtnTextSize(size: Float) {
        dialog_btn_cancel!!.textSize = size
    }

    // ////////////////////弹窗的内容/////////////////

    fun setContentColor(color: Int) {
        dialog_tv_content!!.setTextColor(color)
    }

    fun setContentGravity(gravity: Int) {
        dialog_tv_content!!.gravity = gravity
    }

    fun setContentText(str: String) {
        dialog_tv_content!!.text = str
    }

    fun setContentTextHtml(str: String) {
        // The string is parsed as HTML, so tags become styled text instead of showing literally.
        dialog_tv_content!!.text = Html.fromHtml(str)
    }

    fun setContentTextSize(size: Float) {
        dialog_tv_content!!.textSize = size
    }

    // 确认按钮

    fun setSureBtnClicklistener(btnOnclick: BtnOnclick?) {
        // Works the same way as the cancel button: a null listener gives a click that does
        // nothing.
        dialog_btn_sure!!.setOnClickListener { view ->
            if (btnOnclick != null) {
                btnOnclick.btnClick(view)
            }
        }
    }

    fun setSureBtnText(str: String) {
        dialog_btn_sure!!.text = str
    }

    fun setSureBtnTextColor(color: Int) {
        dialog_btn_sure!!.setTextColor(color)
    }

    fun setSureBtnTextSize(size: Float) {
        dialog_btn_sure!!.textSize = size
    }

    // 标题
    fun setTitleText(str: String) {
        dialog_tv_title!!.text = str
    }

    fun setTitleTextSize(size: Float) {
        dialog_tv_title!!.textSize = size
    }

    fun setTitleVisible(isVisible: Boolean) {
        // GONE removes the title's space from the layout instead of leaving a blank gap.
        dialog_tv_title!!.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
