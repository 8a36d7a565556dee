package cn.com.talletia.commonutils.imagepicker.bean

import java.io.Serializable

/**
 * A directory that holds pictures, with the first of them as its cover.
 */
class ImageFolder : Serializable {
    var name: String? = null
    var path: String? = null
    var cover: ImageItem? = null
    var images: ArrayList<ImageItem>? = null
}
