/*
 * Shows the about screen for an RN app from intent extras: name, logo, version code, app id and,
 * optionally, a version info object. When the version info is not passed in, it is fetched from
 * the app-update service that ARouter resolves, and the result is observed with this activity as
 * owner. Either way, the info ends up both in the binding and in the info field. goDetail reads
 * that field to open RNVersionDetailActivity. Tapping the version view five times shows the raw
 * version code in a dialog.
 */
package cn.com.talletia.rn.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import cn.com.talletia.framework.data.logger.ZLogger
import cn.com.talletia.framework.data.utils.TraceUtil
import cn.com.talletia.rn.R
import cn.com.talletia.rn.databinding.ActivityRnaboutBinding
import cn.com.talletia.router.appupdate.AppUpdateInterface
import cn.com.talletia.router.appupdate.AppVersionInfo
import cn.com.talletia.zui.widgets.dialog.AlertDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RNAboutActivity : AppCompatActivity() {
    companion object{
        const val DEFAULT_VERSION_CODE:Int = 0
        private const val COUNT_TIME = 5
    }
    private var clickCount = 0
    /**
     * On the fifth counted tap the dialog opens and the count restarts. Each tap also starts a
     * main-thread coroutine that zeroes the count 10 seconds later. So the five taps must fall
     * within 10 seconds of the first tap.
     */
    private fun triggerShowVersion(versionCode: Int) {
        clickCount++
        if (clickCount == COUNT_TIME) {
            clickCount = 0
            val dialog = AlertDialog(this)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show(versionCode.toString())
        }
        // Reset the tap counter after 10 seconds
        GlobalScope.launch(Dispatchers.Main) {
            delay(10000)
            clickCount = 0
        }
    }

    private var info:AppVersionInfo?=null
    fun goDetail(view: View){
        // Does nothing until the info has arrived from the intent or from the service.
        val info = info?:return
        val intent = Intent(this, RNVersionDetailActivity::class.java)
        intent.putExtra("APP_VERSION_INFO", info)
        startActivity(intent)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val info = intent.getSerializableExtra("APP_VERSION_INFO") as AppVersionInfo?
        val appId = intent.getStringExtra("APPID")!!
        // Falls back to DEFAULT_VERSION_CODE (0) when the extra is absent.
        val versionCode = intent.getIntExtra("VERSIONCODE", DEFAULT_VERSION_CODE)
        val appname = intent.getStringExtra("APPNAME")
        val applogo = intent.getStringExtra("APPLOGO")
        val binding = DataBindingUtil.setContentView<ActivityRnaboutBinding>(this, R.layout.activity_rnabout)
        binding.appname = appname
        Glide.with(this).load(applogo).into(binding.rnIcon)
        binding.version.setOnClickListener { triggerShowVersion(versionCode) }
        if(info == null){
            // The cast below assumes this route resolves to an AppUpdateInterface.
            val service = ARouter.getInstance().build("/cn_com_talletia_app_update/appUpdateService").navigation()
            ZLogger.w("Router", "[getRouterService]: /cn_com_talletia_app_update/appUpdateService = ${if (service != null) service.javaClass.simpleName else "null"}, ${TraceUtil.of(6)}")
            (service as AppUpdateInterface).getRNVersionInfo(appId, versionCode.toLong()).observe(this) { value ->
                value?:return@observe
                // Null emissions are skipped. The field is set alongside the binding so that
                // goDetail can forward the same object.
                binding.info = value
                this.info = value
            }
        }
        else{
            binding.info = info
            this.info = info
        }
        val aboutBack = findViewById<ImageButton>(R.id.about_back)
        aboutBack.setOnClickListener { finish() }
    }
}
