/*
 * Holds the server base addresses and a debug flag; the address and contact service addresses each
 * add a path to the base address.
 */
package cn.com.talletia.app.base

/**
 * Constants
 */
//基础地址
const val BASE_URL = "http://api-host.example:8888"
const val ADDRESS_BASE_URL = "$BASE_URL/km-icenter-address/"
const val CONTACT_BASE_URL = "$BASE_URL/km-icenter-addresearch/"

const val API_SUFFIX_V1 = ""

//是不是测试环境
const val IS_DEBUG = false

const val BASE_MDM_HOST = "https://mdm-host.example/emp/"
