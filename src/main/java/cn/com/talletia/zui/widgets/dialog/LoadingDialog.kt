/*
 * A non-cancelable dialog that fills its window with the loading layout and leaves the screen
 * behind undimmed; setLoadingText changes its label after construction.
 */
package cn.com.talletia.zui.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import cn.com.talletia.zui.R

class LoadingDialog(context: Context , themeResId:Int =  R.style.DialogNoTitle ) :
    Dialog(context, themeResId) {

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_loading_view,null)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // The -1 values are MATCH_PARENT, so the layout inflated without a parent fills the
        // dialog.
        setContentView(contentView, RelativeLayout.LayoutParams(-1,-1))
        window?.setDimAmount(0f)
    }

    fun setLoadingText(text:String){
        findViewById<TextView>(R.id.loadingTxt).text = text
    }


}
