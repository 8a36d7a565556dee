/*
 * Activity base for MVP screens. It passes the incoming base context through
 * Languages.switchLanguage and creates a loading dialog in onCreate. It also keeps a list of
 * Destroyables, which onDestroy destroys before it dismisses the dialog and hides the keyboard.
 * Presenters add themselves through manageDestroyable, so their subscriptions end with the
 * activity. The progress and toast methods match the operations declared by ContractView.
 */
package cn.com.talletia.framework.base.mvp

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.annotation.MainThread

import cn.com.talletia.framework.base.templates.BaseActivity
import cn.com.talletia.framework.data.logger.ZLogger
import cn.com.talletia.framework.data.utils.Languages
import cn.com.talletia.zui.widgets.dialog.LoadingDialog

open class PresentationActivity : BaseActivity() {

    var mDialog: Dialog? = null

    protected var destroyables = mutableListOf<Destroyable>()

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase?.let { Languages.switchLanguage(it) })
    }

    @MainThread
    open fun hideDialogProgress() {
        // Returns early once the activity is finishing or destroyed; in that case onDestroy
        // dismisses the dialog itself.
        if (isDestroyed || isFinishing) {
            return
        }
        if (mDialog != null && (mDialog!!.isShowing)) {
            mDialog?.dismiss()
        }
    }

    protected fun hideInputMethod() {
        val systemService = getSystemService(Context.INPUT_METHOD_SERVICE)
        if (systemService is InputMethodManager) {
            val imm = systemService
            val isOpen = imm.isActive
            if (isOpen) {
                imm.hideSoftInputFromWindow(
                    window.decorView.windowToken,
                    0,
                )
            }
        }
    }

    /**
     * Always returns false, whether or not the keyboard was hidden; a null view does nothing.
     */
    protected open fun hideSoftInput(v: View?): Boolean {
        if (v != null) {
            val systemService = getSystemService(Context.INPUT_METHOD_SERVICE)
            if (systemService is InputMethodManager) {
                val imm = systemService
                val isOpen = imm.isActive
                if (isOpen) {
                    imm.hideSoftInputFromWindow(
                        v.windowToken,
                        0,
                    )
                }
            }
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog exists only from this point; showProgress dereferences it with !!, so calling
        // it before onCreate throws.
        mDialog = LoadingDialog(this)
    }

    override fun onDestroy() {
        // Destroys every registered object in insertion order; the list is not cleared afterwards.
        destroyables.forEach {
            ZLogger.d("PresentationAct", "onDestroy presenter($it) destroy")

            if (it == null)
                return@forEach

            it.destroy()
        }

        if (mDialog?.isShowing == true) {
            mDialog?.dismiss()
        }
        super.onDestroy()
        hideInputMethod()
    }

    fun showProgress(touchCancelable: Boolean) {
        // Does nothing if the dialog is already showing, so a repeated call keeps the earlier
        // cancel-on-touch setting.
        if (!mDialog!!.isShowing) {
            mDialog!!.setCanceledOnTouchOutside(touchCancelable)
            mDialog?.show()
        }
    }

    fun showToast(resId: Int){
        Toast.makeText(application, resId, Toast.LENGTH_SHORT).show()
    }

    fun showToast(toastStr: String){
        Toast.makeText(application, toastStr, Toast.LENGTH_SHORT).show()
    }

    fun manageDestroyable(destroyable: Destroyable) {
        destroyables.add(destroyable)
    }
}
