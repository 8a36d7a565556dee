/*
 * Open activity base for the picker screens; checkPermission is true only when the permission is
 * granted at the moment of the call.
 */
package cn.com.talletia.commonutils.imagepicker.ui

import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

/**
 * Base of the picker screens.
 */
open class ContentImageBaseActivity : AppCompatActivity() {

    fun checkPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}
