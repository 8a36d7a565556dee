package cn.com.talletia.rn

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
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
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.JavaModuleWrapper
import com.facebook.react.bridge.ModuleHolder
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.JavaScriptModule
import com.facebook.react.bridge.PromiseImpl
import cn.com.talletia.rn.bridge.rnmodel.sl.FMOldRouterControlModule
import cn.com.talletia.rn.bridge.rnmodel.sl.SLUtilsModule
import cn.com.talletia.rn.bridge.rnmodel.sl.Zlink2DeviceModule
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.talletia.dsp.iot.IoTService
import lib.zte.router.ZTERouterSDK
import lib.zte.homecare.ZTEHomecareSDK
import lib.zte.router.business.CPEDevice
import lib.zte.router.business.CPEManage
import lib.zte.router.logic.RouterWorkThread
import org.json.JSONObject
import org.robolectric.shadows.ShadowNetworkInfo
import stubs.hosts.CommonCloud
import stubs.hosts.RouterDevice
import stubs.hosts.ZLink2Device
import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicReference
import com.facebook.soloader.SoLoader
import com.liulishuo.okdownload.OkDownloadProvider
import org.junit.Assert.assertEquals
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
import java.time.Duration
import com.talletia.common.utils.Utils
import com.talletia.common.backend.AppMainBackend
import com.talletia.common.backend.DeviceInfoRepository
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.WindowManager
import cn.com.talletia.rn.bridge.rnmodel.sl.AccountModule
import cn.com.talletia.rn.bridge.rnmodel.sl.IOTCameraModule
import cn.com.talletia.rn.bridge.rnview.sl.LocalReactVideo
import com.facebook.react.bridge.Promise
import com.facebook.react.touch.JSResponderHandler
import com.facebook.react.uimanager.ThemedReactContext
import com.talletia.smarthome.account.ui.AccountSigninActivityTest
import com.talletia.smarthome.login.ui.LocalLoginTest
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import cn.com.talletia.rn.bridge.rnmodel.RNHeaderCacheManager
import com.facebook.react.bridge.WritableMap
import com.talletia.common.backend.entity.BasicDeviceInfo
import com.talletia.common.backend.entity.CompoundDeviceInfo
import com.talletia.common.backend.entity.DeviceAccessProtocol
import com.talletia.smarthome.ui.home.HomeActivity
import com.talletia.common.ui.BaseHomeActivity
import com.talletia.common.backend.guwang.AppErrorListener
import com.welvitor.homecare.entity.DevHost.AccessProtocolTypes

@RunWith(RobolectricTestRunner::class)
class RNContainerTest {

    private val appId = "A" + System.nanoTime()

    @Before
    fun host() {
        // The JS engine is the host: its native libraries cannot load on a JVM.
        SoLoader.setInTestMode()
        // the app's start makes the backend, which holds the account the HTTP client asks for
        AppMainBackend.getInstance()
        CloudServer.start()
        CnAndroidCloud.register()
        updateService().setRNServerProdUrl("https://apipricenter.example:443/")
    }

    private fun updateService() =
        ARouter.getInstance().build("/cn_com_talletia_app_update/appUpdateService").navigation() as AppUpdateInterface

    private fun publish(versionCode: Int, summary: String, capsuleType: Int, app: String = appId) {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { z ->
            for ((name, text) in listOf(
                "app.json" to """{"version_code":$versionCode,"version_name":"1.0.$versionCode","capsule_type":$capsuleType}""",
                "main.jsbundle" to "bundle $versionCode")) {
                z.putNextEntry(ZipEntry(name)); z.write(text.toByteArray()); z.closeEntry()
            }
        }
        CnAndroidCloud.publish(app, versionCode, "1.0.$versionCode", summary, out.toByteArray())
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        assertTrue(done())
    }

    private fun nextStarted(): Intent = shadowOf(BaseApp.instance).nextStartedActivity

