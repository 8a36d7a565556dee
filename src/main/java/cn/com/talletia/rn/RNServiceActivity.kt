/*
 * Hosts a React Native app in an activity and decides when to load its bundle. initData takes
 * launch parameters from ARouter-injected fields, from JSON extras sent by another app, or from
 * plain intent extras, and builds the app id, component name and launch bundle. initLoad asks the
 * app-update service for a version check and observes its LiveData. When the check finds no new
 * version, a download completes, or an offline app fails its check, openApp loads the bundle under
 * the external files directory's rn folder. onDestroy detaches the observer, finalizes the
 * delegate and clears it after a delay.
 */
package cn.com.talletia.rn

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import cn.com.talletia.android.util.DisplayUtil
import cn.com.talletia.android.util.MmkvUtils
import cn.com.talletia.app.base.logger.MFLog
import cn.com.talletia.app.base.logger.ZLog
import cn.com.talletia.app.base.ui.BaseApp
import cn.com.talletia.framework.base.getResourceColor
import cn.com.talletia.framework.data.logger.ZLogger
import cn.com.talletia.framework.data.utils.JsonUtil
import cn.com.talletia.framework.data.utils.TraceUtil
import cn.com.talletia.rn.core.ZTEReactActivityDelegate
import cn.com.talletia.rn.core.sl.BaseSLReactActivity
import cn.com.talletia.rn.databinding.RnLoadingViewBinding
import cn.com.talletia.router.appupdate.AppUpdateConfig
import cn.com.talletia.router.appupdate.AppUpdateInterface
import cn.com.talletia.router.appupdate.AppUpdateStatus
import cn.com.talletia.router.rn.RNContainerConfig
import cn.com.talletia.router.rn.RNServiceParams
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.react.ReactActivityDelegate
import java.io.File
import kotlin.jvm.JvmField

val rnLog: ZLog = MFLog.createMFLogModule("cn_com_talletia_rn", false)

@Route(path = "/cn_com_talletia_rn/rn/rnservice")
class RNServiceActivity : BaseSLReactActivity(), LifecycleOwner {

    // Injected under the key rn_param; initData treats null as a launch that did not come through
    // routing and falls back to raw intent extras.
    @JvmField
    @Autowired(name = "rn_param")
    var rnParams: RNServiceParams? = null

    @JvmField
    @Autowired(name = "rn_config")
    var rnConfig: RNContainerConfig? = null

    /**
     * 日志标签
     */
    val TAG = "RNLog"
    private var isTestEnv = false
    private var isDevSupport = false
    private var appid = ""
    private var appName = ""
    private var appNameEn = ""
    private var componentName = ""
    private var appIcon = ""
    // initData may replace this bundle with a copy of rnLaunchDeviceParams, so entries added
    // before that copy are added again afterwards.
    private var launchData = Bundle()
    // The no-argument Handler binds to the looper of the thread that constructs the activity;
    // onDestroy uses it to defer clearing the delegate.
    private var handler = Handler()
    private var offline = false
    private var isFromOtherApp = false
    // Assigned only in initLoad; onDestroy reads it, so initLoad must have run before the activity
    // is destroyed or the access throws.
    private lateinit var liveData: LiveData<AppUpdateStatus>

    private lateinit var routerService : AppUpdateInterface

    // Each successful path ends in openApp exactly once: a server response with a new version
    // waits for OnDownloadComplete instead of opening immediately.
    private val handleVersionResponse = Observer<AppUpdateStatus> {
        when (it) {
            is AppUpdateStatus.OnStart -> {
                rnLog.i(TAG, "checkNewVersion--OnStart")
            }
            is AppUpdateStatus.OnServerResponse -> {
                rnLog.i(TAG, "checkNewVersion--OnServerResponse--hasNewVersion:${it.hasNewVersion}")
                if (!it.hasNewVersion) {
                    openApp()
                }
            }
            is AppUpdateStatus.OnDownloadStart -> {
                rnLog.i(
                    TAG,
                    "checkNewVersion--OnDownloadStart--appId:${it.appId} --downloadUrl:${it.downloadUrl}"
                )
            }
            is AppUpdateStatus.OnDownloadProgress -> {
                rnLog.i(
                    TAG,
                    "checkNewVersion--OnDownloadProgress--totalLength:${it.totalLength} --currentOffset:${it.currentOffset}"
                )
            }
            is AppUpdateStatus.OnDownloadComplete -> {
                rnLog.i(TAG, "checkNewVersion--OnDownloadComplete")
                openApp()
            }
            is AppUpdateStatus.OnError -> {
                rnLog.i(TAG, "checkNewVersion--OnError")
                // An offline app still opens its existing local bundle even though the check
                // failed.
                if(offline) {
                    openApp()
                } else if (isFromOtherApp) {
                    //返回调用页面
                    val intent = Intent()
                    val bundle = Bundle()
                    bundle.putString("message", getString(R.string.rn_open_error))
                    intent.putExtras(bundle)
                    // Result code 17 with a message extra tells the calling app that the open
                    // failed; finishing 500 ms later lets the result be delivered first.
                    setResult(17, intent)
                    Handler().postDelayed({
                        this@RNServiceActivity.finish()
                    }, 500)
                } else {
                    showToast(R.string.rn_open_error)
                    this@RNServiceActivity.finish()
                }

            }
        }
    }

