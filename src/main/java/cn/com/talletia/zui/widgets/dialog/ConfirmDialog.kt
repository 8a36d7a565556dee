/*
 * Builds a two-button confirm dialog with an optional title. It uses a transparent window and a
 * 295 dp width set once at construction. The left and right click listeners look up Config at
 * click time, and neither button dismisses the dialog on its own, so a null listener leaves that
 * button inert. show applies message, title, labels and colors from the current Config before
 * displaying, so config must be called first for those settings to appear.
 */
package cn.com.talletia.zui.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.com.talletia.zui.R

class ConfirmDialog(context: Context, themeResId: Int = R.style.DialogNoTitle) : Dialog(context, themeResId){
    private var config = Config(this)
    init {
        getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_view, null)
        view.findViewById<Button>(R.id.btnLeft).setOnClickListener {
            config.leftClick?.onClick(it)
        }
        view.findViewById<Button>(R.id.btnRight).setOnClickListener {
            config.rightClick?.onClick(it)
        }
        setContentView(view)

        // 适配屏幕
        val dm: DisplayMetrics = context.getResources().getDisplayMetrics()
        getWindow()?.apply {
            val params = attributes
            // For example, 295 dp at density 3.0 becomes 885 px.
            params.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, config.defaultWidth, dm).toInt()
            setAttributes(params)
        }
    }

    /**
     * An empty title, the default, hides the title view. Because msg follows title, callers
     * skipping the title pass it by name, as in show(msg = "Delete?").
     */
    fun show(title: String = "", msg: CharSequence){
        findViewById<TextView>(R.id.tvContent).setText(msg)
        if(title.length > 0){
            findViewById<TextView>(R.id.tvTitle).setText(title)
            // Fake bold thickens the drawn strokes through the paint, without needing a bold
            // typeface.
            findViewById<TextView>(R.id.tvTitle).paint.setFakeBoldText(config.boldTitle)
            findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
        }else findViewById<TextView>(R.id.tvTitle).visibility = View.GONE
        // A null or empty text leaves the button's current label unchanged.
        if(config.leftText != null && config.leftText!!.isNotEmpty()){
            findViewById<Button>(R.id.btnLeft).setText(config.leftText)
        }
        if(config.rightText != null && config.rightText!!.isNotEmpty()){
            findViewById<Button>(R.id.btnRight).setText(config.rightText)
        }

        // The values are color resource ids resolved through ContextCompat. A color set by an
        // earlier show stays after the field is set back to null, since nothing resets it.
        config?.leftTextColor?.let {
            findViewById<Button>(R.id.btnLeft).setTextColor(ContextCompat.getColor(getContext(), it))
        }
        config?.rightTextColor?.let {
            findViewById<Button>(R.id.btnRight).setTextColor(ContextCompat.getColor(getContext(), it))
        }
        show()
    }

    fun  config(config : Config.() -> Unit): ConfirmDialog {
        this.config.config()
        return this
    }

    /**
     * Sets the listener straight on the content view, replacing any earlier one. It is usable
     * right after construction because the content view is set in init.
     */
    fun setContentClickListener(listener: View.OnClickListener) {
        findViewById<TextView>(R.id.tvContent).setOnClickListener(listener)
    }

    class Config(
        var dialog: ConfirmDialog,
        /**左边按钮文本**/
        var leftText: String? = null,
        /**右边按钮文本**/
        var rightText: String? = null,
        /**左边按钮字体颜色资源**/
        var leftTextColor: Int? = null,
        /**右边按钮字体颜色资源**/
        var rightTextColor: Int? = null,
        var boldTitle: Boolean = true,
        var leftClick: View.OnClickListener? = null,
        var rightClick: View.OnClickListener? = null
    ){
        val defaultWidth = 295f
    }
}
