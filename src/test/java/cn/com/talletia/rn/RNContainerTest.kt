package cn.com.talletia.rn

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import cn.com.talletia.app.base.ui.BaseApp
import cn.com.talletia.rn.activities.AppDetailActivity
import cn.com.talletia.rn.activities.RNAboutActivity
import cn.com.talletia.rn.activities.RNHistoryActivity
import cn.com.talletia.rn.activities.RNVersionDetailActivity
import cn.com.talletia.rn.bridge.rnpackage.PackageManager
import cn.com.talletia.rn.bridge.rnpackage.ZTEPackage
import cn.com.talletia.rn.bridge.rnpackage.sl.SLPackage
import cn.com.talletia.router.appupdate.AppUpdateInterface
import cn.com.talletia.router.rn.RNContainerInterface
import cn.com.talletia.router.rn.RNServiceParams
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.JavaModuleWrapper
import com.facebook.react.bridge.ModuleHolder
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.BaseJavaModule
import com.facebook.soloader.SoLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.hosts.CloudServer
import stubs.hosts.CnAndroidCloud
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class RNContainerTest {

    private val appId = "A" + System.nanoTime()

    @Before
    fun host() {
        // The JS engine is the host: its native libraries cannot load on a JVM.
        SoLoader.setInTestMode()
        CloudServer.start()
        CnAndroidCloud.register()
        updateService().setRNServerProdUrl("https://apipricenter.example:443/")
    }

    private fun updateService() =
        ARouter.getInstance().build("/cn_com_talletia_app_update/appUpdateService").navigation() as AppUpdateInterface

    private fun publish(versionCode: Int, summary: String, capsuleType: Int) {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { z ->
            for ((name, text) in listOf(
                "app.json" to """{"version_code":$versionCode,"version_name":"1.0.$versionCode","capsule_type":$capsuleType}""",
                "main.jsbundle" to "bundle $versionCode")) {
                z.putNextEntry(ZipEntry(name)); z.write(text.toByteArray()); z.closeEntry()
            }
        }
        CnAndroidCloud.publish(appId, versionCode, "1.0.$versionCode", summary, out.toByteArray())
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private fun nextStarted(): Intent = shadowOf(BaseApp.instance).nextStartedActivity

    @Test
    fun miniAppOpensFromTheContainerServiceUpToTheEngine() {
        publish(1, "First", capsuleType = 1)
        val params = RNServiceParams().apply {
            appId = this@RNContainerTest.appId; appName = "Router"; appNameEn = "Router"; componentName = "router"
        }
        (ARouter.getInstance().build("/cn_com_talletia_rn/rnService").navigation() as RNContainerInterface)
            .startRNServiceActivity(params)
        val activity = Robolectric.buildActivity(RNServiceActivity::class.java, nextStarted()).setup().get()

        // the package is fetched from the update cloud, then the delegate loads its bundle
        waitFor { activity.findViewById<View>(R.id.rn_root_view) != null }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rn_app_title_bar).visibility)
        assertEquals("Router", activity.findViewById<TextView>(R.id.rn_app_menu_title).text.toString())
        assertEquals("bundle 1", File(activity.getExternalFilesDir(null), "rn/$appId/main.jsbundle").readText())
    }

    @Test
    fun infoScreensShowTheServersVersionsAndTheCodeAfterFiveTaps() {
        publish(1, "First", 0)
        publish(2, "Second", 0)
        val detail = Robolectric.buildActivity(AppDetailActivity::class.java, Intent()
            .putExtra("APPID", appId).putExtra("VERSIONCODE", 2).putExtra("APPNAME", "Router")
            .putExtra("APPLOGO", "").putExtra("KEY_APP_COMPONENT", "router")).setup().get()
        waitFor { detail.findViewById<TextView>(R.id.rn_app_desc).text.toString() == "Second" }
        detail.findViewById<View>(R.id.aad_go_about).performClick()

        val about = Robolectric.buildActivity(RNAboutActivity::class.java, nextStarted()).setup().get()
        val version = about.findViewById<TextView>(R.id.version)
        assertEquals("1.0.2", version.text.toString())
        repeat(4) { version.performClick() }
        assertEquals(null, ShadowDialog.getLatestDialog())
        version.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        about.goDetail(version)
        val versionDetail = Robolectric.buildActivity(RNVersionDetailActivity::class.java, nextStarted()).setup().get()
        versionDetail.goHistory(version)
        val history = Robolectric.buildActivity(RNHistoryActivity::class.java, nextStarted()).setup().get()
        val list = history.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.version_list)
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun packagesHandEveryModuleToTheHostWithOneMethodPerName() {
        val context = ReactApplicationContext(BaseApp.instance)
        val packages = PackageManager.getRNPackages()
        val modules = packages.filterIsInstance<ZTEPackage>().single().createNativeModules(context) +
            packages.filterIsInstance<SLPackage>().single().createNativeModules(context)
        assertEquals(19, modules.map { it.name }.toSet().size)
        // the bridge reads each module's methods like this when JS first calls it
        for (module in modules) {
            JavaModuleWrapper(null, ModuleHolder(module)).methodDescriptors
        }
    }
}
