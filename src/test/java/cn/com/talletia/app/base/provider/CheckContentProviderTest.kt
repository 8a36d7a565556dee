/*
 * Queries CheckContentProvider through the app's content resolver for the "RNModule" column and
 * parses the first cell as JSON. Without READ_PHONE_STATE the answer carries code "0001", enable
 * false and the provider's OTHER_MESSAGE. After the permission is granted it carries code "0000"
 * and enable true.
 */
package cn.com.talletia.app.base.provider

import android.Manifest
import android.net.Uri
import cn.com.talletia.app.base.ui.BaseApp
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CheckContentProviderTest {

    private fun ask(): com.google.gson.JsonObject {
        // The authority is the package name plus ".CheckContentProvider", so it follows the app id
        // under test.
        val uri = Uri.parse("content://${BaseApp.instance.packageName}.CheckContentProvider")
        BaseApp.instance.contentResolver.query(uri, arrayOf("RNModule"), null, null, null)!!.use {
            // Only the first row's first column is read.
            it.moveToFirst()
            return JsonParser.parseString(it.getString(0)).asJsonObject
        }
    }

    @Test
    fun anotherAppLearnsWhetherThisOneMayReadThePhoneState() {
        val denied = ask()
        assertEquals("0001", denied.getAsJsonObject("code").get("code").asString)
        assertEquals(false, denied.getAsJsonObject("bo").get("enable").asBoolean)
        assertEquals(CheckContentProvider.OTHER_MESSAGE, denied.getAsJsonObject("other").get("message").asString)

        shadowOf(BaseApp.instance).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val granted = ask()
        assertEquals("0000", granted.getAsJsonObject("code").get("code").asString)
        assertEquals(true, granted.getAsJsonObject("bo").get("enable").asBoolean)
    }
}
