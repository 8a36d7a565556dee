/*
 * Declares a base service contract with two shared LiveData holders that callers can observe and
 * post to.
 */
package cn.com.talletia.router.base

import androidx.lifecycle.MutableLiveData
import cn.com.talletia.framework.base.IBaseServiceInterface

interface IZTEBaseInterface : IBaseServiceInterface {
    val homeLiveData:MutableLiveData<Boolean>

    val rnReTryLiveData:MutableLiveData<Long>
}
