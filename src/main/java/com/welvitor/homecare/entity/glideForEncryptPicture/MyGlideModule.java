/*
 * Configures the app-wide Glide instance with a 200 MB internal disk cache. The memory cache and
 * the bitmap pool are each sized to one eighth of the VM's maximum heap, and source, disk cache
 * and animation work run on named executors. It then registers ImageLoader for Picture models, so
 * encrypted pictures go through the custom fetcher, and routes GlideUrl loads through OkHttp.
 */
package com.welvitor.homecare.entity.glideForEncryptPicture;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

@GlideModule
public class MyGlideModule extends AppGlideModule {
    private String TAG = "MyGlideModule";
    private String DEFAULT_SOURCE_EXECUTOR_NAME = "zte-source";
    /**
     * Passed to setThreadTimeoutMillis, so idle executor threads time out after 30 milliseconds.
     */
    private Long DEFAULT_TIME_OUT = 30L;

    private String DEFAULT_DISK_CACHE_EXECUTOR_NAME = "disk-cache";
    private String DEFAULT_ANIMATION_EXECUTOR_NAME = "animation";

    //磁盘缓存线程池中的线程数(核心线程数)
    private int DEFAULT_DISK_CACHE_EXECUTOR_THREADS = 1;

    /**
     * 关闭清单解析
     */
    @Override
    public boolean isManifestParsingEnabled() {
        // Glide then relies only on this annotated module and does not read module entries from
        // AndroidManifest.xml.
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 应用自定义缓存
        int diskCacheSizeBytes = 1024 * 1024 * 200; // 200 MB

        // 200 MB is 209,715,200 bytes, stored in a "glide" folder under the app's internal cache
        // directory.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "glide", diskCacheSizeBytes));

        // The cast applies to maxMemory before the division; with a 256 MB heap this gives
        // 268,435,456 / 8 = 33,554,432 bytes.
        int memoryCacheSizeBytes = (int) Runtime.getRuntime().maxMemory() / 8; // 1/8 of the max VM memory
        builder.setMemoryCache(new LruResourceCache(memoryCacheSizeBytes));

        // The pool reuses the same size, so the cache and the pool together can hold up to a
        // quarter of the heap.
        builder.setBitmapPool(new LruBitmapPool(memoryCacheSizeBytes));

        //自定义线程池
        int bestThreadCount = GlideExecutor.calculateBestThreadCount();
        Log.d(TAG, "applyOptions bestThreadCount=" + bestThreadCount);

        builder.setSourceExecutor(GlideExecutor.newSourceBuilder()
                .setThreadCount(bestThreadCount)
                .setName(DEFAULT_SOURCE_EXECUTOR_NAME)
                .setThreadTimeoutMillis(DEFAULT_TIME_OUT)
                .build());

        // With one disk cache thread, disk cache reads and writes run one at a time.
        builder.setDiskCacheExecutor(GlideExecutor.newDiskCacheBuilder()
                .setThreadCount(DEFAULT_DISK_CACHE_EXECUTOR_THREADS)
                .setName(DEFAULT_DISK_CACHE_EXECUTOR_NAME)
                .setThreadTimeoutMillis(DEFAULT_TIME_OUT)
                .build());

        builder.setAnimationExecutor(GlideExecutor.newAnimationBuilder()
                .setThreadTimeoutMillis(DEFAULT_TIME_OUT)
                .setName(DEFAULT_ANIMATION_EXECUTOR_NAME)
                .setThreadCount(bestThreadCount)
                .build());
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // prepend places these loaders ahead of Glide's built-in ones for the same model and data
        // types, so they are tried first.
        registry.prepend(Picture.class, InputStream.class, new ImageLoader.Factory());
        registry.prepend(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }
}
