/*
 * Wraps Glide so callers can load images from URL strings, Uris, files, resource ids or Base64
 * text into ImageViews or custom targets, or fetch them synchronously as Bitmaps or cached files.
 * Each loader first passes the caller's Context through getSafeContext, which returns null for a
 * null context or a dying Activity, and then builds a Glide request. When a GlideOptions is
 * supplied, its listener is attached and applyOptions copies its settings onto the request;
 * without options, most loaders fall back to a plain request, usually with full disk caching. The
 * blocking variants submit a future and wait on it, with a timeout in seconds where zero means
 * waiting indefinitely. The remaining helpers clear Glide's caches, expose its bitmap pool, and
 * pause or resume the requests tied to a view.
 */
package cn.com.talletia.android.glide

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import cn.com.talletia.android.R

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey

import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Glide接口类
 */
@Suppress("UNUSED_PARAMETER", "PropertyName", "ProtectedInFinal", "RedundantModalityModifier")
object GlideUtils {


    /**
     * 设置Glide参数
     *
     * @see [RequestBuilder]
     * @see [RequestOptions]
     */
    @SuppressLint("CheckResult")
    fun <T> applyOptions(builder: RequestBuilder<T>, appContext: Context, options: GlideOptions): RequestBuilder<T> {
        // The settings are applied to builder in place, their return values are dropped, and the
        // same builder is returned. Every setting is optional except the disk cache strategy,
        // which is always set.
        builder.apply {
            val errorImageId = options.errorResId
            // Resource ids of zero or less count as unset, so no error drawable is attached for
            // them.
            if (errorImageId != null && errorImageId > 0) {
                error(ContextCompat.getDrawable(appContext, errorImageId))
            }

            val placeHolderImageId = options.placeHolderResId
            // The placeholder follows the same rule: only a positive id sets it, and the id is
            // resolved to a Drawable through appContext.
            if (placeHolderImageId != null && placeHolderImageId > 0) {
                placeholder(ContextCompat.getDrawable(appContext, placeHolderImageId))
            }

            // Only an explicit true skips the memory cache; null or false leaves Glide's default
            // in place.
            if (options.skipMemoryCache == true) {
                skipMemoryCache(true)
             }

            // A strategy is always set here, so it replaces any strategy the caller placed on the
            // builder earlier, such as the ALL set in getImageIntoCustomTarget.
            if (options.diskCacheEnable) {
                diskCacheStrategy(DiskCacheStrategy.ALL)
            } else {
                diskCacheStrategy(DiskCacheStrategy.NONE)
            }


            // The three crop flags are checked independently and in this order, so more than one
            // of them can be applied to the same request.
            if (options.centerCrop == true) {
                centerCrop()
            }

            if (options.fitCenter == true) {
                fitCenter()
            }

            if (options.circleCrop == true) {
                circleCrop()
            }

            val height = options.height
            val width = options.width

            // A size override needs both dimensions to be positive. For example, width 200 with
            // height 0 leaves the request at its natural size.
            if (height != null && width != null && height > 0 && width > 0) {
                override(width, height)
            }

            val signature = options.signature
            if (signature != null) {
                // The signature is wrapped in an ObjectKey and becomes part of Glide's cache key,
                // so a new value makes the same source load as a fresh cache entry.
                signature(ObjectKey(signature))
            }

            if (options.donAnimate == true) {
                dontAnimate()
            }

            // A single transform and a set of transformations may both be present; each is passed
            // to transform, the single one first.
            val transformation = options.transform
            if (transformation != null) {
                transform(transformation)
            }

            val transformations = options.transformations
            if (transformations != null) {
                transform(transformations)
            }

            val thumbnailRate = options.thumbnailRate
            // thumbnailRate is a size multiplier. For example, 0.25 first shows a thumbnail at a
            // quarter of the target size while the full image loads.
            if (thumbnailRate != null && thumbnailRate > 0) {
                thumbnail(thumbnailRate)
            }

            val fallbackResourceId = options.fallback
            if (fallbackResourceId != null && fallbackResourceId > 0) {
                // The fallback is shown when the model being loaded is null; only positive ids are
                // used.
                fallback(fallbackResourceId)
            }
        }

        return builder
    }

