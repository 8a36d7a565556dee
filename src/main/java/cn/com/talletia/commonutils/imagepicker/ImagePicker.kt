package cn.com.talletia.commonutils.imagepicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.FileProvider
import cn.com.talletia.app.base.R
import cn.com.talletia.commonutils.imagepicker.bean.ImageFolder
import cn.com.talletia.commonutils.imagepicker.bean.ImageItem
import cn.com.talletia.commonutils.imagepicker.util.ProviderUtil
import cn.com.talletia.zui.widgets.imagepicker.PickerConfig
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The state of one picking session, shared by the grid, the preview and the crop screens:
 * the options, the loaded folders, the current folder and the selection.
 */
class ImagePicker private constructor() {

    var isMultiMode = true
    var isCrop = false
    var isShowCamera = false
    /** At most this many pictures can be selected. */
    var selectLimit = DEFAULT_SELECT_LIMIT
    var selectedImages: ArrayList<ImageItem> = ArrayList()
    var currentImageFolderPosition = 0

    private var whiteList: List<String> = emptyList()
    /** File types that may be selected ("jpg", "png", ...); empty accepts all. */
    val mimeTypeWhiteList: List<String> get() = whiteList

    private var imageFolders: List<ImageFolder>? = null
    private var takeImageFile: File? = null
    private val listeners = ArrayList<OnImageSelectedListener>()

    interface OnImageSelectedListener {
        fun onImageSelected(position: Int, item: ImageItem?, isAdd: Boolean)
    }

    fun setMimeTypeWhiteList(list: List<String>) {
        whiteList = list
    }

    fun setImageFolders(folders: List<ImageFolder>?) {
        imageFolders = folders
    }

    /**
     * Pictures of the folder at [currentImageFolderPosition]; null before folders are loaded.
     */
    fun getCurrentImageFolderItems(): ArrayList<ImageItem>? =
        imageFolders?.getOrNull(currentImageFolderPosition)?.images

    fun getSelectImageCount(): Int = selectedImages.size

    fun getTakeImageFile(): File? = takeImageFile

    fun addOnImageSelectedListener(l: OnImageSelectedListener) {
        listeners.add(l)
    }

    fun removeOnImageSelectedListener(l: OnImageSelectedListener) {
        listeners.remove(l)
    }

    /**
     * Adds [item] to the selection when [isAdd], else removes it, and tells the listeners.
     */
    fun addSelectedImageItem(position: Int, item: ImageItem, isAdd: Boolean) {
        if (isAdd) {
            if (!selectedImages.contains(item)) selectedImages.add(item)
        } else {
            selectedImages.remove(item)
        }
        for (l in ArrayList(listeners)) l.onImageSelected(position, item, isAdd)
    }

    fun clearSelectedImages() {
        selectedImages.clear()
    }

    /**
     * Forgets the earlier session: options back to their defaults, no folders, no selection, no
     * listeners.
     */
    fun clear() {
        isMultiMode = true
        isCrop = false
        isShowCamera = false
        selectLimit = DEFAULT_SELECT_LIMIT
        whiteList = emptyList()
        selectedImages = ArrayList()
        imageFolders = null
        currentImageFolderPosition = 0
        takeImageFile = null
        listeners.clear()
    }

    /**
     * Opens the camera app for a new picture, saved to a new file of the pictures folder (the
     * camera answers [requestCode]); [getTakeImageFile] is that file.
     */
    fun takePicture(activity: Activity, requestCode: Int) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(activity.packageManager) == null) {
            Toast.makeText(activity, activity.getString(R.string.no_camera), Toast.LENGTH_SHORT).show()
            return
        }
        val dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: activity.filesDir
        dir.mkdirs()
        val file = File(dir, "IMG_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + ".jpg")
        takeImageFile = file
        val uri = FileProvider.getUriForFile(activity, ProviderUtil.getFileProviderName(activity), file)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivityForResult(intent, requestCode)
    }

    companion object {
        @JvmField
        val INSTANCE = ImagePicker()

        const val DEFAULT_SELECT_LIMIT = 9

        const val REQUEST_CODE_TAKE = 1001
        const val REQUEST_CODE_CROP = 1002
        const val REQUEST_CODE_PREVIEW = 1003
        const val RESULT_CODE_ITEMS = 1004
        /** The crop screen's cancel code, which the preview answers too. */
        const val RESULT_CODE_BACK = PickerConfig.RESULT_CANCEL_CODE

        const val EXTRA_RESULT_ITEMS = "extra_result_items"
        const val EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position"
        const val EXTRA_IMAGE_ITEMS = "extra_image_items"
        const val EXTRA_FROM_ITEMS = "extra_from_items"
        const val EXTRA_IS_ORIGIN = "is_origin"

        /**
         * Asks the media scanner to add [file] to the gallery.
         */
        fun galleryAddPic(context: Context, file: File?) {
            if (file == null) return
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.fromFile(file)
            context.sendBroadcast(intent)
        }
    }
}
