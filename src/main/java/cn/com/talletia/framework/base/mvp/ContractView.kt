/*
 * Lists view operations presenters call: progress, toasts, and registering Destroyables to destroy
 * with the view.
 */
package cn.com.talletia.framework.base.mvp

interface ContractView {

    fun showProgress()

    fun hideProgress()

    fun showToast(resId: Int)

    fun showToast(toastStr: String)

    /**
     * 支持[View.destroyables]生命周期同步
     */
    fun manageDestroyable(destroyable: Destroyable)

    fun showProgress(touchCancelable: Boolean)


}
