/*
 * Exposes two LiveData holders through the IZTEBaseInterface contract. Both are kept in the
 * companion object, so every instance hands out the same shared objects.
 */
package cn.com.talletia.scan

import android.content.Context

import androidx.lifecycle.MutableLiveData

import cn.com.talletia.router.base.IZTEBaseInterface

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 一些公共替换提供的服务
 */
@Route(path = "/cn_com_talletia_base/zteBaseService")
class BaseService : IZTEBaseInterface {

    companion object {
        /**
         * Starts at true, so new observers receive true at once.
         */
        val homeLiveData = MutableLiveData<Boolean>(true)
        /**
         * Has no initial value, so observers receive nothing until a value is set.
         */
        val retryClickLiveData = MutableLiveData<Long>()
    }
    /**
     * 首页 liveData
     */
    override val homeLiveData get() = Companion.homeLiveData
    /**
     * RN 重试 liveData
     */
    override val rnReTryLiveData get() = retryClickLiveData

    override fun init(context: Context?) {

    }

    override fun onDestroy() {

    }

}
