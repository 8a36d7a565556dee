/*
 * Wraps the JCA message digests, HMACs, symmetric ciphers (DESede and AES) and RSA in small
 * top-level functions that take and return byte arrays, with variants that emit or accept hex
 * strings. Each public function fixes the algorithm name and direction and delegates to one
 * private worker: digestToHex, hmacCompute, symmetricCrypt or rsaCrypt. Hex output comes from
 * bytesToHexString in lowercase, and hex input goes through hexToBytes, so the pairs round-trip.
 * The HMAC and cipher workers reject empty data or key with InvalidParameterException, and the
 * cipher workers print a failure's stack trace before rethrowing it.
 */
package cn.com.talletia.commons

import java.security.InvalidParameterException
import java.security.KeyException
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec

import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The digests encode text with Kotlin's default UTF-8 charset, and unlike the HMAC and cipher
 * paths they do no emptiness check.
 */
fun md5Hash(text: String): String = digestToHex("MD5", text)
fun sha1Hash(text: String): String = digestToHex("SHA-1", text)
fun sha256Hash(text: String): String = digestToHex("SHA-256", text)
fun sha512Hash(text: String): String = digestToHex("SHA-512", text)
/**
 * The String HMAC overloads encode data and key as UTF-8 and return lowercase hex, so an empty
 * string for either still reaches hmacCompute and throws there.
 */
fun encryptHmacSha512(data: String, key: String): String = encryptHmacSha512Hex(data.toByteArray(), key.toByteArray())
fun encryptHmacMd5(data: String, key: String): String = encryptHmacMd5Hex(data.toByteArray(), key.toByteArray())
fun encryptHmacSha1(data: String, key: String): String = encryptHmacSha1Hex(data.toByteArray(), key.toByteArray())
fun encryptHmacSha256(data: String, key: String): String = encryptHmacSha256Hex(data.toByteArray(), key.toByteArray())
/**
 * The ByteArray overloads return the raw MAC, for example 64 bytes for HmacSHA512 and 32 for
 * HmacSHA256.
 */
fun encryptHmacSha512(data: ByteArray, key: ByteArray): ByteArray = hmacCompute(data, key, "HmacSHA512")
fun encryptHmacMd5(data: ByteArray, key: ByteArray): ByteArray = hmacCompute(data, key, "HmacMD5")
fun encryptHmacSha1(data: ByteArray, key: ByteArray): ByteArray = hmacCompute(data, key, "HmacSHA1")
fun encryptHmacSha256(data: ByteArray, key: ByteArray): ByteArray = hmacCompute(data, key, "HmacSHA256")


/**
 * 对称加/解密 (DES, DESede, AES)
 */
private fun symmetricCrypt(
    data: ByteArray,
    key: ByteArray,
    algorithm: String,
    transformation: String,
    iv: ByteArray?,
    isEncrypt: Boolean
): ByteArray {
    // This check runs before runCatching, so the exception is thrown directly without the
    // stack-trace print below.
    if (data.isEmpty() || key.isEmpty()) {
        throw InvalidParameterException("data or key is empty.")
    }
    runCatching {
        // 从原始字节数组创建密钥
        val desSecretKey = if ("DES" == algorithm) {
            // DESKeySpec reads only the first 8 bytes of key and rejects shorter keys; the other
            // algorithms wrap the raw bytes as given, and cipher.init rejects a length the
            // algorithm does not accept.
            DESKeySpec(key)
                .let {
                    SecretKeyFactory.getInstance(algorithm)
                        .generateSecret(it)
                }
        } else {
            SecretKeySpec(key, algorithm)
        }
        // Create the cipher
        val cipher = Cipher.getInstance(transformation)
        // Initialize the cipher for encryption/decryption
        // 初始化密码设置模式和密钥
        // Set the initialization vector (IV) (using `iv`, if present)
        // 设置初始化向量(使用 `iv`, 如果有的话)
        if (iv?.isNotEmpty() == true) {
            // A null iv and an empty iv both fall through to the two-argument init; a non-empty iv
            // must match the block size, 8 bytes for DESede and 16 for AES.
            cipher.init(if (isEncrypt) Cipher.ENCRYPT_MODE else Cipher.DECRYPT_MODE, desSecretKey, IvParameterSpec(iv))
        } else {
            cipher.init(if (isEncrypt) Cipher.ENCRYPT_MODE else Cipher.DECRYPT_MODE, desSecretKey)
        }
        // Encrypt/Decrypt the data
        //获取 加/解 密密文
        return cipher.doFinal(data)
    }.onFailure {
        // Provider errors such as a bad transformation, key, IV or padding are logged and
        // rethrown, so callers still see the original exception type.
        it.printStackTrace()
        throw it
    }.getOrThrow()
}

