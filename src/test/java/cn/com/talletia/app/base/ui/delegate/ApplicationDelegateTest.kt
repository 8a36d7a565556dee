/*
 * Tests ApplicationDelegate with a module declared in the manifest metadata. The delegate loads
 * classes whose metadata value is ManifestParser.LIFECYCLE_META_KEY. It drives them through
 * attach, init, create and observe, and adds a version callback when the stored version code
 * differs from the app's. A declared class that is no AppModule makes parsing throw
 * ZTEBaseException.
 */
package cn.com.talletia.app.base.ui.delegate

import android.app.Application
import android.content.pm.PackageManager
import android.os.Bundle
import cn.com.talletia.android.util.AppUtils
import cn.com.talletia.android.util.MmkvUtils
import cn.com.talletia.app.base.ui.BaseApp
import cn.com.talletia.framework.data.exception.ZTEBaseException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class ApplicationDelegateTest {

    /**
     * Each override appends to the shared calls list, so the test can check the order the delegate
     * uses.
     */
    class RecordingModule : AppModule() {
        override fun attachBaseContext(base: Application) { calls += "attach" }
        override fun onAppInit(base: Application) { calls += "init" }
        override fun onCreate(base: Application) { calls += "create" }
        override fun startObserve(base: Application) { calls += "observe" }
        override fun onVersionChanged(oldVersion: Long, newVersion: Long) { calls += "version $oldVersion->$newVersion" }
        override fun onUserLogin(base: Application) { calls += "login" }
    }

    companion object {
        /**
         * Lives in the companion, shared by every RecordingModule the delegate builds, and is
         * cleared at the start of each phase.
         */
        val calls = mutableListOf<String>()
    }

    /**
     * Replaces the app's metadata bundle with the given pairs; the key is a class name and the
     * value the lifecycle marker.
     */
    private fun declare(vararg entries: Pair<String, String>) {
        val app = BaseApp.instance
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData =
            Bundle().apply { entries.forEach { putString(it.first, it.second) } }
    }

    @Test
    fun manifestModulesRunTheirLifecycleInOrder() {
        calls.clear()
        // "other.Key" carries a different value and must be ignored, so exactly one module is
        // loaded.
        declare(RecordingModule::class.java.name to ManifestParser.LIFECYCLE_META_KEY, "other.Key" to "value")
        // A stored version of 1 differs from the current code, which yields the callback "version
        // 1->current".
        MmkvUtils.put(KEY_VERSION_CODE, 1L)
        val app = BaseApp.instance
        val current = AppUtils.appVersionCode(app)

        val delegate = ApplicationDelegate()
        delegate.attachBaseContext(app)
        delegate.onCreate(app)

        assertEquals(listOf("attach", "init", "create", "observe", "version 1->$current"), calls)
        // a module answers login only once it is ready
        delegate.appModules[0].onUserLogin(app)
        delegate.appModules[0].ready()
        delegate.appModules[0].onUserLogin(app)
        assertEquals("login", calls.last())
        assertEquals(1, calls.count { it == "login" })

        // same version on the next start: no version callback
        calls.clear()
        // A fresh delegate over the same stored version must make no version call.
        ApplicationDelegate().apply { attachBaseContext(app); onCreate(app) }
        assertTrue(calls.none { it.startsWith("version") })
    }

    @Test(expected = ZTEBaseException::class)
    fun aDeclaredClassThatIsNoModuleFailsTheStart() {
        declare(String::class.java.name to ManifestParser.LIFECYCLE_META_KEY)
        ManifestParser(BaseApp.instance).parseFromMetaData()
    }
}
