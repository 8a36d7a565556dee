package cn.com.talletia.commonutils.imagepicker.ui

import android.content.Intent
import android.os.Bundle
import cn.com.talletia.commonutils.imagepicker.ImagePicker
import cn.com.talletia.commonutils.imagepicker.bean.ImageItem
import java.io.File

/**
 * The widget kit's crop screen run on the picker's one selected picture: the cropped picture
 * replaces it, and the result is the picker's (RESULT_CODE_ITEMS with EXTRA_RESULT_ITEMS; going
 * back answers RESULT_CODE_BACK).
 */
class ImageCropActivity : cn.com.talletia.zui.widgets.imagepicker.ImageCropActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.putExtra("ImagePath", ImagePicker.INSTANCE.selectedImages.firstOrNull()?.path)
        super.onCreate(savedInstanceState)
    }

    override fun onBitmapSaveSuccess(file: File?) {
        val imagePicker = ImagePicker.INSTANCE
        val item = ImageItem()
        item.path = file?.absolutePath
        item.name = file?.name
        item.size = file?.length() ?: 0L
        imagePicker.clearSelectedImages()
        imagePicker.addSelectedImageItem(0, item, true)
        val intent = Intent()
        intent.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, imagePicker.selectedImages)
        setResult(ImagePicker.RESULT_CODE_ITEMS, intent)
        finish()
    }
}