/**
 * 非对称加密算法之RSA算法
 */
private fun rsaCrypt(
    data: ByteArray,
    key: ByteArray,
    keySize: Int,
    transformation: String,
    isEncrypt: Boolean
): ByteArray {
    if (data.isEmpty() || key.isEmpty()) {
        throw InvalidParameterException("data or key is empty")
    }
    runCatching {
        // 加密使用 X.509 编码的公钥，解密使用 PKCS#8 编码的私钥
        val keyFactory = KeyFactory.getInstance("RSA")
        // Direction decides the key encoding: encryption expects an X.509 public key, decryption a
        // PKCS#8 private key, and the wrong kind fails in the key factory.
        val rsaKey = if (isEncrypt) {
            keyFactory.generatePublic(X509EncodedKeySpec(key))
        } else {
            keyFactory.generatePrivate(PKCS8EncodedKeySpec(key))
        }

        if (rsaKey == null) {
            throw KeyException("rsa kay create failed.")
        }
        // One initialised Cipher is reused for every block; each doFinal resets it, so blocks are
        // processed independently and their outputs are concatenated.
        return Cipher.getInstance(transformation).apply {
            init(if (isEncrypt) Cipher.ENCRYPT_MODE else Cipher.DECRYPT_MODE, rsaKey)
        }.run {
            //规定每段RSA加/解密分段长度
            // 分段长度 = 密钥长度 / 8 - 填充长度，PKCS1Padding 加密时填充长度为 11 字节
            val lowerTransformation = transformation.lowercase()
            // Per-block input size. Decryption uses the whole modulus, keySize / 8, and encryption
            // subtracts the padding overhead. For keySize 2048: PKCS1 gives 256 - 11 = 245, OAEP
            // with SHA-256 gives 256 - (2 * 32 + 2) = 190, and NoPadding gives 256. The cipher is
            // never asked for the key length, so keySize must match the supplied key.
            val modulusSine = (keySize / 8) - when {
                !isEncrypt -> 0
                lowerTransformation.contains("oaep") -> 2 * oaepDigestLength(lowerTransformation) + 2
                lowerTransformation.endsWith("nopadding") -> 0
                else -> 11
            }
            val total = data.size
            // Counts full blocks. For 2048-bit PKCS1 encryption of 500 bytes, 500 / 245 = 2 blocks
            // cover 490 bytes and a 10-byte tail follows. For 200 bytes, cipherSize is 0 and the
            // whole input goes to one doFinal.
            val cipherSize = total / modulusSine
            val maxBlocks = if (cipherSize > 0) modulusSine else total
            if (cipherSize > 0) {
                var blocks = byteArrayOf()
                var offset = 0
                val cache = ByteArray(maxBlocks)
                for (i in 0 until cipherSize) {
                    System.arraycopy(data, offset, cache, 0, maxBlocks)
                    val bytesCrypt = doFinal(cache)
                    blocks = concatBytes(blocks, bytesCrypt)
                    offset += maxBlocks
                }
                // An exact multiple of the block size, such as a 512-byte ciphertext under a
                // 2048-bit key, ends here with no tail.
                if (offset == total) {
                    return blocks
                }

                // The tail is shorter than a full block and gets its own doFinal, which adds one
                // more output block.
                val lastBlock = total - offset
                val lastEncryptionCheck = ByteArray(lastBlock)
                System.arraycopy(data, offset, lastEncryptionCheck, 0, lastBlock)
                val lastEncryptionBlockCheck = doFinal(lastEncryptionCheck)
                concatBytes(blocks, lastEncryptionBlockCheck)
            } else {
                doFinal(data)
            }
        }
    }.onFailure {
        it.printStackTrace()
        throw it
    }.getOrThrow()
}

