/*
 * Callbacks for reading the current keyword, checking an update code and handing back a chosen
 * SearchableModel.
 */
package cn.com.talletia.router.common

interface GosView {

    fun getCurrentKeyword():String

    fun isInitHolderChanged(updateCode:Int):Boolean

    fun setSelectItemAndFinish(value:SearchableModel)

}
