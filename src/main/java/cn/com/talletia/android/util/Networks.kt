/*
 * Reads the active network from ConnectivityManager to report whether a connection exists and what
 * kind it is.
 */
package cn.com.talletia.android.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

/**如果存在常用的网络
 * @param [context] 上下文
 * @return 是否网络可连接
 */
fun isNetworkConnected(context: Context): Boolean {
    // as? gives null when the service is not a ConnectivityManager, so these functions return
    // false or NONE instead of throwing.
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    val info = cm?.activeNetworkInfo
    return (info != null) && info.isConnected
}

fun networkType(context: Context): NetworkType {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    val info = cm?.activeNetworkInfo
    return when {
        (info == null || !info.isConnectedOrConnecting) -> {
            NetworkType.NONE
        }
        else -> {
            when (info.type) {
                ConnectivityManager.TYPE_WIFI -> {
                    NetworkType.WIFI
                }

                ConnectivityManager.TYPE_MOBILE -> {
                    NetworkType.MOBILE
                }

                else -> {
                    NetworkType.OTHER
                }
            }
        }
    }
}

fun isWifi(context: Context): Boolean {
    return networkType(context) == NetworkType.WIFI
}
