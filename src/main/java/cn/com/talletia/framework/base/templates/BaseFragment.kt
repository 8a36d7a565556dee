/*
 * Fragment base with one lazily created loading dialog. It is shown or hidden through showProgress
 * and hideProgress, and a cancel is reported to onDialogCanceled.
 */
package cn.com.talletia.framework.base.templates

import android.app.Dialog
import cn.com.talletia.zui.widgets.dialog.LoadingDialog
import me.yokeyword.fragmentation.SupportFragment

/**
 * 分包类描述：
 * 基于自定义的fragmentation框架封装的基础Fragment
 */
open class BaseFragment : SupportFragment() {
    private var mDialog: Dialog? = null
    /**
     * The simple name of the runtime subclass, not of BaseFragment.
     */
    val TAG: String = this.javaClass.simpleName

    open fun hideProgress() {
        // The dialog is dismissed only while the fragment is added and attached.
        if (mDialog != null && activity != null && isAdded && mDialog?.isShowing == true) {
            mDialog?.dismiss()
        }
    }

    open fun showProgress(touchCancelable: Boolean = false) {
        // Without a context no dialog is created, and every following call on mDialog does
        // nothing.
        if (mDialog == null && (context != null)) {
            mDialog = LoadingDialog(requireContext())
        }
        mDialog?.setCancelable(touchCancelable)
        mDialog?.setCanceledOnTouchOutside(touchCancelable)
        mDialog?.setOnCancelListener {
            onDialogCanceled()
        }
        if (mDialog?.isShowing == false) {
            mDialog?.show()
        }
    }

    open fun onDialogCanceled() {

    }

    override fun onDetach() {
        super.onDetach()
    }
}
