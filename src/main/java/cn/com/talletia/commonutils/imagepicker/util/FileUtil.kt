/*
 * Provides file helpers for the image picker: JPEG compression of an image into a destination
 * path, a buffered byte copy, recursive directory deletion and parsing of file extensions.
 * Compression decodes the source with the compressor library, writes it as JPEG and reports the
 * result in a CompressFileParam. The deletion routines share one path: each directory's children
 * are passed either back into deleteDirectory or to deleteFile. The object holds no state, and
 * most failures come back as null or false results.
 */
package cn.com.talletia.commonutils.imagepicker.util

import android.graphics.Bitmap
import cn.com.talletia.commonutils.imagepicker.bean.CompressFileParam
import cn.com.talletia.framework.data.logger.ZLogger
import id.zelory.compressor.decodeSampledBitmapFromFile
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object FileUtil {

    const val LOG_TAG = "FileUtil"

    /**
     * Passed to Bitmap.compress, which takes a quality from 0 to 100.
     */
    const val JPEG_QUALITY = 60
    // the maximum width and height for output, 612 and 816 correspond to 8.5"*72 and 11"*72
    const val MAX_WIDTH = 612
    const val MAX_HEIGHT = 816

    /**
     * 压缩图片
     */
    fun compressToImgFile(mimeType: String, resPath: String, destinationPath: String): CompressFileParam? {
        // Declared outside the try blocks so that the finally block can flush and close it.
        var os: FileOutputStream? = null
        val file = File(resPath)
        if (!file.exists()) {
            return null
        }
        val srcFileSize = file.length()

        val destFile = File(destinationPath)
        val dir = destFile.parentFile
        // Creates missing parent folders so that FileOutputStream can open the target; for
        // example, a target of /a/b/c.jpg creates /a/b.
        if (!dir.exists()) {
            dir.mkdirs()
        }

        val compressFile = CompressFileParam()
        try {
            // Opening the stream creates or truncates the destination file; if it cannot be
            // opened, FileNotFoundException is an IOException, so null is returned.
            os = FileOutputStream(destinationPath)
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }

        try {
            // The stored width and height come from the decoded bitmap, which is bounded by
            // MAX_WIDTH and MAX_HEIGHT, not from the source file.
            val bitmap = decodeSampledBitmapFromFile(file, MAX_WIDTH, MAX_HEIGHT)
            compressFile.height = bitmap.height
            compressFile.width = bitmap.width
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, os)
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } finally {
            // Runs on both the success path and the failure path, so the stream is flushed and
            // released before the file is checked again.
            try {
                os.flush()
                os.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

        // Checked only after the stream is closed, so that length() counts every byte written.
        val destFile2 = File(destinationPath)
        if (!destFile2.exists()) {
            return null
        }

        compressFile.mimeType = mimeType
        compressFile.name = destFile2.name
        compressFile.path = destinationPath
        compressFile.size = destFile2.length()
        return compressFile
    }

    /**
     * 一次拷贝一个缓冲区
     *
     * @param srcPath    源文件
     * @param destPath   目标文件路径
     * @return true:复制成功  false:复制失败
     */
    fun copyFileToFile(srcPath: File, destPath: String): Boolean {
        ZLogger.d(LOG_TAG, "copyFileToFile srcPath:$srcPath destPath:$destPath")
        // 源文件路径不对时:
        if (!srcPath.isFile) return false

        val destinationFile = File(destPath)

        val bis:BufferedInputStream
        val bos:BufferedOutputStream
        // 创建相应的字节输入流和字节输出流对象, 并创建相应缓冲流
        try {
            // Each stream is opened in its own try block, so that if the output stream fails, the
            // input stream that is already open can be closed first.
            bis = BufferedInputStream(FileInputStream(srcPath))
        }catch (e: IOException){
            return false
        }
        try {
            bos = BufferedOutputStream(FileOutputStream(destinationFile))
        }catch (e: IOException){
            try {
                bis.close()
            } catch (e1: IOException) {
            }
            return false
        }

        // 源文件为空时视为复制失败
        var copied = true
        // 因为编码问题，所以直接按照字节进行读写
        // 定义一个byte类型数组
        try {
            // An empty source counts as a failure, but the destination has already been created or
            // truncated and is left empty.
            if (bis.available() < 1) {
                copied = false
            } else {
                // Copies in 1024-byte chunks; a 2500-byte file reads 1024, then 1024, then 452,
                // and then read returns -1.
                val bys = ByteArray(1024)
                // 定义一个int类型的变量len,记录每次读取到的有效长度.
                // 获得字节输入流读取文件的实际有效长度,并赋值给变量
                var len = bis.read(bys)
                while (len != -1) {
                    bos.write(bys, 0, len)
                    len = bis.read(bys)
                }
            }
        } catch (e: IOException) {
            // If a read or write fails, both streams are closed and false is returned.
            try {
                bis.close()
            } catch (e1: IOException) {
            }

            try {
                bos.close()
            } catch (e1: IOException) {
            }
            return false
        }
        // 释放资源,最先关闭最后打开的
        try {
            // A failure to close the input stream only marks the copy as failed, so the output
            // stream still gets closed and flushed.
            bis.close()
        } catch (e: IOException) {
            copied = false
        }

        try {
            bos.close()
        } catch (e: IOException) {
            // BufferedOutputStream flushes on close, so an error here may mean that the last chunk
            // was never written.
            return false
        }
        return copied
    }

    /**
     * 把指定路径的目录删除
     *
     * @param dirPath          目录路径
     * @param deleteSelf        目录为空时是否删除当前目录
     */
    fun deleteDirectory(dirPath: String?, deleteSelf: Boolean = true) {
        val dir = File(dirPath)
        // 判断路径是否存在,如果不存在,则什么都不做
        if (!dir.exists()) {
            return
        }
        //判断是否为文件夹,不是,则什么都不做
        if (!dir.isDirectory) {
            return
        }
        // 判断是否存在子文件
        val fileList = dir.listFiles()
        // listFiles returns null when the path cannot be listed; that case is treated the same as
        // an empty folder.
        if (fileList == null || fileList.size <= 0) {
            if (deleteSelf) {
                dir.delete()// 删除这个文件
            }
            ZLogger.w(LOG_TAG, "deleteDirectory_fileList == null")
            return
        }
        for (f in fileList!!) {
            if (f.isDirectory) {// 判断是否是文件夹
                // Recurses with the default deleteSelf of true.
                deleteDirectory(f.absolutePath)
            } else {
                deleteFile(f)
            }
        }
        // Runs after the children are removed, whatever deleteSelf is, so a folder that had
        // contents is deleted as well.
        dir.delete()// 删除目录本身
    }

    /**
     * 把指定路径的目录删除(递归删除)
     *
     * @param dirPath          目录路径
     * @param deleteSelf        目录为空时是否删除当前目录，并传给子目录
     * @return boolean  是否成功
     */
    fun deleteDirectoryAllClear(dirPath: String?, deleteSelf: Boolean = true): Boolean {
        try {
            ZLogger.w(LOG_TAG, "deleteDirectoryAllClear_dirPath == $dirPath")
            val dir = File(dirPath)
            // 判断路径是否存在并且是否为文件夹,如果不存在,则什么都不做
            if (!dir.exists() || !dir.isDirectory) {
                ZLogger.w(LOG_TAG, "deleteDirectoryAllClear_exists == " + !dir.exists() + " ,isDirectory = " + !dir.isDirectory)
                // A missing path or a plain file counts as success.
                return true
            }
            // 判断是否存在子文件
            val fileList = dir.listFiles()
            if (fileList == null || fileList.size <= 0) {
                if (deleteSelf) {
                    // Only the empty-folder case reports the outcome of a delete; when the folder
                    // had contents, the return value ignores whether the child deletions worked.
                    return dir.delete()// 删除这个文件
                }
                ZLogger.w(LOG_TAG, "deleteDirectoryAllClear_fileList == null")
                return true
            }
            for (f in fileList) {
                if (f.isDirectory) {// 判断是否是文件夹
                    // deleteDirectory removes each subfolder itself after its contents, while this
                    // folder is kept.
                    deleteDirectory(f.absolutePath, deleteSelf)// 删除文件夹
                } else// 是文件 就删除文件
                {
                    deleteFile(f)
                }
            }
            return true
        } catch (e: Exception) {
            // Any exception, such as a SecurityException from File, is logged and turned into
            // false.
            ZLogger.w(LOG_TAG, "deleteDirectoryAllClear is wrong ,error message = $e")
            return false
        }

    }

    /**
     * 删除指定文件
     */
    fun deleteFile(file: File?) {
        if (file == null) {
            return
        }
        // 先判断是否是文件
        if (!file.exists() || file.isDirectory) {
            return
        }
        file.delete()
    }

    /**
     * 获取文件后缀名，格式：txt
     */
    fun getFileExtension(filePath: String): String {
        // Takes the text after the last dot, as long as that dot is not inside a directory name:
        // "/x/p.jpg" gives "jpg", while "/a.b/c" gives "" because the dot (index 2) comes before
        // the separator (index 4).
        return if (!filePath.contains(".") || filePath.lastIndexOf(".") < filePath.lastIndexOf(File.separatorChar)) {
            ""
        } else filePath.substring(filePath.lastIndexOf(".") + 1)
    }
}