    @SuppressLint("CheckResult")
    fun applyBitmapOptions(builder: RequestBuilder<Bitmap>, appContext: Context, options: GlideOptions): RequestBuilder<Bitmap> {
        // This is the Bitmap-typed entry point and forwards to applyOptions unchanged.
        return applyOptions(builder, appContext, options)
    }


    /**
     * Returns null when there is nothing safe to load into: a null context, or an Activity that is
     * destroyed or finishing. On the main thread the context itself is returned, so Glide can tie
     * the request to that component. On any other thread the application context is returned
     * instead; for example, an Activity passed in from a worker thread comes back as its
     * application context.
     */
    fun getSafeContext(context: Context?): Context? {
        if (context == null) {
            return null
        }

        if (context is Activity) {
            if (context.isDestroyed || context.isFinishing) {
                return null
            }
        }

        return if (Thread.currentThread() == Looper.getMainLooper().thread) {
            context
        } else {
            context.applicationContext
        }
    }

    /**
     * 同步加载网络
     *
     * @param uri            图片路径，例如：
     *                       ＊　http://cdn.img.example/head/12345435.jpg";
     *                       ＊　file:android_asset/myimage.jpg";
     *                       ＊　drawable://1243354TBuser";
     *                       ＊　file://mnt/sdcard/DCIM/Camera/13465575687153.jpg"
     * @param context        上下文信息
     * @param timeOut        超时时间，单位秒，0表示一直等待
     * @param options        参数组合
     * @param customTarget   如果customTarget 不为空，则显示图片
     *                       options 中如果设置了监听器，也能回调
     *
     * @see GlideOptions
     */
    fun getImageIntoCustomTarget(context: Context?, uri: String?,
                                 customTarget: CustomTarget<Bitmap>? = null,
                                 options: GlideOptions? = null,
                                 timeOut: Long): Bitmap? {

        // There is nothing to load when both the source and the options are absent. A null uri
        // that comes with options still goes on.
        if (uri == null && options == null) {
            return null
        }
        val safeContext = getSafeContext(context) ?: return null

        // The same builder serves both the custom-target load and the future below, so settings
        // applied for one carry over into the other.
        val requestBuilder = Glide.with(safeContext).asBitmap().load(uri).diskCacheStrategy(DiskCacheStrategy.ALL)

        // When a target is given, the image is also delivered to it asynchronously, before the
        // blocking submit below.
        customTarget?.let {
            options?.let {
                applyBitmapOptions(requestBuilder, safeContext, options)
                if (options.cacheBitmapListener != null) {
                    requestBuilder.listener(options.cacheBitmapListener)
                }
            }
            requestBuilder.into(customTarget)
        }

        // With options, the request is submitted at the size given in the options; without them,
        // it is submitted at Glide's original size.
        val future = options?.let {
            applyBitmapOptions(requestBuilder, safeContext, options).let {
                //监听状态之后，主动同步加载图片对象
                if (options.cacheBitmapListener != null) {
                    it.listener(options.cacheBitmapListener)
                }

                // A sized submit needs both dimensions to be non-null and non-zero. For example,
                // width 300 with height null submits at the original size.
                if (options.width == null || options.width == 0 || options.height == null || options.height == 0) {
                    it.submit()
                } else {
                    it.submit(options.width!!, options.height!!)
                }
            }
        } ?: requestBuilder.submit()

        // Blocks the calling thread on the future. If the image is not ready yet, Glide throws
        // when this is called on the main thread. A timeOut of 5 waits at most 5 seconds and then
        // throws TimeoutException.
        return if (timeOut == 0L) {
            future.get()
        } else {
            future.get(timeOut, TimeUnit.SECONDS)
        }

    }


