/*
 * Tests the DES helpers. Encryption, with or without an explicit key, must never return the plain
 * text. Text encrypted with a key must decrypt with the same key in both the Base64 and the plain
 * form. encryptStringToFile must report failure and leave no file behind.
 */
package cn.com.talletia.android.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EncryptsTest {

    @Test
    fun aFailedEncryptionNeverHandsBackThePlainText() {
        assertNotEquals("secret", encryptDESWith2Base64("secret", "12345678"))
        assertNotEquals("secret", encryptDESWith2Base64("secret"))
    }

    @Test
    fun textSealedWithAKeyOpensWithIt() {
        assertEquals("secret", decryptDESIn2Base64(encryptDESWith2Base64("secret", "12345678"), "12345678"))
        assertEquals("secret", decryptDES(encryptDES("secret", "12345678"), "12345678"))
    }

    @Test
    fun aFailedEncryptionWritesNoFileAndReportsIt() {
        val context = RuntimeEnvironment.getApplication()
        // A false result must leave no id.txt in the app's "sealed" directory.
        assertFalse(encryptStringToFile(context, "sealed", "id.txt", "device-1"))
        assertFalse(File(context.getDir("sealed", 0), "id.txt").exists())
    }
}
