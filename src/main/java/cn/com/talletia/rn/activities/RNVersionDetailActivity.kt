/*
 * Shows release notes and a version name, either for one history entry (APP_VERSION_INFO_ITEM) or,
 * when no entry is passed, for the current version in APP_VERSION_INFO. goHistory passes the full
 * info on to RNHistoryActivity.
 */
package cn.com.talletia.rn.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import cn.com.talletia.rn.R
import cn.com.talletia.rn.databinding.ActivityRnversionDetailBinding
import cn.com.talletia.router.appupdate.AppVersionInfo
import cn.com.talletia.router.appupdate.VersionInfoItem

class RNVersionDetailActivity : AppCompatActivity() {
    private var info:AppVersionInfo? = null

    fun goHistory(view: View) {
        val info = info?: return
        val intent = Intent(this, RNHistoryActivity::class.java)
        // CLEAR_TOP returns to an RNHistoryActivity already in the task, finishing the screens
        // above it, instead of stacking another copy.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("APP_VERSION_INFO", info)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val info = intent?.getSerializableExtra("APP_VERSION_INFO") as AppVersionInfo
        val infoItem:VersionInfoItem? = getIntent().getSerializableExtra("APP_VERSION_INFO_ITEM") as VersionInfoItem?
        val binding = DataBindingUtil.setContentView<ActivityRnversionDetailBinding>(this, R.layout.activity_rnversion_detail)

        // A passed history entry takes priority. Without one, the current version's notes and name
        // come from info.
        binding.versionInfo = infoItem?.versionInfo ?: info.versionInfo
        binding.versionName = infoItem?.versionName ?: info.versionName

        // The history link is hidden when this screen is already showing a history entry.
        if(infoItem!=null){
            binding.aboutDetailGoHistory.visibility = View.GONE
        }

        // goHistory does nothing until this field is set.
        this.info = info
    }

    fun goBack(view: View){
        finish()
    }
}
