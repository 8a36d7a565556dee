/*
 * Gives JavaScript a set of environment codes and the current user's number and SSO token as
 * module constants. curEnv is fixed to the same code as prod.
 */
package cn.com.talletia.rn.bridge.rnmodel

import cn.com.talletia.account.AccountApiUtils
import cn.com.talletia.app.base.ui.BaseApp
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

@Deprecated("Deprecated")
class RNAppConfigManager(private val mContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(mContext) {

    override fun getName(): String {
        return MODULE_NAME
    }

    /**
     * React Native reads these constants when it sets the module up. JS therefore sees the user
     * values from that moment, not live ones.
     */
    override fun getConstants(): Map<String, Any>? {
        val constants: MutableMap<String, Any> = HashMap()
        constants["dev"] = "0"
        constants["beta"] = "1"
        constants["prod"] = "2"
        constants["curEnv"] = "2"
        // Null values from the account API become empty strings, so every constant has a non-null
        // value.
        constants["userId"] = AccountApiUtils.getCurrUserNo() ?: ""
        constants["userToken"] = AccountApiUtils.getSSOToken(BaseApp.instance) ?: ""
        return constants
    }

    companion object {
        const val MODULE_NAME = "RNAppConfigManager"
        private const val E_ACTIVITY_DOES_NOT_EXIST = "E_ACTIVITY_DOES_NOT_EXIST"
    }
}
