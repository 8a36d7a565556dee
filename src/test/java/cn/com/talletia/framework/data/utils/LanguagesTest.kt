/*
 * Runs under Robolectric with BaseApp and checks which locale Languages.switchLanguage applies for
 * a saved language type. Each test fixes the system locale through its Config qualifiers.
 */
package cn.com.talletia.framework.data.utils

import cn.com.talletia.app.base.ui.BaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class LanguagesTest {

    /**
     * The type is saved before switching because switchLanguage reads it; the first locale of the
     * returned context's configuration is what the app shows.
     */
    private fun localeOf(lanType: String): Locale {
        Languages.setLocalLanType(lanType)
        return Languages.switchLanguage(BaseApp.instance).resources.configuration.locales[0]
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    fun chosenLanguageWinsAndAutoFollowsTheSystem() {
        assertEquals(Locale.ENGLISH, localeOf(LANGUAGE_ENGLISH))
        assertTrue(Languages.isEnglish())
        assertEquals(Locale.SIMPLIFIED_CHINESE, localeOf(LANGUAGE_CHINESE))
        assertTrue(Languages.isChinese())
        // any Chinese system locale is shown as simplified Chinese
        assertEquals(Locale.SIMPLIFIED_CHINESE, localeOf(LANGUAGE_AUTO))
        // Auto also changes the JVM default locale, not only the returned configuration.
        assertEquals(Locale.SIMPLIFIED_CHINESE, Locale.getDefault())
    }

    @Test
    @Config(qualifiers = "fr")
    fun autoKeepsAnotherSystemLanguageButReportsEnglish() {
        assertEquals("fr", localeOf(LANGUAGE_AUTO).language)
        // Auto keeps French in the configuration, while getLocaleLanguage reports English for it.
        assertEquals(Locale.ENGLISH, Languages.getLocaleLanguage())
    }
}
