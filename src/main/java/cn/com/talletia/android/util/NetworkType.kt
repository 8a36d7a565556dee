/*
 * Connection categories returned by networkType: Wi-Fi, mobile, any other, or none.
 */
package cn.com.talletia.android.util

enum class NetworkType {
    WIFI, MOBILE, OTHER, NONE;
}
