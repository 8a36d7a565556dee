/*
 * Runs a lambda only when its nullable arguments are non-null; the pair form does nothing if
 * either is null, and the single form calls isNull instead.
 */
package cn.com.talletia.commons.extensions

/**
 * 对多函数类型不为null操作进行简化
 *
 * 去除多重嵌套
 *
 */
inline fun <T1, T2> ifNotNull(
        t1: T1?,
        t2: T2?,
        bothNotNull: (T1, T2) -> Unit
) {
    if (t1 != null && t2 != null) {
        bothNotNull.invoke(t1, t2)
    }
}

/**
 * 对函数类型不为null操作进行简化
 *
 * 去除多重嵌套
 *
 */
inline fun <T> ifNotNull(
        t: T?,
        notNull: (T) -> Unit,
        isNull: () -> Unit = {}
) {
    if (t != null) {
        notNull.invoke(t)
    } else {
        isNull.invoke()
    }
}
