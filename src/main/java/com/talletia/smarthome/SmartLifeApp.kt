package com.talletia.smarthome

import android.content.Context
import cn.com.talletia.android.track.TrackAgent
import cn.com.talletia.app.base.crash.CrashHandler
import com.talletia.common.ui.AppApplication

/**
 * The smart-home app's Application. Crash reports and the usage-tracking SDK start once the privacy
 * terms are accepted, from SplashActivity.
 */
class SmartLifeApp : AppApplication() {

    companion object {
        /** The usage-tracking server. */
        private const val TRACK_URL = "https://track.cloud.example/"

        fun initThirdPartySdk(context: Context) {
            CrashHandler.instance.init(context)
            TrackAgent.init(context, BuildConfig.APP_ID, TRACK_URL, "", BuildConfig.APP_ID,
                BuildConfig.VersionId, context.getString(R.string.app_name))
            TrackAgent.startCrashCheck()
        }
    }
}