// OAEP 填充所用摘要的长度，未指定摘要时为 SHA-1
private fun oaepDigestLength(lowerTransformation: String): Int {
    // For "rsa/ecb/oaepwithsha-256andmgf1padding" this yields "sha-256", which is 32 bytes.
    // Without the "oaepwith" marker, as in "rsa/ecb/oaeppadding", the fallback "sha-1" gives 20
    // bytes and an overhead of 2 * 20 + 2 = 42. JCA looks up algorithm names without regard to
    // case.
    val name = lowerTransformation.substringAfter("oaepwith", "sha-1").substringBefore("and")
    return MessageDigest.getInstance(name).digestLength
}

// 十六进制字符串转字节数组，长度为奇数时在前面补 0
private fun hexToBytes(hexString: String): ByteArray {
    // Only uppercase letters are matched because the input is uppercased first; any non-hex
    // character throws IllegalArgumentException.
    fun hexDigitValue(hexChar: Char): Int = when (hexChar) {
        in '0'..'9' -> hexChar - '0'
        in 'A'..'F' -> hexChar - 'A' + 10
        else -> throw IllegalArgumentException()
    }

    var even = hexString
    // Odd lengths get a leading zero so digits pair from the right: "abc" becomes "0abc" and
    // decodes to 0x0A, 0xBC.
    if (even.length and 1 != 0) {
        even = "0$hexString"
    }
    val upperCaseContent = even.uppercase().toCharArray()
    val max = upperCaseContent.size
    // Byte i joins character 2i as the high nibble with character 2i + 1 as the low nibble. An
    // empty string yields an empty array, which the cipher workers then reject.
    return ByteArray(max shr 1) {
        (hexDigitValue(upperCaseContent[it shl 1]) shl 4 or hexDigitValue(upperCaseContent[(it shl 1) + 1])).toByte()
    }
}

/**
 * Hmac 加密
 * @param data 待hash数据
 * @param key 秘钥
 * @param algorithm 算法名
 */
private fun hmacCompute(data: ByteArray, key: ByteArray, algorithm: String): ByteArray {
    if (data.isEmpty() || key.isEmpty()) {
        throw InvalidParameterException("data or key is empty")
    }
    // A fresh Mac is created per call, so calls share no state.
    return Mac.getInstance(algorithm).run {
        init(SecretKeySpec(key, algorithm))
        doFinal(data)
    }
}

fun bytesToHexString(bytes: ByteArray): String {
    // Going through UByte avoids a sign: byte -1 becomes 255 and prints "ff", while 5 prints "5"
    // and is padded to "05".
    fun formatHexByte(b: UByte) = b.toString(16).padStart(2, '0')
    return bytes.joinToString("") { formatHexByte(it.toUByte()) }
}

private fun digestToHex(algorithm: String, text: String): String {
    return MessageDigest.getInstance(algorithm).run {
        bytesToHexString(digest(text.toByteArray()))
    }
}

// === 3Des
private inline fun crypt3Des(data: ByteArray, key: ByteArray, transformation: String, iv: ByteArray?, isEncrypt: Boolean): ByteArray =
    symmetricCrypt(data, key, "DESede", transformation, iv, isEncrypt)

/**
 * DESede keys are wrapped raw through SecretKeySpec, so the key's length is checked only by the
 * provider at init.
 */
fun encrypt3Des(data: ByteArray, key: ByteArray, transformation: String, iv: ByteArray?): ByteArray =
    crypt3Des(data, key, transformation, iv, true)

fun encrypt3DesHex(data: ByteArray, key: ByteArray, transformation: String, iv: ByteArray?): String =
    bytesToHexString(encrypt3Des(data, key, transformation, iv))

fun decrypt3Des(data: ByteArray, key: ByteArray, transformation: String, iv: ByteArray?): ByteArray =
    crypt3Des(data, key, transformation, iv, false)

/**
 * The hex variants accept either case and odd lengths and return plaintext bytes.
 */
