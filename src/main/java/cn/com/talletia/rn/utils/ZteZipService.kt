/*
 * Unpacks a local RN package in the background. goUnzip queues a task that names the destination
 * folder after did, next to the archive, and calls unzipFile. unzipFile first runs decryptFile to
 * write a plain copy named test in the archive's folder, deleting the archive once the copy
 * succeeds. It then opens that copy as a zip with GBK names and extracts it entry by entry,
 * skipping entries whose canonical path leaves the destination and removing the destination on any
 * extraction error. Failures in the background task are only logged, so callers receive no result.
 */
package cn.com.talletia.rn.utils

import android.util.Log

import cn.com.talletia.framework.data.utils.ThreadUtil

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.charset.Charset

import kotlin.text.Charsets

import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException
import net.lingala.zip4j.io.inputstream.ZipInputStream
import net.lingala.zip4j.util.UnzipUtil

/**
 * ZIP文件解压服务
 */
object ZteZipService {
  var TAG = "UnzipUtil"

  /**
   * 解压本地ZIP包文件
   */
  @Synchronized
  fun goUnzip(filePath: String?, did: String) {
    Log.i(TAG, "goUnzip")
    // File(null) throws NullPointerException, so a null filePath fails here before any task is
    // queued.
    val file = File(filePath)
    // 后台解压
    ThreadUtil.executorIORunnable({extractInBackground(file, did)}, "${ZteZipService::class.java.name}#goUnzip")
  }

  /**
   * 后台解压，需要使用io线程
   */
  private fun extractInBackground(file: File, did: String) {
    // Example: /data/x/pkg.zip with did abc unpacks into /data/x/abc.
    val unzipFilePath = file.parentFile.absolutePath + File.separator + did
    Log.d(TAG, "unzipFilePath:$unzipFilePath")
    try {
      unzipFile(file, unzipFilePath, true)
    } catch (e: Exception) {
      Log.e(TAG, "解压失败，跳过解压")
      // 解压失败，跳过解压
    }
  }

  /**
   * 关闭文件流，避免资源泄漏
   */
  @Throws(IOException::class)
  fun closeStreams(inputStream: ZipInputStream?, os: OutputStream?) {
    // Either stream may be null; each non-null one is closed, output first.
    os?.close()
    inputStream?.close()
  }

  /**
   * 增加RN对文件加密解压的功能
   *
   * @param sourceFile 源文件
   * @param decodeFile 解密后写入的文件
   * @param deleteSourceFile 是否删除原文件
   */
  fun decryptFile(sourceFile: File, decodeFile: File, deleteSourceFile: Boolean) {
    // An existing non-empty target is deleted first, and the stream below opens with append false,
    // so the output always starts empty.
    if (decodeFile.exists() && decodeFile.length() > 0) {
      decodeFile.delete()
    }
    val headData = ByteArray(16)
    val buffer = ByteArray(1024)
    var bufferedInputStream: BufferedInputStream? = null
    var bufferedOutputStream: BufferedOutputStream? = null
    var decrypted = false
    try {
      bufferedInputStream = BufferedInputStream(FileInputStream(sourceFile))
      bufferedOutputStream = BufferedOutputStream(FileOutputStream(decodeFile, false))
      // The first 16 bytes are read as a header and tested for the encrypted-file marker.
      bufferedInputStream.read(headData)
      // 如果拿到的文件头是加密文件的头的一部分，则做解密
      val headStr = String(headData, Charsets.UTF_8).trim { it <= ' ' }
      // In the encrypted format the header is dropped and every later byte is lowered by one.
      // write(Int) keeps the low 8 bits, so 0x41 becomes 0x40 and 0x00 wraps to 0xFF.
      if (headStr.contains("ZTESPT Document")) {
        Log.d(TAG, "加密文件")
        var len: Int
        while (true) {
          len = bufferedInputStream.read(buffer)
          if (len != -1) {
            for (i in 0 until len) {
              bufferedOutputStream.write(buffer[i] - 1)
            }
          } else {
            break
          }
        }
      } else {
        Log.d(TAG, "未加密文件")
        // 如果不是加密文件，将文件头读出的部分写入
        bufferedOutputStream.write(headData, 0, headData.size)
        while (true) {
          val len = bufferedInputStream.read(buffer)
          if (len != -1) {
            bufferedOutputStream.write(buffer, 0, len)
          } else {
            break
          }
        }
      }
      bufferedOutputStream.flush()
      decrypted = true
    } catch (e: Exception) {
      Log.e(TAG, "解密失败")
      e.printStackTrace()
      // The exception is rethrown after logging, so unzipFile wraps it in a ZipException and
      // extraction never starts.
      throw e
    } finally {
      try {
        bufferedInputStream!!.close()
        bufferedOutputStream!!.close()
      } catch (e: Exception) {
        e.printStackTrace()
      }
      // This runs in finally, and the source is deleted only when the copy succeeded.
      if (deleteSourceFile && decrypted) {
        // 删除未解密之前的文件
        sourceFile.delete()
      }
    }
  }

