/*
 * Runs the SMB bridge module end to end against a real smbd started for each test on loopback,
 * with a throwaway config, one Samba account whose password is "pw", and one writable share inside
 * a temporary folder. The module comes from SLPackage with a ReactApplicationContext whose JS
 * modules are proxies; each call to them appends its first two arguments to events, which for
 * emitted events are the name and the payload. Promise calls go through call, which hands the
 * module a fresh Result and polls until it settles. Because the promise resolves with null, array
 * and names then read the list captured by the shadowed Arguments.makeNativeArray. stop ends smbd
 * and deletes the folder after each test.
 */
package cn.com.talletia.rn.bridge.rnmodel.sl

import android.os.Environment
import cn.com.talletia.app.base.ui.BaseApp
import cn.com.talletia.rn.bridge.rnpackage.sl.SLPackage
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.JavaScriptModule
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.soloader.SoLoader
import com.hierynomus.mserref.NtStatus
import com.hierynomus.mssmb2.SMBApiException
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.lang.reflect.Proxy
import java.net.Socket
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SmbUtilsModuleTest.ShadowArguments::class], instrumentedPackages = ["com.facebook.react.bridge"])
class SmbUtilsModuleTest {

    /**
     * RN's native arrays and maps live in its JNI library, which is the host's: maps are Java ones
     * here, and the lists the module hands over for JS are kept here in place of native arrays.
     */
    @Implements(Arguments::class)
    class ShadowArguments {
        companion object {
            /**
             * This list is shared by every test in the JVM and is never cleared, so readers take
             * only the last entry, right after the call that added it.
             */
            val arrays = mutableListOf<List<*>>()

            @JvmStatic @Implementation
            fun createMap(): WritableMap = JavaOnlyMap()

            @JvmStatic @Implementation
            fun makeNativeArray(objects: List<*>): WritableNativeArray? {
                // Returning null means the module's promise resolves with null, and array asserts
                // exactly that before it reads the recorded list.
                arrays += objects
                return null
            }
        }
    }

    /** Settles once, as RN's promise does, and keeps the value or the error. */
    private class Result : PromiseImpl(null, null) {
        /**
         * These fields are volatile because the module may settle the promise from another thread
         * while waitFor polls on the test thread.
         */
        @Volatile var value: Any? = null
        @Volatile var settled = false
        /**
         * The first settle wins, and any later resolve or reject is ignored.
         */
        override fun resolve(value: Any?) { if (!settled) { this.value = value; settled = true } }
        /**
         * A rejection keeps the Throwable itself as the value, so tests can cast it to
         * SMBApiException and read its NT status.
         */
        override fun reject(e: Throwable) { if (!settled) { value = e; settled = true } }
    }

    /**
     * The OS login name is used as the Samba account, because smbpasswd -a adds an existing system
     * user.
     */
    private val user = System.getProperty("user.name")
    private lateinit var dir: File
    private lateinit var smbd: Process
    private val events = mutableListOf<Pair<Any?, Any?>>()
    private lateinit var smb: SmbUtilsModule

    @Before
    fun share() {
        // the share is Debian's samba on loopback, with one user and one share in a temporary folder
        dir = Files.createTempDirectory("smb").toFile()
        File(dir, "share/docs").mkdirs()
        val conf = File(dir, "smb.conf")
        val state = "$dir/var".also { File(it).mkdir() }
        // The daemon binds only lo on port 445, and every pid, lock, state, cache, private and
        // ncalrpc directory points into the temporary var folder, so it writes nothing outside it;
        // the share path is the writable share folder.
        conf.writeText("[global]\ninterfaces = lo\nbind interfaces only = yes\nsmb ports = 445\nlog file = $state/log\n" +
            listOf("pid directory", "lock directory", "state directory", "cache directory", "private dir", "ncalrpc dir")
                .joinToString("") { "$it = $state\n" } +
            "[share]\npath = $dir/share\nread only = no\n")
        val passwd = ProcessBuilder("smbpasswd", "-c", "$conf", "-s", "-a", user).redirectErrorStream(true).start()
        // With -s, smbpasswd reads the new password and its confirmation from stdin, which is why
        // "pw" is written twice.
        passwd.outputStream.use { it.write("pw\npw\n".toByteArray()) }
        assertEquals(0, passwd.waitFor())
        // in a session of its own: when it stops, smbd ends every process of its group
        smbd = ProcessBuilder("smbd", "--foreground", "-s", "$conf")
            .redirectErrorStream(true).redirectOutput(File(state, "out")).start()
        // A successful TCP connect to port 445 means smbd is listening; waitFor fails the test
        // after 20 s if it never is.
        waitFor { runCatching { Socket("127.0.0.1", 445).close() }.isSuccess }

        // RN's bridge classes load the JS engine's native libraries, which the host has not
        SoLoader.setInTestMode()
        // the JS side of the bridge is the host: here it records the events sent to it
        val context = object : ReactApplicationContext(BaseApp.instance) {
            override fun hasActiveReactInstance() = true
            @Suppress("UNCHECKED_CAST")
            override fun <T : JavaScriptModule> getJSModule(jsInterface: Class<T>): T =
                Proxy.newProxyInstance(jsInterface.classLoader, arrayOf(jsInterface)) { _, _, a -> synchronized(events) { events += a[0] to a[1] }; null } as T
        }
        // single fails unless exactly one module has this name.
        smb = SLPackage().createNativeModules(context).single { it.name == "SmbUtilsModule" } as SmbUtilsModule
    }

