/*
 * Tests that checkPrivacyChanged compares the given policy link with the one saved by
 * savePrivacyLink. On a difference it returns true and clears the accepted flag under PRIVACY_KEY.
 * On a match it returns false and leaves the flag as it was.
 */
package cn.com.talletia.app.base.sl

import cn.com.talletia.app.base.ui.BaseApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrivacyUtilsTest {

    private val app get() = BaseApp.instance
    /**
     * The read defaults to true, so a false here means the flag was stored as false, not merely
     * missing.
     */
    private fun accepted() = PreferenceUtils.getBooleanPreference(app, PreferenceUtils.PRIVACY_KEY, true)

    @Test
    fun anotherPolicyLinkWithdrawsTheConsentAndTheSameOneKeepsIt() {
        val v1 = PrivacyUtils.PRIVACY_POLICY_URL + "v1"
        PreferenceUtils.setBooleanPreference(app, PreferenceUtils.PRIVACY_KEY, true)
        assertTrue(PrivacyUtils.checkPrivacyChanged(app, v1))
        assertFalse(accepted())

        PrivacyUtils.savePrivacyLink(app, v1)
        PreferenceUtils.setBooleanPreference(app, PreferenceUtils.PRIVACY_KEY, true)
        assertFalse(PrivacyUtils.checkPrivacyChanged(app, v1))
        assertTrue(accepted())

        assertTrue(PrivacyUtils.checkPrivacyChanged(app, PrivacyUtils.PRIVACY_POLICY_URL + "v2"))
        assertFalse(accepted())
    }
}
