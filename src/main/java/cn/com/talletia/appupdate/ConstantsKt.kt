package cn.com.talletia.appupdate

// 域名地址
const val BASE_URL = "https://app-portal.example/"
