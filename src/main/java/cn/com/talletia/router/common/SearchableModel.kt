/*
 * Parcelable list item with an id, a title, an optional description and icon, and selection flags.
 */
package cn.com.talletia.router.common

import android.net.Uri
import android.os.Parcelable

interface SearchableModel : ResultItem, Parcelable {

    val searchableModelId: String
    val searchTitle: String
    val searchDesc: String?
    val searchIconUri: Uri?
    var selected: Boolean

    /**
     * 是否可以选中
     */
    var isUnselectable: Boolean
        get() = selectedAndUnselectable
        set(value) {
            // isUnselectable has no storage of its own: both reading and writing go through
            // selectedAndUnselectable, so implementers only need to back that property.
            selectedAndUnselectable = value
        }

    var selectedAndUnselectable: Boolean
}
