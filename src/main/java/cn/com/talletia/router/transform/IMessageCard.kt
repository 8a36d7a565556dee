package cn.com.talletia.router.transform

import android.app.Activity

import cn.com.talletia.framework.base.IBaseServiceInterface

/**
 * 消息卡片
 */
interface IMessageCard : IBaseServiceInterface {

    /**
     * 打开消息卡片
     */
    fun openMessageCard(activity:Activity,json:String)
}
