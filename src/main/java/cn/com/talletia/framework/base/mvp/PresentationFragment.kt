/*
 * Fragment base that forwards progress calls to its host when the host is a PresentationActivity.
 * It shows toasts through the host's application context and destroys registered Destroyables when
 * its view is destroyed.
 */
package cn.com.talletia.framework.base.mvp

import android.widget.Toast

import cn.com.talletia.framework.base.templates.BaseActivity
import cn.com.talletia.framework.base.templates.BaseFragment

open class PresentationFragment : BaseFragment() {

    protected var destroyables = mutableListOf<Destroyable>()

    fun hideTProgress() {
        if (activity != null && activity is PresentationActivity) {
            (activity as BaseActivity).hideProgress()
        }
    }

    override fun onDestroyView() {
        // Destroying and then clearing ties presenters to the view lifecycle, so a recreated view
        // starts with an empty list.
        destroyables.forEach { it.destroy() }
        destroyables.clear()
        super.onDestroyView()
    }

    fun showProgress() {
        if (activity is PresentationActivity) {
            (activity as PresentationActivity).showProgress()
        }
    }

    fun showToast(resId: Int){
        // Without a host activity, the toast is dropped.
        if (activity == null)
            return
        Toast.makeText(activity!!.application, resId, Toast.LENGTH_SHORT).show()
    }

    fun showToast(toastStr: String){
        if (activity == null)
            return
        Toast.makeText(activity!!.application, toastStr, Toast.LENGTH_SHORT).show()
    }

    fun manageDestroyable(destroyable: Destroyable) {
        destroyables.add(destroyable)
    }
}