    override fun createReactActivityDelegate(): ReactActivityDelegate {
        // Stored in the inherited field so onDestroy, setCapsuleType and openApp reach the same
        // delegate instance.
        this.zteReactActivityDelegate = ZTEReactActivityDelegate(this)
        return this.zteReactActivityDelegate
    }

    override fun initData() {
        isFromOtherApp = false
        if (null == rnParams) {
            if (intent.hasExtra("rn_param1")) {
                isFromOtherApp = true
                // The !! on both extras means a caller that sends rn_param1 without rn_config1
                // causes a crash here.
                val rnParamsJson = intent.getStringExtra("rn_param1")!!
                rnParams = JsonUtil.fromJson(rnParamsJson, RNServiceParams::class.java)
                val rnConfigJson = intent.getStringExtra("rn_config1")!!
                rnConfig = JsonUtil.fromJson(rnConfigJson, RNContainerConfig::class.java)
            }

            // The `as String` casts throw if any of appId, appName or componentName is missing
            // from the intent.
            if (aRouterStartRNError()) {
                rnParams = RNServiceParams()
                rnParams!!.appId = intent.getStringExtra("appId") as String
                rnParams!!.appName = intent.getStringExtra("appName") as String
                rnParams!!.componentName = intent.getStringExtra("componentName") as String
                rnParams!!.rnLaunchDeviceParams = intent.getBundleExtra("rnLaunchDeviceParams")
                rnConfig = RNContainerConfig()
                Log.d(TAG, "initData rnParams=")
            }

            if (null == rnParams) {
                rnLog.e(TAG, "参数不合法 rnParams == null")
                finish()
                return
            }
        }

        val params = rnParams!!
        appid = params.appId
        appName = params.appName
        appNameEn = params.appNameEn
        componentName = params.componentName
        appIcon = params.iconUrl
        rnDeviceParam = params.rnLaunchDeviceParams
        val debugOn = MmkvUtils.getBoolean(DEBUG_ON, false)
        val debugAppId = MmkvUtils.getString(DEBUG_APP_ID, "")
        val cfg = rnConfig
        // Without a config, offline, isTestEnv and isDevSupport all stay false, so a failed check
        // finishes the activity instead of opening offline.
        if (cfg != null) {
            offline = cfg.offline
            isTestEnv = cfg.isTestEnv

            // Developer support is enabled in debug builds or when the persisted debug switch is
            // on.
            isDevSupport = BuildConfig.BUILD_TYPE == "debug" || debugOn
        }
        val key = params.paramKey
        val value = params.paramValue
        // Example: paramKey "page" and paramValue "home" put page=home in launchData; if device
        // params exist, launchData becomes their copy and page=home is put again.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            launchData.putString(key, value)
        }
        if (null != params.rnLaunchDeviceParams) {
            launchData = Bundle(params.rnLaunchDeviceParams)
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                launchData.putString(key, value)
            }
        }
        // The debug launcher string is passed through under its own key only when the debug switch
        // is on and the stored value is non-empty.
        if (debugOn) {
            var debugLaunchData = MmkvUtils.getString(DEBUG_LAUNCHER_PARAM, "")
            if (!TextUtils.isEmpty(debugLaunchData)) {
                launchData.putString(DEBUG_LAUNCHER_PARAM, debugLaunchData)
            }
        }
    }

    override fun initLoad() {
        // Reset so the activity reports not opened until openApp succeeds.
        appOpened = false

        val config = AppUpdateConfig(isTestEnv = isTestEnv, isNativeApplication = false, rnVersion = "2.2")
        //获取后台更新接口
        val serviceProvider = ARouter.getInstance().build("/cn_com_talletia_app_update/appUpdateService").navigation()
        val serviceName = if (serviceProvider != null) serviceProvider.javaClass.simpleName else "null"
        ZLogger.w(
            "Router",
            "[getRouterService]: /cn_com_talletia_app_update/appUpdateService = $serviceName, ${TraceUtil.of(6)}"
        )
        // The cast throws if the route resolves to nothing or to another type, so the update
        // service must be registered.
        routerService = serviceProvider as AppUpdateInterface
        routerService.onDestroy()
        liveData = routerService.checkNewVersion(null, appid, config)
        // Observing with this activity as owner limits callbacks to its active lifecycle.
        liveData.observe(this, handleVersionResponse)
    }


    override fun onDestroy() {
        // The delegate is finalized before super.onDestroy, and clear runs 300 ms later through
        // the handler.
        this.zteReactActivityDelegate.finalize()
        liveData.removeObserver(handleVersionResponse)
        liveData.removeObservers(this)

        super.onDestroy()
        handler.postDelayed({
            this.zteReactActivityDelegate.clear()
        }, 300)
    }

    // Type 0 hides the title bar; type 2 shows a transparent bar over a full-height view; any
    // other value shows a white bar and pushes the view down 100 px, e.g. a 2000 px screen leaves
    // the view 1900 px tall.
    fun setCapsuleType(type: Int) {
        val view = zteReactActivityDelegate.rootView
        var titleBar = findViewById<View>(R.id.rn_app_title_bar)
        // All view changes run on the UI thread, so callers on other threads can use this method.
        runOnUiThread({
            when(type) {
                0 -> {
                    titleBar.visibility = View.GONE
                    view.setY(0F)
                    view.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                2 -> {
                    titleBar.visibility = View.VISIBLE
                    titleBar.setBackgroundColor(getResourceColor(android.R.color.transparent))
                    view.setY(0F)
                    view.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                else -> {
                    titleBar.visibility = View.VISIBLE
                    titleBar.setBackgroundColor(getResourceColor(android.R.color.white))
                    view.setY(100F)
                    view.layoutParams.height = DisplayUtil.getAppScreenHeight(this@RNServiceActivity) - 100
                }
            }
            view.requestLayout()
        })
    }

    companion object {
        const val EVENT_PATH_RN = "smartlifeOverseas"
        const val EVENT_ID_RN_APP_LAUNCH = "RN_APP_LAUNCH_"
        const val EVENT_ID_RN_JS_WILL_LOAD = "RN_JS_WILL_LOAD_"
        const val EVENT_ID_RN_JS_DID_LOAD = "RN_JS_DID_LOAD_"
        const val EVENT_ID_RN_JS_FAIL_LOAD = "RN_JS_FAIL_LOAD_"


        /**
         * Keys in MMKV storage that a debug setup writes and initData reads.
         */
        private const val DEBUG_ON = "debug_on"
        private const val DEBUG_APP_ID = "debug_app_id"
        private const val DEBUG_LAUNCHER_PARAM = "debug_launcher_param"
    }

    // Empty until initData has run.
    override fun getMainComponentName(): String? {
        return componentName
    }

    override fun initView(loadingViewBinding: RnLoadingViewBinding) {
        loadingViewBinding.loadingAppName.text = getString(R.string.loading_and_wait)
    }

    private fun openApp() {
        // The bundle directory is <external files>/rn/<appid>, and main.jsbundle inside it is
        // loaded.
        val filesDir = BaseApp.instance.getExternalFilesDir(null)
        val rnBaseDir = File(filesDir, "rn")
        val rnAppFile = File(rnBaseDir, appid)
        // An appid such as "../other" resolves outside rn and the activity finishes instead of
        // loading it.
        if (!isInsideDir(rnBaseDir, rnAppFile)) {
            rnLog.e(TAG, "参数不合法 appId")
            finish()
            return
        }
        val rnAppDir = rnAppFile.absolutePath
        zteReactActivityDelegate.loadRNApp(
            componentName,
            "main.jsbundle",
            rnAppDir,
            launchData, appid, isDevSupport, this
        )
        appOpened = true

    }

    private fun isInsideDir(baseDir: File, target: File): Boolean {
        val basePath = baseDir.canonicalPath
        val targetPath = target.canonicalPath
        // Adding the separator stops a sibling such as rn2 from passing a plain prefix check
        // against rn.
        return targetPath == basePath || targetPath.startsWith(basePath + File.separator)
    }
}