    /** Opens a device's mini-app as a tap on home does. */
    private fun openMiniApp(device: CompoundDeviceInfo): RNServiceActivity {
        // ARouter keeps the Application of its first start in this JVM, where a device has one per
        // process; Robolectric makes one per test
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, BaseApp.instance)
        // the providers of the manifest start with the process
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        Utils.startCpeDevice(device)
        return Robolectric.buildActivity(RNServiceActivity::class.java, nextStarted()).setup().get()
    }

    @Test
    fun aBoundRouterTappedOnHomeOpensItsMiniAppWithItsDataUpToTheEngine() {
        // the router's mini-app, under the id the app picks for a router of its kind
        val routerApp = if (AppMainBackend.rnUpdateFormalServer) "A00045" else "A00296"
        publish(1, "First", capsuleType = 1, app = routerApp)
        // a router bound to the account, as the device list holds it, tapped
        val router = CompoundDeviceInfo().apply { basicDeviceInfo.apply {
            oid = "RT" + System.nanoTime(); model = "MF286"; name = "Living room"; odm = "5"
            state = BasicDeviceInfo.ONLINE; deviceManufacturer = "MBB"; deviceAccessProtocol = AccessProtocolTypes.MBB_ZTELINK } }
        val activity = openMiniApp(router)
        assertEquals(router.basicDeviceInfo.oid, activity.deviceId)
        assertEquals(DeviceAccessProtocol.MBB_ZLINK1, activity.deviceAccessProtocol)

        // the package is fetched from the update cloud, then the delegate loads its bundle and hands
        // its root view to the engine, which clears the view's id to use it for its own tags
        waitFor {
            (activity.findViewById<View>(R.id.rn_app_title_bar)?.parent as? ViewGroup)?.getChildAt(0)
                .let { it is ReactRootView && it.reactInstanceManager != null }
        }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rn_app_title_bar).visibility)
        assertEquals("bundle 1", File(activity.getExternalFilesDir(null), "rn/$routerApp/main.jsbundle").readText())

        // the capsule: "more" opens the menu, "close" goes to the app's home
        activity.findViewById<View>(R.id.capsule_more).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rn_app_menu).visibility)
        activity.findViewById<View>(R.id.capsule_close).performClick()
        assertEquals(HomeActivity::class.java.name, nextStarted().component!!.className)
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
        waitFor { version.text.toString() == "1.0.2" }
        repeat(4) { version.performClick() }
        assertEquals(null, ShadowDialog.getLatestDialog())
        version.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        about.goDetail(version)
        val versionDetail = Robolectric.buildActivity(RNVersionDetailActivity::class.java, nextStarted()).setup().get()
        versionDetail.goHistory(version)
        val history = Robolectric.buildActivity(RNHistoryActivity::class.java, nextStarted()).setup().get()
        val list = history.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.version_list)
        waitFor { list.adapter!!.itemCount == 2 }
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

    @Test
    fun avatarModuleSettlesWithItsNotFoundAnswerWhenTheAppHoldsNoPicture() {
        val avatar = ZTEPackage().createNativeModules(ReactApplicationContext(BaseApp.instance))
            .single { it.name == RNHeaderCacheManager.MODULE_NAME } as RNHeaderCacheManager
        val answer = AtomicReference<Any?>()
        avatar.getUserHeaderLocalPath("u1", object : PromiseImpl(null, null) {
            override fun resolve(value: Any?) = answer.set(value)
            override fun reject(code: String?, message: String?, throwable: Throwable?, userInfo: WritableMap?) = answer.set(code to message)
        })
        assertEquals("404" to BaseApp.instance.getString(R.string.get_header_error), answer.get())
    }

    @Test
    fun slModulesReachTheRouterTheZLink2DeviceAndTheCloud() {
        // the JS side of the bridge is the host: here it records the events sent to it
        val events = mutableListOf<Pair<Any?, Any?>>()
        val context = object : ReactApplicationContext(BaseApp.instance) {
            @Suppress("UNCHECKED_CAST")
            override fun <T : JavaScriptModule> getJSModule(jsInterface: Class<T>): T =
                Proxy.newProxyInstance(jsInterface.classLoader, arrayOf(jsInterface)) { _, _, a -> events += a[0] to a[1]; null } as T
        }
        val modules = SLPackage().createNativeModules(context).associateBy { it.name }
        fun call(f: (Callback) -> Unit): Array<out Any?> {
            val r = AtomicReference<Array<out Any?>>()
            f(Callback { r.set(it) })
            waitFor { r.get() != null }
            return r.get()
        }

        // a command to the router that the plug-in manages, over its LAN peer
        val router = RouterDevice(0, "admin", "pw")
        ZTERouterSDK.init(BaseApp.instance, null)
        RouterWorkThread.getInstance().start()
        val cpe = CPEDevice(router.oid, "r", "m", "127.0.0.1", "", "1.0", "", "1").apply { setPort(router.port); setInLAN(true) }
        ZTERouterSDK.setWebName(router.oid, "admin")
        ZTERouterSDK.setWebPwd(router.oid, "pw")
        val logged = AtomicReference<Int>()
        cpe.inLogin { logged.set(it) }
        waitFor { logged.get() == 1 }
        CPEManage.getInstance().setCurrentCPEDevice(cpe)
        val set = call { (modules["FMOldRouterControlModule"] as FMOldRouterControlModule).sendCmdMessage(
            """{"method":"SetParams","params":{"ObjectList":[{"InstName":"Device.WAN","ParamList":[{"Name":"Type","Value":"2"}]}]}}""", it) }
        assertEquals(null, set[0])
        assertEquals("2", router.parms["Device.WAN"]!!["Type"])
        router.stop()

        // the cloud passthrough, at the address the module gives
        CommonCloud.register()
        ZTEHomecareSDK.init(BaseApp.instance, null, "phone")
        val sl = modules["SLUtilsModule"] as SLUtilsModule
        val server = AtomicReference<Any?>()
        sl.getServerAddress(PromiseImpl({ server.set(it[0]) }, null))
        val info = call { sl.callCloudApiWithGet(server.get() as String, "/api/server-info", null, it) }
        assertEquals(server.get(), JSONObject(info[1] as String).getString("emcurl"))

        // a ZLink2 device found on the LAN, then a command to it there
        val device = ZLink2Device("ZL2RN" + System.nanoTime() % 100000, 15683).start()
        try {
            IoTService.getInstance().init(BaseApp.instance, 4, "phone", "phone-rn")
            IoTService.getInstance().setExtraDeviceIp("127.0.0.1", 1)
            sl.discoveryDevice(device.deviceId)
            waitFor { events.isNotEmpty() }
            assertEquals("discoveryDevice" to true, events[0])
            val cm = BaseApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
            val reply = call { (modules["Zlink2DeviceModule"] as Zlink2DeviceModule).sendCmdFromLocal(
                device.deviceId, "set", """{"request":"set","params":{"power":"on"}}""", it) }
            assertEquals(null, reply[0])
            assertEquals("on", device.properties["power"])
        } finally {
            device.stop()
        }
    }

    @Test
    fun accountModuleAnswersForTheSignedInAccountAndSignsOutOnAnAccountError() {
        AccountSigninActivityTest.started()
        LocalLoginTest.smsLogin("139" + String.format("%08d", System.nanoTime() % 100_000_000L))
        val backend = AppMainBackend.getInstance()
        waitFor { backend.isGuwangLogin }
        val account = SLPackage().createNativeModules(ReactApplicationContext(BaseApp.instance))
            .associateBy { it.name }["AccountModule"] as AccountModule
        fun ask(f: (Promise) -> Unit): Any? {
            val r = AtomicReference<Any?>("pending")
            f(PromiseImpl({ r.set(it[0]) }, null))
            return r.get()
        }

        assertEquals(true, ask(account::isLogin))
        assertEquals(backend.mToken.value, ask(account::getToken))
        // the id the native library makes at first use, the one the cloud requests carry
        assertEquals(16, (ask(account::getClientId) as String).length)

        // the sign-in's device list has answered: its answer, reaching a signed-out app, would be dropped
        // with the test, and the app would wait for it, asking no more
        waitFor { !DeviceInfoRepository.getInstance().isGuwangLoading }
        // a mini-app reports that the cloud refused the account: the app keeps the error and signs out
        account.onAccountError(9101, "token expired", PromiseImpl(null, null))
        assertEquals(9101, backend.accountErrorCode.value)
        assertEquals("token expired", backend.getMsgByErr(9101))
        assertEquals(false, ask(account::isLogin))
        assertEquals(null, ask(account::getToken))
    }

    @Test
    fun anAccountErrorFromTheCloudShowsItsDialogOverAnOpenMiniApp() {
        AccountSigninActivityTest.started()
        LocalLoginTest.smsLogin("139" + String.format("%08d", System.nanoTime() % 100_000_000L))
        val backend = AppMainBackend.getInstance()
        waitFor { backend.isGuwangLogin }
        // the cloud SDK reports to the app's listener, as the start sets it; other tests in this JVM set theirs
        ZTEHomecareSDK.init(BaseApp.instance, AppErrorListener(), "phone")
        // home's device list turns the SDK's error reports on as it resumes; add-device screens turn them off
        ZTEHomecareSDK.setResponseCodeSwitch(true)
        // a router bound to the account, from the app's device list
        val oid = "RT" + System.nanoTime()
        CommonCloud.bind(backend.mToken.value, oid, "5", "MF286")
        backend.getGuWangData(0, null)
        waitFor { backend.getDeviceInfoFromListAll(oid) != null }
        val activity = openMiniApp(backend.getDeviceInfoFromListAll(oid)!!)
        try {
            // the cloud ends the session, then the mini-app's next cloud request is refused
            java.net.URL(com.talletia.utils.Const.LogoutAccountUrl + "?token=" + backend.mToken.value).readText()
            val sl = SLPackage().createNativeModules(ReactApplicationContext(BaseApp.instance))
                .single { it.name == "SLUtilsModule" } as SLUtilsModule
            sl.callCloudApiWithGet(backend.guwangServer, "/api/device-manage/ztelife2.0/query-list", null, Callback { })
            waitFor { activity.accountError?.isShowing == true }
            assertEquals(BaseHomeActivity.getAccountErrorMsg(activity, 9101),
                activity.accountError!!.findViewById<TextView>(R.id.alert_message)!!.text.toString())
        } finally {
            backend.setHasShowAccountError(false)
            ZTEHomecareSDK.setAccountError(false)
        }
    }

    @Test
    fun cameraModuleTurnsTheScreenAndTalksThroughTheCameraServiceAndItsViewPlays() {
        val context = ReactApplicationContext(BaseApp.instance)
        val camera = SLPackage().createNativeModules(context).associateBy { it.name }["IOTCameraModule"] as IOTCameraModule
        // the host's RN instance hands its resumed activity to the context
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        context.onHostResume(activity)
        val constants = camera.constants!!
        val fullScreen = { activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN }

        camera.setOrientation(constants["LANDSCAPE"] as Int)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN, fullScreen())
        // the device turns; the module reads the orientation when asked
        assertEquals(Configuration.ORIENTATION_PORTRAIT, constants["initOrientation"])
        RuntimeEnvironment.setQualifiers("+land")
        val turned = AtomicReference<Any?>()
        camera.getRequestedOrientation(Callback { turned.set(it[0]) })
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, turned.get())
        camera.setOrientation(constants["PORTRAIT"] as Int)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertEquals(0, fullScreen())

        // voice talk, each answered with 1 once the camera service has it
        ShadowLog.clear()
        val answers = mutableListOf<Any?>()
        val answer = Callback { answers += it[0] }
        camera.startAppVoiceTalk("", answer)
        camera.startCameraVoiceTalk("", answer)
        camera.stopAppVoiceTalk("", answer)
        camera.stopCameraVoiceTalk("", answer)
        assertEquals(listOf(1, 1, 1, 1), answers)
        fun served() = ShadowLog.getLogsForTag("CameraService").map { it.msg }
        assertEquals(listOf("startAppVoic", "startCameraVoic", "stopAppVoic", "stopCameraVoic"), served())

        // the video view, made and commanded by its manager as the host's UI manager does
        val manager = SLPackage().createViewManagers(context).single { it.name == "LocalReactVideo" } as LocalReactVideo
        val view = manager.createView(7, ThemedReactContext(context, activity), null, null, JSResponderHandler())
        ShadowLog.clear()
        manager.receiveCommand(view, manager.commandsMap!!["start"]!!, null)
        manager.receiveCommand(view, manager.commandsMap!!["pause"]!!, null)
        assertEquals(listOf("startPlayVideo", "stopAppVoic", "stopCameraVoic", "stopPlayVideo"), served())
    }
}
