/*
 * Declares the portrait path lookup for an empId; the path comes through
 * PortraitCallBack.callBack, not a return value.
 */
package cn.com.talletia.router.rnportrait

import cn.com.talletia.framework.base.IBaseServiceInterface

interface RNPortraitInterface : IBaseServiceInterface {

    /**
     * 获取头像文件路径
     */
    fun getPortraitFilePath(empId: String, callBack: PortraitCallBack)
}
