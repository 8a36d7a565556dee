/*
 * Lists the version history of the AppVersionInfo passed in the intent. The screen is rebuilt on
 * every onResume.
 */
package cn.com.talletia.rn.activities

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import cn.com.talletia.rn.R
import cn.com.talletia.rn.databinding.ActivityRnhistoryBinding
import cn.com.talletia.router.appupdate.AppVersionInfo

class RNHistoryActivity: AppCompatActivity(){
    private var info:AppVersionInfo? = null
    override fun onResume() {
        super.onResume()
        // The extra must be present: the non-null cast throws otherwise.
        val info = intent.getSerializableExtra("APP_VERSION_INFO") as AppVersionInfo
        val binding = DataBindingUtil.setContentView<ActivityRnhistoryBinding>(this, R.layout.activity_rnhistory)
        val historyAdapter = HistoryAdapter(info, this)
        binding.info = info
        this.info = info

        // setContentView creates a new binding on each resume, so the divider is added to a fresh
        // list each time rather than stacking.
        binding.versionList.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        binding.versionList.adapter = historyAdapter
        historyAdapter.submitList(info.versionHistory)
    }

    fun goBack(view: View){
        finish()
    }
}