    /**
     * 加载圆形图片
     *
     * @param context            上下文
     * @param url                图片路径
     * @param imageView          ImageView
     * @param placeHolderImage   图片
     * @param errorImage         图片
     *
     * @see loadImage
     */
    fun loadCircleImage(context: Context, url: String, imageView: ImageView, placeHolderImage: Int = R.drawable.commons_android_ico_msg_user_head, errorImage: Int = R.drawable.commons_android_ico_msg_user_head) {

        // Network URLs keep only the decoded, transformed result on disk. Other sources, such as a
        // file path, are not cached on disk.
        val diskCacheStrategy = if (url.startsWith("http://") || url.startsWith("https://")) {
            //只缓存解码转换后的图片
            DiskCacheStrategy.RESOURCE
        } else {
            DiskCacheStrategy.NONE
        }

        val options = RequestOptions()
                .centerCrop()
                .circleCrop()
                .placeholder(placeHolderImage)
                .error(errorImage)
                .dontAnimate()
                .diskCacheStrategy(diskCacheStrategy)
        // The context is used as given, without passing through getSafeContext.
        Glide.with(context).load(url).apply(options).into(imageView)
    }

    /**
     * 加载Gif图片
     *
     * @param context            上下文
     * @param url                图片路径
     * @param imageView          ImageView
     *
     */
    fun loadGifImage(context: Context?, url: String?, imageView: ImageView) {
        // Returns silently for a null or dying context; the request then decodes the source as an
        // animated GIF.
        val safeContext = getSafeContext(context) ?: return
        Glide.with(safeContext).asGif().load(url).into(imageView)
    }


    /**
     * @param uri            图片路径，例如：
     *                       ＊　http://cdn.img.example/head/12345435.jpg";
     *                       ＊　file:android_asset/myimage.jpg";
     *                       ＊　drawable://1243354TBuser";
     *                       ＊　file://mnt/sdcard/DCIM/Camera/13465575687153.jpg"
     * @param context        上下文信息
     * @param imageView      显示目标
     * @param options        自定义参数，使用[GlideOptions.Builder]方式构建
     * @see cn.com.talletia.android.glide.GlideOptions
     */

    fun loadImage(context: Context?, uri: String?, imageView: CustomTarget<Bitmap>?, options: GlideOptions? = null) {

        // A target is required, together with either a uri or options.
        if (imageView == null || (uri == null && options == null)) {
            return
        }

        val appContext = getSafeContext(context) ?: return

        val manager = Glide.with(appContext)

        // With options, the listener is attached before applyBitmapOptions, which never touches
        // listeners. Without options, the request caches all data on disk.
        options?.run {

            val builder = manager.asBitmap().load(uri)

            //监听状态之后，主动同步加载图片对象
            if (options.cacheBitmapListener != null) {
                builder.listener(options.cacheBitmapListener)
            }

            applyBitmapOptions(builder, appContext, options)
                    .into(imageView)

        } ?: manager.asBitmap().load(uri).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
    }

    /**
     * 同步加载网络bitmap
     *
     * @param uri            图片路径，例如：
     *                       ＊　http://cdn.img.example/head/12345435.jpg";
     *                       ＊　file:android_asset/myimage.jpg";
     *                       ＊　drawable://1243354TBuser";
     *                       ＊　file://mnt/sdcard/DCIM/Camera/13465575687153.jpg"
     * @param context        上下文信息
     * @param timeOut        超时时间，单位秒，0表示一直等待
     * @param options        自定义参数，使用[GlideOptions.Builder]方式构建
     * @see cn.com.talletia.android.glide.GlideOptions
     */
    fun loadImageAsBitmap(context: Context?, uri: String?, options: GlideOptions? = null, timeOut: Long): Bitmap? {

        // The same entry rule applies as in getImageIntoCustomTarget: a null uri is accepted only
        // when options are present.
        if (uri == null && options == null) {
            return null
        }

        val appContext = getSafeContext(context) ?: return null

        // No listener is attached here, and the no-options path keeps Glide's default disk
        // strategy instead of ALL.
        val future = options?.let {
            val builder = Glide.with(appContext).asBitmap().load(uri)

            applyBitmapOptions(builder, appContext, options).let {
                if (options.width == null || options.width == 0 || options.height == null || options.height == 0) {
                    it.submit()
                } else {
                    it.submit(options.width!!, options.height!!)
                }
            }
        } ?: Glide.with(appContext).asBitmap().load(uri).submit()
        // Blocks the same way as getImageIntoCustomTarget: zero waits indefinitely, and any other
        // value is a limit in seconds.
        return if (timeOut == 0L) {
            future.get()
        } else {
            future.get(timeOut, TimeUnit.SECONDS)
        }
    }

