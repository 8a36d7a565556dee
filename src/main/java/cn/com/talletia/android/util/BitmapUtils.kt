/*
 * Tells an image's format from the first bytes of its file, whatever its name or extension.
 */
package cn.com.talletia.android.util

import java.io.File

object BitmapUtils {
    /** Image formats told by a file's first bytes; value is the usual file extension. */
    enum class ImageType(val value: String) {
        JPG("jpg"), PNG("png"), GIF("gif"), BMP("bmp"), WEBP("webp"), UNKNOWN("")
    }

    fun getImageType(path: String): ImageType {
        val file = File(path)
        if (!file.isFile) return ImageType.UNKNOWN
        val head = ByteArray(12)
        // Reads up to 12 bytes; for an empty file read is -1, so no check passes and the result is
        // UNKNOWN.
        val read = file.inputStream().use { it.read(head) }
        fun starts(vararg bytes: Int) = read >= bytes.size && bytes.indices.all { head[it] == bytes[it].toByte() }
        return when {
            starts(0xFF, 0xD8, 0xFF) -> ImageType.JPG
            starts(0x89, 0x50, 0x4E, 0x47) -> ImageType.PNG
            starts(0x47, 0x49, 0x46, 0x38) -> ImageType.GIF
            starts(0x42, 0x4D) -> ImageType.BMP
            // A WebP file starts with "RIFF", then a 4-byte size, then "WEBP" in bytes 8 to 11.
            read >= 12 && String(head, 0, 4) == "RIFF" && String(head, 8, 4) == "WEBP" -> ImageType.WEBP
            else -> ImageType.UNKNOWN
        }
    }
}
