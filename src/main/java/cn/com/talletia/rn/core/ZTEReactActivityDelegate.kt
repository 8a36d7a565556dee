/*
 * Hosts one downloaded React Native app inside a BaseReactActivity and draws the capsule title bar
 * and menu around it. loadRNApp stores the bundle path, module path, app id, launch options and
 * debug flag. It then inflates the container layout and starts the React application on its root
 * view, using a ReactNativeHost that getReactNativeHost builds lazily. Next, prepareFrame wires
 * the capsule buttons and menu, and reflection swaps the instance manager's back handler.
 * createDelegate uses reflection to set the superclass's private component name and ReactDelegate,
 * so root-view creation goes through this class. The host reads jsBundleFileRN, jsMainModulePath
 * and useDeveloperSupport when it first builds its instance manager, so these must be set before
 * that happens; clear drops the host so the next call builds a new one.
 */
package cn.com.talletia.rn.core

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import cn.com.talletia.app.base.ui.BaseApp
import cn.com.talletia.framework.base.getString
import cn.com.talletia.framework.data.logger.ZLogger
import cn.com.talletia.framework.data.utils.Languages
import cn.com.talletia.framework.data.utils.TraceUtil
import cn.com.talletia.rn.BuildConfig
import cn.com.talletia.rn.R
import cn.com.talletia.rn.RNServiceActivity
import cn.com.talletia.rn.activities.AppDetailActivity
import cn.com.talletia.rn.activities.RNAboutActivity
import cn.com.talletia.rn.bridge.rnpackage.PackageManager
import cn.com.talletia.router.appupdate.RNConfig
import cn.com.talletia.router.rn.RNContainerInterface
import cn.com.talletia.router.rn.RNServiceParams
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.infer.annotation.Assertions
import com.facebook.hermes.reactexecutor.HermesExecutorFactory
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactDelegate
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.ReactMarker
import com.facebook.react.bridge.ReactMarkerConstants
import com.facebook.react.common.LifecycleState
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.facebook.soloader.SoLoader
import com.google.gson.Gson
import java.io.File
import java.lang.reflect.Field

/**
 * The main component name passed to the superclass is null; createDelegate writes the real name
 * into the superclass afterwards.
 */
