package com.talletia.smarthome

import android.content.Context
import com.talletia.common.ui.AppApplication

/**
 * The smart-home app's Application. Third-party SDKs start only after the privacy terms are
 * accepted, from SplashActivity.
 */
class SmartLifeApp : AppApplication() {

    companion object {
        fun initThirdPartySdk(context: Context) {
        }
    }
}