    @After
    fun stop() {
        smbd.destroy()
        // Waiting for the daemon to exit before the folder is deleted keeps it from writing into a
        // folder that is being removed.
        smbd.waitFor()
        dir.deleteRecursively()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        // The loop polls every 20 ms for up to 20 s. The final assertTrue turns a timeout into a
        // test failure instead of a silent return.
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(done())
    }

    private fun call(f: (Result) -> Unit): Any? {
        val r = Result()
        f(r)
        waitFor { r.settled }
        // The value is the resolved value, or the Throwable on rejection.
        return r.value
    }

    /** The list a call hands over for JS (its promise resolves with the stand-in's null array). */
    private fun array(f: (Result) -> Unit): List<*> {
        assertEquals(null, call(f))
        return ShadowArguments.arrays.last()
    }

    /**
     * Sorting makes the check independent of server order; "." and ".." sort before letters, and
     * "照片.jpg" sorts after the ASCII name "docs".
     */
    private fun names(f: (Result) -> Unit) = array(f).map { it.toString() }.sorted()

    @Test
    fun jsBrowsesTheShareCreatesUploadsRenamesDownloadsAndDeletes() {
        File(dir, "share/照片.jpg").writeText("jpeg")
        File(dir, "share/docs/a.txt").writeText("hello")

        // Connecting resolves with the listing of the share's root.
        assertEquals(listOf(".", "..", "docs", "照片.jpg"), names { smb.connectSmb("127.0.0.1", user, "pw", "share", it) })
        assertEquals(true, call { smb.createFolderSmb("docs/new", it) })
        assertEquals(true, call { smb.createFileSmb("docs/new/b.txt", "héllo", it) })
        assertEquals("héllo", File(dir, "share/docs/new/b.txt").readText())
        // a picture from the phone goes up, then is renamed there
        File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs()
        File(Environment.getExternalStorageDirectory(), "DCIM/c.jpg").writeText("picture")
        // The local path is relative to external storage, and the remote path is relative to the
        // share.
        assertEquals(true, call { smb.uploadFileSmb("DCIM/c.jpg", "docs/c.jpg", it) })
        assertEquals(true, call { smb.renameSmb("docs/c.jpg", "docs/d.jpg", false, it) })
        assertEquals("picture", File(dir, "share/docs/d.jpg").readText())
        assertEquals("upload", synchronized(events) { events.last().first })

        assertEquals(listOf(".", "..", "a.txt", "d.jpg", "new"), names { smb.listSmb("docs", it) })
        val info = array { smb.infoListSmb("docs", it) }
            .map { JSONObject(it as String) }.associateBy { it.getString("name") }
        assertEquals("document", info["a.txt"]!!.getString("type"))
        // The size 5 is the byte count of "hello".
        assertEquals(5, info["a.txt"]!!.getInt("size"))
        assertEquals("docs/a.txt", info["a.txt"]!!.getString("path"))
        assertEquals("folder", info["new"]!!.getString("type"))
        // This resolves with a JSON array string in which folders carry their entries under
        // "children".
        val tree = JSONArray(call { smb.listAllDescendants("docs", it) } as String)
        val folder = (0 until tree.length()).map { tree.getJSONObject(it) }.single { it.getString("name") == "new" }
        assertEquals("docs/new/b.txt", folder.getJSONArray("children").getJSONObject(0).getString("path"))

        // the file goes to the public Downloads folder, with progress events up to 100
        assertEquals(true, call { smb.downloadFileSmb("docs/new/b.txt", "b.txt", it) })
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        assertEquals("héllo", File(downloads, "b.txt").readText())
        val last = synchronized(events) { events.last() }
        assertEquals("download", last.first)
        val progress = last.second as JavaOnlyMap
        assertEquals(100, progress.getInt("progress"))
        // The byte count is 6 because writeText uses UTF-8, where "héllo" takes six bytes (é takes
        // two).
        assertEquals(6, progress.getInt("totalBytesRead"))
        assertEquals("docs/new/b.txt", progress.getString("remoteFilePath"))

        // the user opens the folder before deleting it
        assertEquals(listOf(".", "..", "b.txt"), names { smb.openDirectoryAndListSmb("docs/new", it) })
        assertEquals(true, call { smb.deleteFileSmb("docs/new/b.txt", it) })
        assertEquals(true, call { smb.deleteFolderSmb("docs/new", it) })
        assertFalse(File(dir, "share/docs/new").exists())
        assertEquals(true, call { smb.closeSmb(it) })
        // After close, isConnectedSmb resolves false rather than rejecting.
        assertEquals(false, call { smb.isConnectedSmb(it) })
    }

    @Test
    fun listingAFolderThatIsNotThereRejects() {
        names { smb.connectSmb("127.0.0.1", user, "pw", "share", it) }
        val error = call { smb.infoListSmb("missing", it) }
        // A missing path rejects with the server's NT status kept in the SMBApiException.
        assertEquals(NtStatus.STATUS_OBJECT_NAME_NOT_FOUND, (error as SMBApiException).status)
        // The connection is closed without waiting for the promise.
        smb.closeSmb(Result())
    }

    @Test
    fun aWrongPasswordRejects() {
        val error = call { smb.connectSmb("127.0.0.1", user, "wrong", "share", it) }
        assertEquals(NtStatus.STATUS_LOGON_FAILURE, (error as SMBApiException).status)
        smb.closeSmb(Result())
    }
}
