/*
 * Presenter contract: a start entry point, plus destroy inherited from Destroyable.
 */
package cn.com.talletia.framework.base.mvp

interface ContractPresenter : Destroyable {

    fun start()

}
