/*
 * Stand-in for the settings service of the framework's settings module (a module this app does not
 * have), registered under its path: the members the mini-app container calls open the app's own
 * general settings and log settings screens; the others have the plainest body.
 */
package cn.com.talletia.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import cn.com.talletia.router.settings.SETTINGS_SERVICE
import cn.com.talletia.router.settings.SettingInterface
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.talletia.smarthome.settings.LogSettingsActivity
import com.talletia.smarthome.ui.SettingsActivity
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportFragment
import java.io.File

@Route(path = SETTINGS_SERVICE)
class SettingService : SettingInterface {

    override fun init(context: Context?) {}

    override fun onDestroy() {}

    override fun isAutoLoadImage() = false

    override fun isOfflineMode() = false

    override fun isLocation() = false

    override fun getSettingsFragment(index: Int): ISupportFragment = SupportFragment()

    override fun openGeneralSettingActivity(activity: Activity) =
        activity.startActivity(Intent(activity, SettingsActivity::class.java))

    override fun openViewBigPicActivity(activity: Activity, headUrl: String, empNo: String) {}

    /** The app's log settings screen, where its logs are kept and sent from. */
    override fun openLogReportActivity(activity: Activity) =
        activity.startActivity(Intent(activity, LogSettingsActivity::class.java))

    override fun startFaceSetting() {}

    override fun startChangePasswordActivity(ctx: Context?, callback: NavigationCallback?, withParams: Postcard.() -> Unit) {}

    override fun logDebugMsg(simpleMsg: String, detail: String, content: String?) {}

    override fun registerCache(cacheDirOrFile: File) {}
}
