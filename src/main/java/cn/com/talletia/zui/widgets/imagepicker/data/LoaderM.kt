/*
 * Helps group images by folder: it takes a file path's parent directory name, then finds the index
 * of the folder with that name in a list.
 */
package cn.com.talletia.zui.widgets.imagepicker.data

import cn.com.talletia.zui.widgets.imagepicker.entity.Folder

open class LoaderM {

    fun getParent(path: String): String {
        val split = path.split("/").toTypedArray()
         // For "/a/b/c.jpg" the split gives ["", "a", "b", "c.jpg"], so the result is "b".
         return split[split.size - 2]
    }

    fun hasDir(folders: ArrayList<Folder>, dirName: String): Int {
        val folderC = folders.size
        for (index in 0 until folderC){
            val folder = folders[index]
            if (folder.name == dirName){
                return index
            }
        }
        // Returns -1 when no folder matches; with duplicate names the first match wins.
        return -1
    }

    companion object{
        const val UN_KNOW_NAME = "unKnow"
    }
}