    /**
     * 加载Base64编码的图片
     *
     * @param imageBytes     Base64编码的图片数据
     * @param context        上下文信息
     * @param imageView      显示Imageview
     * @param options        自定义参数，使用[GlideOptions.Builder]方式构建
     * @see cn.com.talletia.android.glide.GlideOptions
     */
    fun loadImageBase64(context: Context?, imageBytes: String?, imageView: ImageView?, options: GlideOptions? = null) {

        // A null or empty string is let through only when options are present.
        if (imageView == null || (imageBytes.isNullOrEmpty() && options == null)) {
            return
        }

        // Decoding with Base64.DEFAULT throws IllegalArgumentException on malformed input. A null
        // string leaves bytes null.
        val bytes = imageBytes?.let { Base64.decode(it, Base64.DEFAULT) }
        val appContext = getSafeContext(context) ?: return

        val manager = Glide.with(appContext)
        // asBitmap picks the decode type, and with it which listener applies: cacheBitmapListener
        // for Bitmap requests and cacheDrawableListener for Drawable requests. Without options,
        // the bytes load as a Drawable with full disk caching.
        options?.run {
            if (asBitmap == true) {

                val builder = manager.asBitmap().load(bytes)

                //监听状态之后，主动同步加载图片对象
                if (options.cacheBitmapListener != null) {
                    builder.listener(options.cacheBitmapListener)
                }

                applyOptions(builder, appContext, this).into(imageView)

            } else {
                val builder = manager.load(bytes)

                //监听状态之后，主动同步加载图片对象
                if (options.cacheDrawableListener != null) {
                    builder.listener(options.cacheDrawableListener)
                }

                applyOptions(builder, appContext, this).into(imageView)
            }

        } ?: manager.load(bytes).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
    }

    /**
     * 获取缓存图片文件
     *
     * @param context     上下文对象
     * @param url         网络链接
     *
     * @return File
     *
     * @throws  ExecutionException can't find
     */
    fun loadImageDownloadOnly(context: Context?, url: String): File? {
        // Blocks until Glide has fetched the source at original size, then returns its cached
        // file. A failure surfaces from get as ExecutionException, and Glide rejects this wait on
        // the main thread while the file is not ready.
        val appContext = getSafeContext(context) ?: return null

        return Glide.with(appContext).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
    }

    /**
     * 下载图片文件到指定目标
     *
     * @param context     上下文对象
     * @param url         网络链接
     * @param target      下载完成的回调目标
     */
    fun loadImageDownloadOnly(context: Context?, url: String, target: SimpleTarget<File>) {
        val appContext = getSafeContext(context) ?: return

        // In this asynchronous form, the downloaded file is delivered to target instead of being
        // returned.
        Glide.with(appContext).download(url).into(target)
    }

    /**
     * 加载文件为图片
     *
     * @param context     上下文对象
     * @param file        文件对象
     * @param imageView   Imageview显示目标
     */
    fun loadImageFromFile(context: Context?, file: File, imageView: ImageView) {
        val appContext = getSafeContext(context) ?: return

        // The file is loaded with Glide's defaults; no options or disk strategy are applied.
        Glide.with(appContext).load(file).into(imageView)
    }

    /**
     * 加载资源为图片
     *
     * @param context     上下文对象
     * @param resId       资源id
     * @param imageView   Imageview显示目标
     */
    fun loadImageFromRes(context: Context?, resId: Int, imageView: ImageView) {
        val appContext = getSafeContext(context) ?: return

        // The resource id is loaded with Glide's defaults, unlike the resId loadImage overload,
        // which turns disk caching off.
        Glide.with(appContext).load(resId).into(imageView)
    }