fun decrypt3DesHex(data: String, key: ByteArray, transformation: String, iv: ByteArray?): ByteArray =
    decrypt3Des(hexToBytes(data), key, transformation, iv)

// === AES
fun encryptAes(data: ByteArray, key: ByteArray, transformation: String, iv: ByteArray?): ByteArray =
    aesCrypt(data, key, transformation, iv, true)

fun decryptAes(data: ByteArray, key: ByteArray, transformation: String, iv: ByteArray?): ByteArray =
    aesCrypt(data, key, transformation, iv, false)

private inline fun aesCrypt(data: ByteArray, key: ByteArray, transformation: String, iv: ByteArray?, isEncrypt: Boolean): ByteArray =
    symmetricCrypt(data, key, "AES", transformation, iv, isEncrypt)


/**
 * The default key, transformation and iv must equal those passed to decryptAesHex for a round
 * trip.
 */
fun encryptAesHex(
    data: ByteArray,
    key: ByteArray = defaultKey.toByteArray(),
    transformation: String = "AES/CBC/PKCS5Padding",
    iv: ByteArray? = null,
): String = bytesToHexString(encryptAes(data, key, transformation, iv))


/**
 * Expects hex as produced by encryptAesHex with the same key, transformation and iv.
 */
fun decryptAesHex(
    data: String,
    key: ByteArray = defaultKey.toByteArray(),
    transformation: String = "AES/CBC/PKCS5Padding",
    iv: ByteArray? = null,
): ByteArray = decryptAes(hexToBytes(data), key, transformation, iv)


// === RSA
fun encryptRsa(
    data: ByteArray,
    publicKey: ByteArray,
    keySize: Int,
    transformation: String
): ByteArray = rsaCrypt(data, publicKey, keySize, transformation, true)


/**
 * Expects the concatenated keySize / 8-byte blocks that encryptRsa produces.
 */
fun decryptRsa(
    data: ByteArray,
    privateKey: ByteArray,
    keySize: Int,
    transformation: String
): ByteArray = rsaCrypt(data, privateKey, keySize, transformation, false)

fun encryptRsaHex(
    data: ByteArray,
    publicKey: ByteArray,
    keySize: Int,
    transformation: String
): String = bytesToHexString(encryptRsa(data, publicKey, keySize, transformation))

fun decryptRsaHex(
    data: String,
    privateKey: ByteArray,
    keySize: Int,
    transformation: String
): ByteArray = decryptRsa(hexToBytes(data), privateKey, keySize, transformation)

/**
 * Builds a new array holding append's bytes followed by real's and leaves both inputs unchanged;
 * rsaCrypt grows its result this way once per block.
 */
private fun concatBytes(append: ByteArray, real: ByteArray): ByteArray {
    val bytes = ByteArray(append.size + real.size)
    System.arraycopy(append, 0, bytes, 0, append.size)
    System.arraycopy(real, 0, bytes, append.size, real.size)
    return bytes
}

// === HMac -Hex
fun hmacSha512Hex(data: ByteArray, key: ByteArray): String = bytesToHexString(hmacSha512(data, key))
/**
 * Computes the same value as the ByteArray overload of encryptHmacSha512.
 */
fun hmacSha512(data: ByteArray, key: ByteArray): ByteArray = hmacCompute(data, key, "HmacSHA512")

fun encryptHmacMd5Hex(data: ByteArray, key: ByteArray): String = bytesToHexString(encryptHmacMd5(data, key))
fun encryptHmacSha1Hex(data: ByteArray, key: ByteArray): String = bytesToHexString(encryptHmacSha1(data, key))
fun encryptHmacSha256Hex(data: ByteArray, key: ByteArray): String = bytesToHexString(encryptHmacSha256(data, key))
fun encryptHmacSha512Hex(data: ByteArray, key: ByteArray): String = bytesToHexString(encryptHmacSha512(data, key))
/**
 * Used as the default AES key. Its UTF-8 bytes become the key directly, so its byte length sets
 * the AES key size that init must accept.
 */
const val defaultKey = "DEFAULT_KEY_PLACEHOLDER"
