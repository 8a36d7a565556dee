/*
 * Turns strings into DES/CBC ciphertext wrapped in two layers of Base64, and can write such a
 * result into an app-private file. encrypt interleaves the text with a key string before passing
 * it to encryptDES. The encryptDES and encryptDESWith2Base64 functions each build a DES key from a
 * string, take their IV from getKEYS, and return an empty string instead of throwing when the
 * cipher work fails. encryptStringToFile feeds the output of encrypt into createFile, which does
 * the disk write.
 */
package cn.com.talletia.android.util

import android.content.Context
import android.util.Base64
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec

@JvmField
val EMPTY_IV = byteArrayOf()
const val SPLIT = "#"
/**
 * CBC with PKCS5 padding makes every cipher output a multiple of eight bytes, and the IV supplied
 * by getKEYS must also be eight bytes long.
 */
const val TRANSFORMATION = "DES/CBC/PKCS5Padding"
const val ALGORITHM = "DES"
const val KEY_VALUE = ""
const val KEY_BYTE_0: Byte = 0x12
const val KEY_BYTE_1: Byte = 0x34
const val KEY_BYTE_2: Byte = 0x56
const val KEY_BYTE_3: Byte = 0x78
const val KEY_BYTE_4: Byte = 0x90.toByte()
const val KEY_BYTE_5: Byte = 0xAB.toByte()
const val KEY_BYTE_6: Byte = 0xCD.toByte()
const val KEY_BYTE_7: Byte = 0xEF.toByte()

/**
 * Interleaves encryptString with key (padding the shorter one with SPLIT),
 * then encrypts the result with encryptDES.
 */
fun encrypt(key: String = UUID.randomUUID().toString(), encryptString: String) : String{
    return try {
        // If either input is empty, nothing is interleaved and encryptDES still runs on an empty
        // plaintext.
        val ciphertext = if (key.isNotEmpty() && encryptString.isNotEmpty()) {
            buildString {
                val keyLen=key.length
                val stringLen=encryptString.length
                val temp=if (stringLen >= keyLen) stringLen else keyLen
                //加密
                for (i in 0 until temp){
                    // In each pair the text character comes before the key character, and the
                    // shorter side is padded with SPLIT; for example, key "ab" and text "xyz" give
                    // "xaybz#".
                    val k=if (i < keyLen) key[i].toString() else SPLIT
                    val s=if (i < stringLen) encryptString[i].toString() else SPLIT
                    append(s)
                    append(k)
                }
            }
        } else {
            ""
        }
        // encryptDES catches its own errors, so the surrounding catch only guards the interleaving
        // step.
        encryptDES(ciphertext)
    } catch (e: Exception) {
        ""
    }
}

fun encryptDES(encryptString: String, keyValue: String = KEY_VALUE): String {
    return try {
        val secreteKey = SecretKeyFactory.getInstance(ALGORITHM).run {
            // DESKeySpec uses only the first eight bytes of the UTF-8 key.
            val desKeySpec = DESKeySpec(keyValue.toByteArray(Charset.forName("UTF-8")))
            generateSecret(desKeySpec)
        }
        val b= Cipher.getInstance(TRANSFORMATION).run {
            init(Cipher.ENCRYPT_MODE, secreteKey, IvParameterSpec(getKEYS()))
            // Base64.DEFAULT inserts line breaks, so the text that is encoded again below includes
            // them.
            Base64.encodeToString(doFinal(encryptString.toByteArray(Charset.forName("UTF-8"))),Base64.DEFAULT)
        }
        // To recover the plaintext, a reader must Base64-decode twice and then decrypt with the
        // same key and the IV from getKEYS.
        Base64.encodeToString(b.toByteArray(Charset.forName("UTF-8")),Base64.DEFAULT)
    }catch (e : Throwable){
        e.printStackTrace()
        ""
    }

}