    /**
     * @param uri         图片路径，例如：
     *                    ＊　http://cdn.img.example/head/12345435.jpg";
     *                    ＊　file:android_asset/myimage.jpg";
     *                    ＊　drawable://1243354TBuser";
     *                    ＊　file://mnt/sdcard/DCIM/Camera/13465575687153.jpg"
     * @param context     上下文信息
     * @param imageView   显示目标
     * @param options     自定义参数，使用[GlideOptions.Builder]方式构建
     * @see cn.com.talletia.android.glide.GlideOptions
     */
    fun loadImageIntoCustomTarget(context: Context?, uri: String?, imageView: CustomTarget<Bitmap>?, options: GlideOptions? = null) {
        // Same entry rule and flow as the loadImage overload that takes a CustomTarget: a listener
        // and options when options are given, full disk caching otherwise.
        if (imageView == null || (uri == null && options == null)) {
            return
        }

        val appContext = getSafeContext(context) ?: return

        val manager = Glide.with(appContext)

        options?.run {
            val builder = manager.asBitmap().load(uri)
            //监听状态之后，主动同步加载图片对象
            if (options.cacheBitmapListener != null) {
                builder.listener(options.cacheBitmapListener)
            }
            applyBitmapOptions(builder, appContext, this).into(imageView)
        } ?: manager.asBitmap().load(uri).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
    }

    /**
     * for not need disk cache img.
     */
    fun loadImageNoDiskCache(context: Context?, url: String?, imageView: ImageView?) {
        // Delegates to the String loadImage overload with options built by noDiskCacheEnable().
        // Every other field, including asBitmap, keeps whatever the builder gives it.
        loadImage(context, url, imageView, GlideOptions.Builder().noDiskCacheEnable().build())
    }

    fun clearDiskCache(context: Context) {
        // Glide requires this call to run on a background thread.
        Glide.get(context).clearDiskCache()
    }

    fun clearMemoryCache(context: Context) {
        // Glide requires this call to run on the main thread.
        Glide.get(context).clearMemory()
    }


    /**
     * 获取Glide的Bitmap对象池
     *
     * @see BitmapPool
     */
    fun getBitmapPool(context: Context): BitmapPool = Glide.get(context).bitmapPool

    /**
     * for scrolling
     */
    fun pauseWhenScrolling(view: View) {
        // Glide.with(view) resolves the request manager of the view's fragment or activity. This
        // pauses that component's requests until resumeWhenIdle is called with a view from the
        // same component.
        Glide.with(view).pauseRequests()
    }

    /**
     * for normal status
     */
    fun resumeWhenIdle(view: View) {
        // Resumes the requests that pauseWhenScrolling paused for the same component.
        Glide.with(view).resumeRequests()
    }


