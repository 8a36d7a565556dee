/*
 * ARouter-registered service that launches RNServiceActivity for a React Native mini-app. The
 * parameter-object overload picks launch flags from the last app id it saw, then either starts the
 * activity for a result from a caller activity or navigates through ARouter. The JSON overload
 * builds the parameter object from share data and forwards it. lastAppId is the only state, kept
 * per service instance.
 */
package cn.com.talletia.rn.services

import android.app.Activity
import android.content.Context
import android.content.Intent
import cn.com.talletia.app.base.logger.MFLog
import cn.com.talletia.framework.data.logger.ZLogger
import cn.com.talletia.framework.data.utils.JsonUtil
import cn.com.talletia.framework.data.utils.TraceUtil
import cn.com.talletia.rn.RNServiceActivity
import cn.com.talletia.router.rn.RNContainerConfig
import cn.com.talletia.router.rn.RNContainerInterface
import cn.com.talletia.router.rn.RNServiceParams
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import org.json.JSONObject

/**
 *@description  工作台-rn容器服务接口
 *
 */
@Route(path = "/cn_com_talletia_rn/rnService")
class RnContanierService : RNContainerInterface {

    /**
     * Null until the first launch; afterwards it holds the first id seen or the id that last
     * caused a task clear.
     */
    private var lastAppId: String? = null

    override fun init(context: Context?) {

    }

    override fun startRNDevSettingActivity() {
        ZLogger.i("Router", "[startNavigation]: /cn_com_talletia_rn/rn/devsettings, " + TraceUtil.of(6))
        ARouter.getInstance().build("/cn_com_talletia_rn/rn/devsettings").navigation()
    }



    override fun startRNServiceActivity(rnServiceParams: RNServiceParams,
                                        rnConfig: RNContainerConfig,
                                        activity: Activity?,
                                        fromWorkBench: Boolean?) {
        var flag = Intent.FLAG_ACTIVITY_NEW_TASK
        if (lastAppId == null) {
            lastAppId = rnServiceParams.appId
        } else {
            // Example: a first call with A gives NEW_TASK only; B from the workbench then adds
            // CLEAR_TASK and stores B; B again gives NEW_TASK. fromWorkBench must be non-null
            // here, and since `and` evaluates both sides, the !! runs even when the ids match.
            flag = if ((lastAppId != rnServiceParams.appId) and fromWorkBench!!) {
                lastAppId = rnServiceParams.appId
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            } else {
                Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }

        // The computed flag is used only by the ARouter branch below.
        if (activity != null) {//rn中打开本地rn小应用
            val newIntent = Intent(activity, RNServiceActivity::class.java)
            // The extras ending in 1 are JSON strings that BaseReactActivity.getAppid checks
            // before rn_param; request code 18 routes the result back to the calling activity.
            newIntent.putExtra("rn_param1", JsonUtil.toJson(rnServiceParams))
            newIntent.putExtra("rn_config1", JsonUtil.toJson(rnConfig))
            activity.startActivityForResult(newIntent, 18, null)
        } else {
            ZLogger.i("Router", "[startNavigation]: /cn_com_talletia_rn/rn/rnservice, " + TraceUtil.of(6))
            val postcard = ARouter.getInstance().build("/cn_com_talletia_rn/rn/rnservice")
            // withObject stores these as serialized extras, and getAppid parses rn_param back with
            // fastjson.
            postcard.withObject("rn_param", rnServiceParams)
            postcard.withObject("rn_config", rnConfig)
            postcard.withFlags(flag)
            postcard.navigation()
        }
    }
    override fun startRNServiceActivity(shareJson:JSONObject, rnConfig: RNContainerConfig, activity: Activity?) {
        try {
            // getJSONObject throws when src_param or share_param is missing, which sends control
            // to the flat-layout fallback; optString yields an empty string for absent keys.
            val shareInfo = shareJson.getJSONObject("src_param").getJSONObject("share_param")
            val paramKey = shareInfo.optString("paramKey")
            val appName = shareInfo.optString("appName")
            val appId = shareInfo.optString("appId")
            val appNameEn = shareInfo.optString("appNameEn")
            val iconUrl = shareInfo.optString("iconUrl")
            val paramValue = shareInfo.optString("paramValue")
            val componentName = shareInfo.optString("componentName")
            val rnServiceParams = RNServiceParams()
            rnServiceParams.appId = appId
            rnServiceParams.paramKey = paramKey
            rnServiceParams.appName = appName
            rnServiceParams.appNameEn = appNameEn
            rnServiceParams.iconUrl = iconUrl
            rnServiceParams.paramValue = paramValue
            rnServiceParams.componentName = componentName
            startRNServiceActivity(rnServiceParams, rnConfig, activity)
        } catch (e: Exception) {
            try{
                // The fallback reads the same keys from the top level of shareJson.
                val  appId= shareJson.optString("appId")
                val  appName= shareJson.optString("appName")
                val  appNameEn= shareJson.optString("appNameEn")
                val  iconUrl= shareJson.optString("iconUrl")
                val  paramKey= shareJson.optString("paramKey")
                val  paramValue= shareJson.optString("paramValue")
                val  componentName= shareJson.optString("componentName")
                val rnServiceParams = RNServiceParams()
                rnServiceParams.appId = appId
                rnServiceParams.paramKey = paramKey
                rnServiceParams.appName = appName
                rnServiceParams.appNameEn = appNameEn
                rnServiceParams.iconUrl = iconUrl
                rnServiceParams.paramValue = paramValue
                rnServiceParams.componentName = componentName
                startRNServiceActivity(rnServiceParams, rnConfig, activity)
            }catch (e: Exception){
                logger.e("RnContainerService", "startRNServiceActivity-->Exception2::" + e.message)
            }
            // The first failure is logged after the fallback attempt, whether or not that attempt
            // succeeded.
            logger.e("RnContainerService", "startRNServiceActivity-->Exception1::" + e.message, e)
        }
    }

    override fun shareRNPersonBridgeCallBack(status: String?) {

    }

    override fun onDestroy() {

    }

    companion object {
        /**
         * One logger for the module path, shared by every instance.
         */
        val logger = MFLog.createMFLogModule("/cn_com_talletia_rn")
    }
}
