package cn.com.talletia.rn.bridge.rnmodel

import android.app.Activity
import cn.com.talletia.app.base.ui.BaseApp
import cn.com.talletia.rn.bridge.rnpackage.ZTEPackage
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.soloader.SoLoader
import com.talletia.smarthome.settings.LogSettingsActivity
import com.talletia.smarthome.ui.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.hosts.ShadowArguments

/** The setting module, called as a mini-app's JS calls it, reaches the framework's setting service. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowArguments::class], instrumentedPackages = ["com.facebook.react.bridge"])
class RNSettingManagerTest {

    /** Keeps what the module answers: the value, or the code and message of a reject. */
    private class Answer : PromiseImpl(null, null) {
        var value: Any? = null
        override fun resolve(value: Any?) { this.value = value }
        override fun reject(code: String?, message: String?, throwable: Throwable?, userInfo: WritableMap?) { value = code to message }
    }

    private fun ask(f: (Answer) -> Unit) = Answer().also(f).value

    /**
     * The framework's avatar service answers in RNContainerTest: it reads the app's backend, whose
     * native libraries load in one sandbox of a run only, and this one is another (for Arguments).
     */
    @Test
    fun faultReportAndGeneralSettingOpenTheAppsScreens() {
        // the JS engine's native libraries are the host's
        SoLoader.setInTestMode()
        val context = ReactApplicationContext(BaseApp.instance)
        // the host's RN instance hands its resumed activity to the context
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        context.onHostResume(activity)
        val settings = ZTEPackage().createNativeModules(context).single { it.name == "RNSettingManager" } as RNSettingManager

        assertEquals(1000, (ask { settings.openFaultReport(null, it) } as ReadableMap).getInt("code"))
        assertEquals(LogSettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(1000, (ask { settings.openGeneralSetting(it) } as ReadableMap).getInt("code"))
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
