/*
 * Declares the service for starting RN apps from RNServiceParams or a shared JSONObject; an
 * omitted rnConfig means RNContainerConfig(), which is offline with test mode and dev support off.
 */
package cn.com.talletia.router.rn

import android.app.Activity
import cn.com.talletia.framework.base.IBaseServiceInterface
import org.json.JSONObject

interface RNContainerInterface : IBaseServiceInterface {


    /*
     *  开始 RN App
     */
    fun startRNServiceActivity(rnServiceParams: RNServiceParams, rnConfig: RNContainerConfig = RNContainerConfig(), activity: Activity? = null,fromWorkBench: Boolean?=false)

    /*
     *  常用App 开启中转
     */
    fun startRNServiceActivity(shareJson: JSONObject, rnConfig: RNContainerConfig = RNContainerConfig(), activity: Activity? = null)

    fun shareRNPersonBridgeCallBack(status : String?)

    fun startRNDevSettingActivity()
}
