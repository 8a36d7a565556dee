/*
 * Answers other apps' queries about whether this client supports a feature. It returns a one-row,
 * one-column cursor that holds a Gson-serialized BaseResponse. query picks the branch from the
 * first projection entry, not from the URI. The calendar tag gets a fixed success answer, while
 * the product tag and everything else go through queryResult, which sets success or failure from
 * the READ_PHONE_STATE grant. Answers that carry a business name pass through encrypt first, and
 * the default answer stays plain JSON. Insert, update, delete and getType store nothing and return
 * fixed values.
 */
package cn.com.talletia.app.base.provider

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.util.Log
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import cn.com.talletia.android.util.encrypt
import cn.com.talletia.framework.base.response.BaseResponse
import cn.com.talletia.framework.data.logger.ZLogger
import com.google.gson.Gson

class CheckContentProvider: ContentProvider() {

    companion object {
        const val TAG = "CheckContentProvider"

        /**
         * Only the product and default answers depend on this grant; the calendar answer ignores
         * it.
         */
        const val permissionString = Manifest.permission.READ_PHONE_STATE
        const val Key = "_id"
        const val Value = "_value"
        const val FirstColumn = "0"

        const val SUCCESS_CODE = "0000"
        const val FAILED_CODE = "0001"
        const val SUCCESS_MESSAGE = "Success"
        const val FAILED_MESSAGE = "Failed"
        /**
         * 这是当前客户端的可用性版本
         */
        const val CalendarVersion = 100
        const val CAL_CHECK_VERSION_CODE = 10001
        const val CalendarBusinessName = "Calendar"
        /**
         * This string is both a URI path in getUriMatcher and a projection tag that query switches
         * on; PRODUCT_SEPARATOR is used the same way.
         */
        const val CALENDAR_SEPARATOR = "checkCalSupport"

        const val ProductVersion = 1000
        const val PRODUCT_CHECK_VERSION_CODE = 10002
        const val ProductBusinessName = "Product"
        const val PRODUCT_SEPARATOR = "checkProSupport"

        const val RN_MODULE_SEPARATOR = "/RNModule/"
        const val RN_MODULE_CODE = 0
        const val RN_MODULE_KEY = "CheckContentProvider"

        /**
         * Goes into the Other message when the permission is missing, and is replaced by an empty
         * string on success.
         */
        const val OTHER_MESSAGE = "应用未打开过"
        /**
         * Appended to the package name to form the authority, so a package a.b gives the authority
         * a.b.CheckContentProvider.
         */
        const val AUTHORITY_NAME = ".CheckContentProvider"
    }

    @Keep
    class ProviderResult(
        val enable : Boolean = true,
        val pckName : String = "",
        val version: Int = 0,
        val busiName : String = ""
    )

    /**
     * Checks one permission against this app's own grant; context!! throws if the provider has no
     * context yet.
     */
    private fun checkPermissionAllGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context!!, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Maps the bare authority path to RN_MODULE_CODE and the two separator paths to their check
     * codes; any other path yields NO_MATCH.
     */
    private fun getUriMatcher(context: Context): UriMatcher {
        val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
        uriMatcher.addURI(context.packageName + AUTHORITY_NAME, "", RN_MODULE_CODE)
        uriMatcher.addURI(context.packageName + AUTHORITY_NAME, CALENDAR_SEPARATOR, CAL_CHECK_VERSION_CODE)
        uriMatcher.addURI(context.packageName + AUTHORITY_NAME, PRODUCT_SEPARATOR, PRODUCT_CHECK_VERSION_CODE)
        return uriMatcher
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        Log.d(TAG, "ContentProvider：$selection")
        ZLogger.d(TAG, "ContentProvider：$selection")
        ZLogger.d(TAG, "ContentProvider：$selection, projection: ${projection?.contentToString()}")
        Log.d(TAG, "ContentProvider：$selection, selectionArgs: ${selectionArgs?.contentToString()}")

        // A null or empty projection gives an empty tag, which falls to the default branch; for
        // example, projection ["checkProSupport"] selects the product answer.
        val tag = projection?.run { if (isNotEmpty()) this[0] else "" } ?: ""

       return when(tag) {
           // The calendar answer skips the permission check, always reports success with version
           // 100, and is always encrypted.
           CALENDAR_SEPARATOR -> {
               ZLogger.d(TAG, "ContentProvider：zmail打开icenter日程，版本校验,$CAL_CHECK_VERSION_CODE")
               val columns = arrayOf(RN_MODULE_KEY)
               val resultCode = BaseResponse.Code()
               resultCode.code = SUCCESS_CODE
               resultCode.msg = SUCCESS_MESSAGE
               val resultOther = BaseResponse.Other()
               resultOther.message = ""
               val result = BaseResponse(resultCode, ProviderResult(true, "", CalendarVersion, CalendarBusinessName), resultOther)
               val value = Gson().toJson(result)
               val cursor = MatrixCursor(columns)
               cursor.addRow(arrayOf(encrypt(encryptString = value)))
               return cursor
           }
           PRODUCT_SEPARATOR -> {
               return queryResult(ProductVersion, ProductBusinessName)
           }
           else -> {
               return queryResult()
           }
        }
    }

    /**
     * There is nothing to prepare here, because every query builds its answer fresh.
     */
    override fun onCreate() = true

    /**
     * Stores nothing and hands the same URI back; update and delete likewise report zero rows
     * changed.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return uri
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return ""
    }

    /**
     * Starts from failure values and switches all four to success only when the permission is
     * granted. For example, queryResult() without the grant gives code 0001, enable false and
     * version 0, in plain JSON.
     */
    private fun queryResult(version: Int = RN_MODULE_CODE, busiName: String = ""): MatrixCursor {
        val enable: Boolean
        var code = FAILED_CODE
        var message = FAILED_MESSAGE
        var otherMessage = OTHER_MESSAGE
        if (checkPermissionAllGranted(permissionString)) {
            code = SUCCESS_CODE
            message = SUCCESS_MESSAGE
            otherMessage = ""
            enable = true
        } else {
            enable = false
        }
        val columns = arrayOf(RN_MODULE_KEY)
        val resultCode = BaseResponse.Code()
        resultCode.code = code
        resultCode.msg = message
        val resultOther = BaseResponse.Other()
        resultOther.message = otherMessage
        val result = BaseResponse(resultCode, ProviderResult(enable, "", version, busiName), resultOther)
        val value = Gson().toJson(result)
        val cursor = MatrixCursor(columns)
        ZLogger.d(TAG, "CheckContentProvider return result ：$value")
        Log.d(TAG, "CheckContentProvider return result ：$value")
        // 有业务名时返回加密后的结果
        cursor.addRow(arrayOf(if(busiName.isNotEmpty()) encrypt(encryptString = value) else value))
        return cursor
    }
}
