/*
 * Declares a single accessor, getIndexTitle, whose result may be null.
 */
package cn.com.talletia.app.base.data.api.model

interface IElectionResultParcelable {
    fun getIndexTitle(): String?
}
