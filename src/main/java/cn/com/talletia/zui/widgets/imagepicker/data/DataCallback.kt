/*
 * Delivers the finished list of image folders once loading has completed.
 */
package cn.com.talletia.zui.widgets.imagepicker.data

import cn.com.talletia.zui.widgets.imagepicker.entity.Folder

/**
 * 加载好数据后回调接口
 */
interface DataCallback {
    fun onData(list: ArrayList<Folder>)
}
