/*
 * Lists the reasons a session can end, and converts each reason to and from its ordinal integer.
 */
package cn.com.talletia.account

/**
 * 登录退出原因
 */
enum class LoginReason {
    /**
     * 正常退出
     */
    NORMAL,

    /**
     * 密码被修改
     */
    PASSWORD_CHANGED,

    /**
     * 登录设备被修改
     */
    DEVICE_CHANGED,

    /**
     * 账号被删除
     */
    USER_DELETED,

    /**
     * 不正常退出, 切换到非主线程中的逻辑
     */
    UNEXPECTED,
    /**
     *  登录后截止到现在没有使用app的时间超过了设置的所允许的最大天数
     * */
    UNUSED_MAX_DAY;

    /**
     * This compares by ordinal, so reordering the constants changes which stored integers match.
     */
    fun isEquals(reason: Int): Boolean {
        return ordinal == reason
    }

    companion object {
        fun getReason(reason: Int): LoginReason {
            // An out-of-range integer, such as -1 or 6 with six constants, falls back to NORMAL
            // instead of throwing.
            if (reason < 0 || reason >= LoginReason.values().size) {
                return NORMAL
            }
            return LoginReason.values()[reason]
        }
    }
}
