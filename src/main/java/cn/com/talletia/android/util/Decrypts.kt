/*
 * Decrypts strings with DES in CBC mode with PKCS5 padding, using the IV bytes from getKEYS(),
 * after undoing two layers of Base64. decrypt runs the single-argument decryptDES, then keeps only
 * the characters at even positions and strips trailing "#" markers. decryptStringFromFile reads a
 * text file from an app-private directory and passes it through decrypt. Failures come back as an
 * empty string or null rather than as exceptions, apart from the declared FileNotFoundException.
 */
package cn.com.talletia.android.util

import android.content.Context
import android.util.Base64

import java.io.File
import java.io.FileNotFoundException
import java.nio.charset.Charset

import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec

@JvmField
val emptyIv = byteArrayOf()

const val emptyText = ""

// Strips every trailing occurrence of the given marker from the end of the string
private fun String.trimTrailing(value: String): String {
    var local = this
    // Each pass drops one character once the last occurrence of value starts at the final index,
    // so with "#" the string "ab##" becomes "ab".
    while (local.isNotEmpty() && local.lastIndexOf(value) == local.length - 1) {
        local = local.substring(0, local.length - 1)
    }
    return local
}

/**
 * Null input, empty input and a failed decryption all return emptyText. Otherwise the plaintext
 * keeps its characters at indices 0, 2, 4 and so on: "a1b2#3" gives "ab#", which is trimmed to
 * "ab".
 */
fun decrypt(decryptString: String?): String {
    var realString = emptyText
    decryptString?.let {
        if (it.length > 0) {
            val diff = decryptDES(it)
            diff?.let {
                var one = emptyText
                var two = emptyText
                if (it.length > 0) {
                    for (i in 0 until it.length) {
                        if (i % 2 == 0) {
                            one += it[i]
                        } else {
                            two += it[i]
                        }
                    }
                    realString = one.trimTrailing("#")
                }
            }
        }
    }
    return realString
}

/**
 * Delegates with emptyText as the key and keeps the two-argument form's null-on-failure result.
 */
fun decryptDES(decryptString: String): String? {
    return decryptDES(decryptString, emptyText)
}

fun decryptDESIn2Base64(source:String):String{
    var key:String= ""
    var result = emptyText
    try {
        val memoryKey = SecretKeyFactory.getInstance("DES").generateSecret(DESKeySpec(key.toByteArray()))
        val decoded = Base64.decode(source, Base64.DEFAULT)
        // The second decode works on the bytes of the first, so source must be Base64 text whose
        // decoded bytes are Base64 again.
        val byteArray = Base64.decode(decoded, Base64.DEFAULT)
        val decipher = Cipher.getInstance("DES/CBC/PKCS5Padding").run {
            init(Cipher.DECRYPT_MODE, memoryKey, IvParameterSpec(getKEYS()))
            this
        }
        result = decipher.doFinal(byteArray).toString(Charset.forName("UTF-8"))
    } catch (e: Exception) {
        println("decryptDES error: ${e.message}")
        result = emptyText
    }
    return result
}

/**
 * Same steps as the single-argument overload, but the DES key comes from decryptKey's bytes. Any
 * exception is printed and yields emptyText.
 */
fun decryptDESIn2Base64(source:String ,decryptKey:String): String {
    var result = emptyText
    try {
        val memoryKey = SecretKeyFactory.getInstance("DES").generateSecret(DESKeySpec(decryptKey.toByteArray()))
        val decoded = Base64.decode(source, Base64.DEFAULT)
        val byteArray = Base64.decode(decoded, Base64.DEFAULT)
        val decipher = Cipher.getInstance("DES/CBC/PKCS5Padding").run {
            init(Cipher.DECRYPT_MODE, memoryKey, IvParameterSpec(getKEYS()))
            this
        }
        result = decipher.doFinal(byteArray).toString(Charset.forName("UTF-8"))
    } catch (e: Exception) {
        println("decryptDES error: ${e.message}")
        result = emptyText
    }
    return result
}


/**
 * Returns null instead of throwing when any step fails, after printing the stack trace.
 */
fun decryptDES(decryptString: String, keyValue: String): String? {
    return try {
        val deskey = DESKeySpec(keyValue.toByteArray(Charset.forName("UTF-8")))
        // 创建一个DES密钥工厂，然后用它把DESKeySpec转换成SecretKey
        val keyFactory = SecretKeyFactory.getInstance("DES")
        val secretKey = keyFactory.generateSecret(deskey)
        // Cipher对象实际完成解密操作
        val iv = IvParameterSpec(getKEYS())
        val cipher = Cipher.getInstance("DES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, secretKey, iv)

        //data为base64编码的字符串，将其转换为字节数组进行解码
        val data = Base64.decode(Base64.decode(decryptString, Base64.DEFAULT).toString(Charset.forName("UTF-8")), Base64.DEFAULT)
        //正式执行解密操作
        val des: ByteArray? = cipher.doFinal(data)
        // This return leaves the function from inside try. String(it) uses the platform default
        // charset.
        return (des?.let { String(it) })

    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}


@Throws(FileNotFoundException::class)
fun decryptStringFromFile(context: Context, directoryName: String, fileName: String): String {

    // A missing file gives "", which decrypt turns into emptyText.
    val decString =readFile(context, directoryName, fileName)

    return decrypt(decString)

}

@Throws(FileNotFoundException::class)
fun readFile(context: Context, directoryName: String, fileName: String):String{
    // context.getDir creates the private directory when it does not exist yet.
    val directoryFile = File(context.getDir(directoryName, Context.MODE_PRIVATE).absolutePath, fileName)
    if (directoryFile.exists()) {
        val content = directoryFile.readText()
        return  content
    }
    return ""
}
