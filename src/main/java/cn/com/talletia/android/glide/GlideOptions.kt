/*
 * Holds the settings for one Glide image load and builds them with a chained builder. Each Builder
 * setter writes one or two of the builder's own public fields and returns the same builder, so
 * calls can come in any order and a later call overwrites an earlier one. build() then copies the
 * current field values into a new GlideOptions. Only the builder fills in defaults: flags start
 * false, disk caching starts true, fallback starts 0 and thumbnailRate starts 0f.
 */
package cn.com.talletia.android.glide

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestListener

/**
 * Every constructor argument must be passed except thumbnailRate, which defaults to 0f.
 * diskCacheEnable is the only non-nullable flag, and all fields stay mutable after construction.
 */
class GlideOptions (
    // 未加载时
    var errorResId: Int?,
    // 正在加载时
    var placeHolderResId: Int?,
    // 忽略内存缓存
    var skipMemoryCache: Boolean?,
    // 动画
    var donAnimate: Boolean?,
    // 仅加载图片
    var asBitmap: Boolean?,
    // 宽
    var width: Int?,
    // 高
    var height: Int?,
    // 磁盘缓存
    var diskCacheEnable: Boolean,
    //圆形裁剪
    var circleCrop: Boolean?,
    //缩图(图片的中心显示在View上,并且图片要么按比例缩小到ImageView相同的大小或比ImageView小)
    var centerInside: Boolean?,
    //缩图(保持纵横比缩放图片的大小完全显示在View当中)
    var fitCenter: Boolean?,
    //缩图(使图片的中心显示在View上，并且要么与视图可能短的尺寸相匹配的图片，要么长于视图)
    var centerCrop: Boolean?,
    //Drawable加载监听
    var cacheDrawableListener: RequestListener<Drawable>?,
    //Bitmap加载监听
    var cacheBitmapListener: RequestListener<Bitmap>?,
    //变换
    var transform: Transformation<Bitmap>?,
    //缓存签名
    var signature: String?,
    //设置多种Transformations
    var transformations: Transformation<Bitmap>?,
    //设置缩略图比例
    var thumbnailRate: Float? = 0f,
    //备用图片
    var fallback: Int?
) {

    // 构建 GlideOptions
    class Builder {
        // 未加载时
        var errorResId: Int? = null
        // 正在加载时
        var placeHolderResId: Int? = null
        // 宽
        var width: Int? = null
        // 高
        var height: Int? = null
        //Drawable加载监听
        var cacheDrawableListener: RequestListener<Drawable>? = null
        //Bitmap加载监听
        var cacheBitmapListener: RequestListener<Bitmap>? = null
        //变换
        var transform: Transformation<Bitmap>? = null
        //缓存签名
        var signature: String? = null
        //设置多种Transformations
        var transformations: Transformation<Bitmap>? = null
        // 忽略内存缓存
        var skipMemoryCache: Boolean? = false
        // 动画
        var donAnimate: Boolean? = false
        // 仅加载图片
        var asBitmap: Boolean? = false
        // 磁盘缓存
        var diskCacheEnable: Boolean? = true
        //圆形裁剪
        var circleCrop: Boolean? = false
        //缩图(图片的中心显示在View上,并且图片要么按比例缩小到ImageView相同的大小或比ImageView小)
        var centerInside: Boolean? = false
        //缩图(保持纵横比缩放图片的大小完全显示在View当中)
        var fitCenter: Boolean? = false
        //缩图(使图片的中心显示在View上，并且要么与视图可能短的尺寸相匹配的图片，要么长于视图)
        var centerCrop: Boolean? = false
        //设置缩略图比例
        var thumbnailRate: Float? = 0f
        //备用图片
        var fallback: Int? = 0

        fun errorResId(errorResId: Int): Builder {
            this.errorResId = errorResId
            return this
        }

        fun placeHolderResId(placeHolderResId: Int): Builder {
            this.placeHolderResId = placeHolderResId
            return this
        }

        /**
         * Width and height are always set together, with no check on their values.
         */
        fun override(width: Int, height: Int): Builder {
            this.width = width
            this.height = height
            return this
        }

        fun cacheDrawableListener(cacheListener: RequestListener<Drawable>): Builder {
            this.cacheDrawableListener = cacheListener
            return this
        }

        fun cacheBitmapListener(cacheListener: RequestListener<Bitmap>): Builder {
            this.cacheBitmapListener = cacheListener
            return this
        }

        fun transform(transform: Transformation<Bitmap>): Builder {
            this.transform = transform
            return this
        }

        fun signature(signature: String): Builder {
            this.signature = signature
            return this
        }

        /**
         * Several arguments are wrapped in one MultiTransformation, which applies them in the
         * order given; a single argument is stored as it is. For example, transformations(a, b)
         * stores MultiTransformation([a, b]), while transformations(a) stores a. Calling it with
         * no arguments leaves any earlier value in place. This sets a separate field from
         * transform().
         */
        fun transformations(vararg transformations: Transformation<Bitmap>): Builder {
            if (transformations.size > 1) {
                this.transformations = MultiTransformation(transformations.asList())
            } else if (transformations.size == 1) {
                this.transformations = transformations[0]
            }
            return this
        }

        /**
         * This and the other no-argument flag setters can only turn a flag on; turning one off
         * again means assigning the public property directly.
         */
        fun skipMemoryCache(): Builder {
            this.skipMemoryCache = true
            return this
        }

        fun donAnimate(): Builder {
            this.donAnimate = true
            return this
        }

        fun asBitmap(): Builder {
            this.asBitmap = true
            return this
        }

        /**
         * This is the only setter that turns disk caching off, since the builder starts with it
         * enabled.
         */
        fun noDiskCacheEnable(): Builder {
            this.diskCacheEnable = false
            return this
        }

        fun circleCrop(): Builder {
            this.circleCrop = true
            return this
        }

        fun centerInside(): Builder {
            this.centerInside = true
            return this
        }

        fun fitCenter(): Builder {
            this.fitCenter = true
            return this
        }

        fun centerCrop(): Builder {
            this.centerCrop = true
            return this
        }

        /**
         * The rate is stored without any range check.
         */
        fun thumbnailRate(thumbnailRate: Float): Builder {
            this.thumbnailRate = thumbnailRate
            return this
        }

        /**
         * Unlike the other setters, this one accepts null, which replaces the builder's default of
         * 0.
         */
        fun fallback(fallback: Int?): Builder {
            this.fallback = fallback
            return this
        }

        /**
         * Each call makes a fresh GlideOptions, so one builder can produce several option sets.
         * Listener and transformation objects are passed by reference and are shared between them.
         */
        fun build(): GlideOptions {
            // The comparison diskCacheEnable != false turns the builder's nullable flag into a
            // plain Boolean. If the public property was set to null, the result is true, the same
            // as leaving it untouched; only an explicit false gives false.
            return GlideOptions(
                errorResId = errorResId,
                placeHolderResId = placeHolderResId,
                skipMemoryCache = skipMemoryCache,
                donAnimate = donAnimate,
                asBitmap = asBitmap,
                width = width,
                height = height,
                diskCacheEnable = diskCacheEnable != false,
                circleCrop = circleCrop,
                centerInside = centerInside,
                fitCenter = fitCenter,
                centerCrop = centerCrop,
                cacheDrawableListener = cacheDrawableListener,
                cacheBitmapListener = cacheBitmapListener,
                transform = transform,
                signature = signature,
                transformations = transformations,
                thumbnailRate = thumbnailRate,
                fallback = fallback
            )
        }
    }
}
