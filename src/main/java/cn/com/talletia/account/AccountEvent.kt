/*
 * Carries a single AccountStatus, and data class equality compares that status.
 */
package cn.com.talletia.account

data class AccountEvent(val accountStatus: AccountStatus)
