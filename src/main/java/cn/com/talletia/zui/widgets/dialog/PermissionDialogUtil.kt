/*
 * Builds and shows modal confirm/cancel dialogs on an Activity, mostly for permission and location
 * prompts. Each convenience method resolves button, title and message strings from resources, then
 * delegates to one of two showDialog overloads. Those overloads create a PermissionDialog, style
 * it according to whether a title is present, block back-press and outside-tap dismissal, and wire
 * both buttons to close the dialog before forwarding the click to the IPermissionDialog callback.
 * The dialog is shown right away and returned so callers can close it later through dismissDialog.
 */
package cn.com.talletia.zui.widgets.dialog

import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import cn.com.talletia.zui.R

object PermissionDialogUtil {
    /**
     * Always null; the first showDialog overload returns it when there is no usable Activity, so
     * callers get null either way.
     */
    @JvmField
    val defaultDialog: PermissionDialog? = null


    /**
     * 关闭对话框
     */
    fun dismissDialog(dialog: PermissionDialog?) {
        // The isShowing guard makes repeated or late calls harmless, for example when a button
        // handler and a caller both try to close the same dialog.
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * 展示对话框
     */
    fun displayDialog(dialog: PermissionDialog?) {
        // Skips show() on a dialog that is already visible, so calling this twice does not show it
        // again.
        if (dialog != null && !dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * 对话框
     *
     * @param mContext        上下文
     * @param btSure          确认按钮字符
     * @param btCancle        取消按钮字符
     * @param title           标题
     * @param msg             信息
     * @param iPermissionDialog 按钮点击信息回调
     */
    fun showDialog(
        mContext: Activity?, theme: Int, btSure: String, btCancle: String,
        title: String, msg: String, iPermissionDialog: IPermissionDialog?,
    ): PermissionDialog? {
        // A null or finishing Activity cannot host a new window, so no dialog is built.
        if (mContext == null || mContext.isFinishing) {
            return defaultDialog
        }

        val dialog = PermissionDialog(mContext, theme)
        // A titled dialog gets a 16sp title and 14sp body in the same color; an untitled one, for
        // example title "", hides the title row and enlarges the body to 16sp.
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitleVisible(true)
            dialog.setTitleText(title)
            dialog.setTitleColor(ContextCompat.getColor(mContext, R.color.ui_confirm_dialog_title))
            dialog.setContentColor(ContextCompat.getColor(mContext, R.color.ui_confirm_dialog_title))
            dialog.setTitleTextSize(16f)
            dialog.setContentTextSize(14f)
        } else {
            dialog.setTitleVisible(false)
            dialog.setContentTextSize(16f)
        }

        dialog.setContentText(msg)
        dialog.setSureBtnText(btSure)
        dialog.setCancelBtnText(btCancle)
        // With back-press and outside taps disabled, the two buttons are the only way to close the
        // dialog, which is why both listeners dismiss it themselves.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelBtnTextColor(ContextCompat.getColor(mContext, R.color.ui_alert_dialog_content))
        dialog.setSureBtnClicklistener(object : PermissionDialog.BtnOnclick {
            override fun btnClick(view: View) {
                // Dismissal happens before the callback, so a callback that opens another dialog
                // does not stack it over this one.
                dismissDialog(dialog)
                if (iPermissionDialog != null) {
                    iPermissionDialog.sureOnClick()
                }
            }
        })
        dialog.setCancelBtnClicklistener(object : PermissionDialog.BtnOnclick {
            override fun btnClick(view: View) {
                dismissDialog(dialog)
                iPermissionDialog?.cancelOnClick()
            }
        })

        displayDialog(dialog)
        return dialog
    }

    /**
     * 权限提示
     *
     * @param mContext        上下文
     * @param msg             信息
     * @param iPermissionDialog 按钮点击回调
     */
    fun showPermissionDialog(
        mContext: Activity,
        msg: String,
        iPermissionDialog: IPermissionDialog,
    ) {
        val btSure = mContext.getString(R.string.permission_common_confirm)
        val btCancle = mContext.getString(R.string.permission_common_cancel)
        // The empty title takes the untitled branch in showDialog, giving a body-only dialog with
        // theme 1.
        showDialog(mContext, 1, btSure, btCancle, "", msg, iPermissionDialog)
    }

    /**
     * GPS未打开
     *
     * @param mContext        上下文
     * @param iPermissionDialog 定位回调
     */
    fun showOpenGPSDialog(mContext: Activity, iPermissionDialog: IPermissionDialog) {
        val btSure = mContext.getString(R.string.permission_common_confirm)
        val btCancle = mContext.getString(R.string.permission_common_cancel)
        val title = mContext.getString(R.string.permission_title)
        val msg = mContext.getString(R.string.gps_permission)
        // Theme 2 with a title, so the body is rendered at 14sp under a 16sp heading.
        showDialog(mContext, 2, btSure, btCancle, title, msg, iPermissionDialog)
    }

    /**
     * 定位未授权提示
     *
     * @param mContext        上下文
     * @param iPermissionDialog 定位回调
     */
    fun showNoGPSPermission(mContext: Activity, iPermissionDialog: IPermissionDialog) {
        val btSure = mContext.getString(R.string.permission_common_confirm)
        val btCancle = mContext.getString(R.string.permission_common_cancel)
        val title = mContext.getString(R.string.permission_title)
        val msg = mContext.getString(R.string.gps_permission)
        // Passes the same strings and theme as showOpenGPSDialog, so both calls produce an
        // identical dialog.
        showDialog(mContext, 2, btSure, btCancle, title, msg, iPermissionDialog)
    }

    /**
     * 开启权限信息提示对话框
     *
     * @param mContext        上下文
     * @param msg             信息
     * @param iPermissionDialog 权限操作回调
     */
    fun showPermissionInfo(mContext: Activity, msg: String, iPermissionDialog: IPermissionDialog) {
        // The confirm button uses the permission_set label instead of the plain confirm label used
        // by the other helpers.
        val btSure = mContext.getString(R.string.permission_set)
        val btCancle = mContext.getString(R.string.permission_common_cancel)
        val title = mContext.getString(R.string.permission_title)
        showDialog(mContext, 2, btSure, btCancle, title, msg, iPermissionDialog)
    }


    /**
     * 弹出信息提示对话框
     *
     * @param mContext        上下文
     * @param title           标题
     * @param msg             信息
     * @param iPermissionDialog 确定取消事件
     */

    fun showPromptMessage(
        mContext: Activity, title: String, msg: String, iPermissionDialog: IPermissionDialog,
    ) {
        val btSure = mContext.getString(R.string.permission_common_confirm)
        val btCancle = mContext.getString(R.string.permission_common_cancel)
        // The title may be empty, in which case showDialog hides it just as it does for
        // showPermissionDialog.
        showDialog(mContext, 2, btSure, btCancle, title, msg, iPermissionDialog)
    }


    /**
     * 弹出信息提示对话框
     *
     * @param mContext        上下文
     * @param title           标题
     * @param msg             信息
     * @param iPermissionDialog 确定取消事件
     */

    fun showPromptMessageSingle(
        mContext: Activity, title: String, msg: String, iPermissionDialog: IPermissionDialog,
    ) {
        val btSure = mContext.getString(R.string.permission_common_confirm)
        val btCancle = mContext.getString(R.string.permission_common_cancel)
        // Same arguments as showPromptMessage except that it passes theme 1 instead of 2.
        showDialog(mContext, 1, btSure, btCancle, title, msg, iPermissionDialog)
    }


    /**
     * 弹出信息提示对话框
     *
     * @param mContext        上下文
     * @param title           标题
     * @param msg             信息
     * @param sureTxt         确定按钮文案
     * @param iPermissionDialog 确定取消事件
     */

    fun showPromptMessage(
        mContext: Activity,
        title: String?,
        msg: String?,
        sureTxt: String?,
        sureColor: Int,
        iPermissionDialog: IPermissionDialog?,
    ) {
        // Routes through the overload that accepts a confirm-button color, and takes the cancel
        // label from str_cancel rather than permission_common_cancel.
        showDialog(
            mContext, 2, sureTxt,
            mContext.getString(R.string.str_cancel),
            title,
            msg,
            sureColor,
            iPermissionDialog
        )
    }

    /**
     * 对话框
     *
     * @param mContext        上下文
     * @param btSure          确认按钮字符
     * @param btCancle        取消按钮字符
     * @param title           标题
     * @param msg             信息
     * @param sureColor       确定按钮文案颜色
     * @param iPermissionDialog 按钮点击信息回调
     */
    fun showDialog(
        mContext: Activity?,
        theme: Int,
        btSure: String?,
        btCancle: String?,
        title: String?,
        msg: String?,
        sureColor: Int,
        iPermissionDialog: IPermissionDialog?,
    ): PermissionDialog? {
        // Same Activity guard as the first overload, returning null directly.
        if (mContext == null || mContext.isFinishing) {
            return null
        }

        val dialog = PermissionDialog(mContext, theme)
        // TextUtils.isEmpty treats null like an empty string, so a null title also takes the
        // untitled branch.
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitleVisible(true)
            title?.let {
                dialog.setTitleText(it)
            }
            dialog.setTitleTextSize(16f)
            dialog.setTitleColor(ContextCompat.getColor(mContext, R.color.ui_confirm_dialog_title))
            dialog.setContentColor(ContextCompat.getColor(mContext, R.color.ui_confirm_dialog_title))
            dialog.setContentTextSize(14f)
        } else {
            dialog.setTitleVisible(false)
            dialog.setContentTextSize(16f)
        }
        // A null msg, btSure or btCancle skips its setter and leaves whatever text the
        // PermissionDialog has by default.
        msg?.let {
            dialog.setContentText(it)
        }
        btSure?.let {
            dialog.setSureBtnText(it)
        }
        // 0 means no override, so sureColor 0 keeps the default confirm color while any other
        // value, such as a resolved color int, is applied.
        if (sureColor != 0) {
            dialog.setSureBtnTextColor(sureColor)
        }
        btCancle?.let {
            dialog.setCancelBtnText(it)
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // The cancel button is recolored on every call, unlike the confirm button, which depends
        // on sureColor.
        dialog.setCancelBtnTextColor(ContextCompat.getColor(mContext, R.color.ui_alert_dialog_content))
        dialog.setSureBtnClicklistener(object : PermissionDialog.BtnOnclick {
            override fun btnClick(view: View) {
                dismissDialog(dialog)
                iPermissionDialog?.sureOnClick()
            }
        })
        dialog.setCancelBtnClicklistener(object : PermissionDialog.BtnOnclick {
            override fun btnClick(view: View) {
                dismissDialog(dialog)
                iPermissionDialog?.cancelOnClick()
            }
        })

        // The dialog is shown before it is returned, so the caller receives an already visible
        // dialog.
        displayDialog(dialog)
        return dialog
    }

}
