/*
 * Stand-in for the portrait service of the framework's portrait module (a module this app does not
 * have), registered under its path: it answers the picture the app holds for the signed-in
 * account's id, and a blank path for any other id or when there is none.
 */
package cn.com.talletia.app.rnportrait

import android.content.Context
import cn.com.talletia.router.rnportrait.APP_RNPORTRAIT_SERVICE
import cn.com.talletia.router.rnportrait.PortraitCallBack
import cn.com.talletia.router.rnportrait.RNPortraitInterface
import com.alibaba.android.arouter.facade.annotation.Route
import com.talletia.common.backend.AppMainBackend

@Route(path = APP_RNPORTRAIT_SERVICE)
class RNPortraitService : RNPortraitInterface {

    override fun init(context: Context?) {}

    override fun onDestroy() {}

    override fun getPortraitFilePath(empId: String, callBack: PortraitCallBack) {
        val backend = AppMainBackend.getInstance()
        callBack.callBack(if (empId == backend.userId) backend.cacheUser?.imgUrl.orEmpty() else "")
    }
}