  /**
   * Demonstrates how to unzip a file
   *
   * @throws ZipException
   */
  @Throws(ZipException::class)
  fun unzipFile(zipFile: File, filePath: String, isEncryption: Boolean) {
    // The decrypted copy uses the fixed name test in the archive's folder, so each archive in that
    // folder writes to the same file.
    val testFile = File(zipFile.parentFile, "test")
    try {
      // Passing true deletes the original archive once the copy succeeds.
      decryptFile(zipFile, testFile, true)
      Log.d(TAG, "解密完成")
    } catch (e: Exception) {
      e.printStackTrace()
      throw ZipException(e)
    }
    Log.d(TAG, "开始解压")
    val zFile = ZipFile(testFile)
    // Entry names are decoded as GBK.
    zFile.setCharset(Charset.forName("GBK"))
    if (!zFile.isValidZipFile) {
      throw ZipException("exception!")
    }
    val destDir = File(filePath)
    // 仅在目标目录不存在时解压
    if (!destDir.exists()) {
      destDir.mkdirs()
      var zipInputStream: ZipInputStream? = null
      var outputStream: FileOutputStream? = null
      try {
        val fileHeaderList = zFile.fileHeaders
        val iterator = fileHeaderList.iterator()
        var readLen: Int
        val readBuffer = ByteArray(4096)
        while (iterator.hasNext()) {
          val fileHeader = iterator.next()
          if (fileHeader == null) {
            System.err.println("fileheader is null. Shouldn't be here")
          } else {
            val separator = System.getProperty("file.separator")
            val nextEntry = File(filePath + separator + fileHeader.fileName)
            // Canonical paths resolve .. segments and symbolic links, so an entry such as ../x
            // that resolves outside destDir is logged and skipped.
            if (!isInsideDir(destDir, nextEntry)) {
              Log.w(TAG, "跳过目标目录之外的条目: " + fileHeader.fileName)
              continue
            }
            if (fileHeader.isDirectory) {
              nextEntry.mkdirs()
            } else {
              val parent = nextEntry.parentFile
              if (!parent.exists()) {
                parent.mkdirs()
              }
              zipInputStream = zFile.getInputStream(fileHeader)
              outputStream = FileOutputStream(nextEntry)
              while (true) {
                readLen = zipInputStream!!.read(readBuffer)
                if (readLen != -1) {
                  outputStream!!.write(readBuffer, 0, readLen)
                } else {
                  break
                }
              }
              // Each entry's streams are closed as soon as it is copied; the finally block closes
              // the last pair again, which covers a failure partway through an entry.
              closeStreams(zipInputStream, outputStream)
              UnzipUtil.applyFileAttributes(fileHeader, nextEntry)
              println("Done extracting: " + fileHeader.fileName)
            }
          }
        }
      } catch (e: java.lang.Exception) {
        e.printStackTrace()
        // Removing the partial folder lets a later call try again, because extraction only runs
        // when destDir is missing.
        destDir.deleteRecursively()
      } finally {
        try {
          closeStreams(zipInputStream, outputStream)
        } catch (e: IOException) {
          e.printStackTrace()
        }
      }
    }
  }

  private fun isInsideDir(dir: File, entry: File): Boolean {
    val dirPath = dir.canonicalPath
    val entryPath = entry.canonicalPath
    // Appending the separator keeps a sibling such as /a/bc from matching the folder /a/b.
    return entryPath == dirPath || entryPath.startsWith(dirPath + File.separator)
  }

}
