package cn.com.talletia.commons

import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Close without throwing; runtime exceptions are printed, others are ignored
 */
fun Closeable?.closeSilently() {
    val closeable = this ?: return
    try {
        closeable.close()
    } catch (e: RuntimeException) {
        e.printStackTrace()
    } catch (ignore: Throwable) {
        // ignore
    }
}

fun delDir(dirPath: String) {
    val file = File(dirPath)
    file.delete()
    deleteDir(file)
}

fun File?.deleteWhatever() {
    val file = this ?: return
    if (!file.exists()) {
        return
    }
    if (file.isDirectory) {
        // Failures are not reported, so part of the tree may remain.
        file.deleteRecursively()
    } else {
        file.delete()
    }
}

/**
 * get md5 value of a file
 *
 * @param file The file
 * @return md5 value
 */
@Throws(IOException::class, NoSuchAlgorithmException::class)
fun md5Hash(file: File): String {
    var inputStream: FileInputStream? = null
    try {
        val digester = MessageDigest.getInstance("MD5")
        inputStream = file.inputStream()
        val buffer = ByteArray(1024 * 2)
        var length = inputStream.read(buffer)
        while (length != -1) {
            digester.update(buffer, 0, length)
            length = inputStream.read(buffer)
        }
        // digest() also resets the digester, so it is used once per call.
        val bytes = digester.digest()
        return bytesToHexString(bytes)
    } finally {
        // Runs even when reading throws, so the stream is always closed and a close error never
        // hides the read error.
        inputStream.closeSilently()
    }
}

/**
 * get md5 value of a file
 *
 * @param filename The name of file
 * @return md5 value
 */
@Throws(IOException::class, NoSuchAlgorithmException::class)
fun md5OfFile(filename: String): String {
    val file = File(filename)
    if (!file.exists()) {
        throw NoSuchFileException(file = file)
    }
    return md5Hash(File(filename))
}

/**
 * Write a CharSequence to a file
 */
@Throws(IOException::class)
fun CharSequence.write2File(path: String) {
    val file = File(path)
    file.writeText(this.toString())
}

/**
 * 将输入字节流inputStream写入到文件file
 *
 * @param inputStream 输入字节流
 * @param file  目标文件
 */
@Throws(IOException::class)
fun writeBytesToFile(inputStream: InputStream, file: File) {
    val fileOutputStream: FileOutputStream
    try {
        // If the file cannot be opened, the error is printed and rethrown to the caller.
        fileOutputStream = FileOutputStream(file)
    } catch (e: Exception) {
        e.printStackTrace()
        throw e
    }

    try {
        val buffer = ByteArray(1024)
        while (true) {
            val byteCount = inputStream.read(buffer)
            if (byteCount <= -1) {
                break
            }
            fileOutputStream.write(buffer, 0, byteCount)
        }
    } catch (e: Exception) {
        // Read or write errors are printed and rethrown, and the partial file is kept; the input
        // stream is left open for the caller to close.
        e.printStackTrace()
        throw e
    } finally {
        // An IOException from close still reaches the caller.
        fileOutputStream.close()
    }
}

@Throws(IOException::class)
fun writeFile(filePath: String, content: String) {
    writeFile(File(filePath), content)
}

@Throws(IOException::class)
fun CharSequence.write2File(file: File) {
    file.writeText(this.toString())
}

@Throws(IOException::class)
fun writeFile(file: File, content: String) {
    // An existing file is removed first because createNewFile returns false when the file is
    // already there.
    if (file.exists()) {
        if (!file.delete()) {
            throw IOException("文件删除失败 path: ${file.absolutePath}")
        }
    } else if (file.parentFile != null && !file.parentFile.exists()) {
        if (!file.parentFile.mkdirs()) {
            throw IOException("目录创建失败 path: ${file.parentFile.absolutePath}")
        }
    }
    if (!file.createNewFile()) {
        throw IOException("文件创建失败 path: ${file.absolutePath}")
    }
    var outputStream: FileOutputStream? = null
    try {
        outputStream = FileOutputStream(file)
        // Always UTF-8, whatever the platform default charset.
        outputStream.write(content.toByteArray(Charsets.UTF_8))
        outputStream.flush()
    } finally {
        outputStream.closeSilently()
    }
}

fun deleteDir(dir: File?) {
    dir?.deleteRecursively()
}

/**
 * 获取文件md5
 */
@Throws(IOException::class, NoSuchAlgorithmException::class)
fun File.md5(): String = md5Hash(this)
