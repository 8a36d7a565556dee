/*
 * Reads this app's own version and starts the system installer for an APK file. Both version
 * methods ask the PackageManager for the app's own PackageInfo on each call.
 */
package cn.com.talletia.android.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

object AppUtils {
    private fun packageInfo(context: Context): PackageInfo =
        context.packageManager.getPackageInfo(context.packageName, 0)

    fun appVersionCode(context: Context): Long {
        val info = packageInfo(context)
        // On API 28 and later, longVersionCode also carries versionCodeMajor in its upper 32 bits;
        // earlier releases have only the int versionCode.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
    }

    fun appVersionName(context: Context): String = packageInfo(context).versionName ?: ""

    /**
     * Hands the APK to the system installer. The file is shared through the FileProvider whose
     * authority is the package name followed by authoritySuffix.
     */
    fun installApp(context: Context, apkFile: File, authoritySuffix: String) {
        val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context, context.packageName + authoritySuffix, apkFile)
        } else {
            Uri.fromFile(apkFile)
        }
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }
}