/**
 * Follows the same steps as encryptDES but takes the key as a parameter; Kotlin's
 * String.toByteArray defaults to UTF-8, so the key and text bytes match, but only Exception is
 * caught, not every Throwable.
 */
fun encryptDESWith2Base64(source: String, encryptKey: String): String {
    return try {
        val secretKey = SecretKeyFactory.getInstance(ALGORITHM).run {
            val desKeySpec = DESKeySpec(encryptKey.toByteArray())
            generateSecret(desKeySpec)
        }

        Cipher.getInstance(TRANSFORMATION).run {
            init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(getKEYS()))
            Base64.encodeToString(doFinal(source.toByteArray()),Base64.DEFAULT)
        }.run {
            Base64.encodeToString(toByteArray(),Base64.DEFAULT)
        }
    } catch (e: Exception) {
        println("encryptDES error: ${e.message}")
        ""
    }
}

/**
 * Returns the IV used for DES/CBC encryption: the eight KEY_BYTE values.
 */
fun getKEYS():ByteArray{
    // A new array is built on each call, so a caller that changes it cannot alter the IV used by
    // later calls.
    return byteArrayOf(KEY_BYTE_0, KEY_BYTE_1, KEY_BYTE_2, KEY_BYTE_3, KEY_BYTE_4, KEY_BYTE_5, KEY_BYTE_6, KEY_BYTE_7)
}

/**
 * Encrypts with DES using KEY_VALUE as the key, then encodes the result with Base64 twice.
 * @param source String to be encrypted
 * @return encrypted string, or an empty string if encryption fails
 */
fun encryptDESWith2Base64(source: String):String{
    // Keeps its empty value unless the second encoding finishes, which is how a failure yields an
    // empty result.
    var resultStr = ""

    try {
        val secreteKey = SecretKeyFactory.getInstance(ALGORITHM).run {
            val desKeySpec = DESKeySpec(KEY_VALUE.toByteArray())
            generateSecret(desKeySpec)
        }
        Cipher.getInstance(TRANSFORMATION).run {
            init(Cipher.ENCRYPT_MODE, secreteKey, IvParameterSpec(getKEYS()))
            Base64.encodeToString(doFinal(source.toByteArray()),Base64.DEFAULT)
        }.run {
            resultStr=Base64.encodeToString(toByteArray(),Base64.DEFAULT)
        }
    } catch (e: Exception) {
        println("encryptDES error: ${e.message}")
    }
    return resultStr
}

/**
 * Writes nothing and returns false when the encryption fails.
 */
fun encryptStringToFile(context: Context, directoryName: String, fileName: String, content: String) : Boolean{
    // The default key is a fresh random UUID, so each call interleaves the content with different
    // characters.
    val encrypted = encrypt(encryptString = content)
    return encrypted.isNotEmpty() && createFile(context,directoryName,fileName,encrypted.toByteArray())
}

/**
 * Create a file
 *
 * @param directoryName : app directory the file is created in
 * @param fileName : name of the file
 * @param content : bytes written to the file
 * @return True if created successfully; throws RuntimeException if writing fails
 */
fun createFile(context: Context, directoryName: String, fileName: String, content: ByteArray) : Boolean{
    var outputStream: FileOutputStream? = null
    return try {
        // getDir creates the private directory if it is missing; the stream is opened without
        // append, so any existing content is replaced.
        val file = File(context.getDir(directoryName,Context.MODE_PRIVATE).absolutePath, fileName)
        // mkdirs only has an effect when fileName contains subdirectory segments.
        file.parentFile.mkdirs()
        outputStream = FileOutputStream(file)
        outputStream.write(content)
        outputStream.flush()
        true
    } catch (e: IOException) {
        throw RuntimeException("Failed to create", e)
    } finally {
        // A failed close is only printed and does not change the returned value.
        if (outputStream != null) {
            try {
                outputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}

fun encryptMD5ToString(data: ByteArray) : String{
    return data.toString()
}
