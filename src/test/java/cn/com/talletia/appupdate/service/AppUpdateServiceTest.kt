/*
 * Drives AppUpdateService against CnAndroidCloud in three steps. First, a published RN package is
 * downloaded and unpacked, and its version, capsule type, bundle and server id are stored. Next, a
 * second check reports nothing newer. Finally, a later version arrives as a patch on the installed
 * package. Each check returns LiveData, whose statuses are gathered until a final one shows up.
 */
package cn.com.talletia.appupdate.service

import android.os.Looper
import androidx.lifecycle.LiveData
import cn.com.talletia.app.base.ui.BaseApp
import cn.com.talletia.framework.data.utils.getRNCapsuleType
import cn.com.talletia.framework.data.utils.getRNPackageFolder
import cn.com.talletia.framework.data.utils.getRNPackageVersion
import cn.com.talletia.router.appupdate.AppUpdateConfig
import cn.com.talletia.router.appupdate.AppUpdateStatus
import com.liulishuo.okdownload.OkDownloadProvider
import com.talletia.common.backend.AppMainBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.hosts.CloudServer
import stubs.hosts.CnAndroidCloud
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class AppUpdateServiceTest {

    /**
     * Builds an in-memory zip with one text entry per pair, in the given order.
     */
    private fun zip(vararg entries: Pair<String, String>): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { z ->
            entries.forEach { (name, text) -> z.putNextEntry(ZipEntry(name)); z.write(text.toByteArray()); z.closeEntry() }
        }
        return out.toByteArray()
    }

    /**
     * Observes the statuses and idles the main looper until one matches done or 20 s pass. It
     * returns every status seen without asserting, so the caller checks the last one.
     */
    private fun LiveData<AppUpdateStatus>.until(done: (AppUpdateStatus) -> Boolean): List<AppUpdateStatus> {
        val seen = CopyOnWriteArrayList<AppUpdateStatus>()
        observeForever { seen.add(it) }
        val end = System.currentTimeMillis() + 20_000
        while (seen.none(done) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return seen
    }

    /**
     * Each call gives a fresh service, initialised with the app and pointed at the RN server URL.
     */
    private fun service() = AppUpdateService().apply {
        init(BaseApp.instance)
        setRNServerProdUrl("https://apipricenter.example:443/")
        setRNServer(true)
    }

    @Test
    fun newerRnPackageIsDownloadedAndUnpacked() {
        CloudServer.start()
        CnAndroidCloud.register()
        // Android creates the manifest's providers at the start, Robolectric only when asked
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        // the app's start makes the backend, which holds the account the HTTP client asks for
        AppMainBackend.getInstance()
        // A unique app id keeps the package folder and the server's published versions apart from
        // earlier runs.
        val appId = "A" + System.nanoTime()
        // The app.json inside the zip gives version code 3 and capsule type 1, which the asserts
        // below read back after unpacking.
        CnAndroidCloud.publish(appId, 3, "1.0.3", "Faster start",
            zip("app.json" to """{"version_code":3,"version_name":"1.0.3","capsule_type":1}""", "main.jsbundle" to "bundle 3"))
        val service = service()
        val config = AppUpdateConfig(isNativeApplication = false)

        val statuses = service.checkNewVersion(null, appId, config)
            .until { it is AppUpdateStatus.OnDownloadComplete || it is AppUpdateStatus.OnError }

        // Passing statuses.toString() as the message shows the whole sequence on failure.
        assertTrue(statuses.toString(), statuses.last() is AppUpdateStatus.OnDownloadComplete)
        assertEquals(3, getRNPackageVersion(appId))
        assertEquals(1, getRNCapsuleType(appId))
        assertEquals("bundle 3", File(getRNPackageFolder(appId), "main.jsbundle").readText())
        // The server id is the app id, a dash and the installed version.
        assertEquals("$appId-3", service.queryServerId(appId))

        // the check now sends version 3, and there is nothing newer
        val again = service.checkNewVersion(null, appId, config).until { it is AppUpdateStatus.OnServerResponse }
        assertEquals(AppUpdateStatus.OnServerResponse(false), again.last())

        // the next version comes as a patch on the installed package
        CnAndroidCloud.publish(appId, 4, "1.0.4", "Fixes",
            zip("app.json" to """{"version_code":4,"version_name":"1.0.4","capsule_type":1}""", "main.jsbundle" to "bundle 4"))
        val patched = service.checkNewVersion(null, appId, config)
            .until { it is AppUpdateStatus.OnDownloadComplete || it is AppUpdateStatus.OnError }
        assertTrue(patched.toString(), patched.last() is AppUpdateStatus.OnDownloadComplete)
        // The server log must show the patch from 3 to 4 being fetched instead of the full
        // package, and the unpacked bundle must then read "bundle 4".
        assertTrue(CloudServer.LOG.contains("GET /packages/$appId-4.from3.patch"))
        assertEquals("bundle 4", File(getRNPackageFolder(appId), "main.jsbundle").readText())
    }
}
