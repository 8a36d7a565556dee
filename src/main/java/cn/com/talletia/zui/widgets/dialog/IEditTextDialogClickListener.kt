/*
 * Receives cancel and confirm clicks, with the entered text, from EditTextDialogUtil's dialogs.
 */
package cn.com.talletia.zui.widgets.dialog

import android.view.View

interface IEditTextDialogClickListener {
    fun onCancelClick(view:View?,msg:String?)
    fun onConfirmClick(editDialog:EditTextDialog?, view:View?, msg:String?)
}
