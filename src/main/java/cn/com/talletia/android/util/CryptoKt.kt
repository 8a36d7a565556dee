package cn.com.talletia.android.util

import android.util.Base64
import cn.com.talletia.commons.decrypt3Des
import cn.com.talletia.commons.decryptAes
import cn.com.talletia.commons.decryptRsa
import cn.com.talletia.commons.encrypt3Des
import cn.com.talletia.commons.encryptAes
import cn.com.talletia.commons.encryptRsa
import java.security.GeneralSecurityException
import java.security.InvalidParameterException
import java.security.KeyException

// 一堆Base64

/**
 * Kotlin Wrapper for [Base64.decode]
 * @param data ByteArray
 * @see [Base64.decode]
 */
fun base64Decode(data: ByteArray): ByteArray {
    return Base64.decode(data, Base64.NO_WRAP)
}

/**
 * Kotlin Wrapper for [Base64.encode]
 * @param input ByteArray
 * @see [Base64.encode]
 */
fun base64Encode(input: ByteArray): ByteArray {
    return Base64.encode(input, Base64.NO_WRAP)
}


// AES

/**
 * Kotlin Wrapper for [encryptAes]
 * @param data 待加密数据
 * @param key 加密密钥
 * @param transformation 加密模式
 * @param iv 偏移量
 * @see [encryptAes]
 */
@Throws(GeneralSecurityException::class, KeyException::class, InvalidParameterException::class)
fun encryptAesBase64(
    data: ByteArray,
    key: ByteArray,
    transformation: String,
    iv: ByteArray?
): ByteArray = base64Encode(encryptAes(data, key, transformation, iv))

/**
 * Kotlin Wrapper for [decryptAes]
 * @param data 解密数据
 * @param key 解密密钥
 * @param transformation 解密模式
 * @param iv 偏移量
 * @see [decryptAes]
 */
@Throws(GeneralSecurityException::class, KeyException::class, InvalidParameterException::class)
fun decryptAesBase64(
    data: ByteArray,
    key: ByteArray,
    transformation: String,
    iv: ByteArray
): ByteArray = decryptAes(base64Decode(data), key, transformation, iv)


// RSA

/**
 * Kotlin Wrapper for [decryptRsa]
 * @param data 解密数据
 * @param privateKey 解密密钥
 * @param keySize 密钥长度
 * @param transformation 解密模式
 * @see [decryptRsa]
 */
@Throws(GeneralSecurityException::class, KeyException::class, InvalidParameterException::class)
fun decryptRsaBase64(
    data: ByteArray,
    privateKey: ByteArray,
    keySize: Int,
    transformation: String
): ByteArray = decryptRsa(base64Decode(data), privateKey, keySize, transformation)

/**
 * Kotlin Wrapper for [encryptRsa]
 * @param data 待加密数据
 * @param publicKey 加密密钥
 * @param keySize 密钥长度
 * @param transformation 加密模式
 * @see [encryptRsa]
 */
@Throws(GeneralSecurityException::class, KeyException::class, InvalidParameterException::class)
fun encryptRsaBase64(
    data: ByteArray,
    publicKey: ByteArray,
    keySize: Int,
    transformation: String
): ByteArray = base64Encode(encryptRsa(data, publicKey, keySize, transformation))


// DES-3

/**
 * Kotlin Wrapper for [encrypt3Des]
 * @param data 待加密数据
 * @param key 加密密钥
 * @param transformation 加密模式
 * @param iv 偏移量
 * @see [encrypt3Des]
 */
@Throws(GeneralSecurityException::class, KeyException::class, InvalidParameterException::class)
fun encrypt3DesBase64(
    data: ByteArray,
    key: ByteArray,
    transformation: String,
    iv: ByteArray?
): ByteArray = base64Encode(encrypt3Des(data, key, transformation, iv))

/**
 * Kotlin Wrapper for [decrypt3Des]
 * @param data 解密数据
 * @param key 解密密钥
 * @param transformation 解密模式
 * @param iv 偏移量
 * @see [decrypt3Des]
 */
@Throws(GeneralSecurityException::class, KeyException::class, InvalidParameterException::class)
fun decrypt3DesBase64(
    data: ByteArray,
    key: ByteArray,
    transformation: String,
    iv: ByteArray?
): ByteArray = decrypt3Des(base64Decode(data), key, transformation, iv)