class ZTEReactActivityDelegate(private val activity: BaseReactActivity) :
    ReactActivityDelegate(activity, null) {
    /**
     * Full path to the bundle, built in loadRNApp as the given directory plus "main.jsbundle". The
     * host's getJSBundleFile reads it, so using the host before loadRNApp throws
     * UninitializedPropertyAccessException.
     */
    lateinit var jsBundleFileRN: String

    /**
     * Used as the JS main module name only while developer support is off; otherwise the host uses
     * "index".
     */
    lateinit var jsMainModulePath: String

    /**
     * 调试模式
     */
    var useDeveloperSupport: Boolean = false


    /**
     * Stays null until loadRNApp runs; getLaunchOptions returns it to the superclass and to the
     * ReactDelegate made in createDelegate.
     */
    private var launchOptions: Bundle? = null
    /**
     * Cached host; getReactNativeHost creates it on first use and clear resets it to null.
     */
    private var reactNativeHost: ReactNativeHost? = null

    /**
     * 存放 RN App 的目录ID
     */
    lateinit var appId: String

    /**
     * Set by the layout listener in prepareFrame after its single title-bar shift. Once it is
     * true, later prepareFrame calls return before adding any listeners.
     */
    var titleBarAdjusted = false

    /**
     * 标志是 RN app 还是 我的应用中的app
     */
    var isMyApp = false

    private var defaultBackButtonHandler: DefaultHardwareBackBtnHandler? = null


    /**
     * Assigned only when loadRNApp finds the bundle file, which is why finalize checks
     * isInitialized first.
     */
    lateinit var rootView: ReactRootView

    private val logTag = "RNLog"

    /**
     * The Application this Activity is running as a part of.
     */
    var reactApplication: Application = BaseApp.instance

    /**
     * ReactNativeHost.clear releases the host's instance manager. Nulling the field makes the next
     * getReactNativeHost call build a new host from the current field values.
     */
    fun clear() {
        Log.d(logTag, "clear")
        if (reactNativeHost != null) {
            reactNativeHost!!.clear()
        }
        reactNativeHost = null
    }

    fun createDelegate(mainComponentName: String) {

        // Both fields are private in ReactActivityDelegate, so they are reached by reflection.
        // getDeclaredField throws NoSuchFieldException if a name is absent, and that exception is
        // not caught here.
        val superClass = javaClass.superclass
        val componentNameField: Field?
        componentNameField = superClass?.getDeclaredField("mMainComponentName")
        componentNameField?.setAccessible(true)
        componentNameField?.set(this, mainComponentName)

        // The host and launch options are captured at this moment, so launch options set later by
        // loadRNApp do not reach this ReactDelegate.
        val delegate = object : ReactDelegate(
            getPlainActivity(), getReactNativeHost(), mainComponentName, getLaunchOptions()
        ) {
            // Sends root-view creation back to the createRootView this delegate inherits.
            override fun createRootView(): ReactRootView {
                return this@ZTEReactActivityDelegate.createRootView()
            }

        }

        val delegateField = javaClass.superclass?.getDeclaredField("mReactDelegate")
        delegateField?.setAccessible(true)

        delegateField?.set(this, delegate)
    }

    /**
     * Unmounts only if loadRNApp assigned rootView; when the bundle is missing, rootView is never
     * set.
     */
    fun finalize() {
        Log.d(logTag, "unmountReactApplication")
        if (this::rootView.isInitialized) {
            rootView.unmountReactApplication()
        }
    }


    override fun getLaunchOptions(): Bundle? {
        return launchOptions
    }

    /**
     * Creating the host object does not build the instance manager. ReactNativeHost calls
     * createReactInstanceManager on the first reactInstanceManager access, which happens in
     * loadRNApp.
     */
    override fun getReactNativeHost(): ReactNativeHost? {
        if (reactNativeHost == null) {
            val application = this.reactApplication
            reactNativeHost = object : ReactNativeHost(application) {
                // Builds the manager with this activity as the current activity and RESUMED as the
                // starting state. Hermes is used when the host supplies no executor factory.
                override fun createReactInstanceManager(): ReactInstanceManager {
                    ReactMarker.logMarker(ReactMarkerConstants.BUILD_REACT_INSTANCE_MANAGER_START)

                    val builder = ReactInstanceManager.builder()
                        .setApplication(reactApplication)
                        .setCurrentActivity(activity)
                        .setJSMainModulePath(jsMainModuleName)
                        .setUseDeveloperSupport(getUseDeveloperSupport())
                        .setRedBoxHandler(redBoxHandler)
                        .setJavaScriptExecutorFactory(javaScriptExecutorFactory ?: HermesExecutorFactory())
                        .setJSIModulesPackage(jsiModulePackage)
                        .setInitialLifecycleState(LifecycleState.RESUMED)

                    // Every package returned by getPackages below is registered.
                    for (reactPackage in packages) {
                        builder.addPackage(reactPackage)
                    }

                    // The override below returns jsBundleFileRN, so the bundle is loaded from that
                    // file path.
                    val jsBundleFile = getJSBundleFile()
                    if (jsBundleFile != null) {
                        builder.setJSBundleFile(jsBundleFile)
                    } else {
                        builder.setBundleAssetName(Assertions.assertNotNull(bundleAssetName))
                    }

                    Log.d(logTag, "SoLoader start Enable_Hermes:true")
                    // Native library loading is initialised immediately before build, once per
                    // instance manager created.
                    SoLoader.init(BaseApp.instance.applicationContext, false)
                    Log.d(logTag, "SoLoader end")

                    val reactInstanceManager = builder.build()
                    ReactMarker.logMarker(ReactMarkerConstants.BUILD_REACT_INSTANCE_MANAGER_END)
                    return reactInstanceManager
                }


                override fun getJSBundleFile(): String? {
                    Log.i(logTag, "getJSBundleFile:$jsBundleFileRN")
                    return jsBundleFileRN
                }

                // In debug mode the packager entry "index" is requested; otherwise the module path
                // given to loadRNApp is used.
                override fun getJSMainModuleName(): String {
                    return if (getUseDeveloperSupport()) {
                        Log.i(logTag, "getJSMainModuleName:index")
                        "index"
                    } else {
                        Log.i(logTag, "getJSMainModuleName:$jsMainModulePath")
                        jsMainModulePath
                    }
                }

                override fun getUseDeveloperSupport(): Boolean {
                    Log.i(logTag, "getUseDeveloperSupport:${this@ZTEReactActivityDelegate.useDeveloperSupport}")
                    return this@ZTEReactActivityDelegate.useDeveloperSupport
                }

                override fun getPackages(): List<ReactPackage> {
                    return PackageManager.getRNPackages()
                }
            }
        }
        return reactNativeHost
    }

    /**
     * Reads the app's capsule type, then on first use shows or hides the title bar and attaches
     * all capsule and menu click handlers.
     */
    fun prepareFrame() {

        // 获取应用的大胶囊类型
        val configDir = File(
            BaseApp.instance.getExternalFilesDir(null), "rn" + File.separator + appId
        )
        val configFile = File(configDir, "app.json")
        // Stays 0 when app.json is missing or fails to parse, and 0 hides the title bar.
        var capsuleType = 0
        if (configFile.exists()) {
            try {
                val rnConfig = Gson().fromJson(configFile.readText(), RNConfig::class.java)
                capsuleType = rnConfig.capsuleType
            } catch (e: Exception) {
            }
        }
        // The config is still read on repeat calls, but no handlers are attached twice once the
        // title bar has been shifted.
        if (titleBarAdjusted) {
            return
        }
        // The activity must be an RNServiceActivity with non-null rnParams, or the cast or !!
        // throws. The name is picked by the current language.
        val appName: String = (activity as RNServiceActivity).rnParams?.let {
            if (Languages.isChinese()) it.appName else it.appNameEn
        }!!
        //点击大胶囊更多按钮，显示菜单项
        val mask = activity.findViewById<View>(R.id.rn_app_mask)
        //菜单项
        val menu = activity.findViewById<View>(R.id.rn_app_menu)
        //标题栏
        val titleBar = activity.findViewById<View>(R.id.rn_app_title_bar)
        // A capsule type of 0 hides the title bar; any other value shows it.
        if (capsuleType == 0) {
            titleBar.visibility = View.GONE
        } else {
            titleBar.visibility = View.VISIBLE
        }
        // Example: with top 0, a new bottom of 1800 and an old bottom of 1700, yOffset is 100. The
        // threshold is 1800/3 = 600, so the bar moves down 100 and the flag is set. A 1000-pixel
        // growth is skipped. The first layout (oldBottom 0) and any shrink are also ignored.
        rootView.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val yOffset = bottom - oldBottom
            val height = bottom - top

            //变化超过三分之一时不调整标题栏
            if (yOffset > height / 3) {
                return@addOnLayoutChangeListener
            }

            //只调整一次标题栏位置
            if (!titleBarAdjusted && bottom > oldBottom && oldBottom != 0
            ) {
                titleBar.setY(titleBar.getY() + yOffset)
                titleBarAdjusted = true
            }
        }
        // 点击 大胶囊更多按钮
        activity.findViewById<ImageButton>(R.id.capsule_more) //大胶囊的菜单按钮
            .setOnClickListener { view: View? ->
                refreshFavTitle()

                // The favourite label is refreshed just before the mask and menu appear, so it
                // reflects the current isMyApp value.
                mask.visibility = View.VISIBLE
                menu.visibility = View.VISIBLE
            }

        // 点击 大胶囊关闭按钮，进入首页
        activity.findViewById<ImageButton>(R.id.capsule_close) //大胶囊的关闭按钮
            .setOnClickListener { view: View? ->
                ARouter.getInstance().build("/main/home").navigation(activity)
            }
        //点击 菜单遮罩层，关闭菜单项
        mask.setOnClickListener { v: View? ->
            menu.visibility = View.GONE
            // Tapping the mask hides both the menu and the mask itself.
            mask.visibility = View.GONE
        }
        val appNameDesc = activity.findViewById<TextView>(R.id.rn_app_menu_title)
        appNameDesc.text = appName
        // The icon is loaded into a 60×60 target (120/2) and placed left of the name, with an
        // arrow on the right. onLoadCleared leaves the drawables as they are.
        Glide.with(activity).load((activity as RNServiceActivity).rnParams!!.iconUrl)
            .into(object : CustomTarget<Drawable>(120 / 2, 120 / 2) {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    appNameDesc.setCompoundDrawablesWithIntrinsicBounds(resource, null,AppCompatResources.getDrawable(activity, R.drawable.setting_status_arrow),null)
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
        //点击 菜单项目区域，关闭区域，进行应用的详情
        // 应用详情界面
        appNameDesc.setOnClickListener { v: View? ->
            mask.visibility = View.GONE
            // app.json is read again on each tap, so the version code reflects the current file,
            // or 0 if it is missing or unparseable.
            val intent = Intent(activity, AppDetailActivity::class.java)
            intent.putExtra("APPID", appId)
            var versionCode = 0
            val configDir = File(
                BaseApp.instance.getExternalFilesDir(null),
                "rn" + File.separator + appId
            )
            val configFile = File(configDir, "app.json")
            if (configFile.exists()) {
                try {
                    val rnConfig = Gson().fromJson(configFile.readText(), RNConfig::class.java)
                    versionCode = rnConfig.versionCode
                } catch (e: Exception) {
                }
            }
            intent.putExtra("VERSIONCODE", versionCode)
            // The language is checked again at tap time, not at the moment appName was chosen.
            intent.putExtra("APPNAME", if (Languages.isChinese()) appName else (activity as RNServiceActivity).rnParams!!.appNameEn)
            intent.putExtra("KEY_APP_COMPONENT", (activity as RNServiceActivity).rnParams!!.componentName)
            intent.putExtra("APPLOGO", (activity as RNServiceActivity).rnParams!!.iconUrl)
            intent.putExtra("APP_IS_MYAPP", isMyApp)
            activity.startActivity(intent)
        }
        //点击取消按钮，关闭菜单项
        activity.findViewById<Button>(R.id.rn_app_menu_cancel)
            .setOnClickListener { v: View? ->
                menu.visibility = View.GONE
                mask.visibility = View.GONE
            }

        //点击 故障反馈按钮
        activity.findViewById<ImageButton>(R.id.rn_fault_report).setOnClickListener { v: View? ->
            mask.visibility = View.GONE
            // Opens a separate RN app for fault reporting and passes {"type":"new"} under the key
            // "appData". Its app id depends on the build type.
            val params = RNServiceParams()
            params.componentName = "com.talletia.shotrn"
            params.appId = if ("release" == BuildConfig.BUILD_TYPE) "A03448" else "A05987"
            params.paramKey = "appData"
            val appData = JSONObject()
            appData.put("type", "new")
            params.paramValue = appData.toString()
            // navigation() resolves the router service by path. The log records which
            // implementation class was found, or null, together with a call trace.
            val service = ARouter.getInstance()
                .build("/cn_com_talletia_rn/rnService")
                .navigation()
            ZLogger.w(
                "Router",
                "[getRouterService]: /cn_com_talletia_rn/rnService = " + (if (service != null) service.javaClass.simpleName else "null") + ", " + TraceUtil.of(6)
            )
            (service as RNContainerInterface)
                .startRNServiceActivity(params)
        }

        //点击关于按钮，打开关于界面
        activity.findViewById<ImageButton>(R.id.rn_about).setOnClickListener { v: View? ->
            mask.visibility = View.GONE
            // Same version lookup as the detail screen; only the id, version, name and logo are
            // passed.
            val intent = Intent(activity, RNAboutActivity::class.java)
            intent.putExtra("APPID", appId)
            var versionCode = 0
            val configDir = File(
                BaseApp.instance.getExternalFilesDir(null),
                "rn" + File.separator + appId
            )
            val configFile = File(configDir, "app.json")
            if (configFile.exists()) {
                try {
                    val rnConfig = Gson().fromJson(configFile.readText(), RNConfig::class.java)
                    versionCode = rnConfig.versionCode
                } catch (e: Exception) {
                }
            }

            intent.putExtra("VERSIONCODE", versionCode)
            intent.putExtra("APPNAME", appName)
            intent.putExtra("APPLOGO", (activity as RNServiceActivity).rnParams!!.iconUrl)
            activity.startActivity(intent)
        }
    }

    /**
     * Call this before anything that reads the host's fields. It stores the inputs, then either
     * starts the app or shows an error toast and finishes the activity.
     */
    fun loadRNApp(
        mainComponentName: String, jsMainModulePath: String,
        jsBundleFile: String, launchOptions: Bundle?, appId: String,
        isDevSupport: Boolean,
        defaultBackButtonImpl: DefaultHardwareBackBtnHandler
    ) {
        this.launchOptions = launchOptions
        this.jsMainModulePath = jsMainModulePath
        // Example: "/data/rn/A1" becomes "/data/rn/A1/main.jsbundle"; the existence check below
        // decides whether loading proceeds.
        this.jsBundleFileRN = jsBundleFile + File.separator + "main.jsbundle"
        this.appId = appId
        useDeveloperSupport = isDevSupport
        defaultBackButtonHandler = defaultBackButtonImpl
        Log.d(
            logTag,
            "loadRNApp mainComponentName:$mainComponentName--jsBundleFileRN:${this.jsBundleFileRN}"
        )

        // 加载 RN 应用
        if (!TextUtils.isEmpty(mainComponentName)
            && !TextUtils.isEmpty(this.jsBundleFileRN)
            && File(this.jsBundleFileRN).exists()
        ) {
            // The layout must be inflated before rn_root_view can be found. prepareFrame runs
            // after rootView is assigned because it attaches a layout listener to rootView.
            activity.setContentView(R.layout.rn_container)
            this.rootView =
                getPlainActivity().findViewById<ReactRootView>(R.id.rn_root_view)
            rootView.startReactApplication(
                getReactNativeHost()?.reactInstanceManager,
                mainComponentName,
                launchOptions
            )

            prepareFrame()

            // 将 ReactInstanceManager 的默认回退处理替换为传入的处理对象
            try {
                // Replaces the manager's private default back handler with the one passed in. Any
                // reflection failure is only printed, and the manager keeps its own handler.
                val field = ReactInstanceManager::class.java.getDeclaredField("mDefaultBackButtonImpl")
                field.setAccessible(true)
                field.set(getReactNativeHost()?.reactInstanceManager, defaultBackButtonImpl)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            Log.i(logTag, "loadRNApp error:" + this.jsBundleFileRN)
            // Reached when the component name is empty or the bundle file does not exist.
            activity.showToast(R.string.rn_open_error)
            activity.finish()
        }
    }

    /**
     * Chooses the remove or add label from isMyApp; the null check lets layouts without this view
     * pass silently.
     */
    fun refreshFavTitle(){
        val titleView = activity.findViewById<TextView>(R.id.rn_add_to_fav_title)
        if(titleView!=null){
            if(isMyApp)titleView.text=getString(R.string.remove_from_my_app)
            else titleView.text=getString(R.string.set_to_my_app)
        }
    }

    override fun onBackPressed(): Boolean {
        return super.onBackPressed()
    }

    /**
     * The superclass onCreate is not called, so no app starts here; loading happens only through
     * loadRNApp.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        activity.bindView()
    }
}
