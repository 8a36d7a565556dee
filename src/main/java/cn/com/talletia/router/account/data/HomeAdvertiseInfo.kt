package cn.com.talletia.router.account.data

/**
 * An advertisement of the home page, as AccountInterface.getCacheAdvertiseList keeps them.
 */
class HomeAdvertiseInfo
