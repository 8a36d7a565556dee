/*
 * Tests that AESFactory.decode reverses AESFactory.encode, and that only the first 16 characters
 * of the key count. A key sharing those 16 characters opens the record, while a different
 * 16-character key either fails or yields other text.
 */
package cn.com.talletia.android.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AESFactoryTest {

    @Test
    fun aStoredRecordOpensWithTheFirstSixteenBytesOfItsKeyOnly() {
        val record = """{"accountId":"u-7","userName":"ann"}"""
        val key = "0123456789abcdef-and-more"
        val sealed = AESFactory.encode(record, key)!!
        assertNotEquals(record, sealed)
        assertEquals(record, AESFactory.decode(sealed, key))
        assertEquals(record, AESFactory.decode(sealed, "0123456789abcdef"))
        assertNotEquals(record, runCatching { AESFactory.decode(sealed, "fedcba9876543210") }.getOrNull())
    }
}
