package cn.com.talletia.android.util

const val halfScale = 0.5f