    /**
     * 加载圆角矩形
     *
     * @param context            上下文
     * @param url                图片路径
     * @param imageView          图片控件
     * @param defaultImg         默认图片
     */
    fun loadRectangeRadiusImage(context: Context, url: String, imageView: ImageView, defaultImg: Int) {
        // Same caching rule as loadCircleImage: only http and https URLs keep the transformed
        // result on disk.
        val diskCacheStrategy = if (url.startsWith("http://") || url.startsWith("https://")) {
            //只缓存解码转换后的图片
            DiskCacheStrategy.RESOURCE
        } else {
            DiskCacheStrategy.NONE
        }

        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped bounds. The
        // radius of 15 is in pixels, not dp.
        val options = RequestOptions()
            .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(15)))
            .placeholder(defaultImg)
            .error(defaultImg)
            .dontAnimate()
            .diskCacheStrategy(diskCacheStrategy)
        // The context is used as given, without passing through getSafeContext.
        Glide.with(context).load(url).apply(options).into(imageView)
    }

    /**
     * @param uri            图片路径，例如：
     *                       ＊　http://cdn.img.example/head/12345435.jpg";
     *                       ＊　file:android_asset/myimage.jpg";
     *                       ＊　drawable://1243354TBuser";
     *                       ＊　file://mnt/sdcard/DCIM/Camera/13465575687153.jpg"
     * @param context        上下文信息
     * @param imageView      显示目标
     * @param options        自定义参数，使用[GlideOptions.Builder]方式构建
     * @see cn.com.talletia.android.glide.GlideOptions
     */
    fun loadImage(context: Context?, uri: Uri?, imageView: ImageView?, options: GlideOptions? = null) {
        // Same entry rule as the other overloads: a view is required, together with either a uri
        // or options.
        if (imageView == null || (uri == null && options == null)) {
            return
        }

        val appContext = getSafeContext(context) ?: return

        val manager = Glide.with(appContext)
        // asBitmap selects a Bitmap or a Drawable request and the matching listener; without
        // options, the Uri loads as a Drawable with full disk caching.
        options?.run {

            if (asBitmap == true) {

                val builder = manager.asBitmap().load(uri)

                //监听状态之后，主动同步加载图片对象
                if (options.cacheBitmapListener != null) {
                    builder.listener(options.cacheBitmapListener)
                }

                applyOptions(builder, appContext, this).into(imageView)

            } else {
                val builder = manager.load(uri)

                //监听状态之后，主动同步加载图片对象
                if (options.cacheDrawableListener != null) {
                    builder.listener(options.cacheDrawableListener)
                }

                applyOptions(builder, appContext, this).into(imageView)
            }
        } ?: manager.load(uri).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
    }

    /**
     * for not need disk cache img.
     */
    fun loadImageNoDiskCache(context: Context?, url: Uri?, imageView: ImageView?) {
        // Same as the String version, but named arguments route the call to the Uri overload of
        // loadImage.
        loadImage(context, uri = url, imageView = imageView, options = GlideOptions.Builder().noDiskCacheEnable().build())
    }


    /**
     *
     * @param uri            文件对象
     * @param context        上下文信息
     * @param imageView      显示目标
     * @param options        自定义参数，使用[GlideOptions.Builder]方式构建
     * @see cn.com.talletia.android.glide.GlideOptions
     */
    fun loadImage(context: Context?, uri: File?, imageView: ImageView?, options: GlideOptions? = null) {
        // A view is required, together with either a file or options.
        if (imageView == null || (uri == null && options == null)) {
            return
        }

        val appContext = getSafeContext(context) ?: return

        val manager = Glide.with(appContext)
        // As in the Uri overload, asBitmap chooses the request type and listener; without options,
        // the file loads as a Drawable with full disk caching.
        options?.run {

            if (asBitmap == true) {

                val builder = manager.asBitmap().load(uri)

                //监听状态之后，主动同步加载图片对象
                if (options.cacheBitmapListener != null) {
                    builder.listener(options.cacheBitmapListener)
                }

                applyOptions(builder, appContext, this).into(imageView)

            } else {

                val builder = manager.load(uri)
                //监听状态之后，主动同步加载图片对象
                if (options.cacheDrawableListener != null) {
                    builder.listener(options.cacheDrawableListener)
                }
                applyOptions(builder, appContext, this).into(imageView)
            }
        } ?: manager.load(uri).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
    }


    /**
     * 加载圆形图片
     *
     * @param context            上下文
     * @param url                图片路径
     * @param imageView          ImageView
     * @param placeHolderImage   图片
     * @param errorImage         图片
     * @param empNo         工号
     * @param token         token
     *
     * @see loadImage
     */
    fun loadCircleImage(
        context: Context,
        url: String,
        imageView: ImageView,
        placeHolderImage: Int = R.drawable.commons_android_ico_msg_user_head,
        errorImage: Int = R.drawable.commons_android_ico_msg_user_head,
        empNo: String = "",
        token: String = ""
    ) {
        // An empty url returns without touching the ImageView, so whatever image it already shows
        // stays in place.
        if (url.isEmpty()) {
            return
        }
        val diskCacheStrategy = if (url.startsWith("http://") || url.startsWith("https://")) {
            //只缓存解码转换后的图片
            DiskCacheStrategy.RESOURCE
        } else {
            DiskCacheStrategy.NONE
        }
        // Both headers are sent with the request, even when they hold their empty defaults. Glide
        // builds the cache key from the URL alone, so different header values share one cache
        // entry.
        val glideUrl = GlideUrl(
            url,
            LazyHeaders.Builder()
                .addHeader("X-Emp-No", empNo)
                .addHeader("X-Auth-Value", token)
                .build()
        )
        // The options match the other loadCircleImage overload; only the model differs, being a
        // GlideUrl with headers instead of a plain string.
        val options = RequestOptions()
            .centerCrop()
            .circleCrop()
            .placeholder(placeHolderImage)
            .error(errorImage)
            .dontAnimate()
            .diskCacheStrategy(diskCacheStrategy)
        Glide.with(context).load(glideUrl).apply(options).into(imageView)
    }

    /**
     * @param url            图片路径，例如：
     *                       ＊　http://cdn.img.example/head/12345435.jpg";
     *                       ＊　file:android_asset/myimage.jpg";
     *                       ＊　drawable://1243354TBuser";
     *                       ＊　file://mnt/sdcard/DCIM/Camera/13465575687153.jpg"
     * @param context        上下文信息
     * @param imageView      显示目标
     * @param options        自定义参数，使用[GlideOptions.Builder]方式构建
     * @see cn.com.talletia.android.glide.GlideOptions
     */

    fun loadImage(context: Context?, url: String?, imageView: ImageView?, options: GlideOptions? = null) {

        // Unlike the Uri and File overloads, an empty string also counts as a missing source here.
        if (imageView == null || (url.isNullOrEmpty() && options == null)) {
            return
        }

        val appContext = getSafeContext(context) ?: return

        val manager = Glide.with(appContext)
        // asBitmap chooses between a Bitmap request with cacheBitmapListener and a Drawable
        // request with cacheDrawableListener; without options, the url loads with full disk
        // caching.
        options?.run {
            if (asBitmap == true) {

                val builder = manager.asBitmap().load(url)
                //监听状态之后，主动同步加载图片对象
                if (options.cacheBitmapListener != null) {
                    builder.listener(options.cacheBitmapListener)
                }

                applyOptions(builder, appContext, this).into(imageView)

            } else {

                val builder = manager.load(url)

                //监听状态之后，主动同步加载图片对象
                if (options.cacheDrawableListener != null) {
                    builder.listener(options.cacheDrawableListener)
                }
                applyOptions(builder, appContext, this).into(imageView)
            }
        } ?: manager.load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
    }

    /**
     * @param resId          图片资源id
     * @param context        上下文信息
     * @param imageView      显示目标
     * @param options        自定义参数，使用[GlideOptions.Builder]方式构建
     * @see cn.com.talletia.android.glide.GlideOptions
     */
    fun loadImage(context: Context?, resId: Int?, imageView: ImageView?, options: GlideOptions? = null) {

        // && binds tighter than ||, so this returns when there is no view, or when the id is null
        // or 0 and no options are given.
        if (imageView == null || (resId == null || resId == 0) && options == null) {
            return
        }

        val appContext = getSafeContext(context) ?: return

        val manager = Glide.with(appContext)
        // Without options, the id loads as a Drawable with Glide's default disk strategy.
        options?.run {

            //资源图片默认不走磁盘缓存
            val resDiskCacheEnable = diskCacheEnable
            // Turns disk caching off on the caller's own options object just for this load, so
            // that applyOptions sets DiskCacheStrategy.NONE.
            diskCacheEnable = false

            if (asBitmap == true) {

                val builder = manager.asBitmap().load(resId)

                //监听状态之后，主动同步加载图片对象
                if (options.cacheBitmapListener != null) {
                    builder.listener(options.cacheBitmapListener)
                }

                applyOptions(builder, appContext, this).into(imageView)

            } else {

                val builder = manager.load(resId)

                //监听状态之后，主动同步加载图片对象
                if (options.cacheDrawableListener != null) {
                    builder.listener(options.cacheDrawableListener)
                }
                applyOptions(builder, appContext, this).into(imageView)
            }
            // Restores the caller's setting, so the same options object can be reused for loads
            // that are not resource loads.
            diskCacheEnable = resDiskCacheEnable
        }
                ?: manager.load(resId).into(imageView)
    }
}
