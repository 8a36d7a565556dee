/*
 * Ties account list items to MultiItemEntity and defines the item type numbers they report.
 */
package cn.com.talletia.router.account

import com.chad.library.adapter.base.entity.MultiItemEntity

interface StatusType : MultiItemEntity

val ITEM_TYPE_EXTENDION: Int = 1
val ITEM_TYPE_LABEL: Int = 4
val ITEM_TYPE_MEDIA: Int = 3
val ITEM_TYPE_STATUS: Int = 2
