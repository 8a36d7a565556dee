package cn.com.talletia.router.account.data

/**
 * A personal label of an account, as AccountInterface.getLabelListInfo lists them.
 */
class Label
