/*
 * Adds two avatar loaders to ImageView that pass a url through GlideUtils with GlideOptions. Both
 * use one drawable as both placeholder and error image and turn animation off; only
 * loadCircleAvatar crops to a circle and defaults to the settings avatar.
 */
package cn.com.talletia.framework.data.utils

import android.content.Context
import android.widget.ImageView
import cn.com.talletia.android.glide.GlideOptions
import cn.com.talletia.android.glide.GlideUtils
import cn.com.talletia.app.base.R

//展示圆形图片控件
fun ImageView.loadCircleAvatar(context: Context, url: String, defaultIcon: Int = R.drawable.setting_default_avatar) {
    GlideUtils.loadImage(
        context, url, this,
        GlideOptions.Builder().apply {
            placeHolderResId(defaultIcon)
            errorResId(defaultIcon)
            circleCrop()
            donAnimate()
        }.build()
    )
}

fun ImageView.loadServiceAvatar(context: Context, url: String, resourId: Int) {
    GlideUtils.loadImage(
        context, url, this,
        GlideOptions.Builder().apply {
            placeHolderResId(resourId)
            errorResId(resourId)
            donAnimate()
        }.build()
    )
}
