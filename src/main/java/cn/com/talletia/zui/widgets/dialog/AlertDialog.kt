/*
 * Builds a one-button alert dialog. The layout is inflated once at construction, with a
 * transparent window background and a fixed width of 295 dp. The click listeners read the shared
 * Config only when a click happens, so listeners set through config later still take effect.
 * Button text is applied only inside show. The usual order is config { ... } and then show(msg) or
 * show(spannedMsg).
 */
package cn.com.talletia.zui.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import cn.com.talletia.zui.R

class AlertDialog(context: Context, themeResId: Int = R.style.DialogNoTitle) : Dialog(context, themeResId){
    private var config = Config(this)
    init {
        getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = LayoutInflater.from(context).inflate(R.layout.ui_dialog_alert_view, null)
        // A null contentClick makes a tap on the content do nothing.
        view.findViewById<TextView>(R.id.tvAlertContent).setOnClickListener {
            config.contentClick?.onClick(it)
        }
        view.findViewById<Button>(R.id.btnBottom).setOnClickListener {
           // The elvis dismisses only when btnClick is null, because onClick returns a non-null
           // Unit. With a listener set, the dialog stays open unless that listener dismisses it.
           config.btnClick?.onClick(it) ?: dismiss()
        }
        setContentView(view)
        // 适配屏幕
        val dm: DisplayMetrics = context.getResources().getDisplayMetrics()
        getWindow()?.apply {
            val params = attributes
            // The dp value is converted to pixels for the current density, for example 295 dp at
            // density 2.0 gives 590 px, and toInt truncates any fraction.
            params.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, config.defaultWidth, dm).toInt()
            setAttributes(params)
        }
    }

    fun show(msg: String){
        // A null or empty btnText keeps the label from the layout.
        if(config.btnText != null && config.btnText!!.isNotEmpty()){
            findViewById<Button>(R.id.btnBottom).setText(config.btnText)
        }
        findViewById<TextView>(R.id.tvAlertContent).setText(msg)
        show()
    }

    fun show(spannedMsg: Spanned){
        if(config.btnText != null && config.btnText!!.isNotEmpty()){
            findViewById<Button>(R.id.btnBottom).setText(config.btnText)
        }
        findViewById<TextView>(R.id.tvAlertContent).setText(spannedMsg)
        show()
    }

    /**
     * Runs the block on the existing Config and returns this, so config { btnText = "OK"
     * }.show("Done") works as a chain.
     */
    fun  config(config : Config.() -> Unit): AlertDialog {
        this.config.config()
        return this
    }

    class Config(
        var dialog: AlertDialog,
        /**按钮文本**/
        var btnText: String? = null,
        /**内容区间点击事件监听**/
        var contentClick: View.OnClickListener? = null,
        /**按钮改点击事件监听**/
        var btnClick: View.OnClickListener? = null
    ){
        val defaultWidth = 295f
    }
}
