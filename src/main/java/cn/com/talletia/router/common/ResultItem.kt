/*
 * Tags list entries with a view type; implementers get TYPE_MODEL unless they override
 * getItemViewType.
 */
package cn.com.talletia.router.common

interface ResultItem {

    fun getItemViewType(): Int = TYPE_MODEL

    /**
     * The five constants are distinct ints from 0 to 4.
     */
    companion object {
        const val TYPE_MODEL = 1
        const val TYPE_LABEL = 0
        const val TYPE_EXPAND_FOLD_MENU = 2
        const val TYPE_DIVIDER = 3
        const val TYPE_MENU = 4
    }
}
