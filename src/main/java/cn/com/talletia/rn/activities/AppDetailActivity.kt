/*
 * Shows one React Native app's detail screen, built from the intent extras a caller passes in.
 * onCreate binds the name and icon, then calls initData, which fetches the version summary from
 * the app-update service and keeps it in info. The click listener sends clicks to goAbout,
 * feedBack or finish, and goAbout forwards info once it has loaded. isMyApp drives the favourite
 * button label through a LiveData observer.
 */
package cn.com.talletia.rn.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import cn.com.talletia.framework.data.logger.ZLogger
import cn.com.talletia.framework.data.utils.TraceUtil
import cn.com.talletia.rn.R
import cn.com.talletia.rn.databinding.ActivityAppDetailBinding
import cn.com.talletia.router.appupdate.AppUpdateInterface
import cn.com.talletia.router.appupdate.AppVersionInfo
import cn.com.talletia.router.rn.RNContainerInterface
import cn.com.talletia.router.rn.RNServiceParams
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import org.json.JSONObject

class AppDetailActivity : AppCompatActivity() {

    /**
     * The observer in onCreate maps true to the "remove" label and false to the "set" label.
     */
    private val isMyApp = MutableLiveData<Boolean>()

    /**
     * Stays null until the version LiveData emits a non-null value, so goAbout opened early omits
     * APP_VERSION_INFO.
     */
    private var info: AppVersionInfo? = null

    /**
     * Opens the feedback React Native screen with fixed component and app ids, passing appData as
     * the JSON string {"type":"entrance"}.
     */
    private fun feedBack() {
        val params = RNServiceParams().apply {
            componentName = "com.talletia.shotrn"
            appId = "A03448"
            paramKey = "appData"
            paramValue = JSONObject().apply {
                put("type", "entrance")
            }.toString()
        }
        // If the route resolves to null, the cast two lines below throws, and the log line records
        // the class name or "null" first.
        val service = ARouter.getInstance().build("/cn_com_talletia_rn/rnService").navigation()
        ZLogger.w("Router",
                "[getRouterService]: /cn_com_talletia_rn/rnService = ${service?.javaClass?.simpleName ?: "null"}, ${TraceUtil.of(6)}")
        (service as RNContainerInterface).startRNServiceActivity(params)
    }

    private fun goAbout(appId: String, versionCode: Int, appName: String, logo: String) {
        startActivity(Intent(this, RNAboutActivity::class.java).apply {
            putExtra("APPLOGO", logo)
            putExtra("APPNAME", appName)
            putExtra("APPID", appId)
            putExtra("VERSIONCODE", versionCode)
            (info)?.also { info ->
                putExtra("APP_VERSION_INFO", info)
            }
        })
    }

    @SuppressLint("SetTextI18n")
    fun initData(appId: String, versionCode: Int, binding: ActivityAppDetailBinding) {

        // The cast below fails if this route does not resolve to an AppUpdateInterface.
        val service = ARouter.getInstance().build("/cn_com_talletia_app_update/appUpdateService").navigation()
        ZLogger.w("Router",
                "[getRouterService]: /cn_com_talletia_app_update/appUpdateService = ${service?.javaClass?.simpleName ?: "null"}, ${TraceUtil.of(6)}")
        (service as AppUpdateInterface)
                .getRNVersionInfo(appId, versionCode.toLong()).observe(this, Observer { info ->
                    if (info == null) return@Observer
                    binding.rnAppDesc.text = info.summary
                    this.info = info
                })
    }

    companion object {
        private const val SHARE_USERS_MSG_REQ = 4097
    }

    lateinit var appId: String
    lateinit var appName: String
    lateinit var iconUrl: String
    lateinit var componentName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each `!!` extra must be supplied by the caller, or onCreate throws, while VERSIONCODE
        // falls back to 0.
        val appId = intent.getStringExtra("APPID")!!
        this.appId = appId
        val versionCode = intent.getIntExtra("VERSIONCODE", 0)
        val appName = intent.getStringExtra("APPNAME")!!
        this.appName = appName
        val iconUrl = intent.getStringExtra("APPLOGO")!!
        this.iconUrl = iconUrl
        componentName = intent.getStringExtra("KEY_APP_COMPONENT")!!
        val binding: ActivityAppDetailBinding = DataBindingUtil.setContentView(this, R.layout.activity_app_detail)

        binding.aadAppName.text = appName

        Glide.with(this).load(iconUrl).into(binding.aadIcon)

        isMyApp.observe(this, Observer {
            if (it) {
                binding.aadDealFav.text = getString(R.string.remove_from_my_app)
            } else {
                binding.aadDealFav.text = getString(R.string.set_to_my_app)
            }
        })
        // postValue delivers on the main thread, so the label is set after onCreate returns,
        // defaulting to "set to my app".
        isMyApp.postValue(intent.getBooleanExtra("APP_IS_MYAPP", false))
        initData(appId, versionCode, binding)

        binding.clickListener = View.OnClickListener {
            when (it.id) {
                R.id.aad_go_about -> goAbout(appId, versionCode, appName, iconUrl)
                // Both the back and start buttons just close this screen.
                R.id.aad_back, R.id.aad_start -> goBack()
                R.id.aad_feed_back -> feedBack()
            }
        }
    }

    private fun goBack() {
        finish()
    }


}
