/*
 * Builds the folder list of the image picker from the media store. The constructor starts a worker
 * thread that queries the image rows, newest first, and groups them by parent directory. An "all
 * images" folder is put in front when there is at least one picture. The list is then posted to
 * the main thread and given to the listener only if the activity is still alive.
 */
package cn.com.talletia.commonutils.imagepicker

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import cn.com.talletia.app.base.R
import cn.com.talletia.commonutils.imagepicker.bean.ImageFolder
import cn.com.talletia.commonutils.imagepicker.bean.ImageItem
import cn.com.talletia.framework.data.logger.ZLogger
import java.io.File

/**
 * Loads the pictures of the media store off the main thread (all of them, or those under [path])
 * and hands them, grouped by directory, to [listener] on the main thread. Folder 0 holds all the
 * pictures, newest first.
 */
class ImageDataSource(
    private val activity: Activity,
    private val path: String?,
    private val listener: OnImagesLoadedListener
) {

    interface OnImagesLoadedListener {
        fun onImagesLoaded(imageFolders: List<ImageFolder>)
    }

    init {
        // Loading starts as soon as the object is built, and each new instance starts its own
        // thread.
        Thread { deliver(load()) }.start()
    }

    private fun load(): List<ImageFolder> {
        val projection = arrayOf(
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DATE_ADDED
        )
        // With a path, only rows whose file path starts with it are selected, through SQL LIKE and
        // a trailing %.
        val selection = if (path == null) null else MediaStore.Images.Media.DATA + " like ?"
        val args = if (path == null) null else arrayOf("$path%")
        val all = ArrayList<ImageItem>()
        val folders = ArrayList<ImageFolder>()
        try {
            activity.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, args,
                MediaStore.Images.Media.DATE_ADDED + " DESC"
            )?.use { c ->
                while (c.moveToNext()) {
                    val item = ImageItem()
                    item.name = c.getString(0)
                    // A row without a file path is skipped and goes into no folder.
                    item.path = c.getString(1) ?: continue
                    item.size = c.getLong(2)
                    all.add(item)
                    val dir = File(item.path!!).parentFile ?: continue
                    // Because rows come newest first, a folder's cover is its newest picture; the
                    // search is linear over the folders found so far.
                    val folder = folders.firstOrNull { it.path == dir.absolutePath } ?: ImageFolder().also {
                        it.name = dir.name
                        it.path = dir.absolutePath
                        it.cover = item
                        it.images = ArrayList()
                        folders.add(it)
                    }
                    folder.images!!.add(item)
                }
            }
        } catch (e: SecurityException) {
            ZLogger.w("ImageDataSource", "no permission to read images", e)
        }
        // With no pictures the result is an empty list, not a list holding an empty "all" folder.
        if (all.isNotEmpty()) {
            val allFolder = ImageFolder()
            allFolder.name = activity.getString(R.string.all_images)
            allFolder.path = "/"
            // The newest picture overall, since the query sorted by DATE_ADDED descending.
            allFolder.cover = all[0]
            allFolder.images = all
            folders.add(0, allFolder)
        }
        return folders
    }

    private fun deliver(folders: List<ImageFolder>) {
        Handler(Looper.getMainLooper()).post {
            // A finishing or destroyed activity gets no callback, so the result is dropped.
            if (!activity.isFinishing && !activity.isDestroyed) listener.onImagesLoaded(folders)
        }
    }
}
