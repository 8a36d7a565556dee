package cn.com.talletia.android.util

import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EncryptsTest {

    @Test
    fun aFailedEncryptionNeverHandsBackThePlainText() {
        assertNotEquals("secret", encryptDESWith2Base64("secret", "12345678"))
        assertNotEquals("secret", encryptDESWith2Base64("secret"))
    }
}
