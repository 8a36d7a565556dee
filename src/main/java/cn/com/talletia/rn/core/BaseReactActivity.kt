/*
 * Base React Native host activity that loads its launch parameters, reads the app id from the
 * intent, and runs a fixed setup order of initData, initView and initLoad for subclasses to
 * override. On API 29 and below, aRouterStartRNError selects initData for filling parameters
 * instead of ARouter injection. A later intent with a different app id tears down the
 * ZTEReactActivityDelegate state and reruns the setup, while the same id is ignored.
 */
package cn.com.talletia.rn.core

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import cn.com.talletia.framework.data.logger.ZLogger
import cn.com.talletia.rn.R
import cn.com.talletia.rn.RNServiceActivity
import cn.com.talletia.rn.databinding.RnLoadingViewBinding
import cn.com.talletia.router.rn.RNServiceParams
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate

open class BaseReactActivity: ReactActivity() {

    lateinit var zteReactActivityDelegate: ZTEReactActivityDelegate

    private lateinit var loadingViewBinding: RnLoadingViewBinding
    private lateinit var appid:String

    /**
     * Prefers the rn_param1 extra on any API level; otherwise returns an empty id on the initData
     * path, else parses rn_param. Malformed JSON yields an empty id rather than a crash.
     */
    private fun getAppid():String{
        if (intent == null){return ""}
        try {
            return when{
                intent.hasExtra("rn_param1") -> JSON.parseObject(intent.getStringExtra("rn_param1"), RNServiceParams::class.java).appId

                aRouterStartRNError() -> {
                    ""
                }
                else -> JSON.parseObject(intent.getStringExtra("rn_param"), RNServiceParams::class.java).appId
            }
        }catch (e:JSONException){
            ZLogger.w("BaseReactActivity","json parse is exception ,message is ${e.message}")
            return ""
        }
    }

    override fun createReactActivityDelegate(): ReactActivityDelegate {
        zteReactActivityDelegate = ZTEReactActivityDelegate(this)
        return zteReactActivityDelegate
    }

    /**
     * initData runs here only on the injection path, since the other path already ran it in
     * onCreate, so each branch calls it once. loadingViewBinding is lateinit and must be set
     * through bindView before this runs.
     */
    open fun init(){

        if (!aRouterStartRNError()) {
            initData()
        }
        initView(loadingViewBinding)
        initLoad()
    }

    open fun initImmersiveTheme(){
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        var option = window.decorView.systemUiVisibility
        // The light status bar flag is only added from API 24, so dark icons show on the white bar
        // set below.
        option = if (Build.VERSION.SDK_INT >= 24) {
            option or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            option
        }
        window.decorView.systemUiVisibility  = option

        window.statusBarColor = Color.WHITE
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Parameters must be filled before super.onCreate and before rnParams is read below, where
        // the !! throws if neither path set it.
        if (aRouterStartRNError()) {
            initData()
        }else{
        ARouter.getInstance().inject(this)
        }

        super.onCreate(savedInstanceState)

        if(this is RNServiceActivity) {
            zteReactActivityDelegate.createDelegate(rnParams!!.componentName)
        }

        appid = getAppid()
        ZLogger.d("BaseReactActivity","--[onCreate]--- appid is $appid")

        initImmersiveTheme()

        init()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Replaces the stored intent so injection, initData and getAppid read the new extras.
        setIntent(intent)

        if (aRouterStartRNError()){
            initData()
        }else {
            ARouter.getInstance().inject(this)
        }

        val newAppid = getAppid()
        ZLogger.d("BaseReactActivity","--[onNewIntent]--- appid is $newAppid")

        // The same app id, e.g. relaunching the same mini-app, leaves the running React instance
        // untouched.
        if(newAppid == appid){
            return
        }

        appid = newAppid

        // Rebinds the loading layout, disposes of the old delegate state, then reruns setup for
        // the new app.
        bindView()
        zteReactActivityDelegate.finalize()
        zteReactActivityDelegate.clear()
        init()
    }

    fun showToast(@StringRes stringRes:Int){
        val toast = getString(stringRes)
        showToast(toast)
    }

    fun showToast(toast:String){
        Toast.makeText(this,toast,Toast.LENGTH_SHORT).show()
    }

    open fun initData(){}

    open fun initLoad(){}

    open fun aRouterStartRNError():Boolean{
        return (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q)
    }

    /**
     * 绑定布局
     */
    fun bindView(){
        loadingViewBinding = DataBindingUtil.setContentView(this, R.layout.rn_loading_view)
    }

    /**
     * 初始化布局
     */
    open fun initView(loadingViewBinding: RnLoadingViewBinding){

    }
    /**
     * 控制布局fitwindow
     */
    fun setContentViewFitWindow(fit:Boolean){
        val parent = findViewById<ViewGroup>(android.R.id.content)
        // The first child of the content frame is the set layout; if none is set, the call does
        // nothing.
        val child = parent?.getChildAt(0)

        child?.fitsSystemWindows = fit
    }
}
