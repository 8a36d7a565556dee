/*
 * Builds, configures and shows EditTextDialog instances for an activity, and every preset entry
 * point ends in createAndShowDialog. A value of -1 for max or the input style means no limit and
 * no change. Cancel dismisses the dialog before it notifies the listener. Confirm with text leaves
 * the dialog open and passes it to onConfirmClick, so the listener has to close it, for example
 * with dismissDialog.
 */
package cn.com.talletia.zui.widgets.dialog

import android.app.Activity
import android.text.InputType
import android.text.TextUtils

object EditTextDialogUtil {

    fun showCommDialog(
        activity:Activity,
        title: String,
        hide: String,
        clickListener: IEditTextDialogClickListener
    ) {
        // The hide argument becomes the field's hint.
        showInputDialog(activity, title, "", hide, -1, -1, clickListener)
    }


    fun showCreateGroupDialog(
        activity:Activity,
        title:String,
        content:String,
        max:Int,
        clickListener: IEditTextDialogClickListener){
        showInputDialog(activity,title,content,"",max,-1,clickListener)

    }

    fun showModifyGroupNameDialog(
        activity:Activity,
        title:String,
        content:String,
        clickListener: IEditTextDialogClickListener
    )
    {
        showInputDialog(activity,title,content,"",-1,-1,clickListener)
    }

    fun showPasDialog(activity: Activity, title:String,hide:String,clickListener: IEditTextDialogClickListener){
        // Passwords are limited to a weight of 30, which is 30 Latin characters or 15 wide ones.
        showInputDialog(activity,title,"",hide,30,InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD,clickListener)
    }

    fun showPasNoCancelDialog(
        activity: Activity?,
        title: String,
        hide: String, hideCancel:Boolean?,clickListener: IEditTextDialogClickListener?
    ) {
        // This always hides the cancel button and sets no length limit.
        createAndShowDialog(activity,title,"",hide,-1, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD,true,clickListener)
    }

    fun createAndShowDialog(
        activity: Activity?,
        title: String?,
        content: String?,
        hint: String?,
        max: Int,
        inputStyle:Int,
        hideCancel:Boolean,
        clickListener: IEditTextDialogClickListener?
    ) {
        // Nothing is shown for a missing or finishing activity, whose window can no longer host a
        // dialog.
        if (activity == null || activity.isFinishing) {
            return
        }
        val dialog = if (hideCancel) EditTextDialog(activity,true) else EditTextDialog(activity)
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitleText(title)
        }
        if (max > 0) {
            dialog.setInputMaxLen(max)
        }
        if (!TextUtils.isEmpty(content)) {
            dialog.setInputString(content!!)
        }
        if (!TextUtils.isEmpty(hint)) {
            dialog.setHintString(hint)
        }
        if (inputStyle != -1) {
            // Any password variation only switches to the masked default typeface
            when {
                (inputStyle and InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0 -> {
                    dialog.setTypeFacePasswordDefault()
                }
                else -> {
                    dialog.setInputStyle(inputStyle)
                }
            }
        }
        dialog.setCancelBtnClicklistener{v,msg->
            dismissDialog(dialog)
            clickListener?.onCancelClick(v,msg)
        }

        // A sure click on an empty field is ignored, so onConfirmClick only ever receives
        // non-empty text.
        dialog.setSureBtnClicklistener {v,msg->
            if (TextUtils.isEmpty(msg)){
                return@setSureBtnClicklistener
            }
            clickListener?.onConfirmClick(dialog,v,msg)
        }
        // Back presses and touches outside cannot close the dialog; only the button handlers and
        // the caller can.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        showDialog(dialog)
    }



    fun showInputDialog(
        activity: Activity?,
        title: String?,
        content: String?,
        hint: String?,
        max: Int,
        inputType: Int,
        clickListener: IEditTextDialogClickListener?
    ) {
        createAndShowDialog(activity,title,content,hint,max,inputType,false,clickListener)

    }

    /**
     * A null dialog, or one that is already hidden, is left alone, so repeated calls do nothing.
     */
    fun dismissDialog(editTextDialog:EditTextDialog?){
        if (editTextDialog != null && editTextDialog.isShowing) {
            editTextDialog.dismiss()
        }
    }

    /**
     * Mirrors dismissDialog: a null dialog or one that is already showing is not shown again.
     */
    fun showDialog(editTextDialog:EditTextDialog?){
        if (editTextDialog != null && !editTextDialog.isShowing) {
            editTextDialog.show()
        }
    }


}
