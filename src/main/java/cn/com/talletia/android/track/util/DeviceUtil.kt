/*
 * Keeps a per-device identifier in two places, an encrypted file under external storage and an
 * encrypted MMKV entry, and also offers helpers that derive an identifier from hardware and system
 * values. getDeviceUniqueId is the entry point for the stored identifier: it runs
 * getLocalDeviceId, which reads the file first, falls back to MMKV, and copies whichever value it
 * found into the other store so both agree. That path never creates an identifier; when both
 * stores are empty it writes empty strings to both and returns "". getUDID does not touch the
 * stores: it hashes Build fields, ANDROID_ID and MAC addresses into an uppercase MD5 hex string
 * through md5Bytes. invokeSlotMethod calls a TelephonyManager method by name for a given SIM slot
 * through reflection.
 */
package cn.com.talletia.android.track.util

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import cn.com.talletia.android.filestorage.FileStorageManager
import cn.com.talletia.android.util.MmkvUtils
import cn.com.talletia.android.util.decrypt
import cn.com.talletia.android.util.encrypt
import cn.com.talletia.framework.data.logger.ZLogger
import java.io.File
import java.io.FileNotFoundException
import java.lang.reflect.Method
import java.nio.charset.Charset
import java.security.MessageDigest

class DeviceUtil {
    companion object {
        /**
         * Together these form the path <external storage>/<SSO_CONFIG_DIR>/<DEVICE_ID_FILE_NAME>,
         * which readDeviceIdFromFile checks before it decrypts.
         */
        const val STR_BACK_SLASH = "/"
        const val SSO_CONFIG_DIR = ".cn.com.talletia.emm.sso.config"
        const val DEVICE_ID_FILE_NAME = "emm_deviceid.cfg"
        private val LOG_TAG = DeviceUtil::class.java.simpleName
    }

    /**
     * 从外置SD卡，MMKV中获取DeviceUniqueId
     */
    private fun getLocalDeviceId(mContext: Context?): String? {
        // A null context gives null rather than "", so callers can tell a missing context apart
        // from an empty store.
        if (mContext == null) {
            ZLogger.i(LOG_TAG, "getDeviceUniqueIdFromLocal the mContext is null")
            return null
        }
        // 存储结果
        var storeSdResult = false
        var restoreSPRet = false
        var storeId: String? = null
        // 先从外置SD卡中读取
        val deviceIdFromSdCard: String? = readDeviceIdFromFile(mContext)
        // The file copy takes priority, and an empty string counts as missing, the same as null.
        if (deviceIdFromSdCard == null || "" == deviceIdFromSdCard) {
            // 如果SD卡中不存在DeviceUniqueId
            ZLogger.i(LOG_TAG, "getDeviceUniqueIdFromLocal the SD stored is null")
            restoreSPRet = false
        } else {
            // SD卡中存在该信息
            storeId = deviceIdFromSdCard
            storeSdResult = true
            val deviceIdFromLocalSP: String? = readDeviceIdFromSp()
            // When MMKV is empty or disagrees, the file value overwrites it, so after a successful
            // save both stores hold the file's value.
            if (deviceIdFromLocalSP == null || "" == deviceIdFromLocalSP || deviceIdFromSdCard != deviceIdFromLocalSP) {
                // 不存在，或两个值不一致了；需要保存一下
                val storeSpRet: Boolean = saveDeviceIdToSp(deviceIdFromSdCard)
                ZLogger.i(LOG_TAG, "getDeviceUniqueIdFromLocal store in SP is $storeSpRet")
            }
        }

        // Reached only when the file had no value; from here storeSdResult means the MMKV value
        // was written back to the file.
        if (!storeSdResult) {
            // 再从MMKV中读取，存在则恢复到外置SD卡
            val deviceIdFromLocalSP: String? = readDeviceIdFromSp()
            if (deviceIdFromLocalSP == null || "" == deviceIdFromLocalSP) {
                ZLogger.i(LOG_TAG, "getDeviceUniqueIdFromLocal the SP stored is null")
                restoreSPRet = false
            } else {
                // If this write fails, storeSdResult stays false but restoreSPRet is true, so the
                // block below is skipped and the MMKV value is still returned.
                storeSdResult = saveDeviceIdToFile(mContext, deviceIdFromLocalSP)
                ZLogger.i(LOG_TAG, "getDeviceUniqueIdFromLocal store in SD is $storeSdResult")
                storeId = deviceIdFromLocalSP
                restoreSPRet = true
            }
        }

        // Only the case where neither store had a value reaches the return of "": with the file
        // and MMKV both empty, both get "" and the caller sees "".
        if (!storeSdResult) {
            if (!restoreSPRet) { // 如果两个位置，都没有，直接保存“”
                val saveSDRet: Boolean = saveDeviceIdToFile(mContext, "")
                val saveSPRet: Boolean = saveDeviceIdToSp("")
                ZLogger.i(LOG_TAG, "getDeviceUniqueIdFromLocal store in SD is $saveSDRet")
                ZLogger.i(LOG_TAG, "getDeviceUniqueIdFromLocal store in SP is $saveSPRet")
                return ""
            }
        }
        // storeId here is the file value, or the MMKV value when the file had none.
        return storeId
    }

