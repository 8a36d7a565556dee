/*
 * Checks the crypto helpers through round trips. DES goes through CryptoOperator, and Rabin
 * through CryptoFactory with keys each makes. It also covers sealed employee credentials,
 * auto-login keys, and the factory's null for algorithm names it does not accept.
 */
package cn.com.talletia.crypto.encdec

import cn.com.talletia.crypto.util.LoginSecurityUntil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class CryptoTest {

    @Test
    fun desOperatorRoundTripsALongTextWithTheCallersKey() {
        val operator = CryptoOperator(CryptoFactory.ALG_NAME_DES)
        // The first key that initKeys makes serves both to seal and to open.
        val key = CryptoFactory.getInstance(CryptoFactory.ALG_NAME_DES).initKeys()[0]
        val text = "a text long enough for its Base64 form to wrap over more than one line of output"
        val sealed = operator.encrypt(text, key)
        // The text is long enough that a wrapping Base64 form would span lines, yet the sealed
        // string must differ from it and stay on one line.
        assertTrue(sealed != text && !sealed.contains("\n"))
        assertEquals(text, operator.decrypt(sealed, key))
    }

    @Test
    fun rabinRoundTripsWithTheKeysItMakes() {
        val rabin = CryptoFactory.getInstance(CryptoFactory.ALG_NAME_RABIN)
        val keys = rabin.initKeys()
        // The first key seals and the second opens.
        assertEquals("user-42", rabin.decrypt(rabin.encrypt("user-42", keys[0]), keys[1]))
    }

    @Test
    fun employeeAndPasswordComeBackApartFromTheRandomPart() {
        val sealed = Encrypt.EncryptEmployeeNoAndPasword("10086", "pass-word-1", "k3y-0f-8")
        // The same key string seals and opens, and the array comes back as employee number, then
        // password.
        assertArrayEquals(arrayOf("10086", "pass-word-1"), Encrypt.DecryptEmployeeAndPass(sealed, "k3y-0f-8"))
    }

    @Test
    fun anAutoLoginKeyGivesItsPasswordBackAndAMissingOneGivesNone() {
        val security = LoginSecurityUntil.getInstance()
        assertEquals("pass-word-1", security.DecryptAutoLoginKey(security.EncryptAutoLoginKey("10086", "pass-word-1"))[1])
        // An empty key gives null in the password slot rather than failing.
        assertNull(security.DecryptAutoLoginKey("")[1])
    }

    @Test
    fun unknownAlgorithmGivesNoCrypto() {
        // Both a blank name and a name outside the factory's set give null.
        assertNull(CryptoFactory.getInstance(" "))
        assertNull(CryptoFactory.getInstance("rsa"))
    }
}
