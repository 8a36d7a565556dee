/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding. Plaintext becomes UTF-8
 * bytes, passes through the encrypt cipher and leaves as Base64 without line wraps, and decrypt
 * runs the same path in reverse. The constructor derives a 16-byte key and IV once, and both
 * ciphers then serve every later call on the instance.
 */
package cn.com.talletia.android.util

import android.util.Base64
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AES {
    companion object {
        const val CODE_FORMAT = "utf-8"
        var ENCRYPTION = "AES"
        const val AESENCRYPT = "AES/CBC/PKCS5Padding"
    }

    private var encryptCipher: Cipher? = null
    private var decryptCipher: Cipher? = null
    private var secretKey: SecretKey? = null
    private var ivSpec: IvParameterSpec? = null

    // region constructor
    constructor(initPass: String, vector: String = "") {
        initWithDefaultKey()
        // discard the default-key setup so the given key and vector are applied
        encryptCipher = null
        decryptCipher = null
        secretKey = null
        ivSpec = null
        initCiphers(initPass, vector)
    }
    // endregion

    private fun initCiphers(initPass: String, vector: String) {
        // Returns early once both ciphers exist, which is why the constructor must clear them
        // after the default setup for the given key to take effect.
        if (encryptCipher != null && decryptCipher != null) {
            return
        }
        encryptCipher = Cipher.getInstance(AESENCRYPT)
        decryptCipher = Cipher.getInstance(AESENCRYPT)
        // The key is always 16 bytes: up to 16 of the pass's UTF-8 bytes are copied in, so "abc"
        // leaves 13 trailing zeros and a 20-byte pass keeps only its first 16.
        val keyBuffer = ByteArray(16)
        val bytes = initPass.toByteArray(charset("utf-8"))
        val length = bytes.size
        val maxLength = keyBuffer.size
        val min = if (length > maxLength) maxLength else length
        System.arraycopy(bytes, 0, keyBuffer, 0, min)
        secretKey = SecretKeySpec(keyBuffer, ENCRYPTION)

        // An empty vector reuses the key bytes as the IV; otherwise the vector is padded or cut to
        // 16 bytes the same way as the key.
        if (vector.isEmpty()) {
            ivSpec = IvParameterSpec(keyBuffer)
        } else {
            val vectorBuf = ByteArray(16)
            val bytes = vector.toByteArray(charset(CODE_FORMAT))
            val length = bytes.size
            val maxLength = vectorBuf.size
            val min = if (length > maxLength) maxLength else length
            System.arraycopy(bytes, 0, vectorBuf, 0, min)
            ivSpec = IvParameterSpec(vectorBuf)
        }

        encryptCipher?.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec)
        decryptCipher?.init(Cipher.DECRYPT_MODE, secretKey, ivSpec)
    }

    fun decrypt(encryptString: String): String? {
        decryptCipher?.run {
            val decodeBytes = Base64.decode(encryptString, Base64.NO_WRAP)
            val data = doFinal(decodeBytes)
            return String(data)
        }
        return null
    }

    fun encrypt(plainText: String): String? {
        encryptCipher?.run {
            val data = plainText.toByteArray(charset(CODE_FORMAT))
            val bytes = doFinal(data)
            return Base64.encodeToString(bytes, Base64.NO_WRAP)
        }
        return null
    }

    private fun initWithDefaultKey() {
        initCiphers("PLACEHOLDER_DEFAULT_KEY", "")
    }
}