    /**
     * Returns the 16-byte MD5 digest of the content in the platform default charset, or an empty
     * array for null or empty input or any reflection or digest failure.
     */
    private fun md5Bytes(content: String?): ByteArray {
        var bytes = ByteArray(0)
        if (content == null || TextUtils.isEmpty(content)) {
            return bytes
        }
        try {
            // MessageDigest is found and called through reflection; any exception on the way is
            // swallowed and the empty array is returned.
            val digestClazz: Class<*> = Class.forName("java.security.MessageDigest")
            val getInstanceMethod: Method = digestClazz.getMethod("getInstance", String::class.java)
            val digest = getInstanceMethod.invoke(null, "MD5") as MessageDigest
            val contentBytes = content.toByteArray(Charset.defaultCharset())
            if (contentBytes != null && contentBytes.size > 0) {
                digest.update(contentBytes)
                val digestMethod: Method = digestClazz.getMethod("digest")
                bytes = digestMethod.invoke(digest) as ByteArray
                return bytes
            }
        } catch (exp: Exception) {
        }
        return bytes
    }

    /**
     * Looks up a public method with the given name and one int parameter on the runtime class of
     * the TelephonyManager and calls it with slotID. Returns the result's toString(), or null if
     * the method is missing, throws or returns null; exceptions are printed, not rethrown.
     */
    fun invokeSlotMethod(context: Context, predictedMethodName: String?, slotID: Int): String? {
        val manager = context
            .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        try {
            // 1. Get the TelephonyManager class reference.
            val telephonyClass: Class<*> = Class.forName(manager.javaClass.name)
            // 2. Get the named method taking an int slot.
            val parameter = arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
            val getSimID: Method = telephonyClass.getMethod(predictedMethodName, *parameter)
            // 3. Invoke it with the specified slot.
            val ob_imei: Any? = getSimID.invoke(manager, slotID)
            if (ob_imei != null) return ob_imei.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 从外置SD卡读取DeviceUniqueId;
     */
    private fun readDeviceIdFromFile(mContext: Context): String? {
        // Null means no usable identifier: the file is absent or decryption threw.
        var deviceUniqueId: String? = null
        val fileStorageManager = FileStorageManager(mContext)
        val fullPath = (Environment.getExternalStorageDirectory().absolutePath.toString() + STR_BACK_SLASH + SSO_CONFIG_DIR
                + STR_BACK_SLASH + DEVICE_ID_FILE_NAME)
        val file = File(fullPath)
        // The existence check uses the full external-storage path, while the read passes only the
        // directory and file name to FileStorageManager.
        if (!file.exists()) {
            ZLogger.i(LOG_TAG, "readDeviceUniqueIdFromLocalFile is not extirs...")
            return deviceUniqueId
        }

        try {
            deviceUniqueId = fileStorageManager.decryptStringFromFile(SSO_CONFIG_DIR, DEVICE_ID_FILE_NAME)
        } catch (exp: FileNotFoundException) {
            ZLogger.e(LOG_TAG, "readDeviceUniqueIdFromLocalFile error FileNotFoundException", exp)
            deviceUniqueId = null
        } catch (exp: Exception) {
            ZLogger.e(LOG_TAG, "readDeviceUniqueIdFromLocalFile error", exp)
            deviceUniqueId = null
        }
        ZLogger.i(LOG_TAG, "readDeviceUniqueIdFromLocalFile from disk = $deviceUniqueId")
        return deviceUniqueId
    }

    /**
     * 从MMKV文件读取DeviceUniqueId
     */
    private fun readDeviceIdFromSp(): String? {
        var deviceUniqueId: String? = null
        try {
            // An absent key yields "" from the default argument, which is treated like null below.
            deviceUniqueId = MmkvUtils.getString("deviceUniqueId", "", "", "")
        } catch (exp: Exception) {
            ZLogger.e(LOG_TAG, "readDeviceUniqueIdFromLocalSP error...", exp)
            deviceUniqueId = null
        }
        if (deviceUniqueId == null || "" == deviceUniqueId) {
            ZLogger.e(LOG_TAG, "readDeviceUniqueIdFromLocalSP is NULL ")
            return null
        }
        // saveDeviceIdToSp stores values encrypted, so they are decrypted here before
        // getLocalDeviceId compares them with the file value.
        deviceUniqueId = decrypt(deviceUniqueId)
        ZLogger.i(LOG_TAG, "readDeviceUniqueIdFromLocalSP not null... $deviceUniqueId")
        return deviceUniqueId
    }

    /**
     * 存储DeviceUniqueId到外置SD卡
     */
    private fun saveDeviceIdToFile(mContext: Context, deviceId: String?): Boolean {
        var result = false
        // Null is rejected with false, but "" is written; getLocalDeviceId relies on this to blank
        // both stores.
        if (deviceId == null) {
            return result
        }
        val fileStorageManager = FileStorageManager(mContext)
        try {
            // Any exception from the encrypted write is logged and reported as false, never thrown
            // to the caller.
            result = fileStorageManager.encryptStringToFile(SSO_CONFIG_DIR, DEVICE_ID_FILE_NAME, deviceId)
        } catch (exp: Exception) {
            ZLogger.e(LOG_TAG, "createSSODeviceUniqueIdFile error", exp)
            result = false
        }
        return result
    }

    /**
     * 加密后保存DeviceUniqueId到MMKV文件
     */
    private fun saveDeviceIdToSp(deviceId: String?): Boolean {
        var result = false
        if (deviceId == null) {
            return result
        }
        // The identifier goes through encrypt before storing, and readDeviceIdFromSp reverses it
        // with decrypt.
        val md5String = encrypt(encryptString = deviceId)
        try {
            result = MmkvUtils.put("deviceUniqueId", md5String, "", "")
        } catch (exp: Exception) {
            ZLogger.e(LOG_TAG, "saveDeviceUniqueIdToLocalSP error...", exp)
            result = false
        }
        ZLogger.i(LOG_TAG, "saveDeviceUniqueIdToLocalSP result = $result")
        return result
    }

    /**
     * Locks on this DeviceUtil instance, so concurrent calls on one instance don't interleave the
     * read-compare-write steps across the two stores; separate instances are not serialized
     * against each other.
     */
    @Synchronized
    fun getDeviceUniqueId(mContext: Context?): String? {
        val deviceId: String? = getLocalDeviceId(mContext)
        ZLogger.i(LOG_TAG, "getDeviceUniqueId = $deviceId")

        return deviceId
    }

    /**
     * Each source below is gathered in its own try block and falls back to "" on failure, so one
     * unavailable value does not stop the others.
     */
    fun getUDID(context: Context): String? {
        var deviceId = ""
        try {
            val TelephonyMgr = context
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        } catch (exp: Exception) {
        }
        try {
            // "35" is followed by 13 digits, each the length of one Build field modulo 10; a BOARD
            // of 8 characters adds "8" and a MODEL of 12 characters adds "2".
            deviceId = ("35" + Build.BOARD.length % 10 + Build.BRAND.length % 10 + Build.CPU_ABI.length % 10
                    + Build.DEVICE.length % 10 + Build.DISPLAY.length % 10 + Build.HOST.length % 10
                    + Build.ID.length % 10 + Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10
                    + Build.PRODUCT.length % 10 + Build.TAGS.length % 10 + Build.TYPE.length % 10
                    + Build.USER.length % 10)
        } catch (exp: Exception) {
            deviceId = ""
        }
        var serialNo = ""
        try {
            serialNo = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID)
        } catch (exp: Exception) {
            serialNo = ""
        }
        var macAdr = ""
        try {
            val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            macAdr = wifiManager.getConnectionInfo().getMacAddress()
        } catch (exp: Exception) {
            macAdr = ""
        }
        var bluetoothMAC = ""
        try {
            val blueAdapter = BluetoothAdapter.getDefaultAdapter()
            bluetoothMAC = blueAdapter.address
        } catch (exp: Exception) {
            bluetoothMAC = ""
        }
        var result = StringBuilder()
        // The parts are joined without separators, so the hash depends on their order as well as
        // their values.
        val combinedString = deviceId + serialNo + macAdr + bluetoothMAC
        // Only a fully empty concatenation skips hashing, and then the result is "".
        if (!TextUtils.isEmpty(combinedString)) {
            val md5Array = md5Bytes(combinedString)
            for (singleByte in md5Array) {
                // Masking with 0xFF maps a signed byte to 0–255, and single-digit results get a
                // leading zero, so byte 10 becomes "0a" and byte -1 becomes "ff", giving 32 hex
                // characters for the 16 digest bytes.
                val byteStr: String = Integer.toHexString(singleByte.toInt() and 0xFF)
                if (byteStr.length <= 1) {
                    result.append("0")
                }
                result.append(byteStr)
            }
            // The final form is uppercase, so "0aff" becomes "0AFF".
            result = StringBuilder(result.toString().uppercase())
        }
        return result.toString()
    }
}
