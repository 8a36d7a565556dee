package cn.com.talletia.zui.widgets.imagepicker.utils

import android.media.ExifInterface
import java.io.IOException

object ScreenUtils {
    /**
     * Rotation, in degrees clockwise, that the file's EXIF orientation asks for; 0 when the file has
     * none or cannot be read.
     */
    fun getBitmapDegree(path: String?): Int {
        if (path == null) return 0
        return try {
            when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: IOException) {
            0
        }
    }
}
