/*
 * Turns a Boolean into a branch result: yes or no runs its block only on the matching value and
 * wraps the result in Success, and otherwise returns that data or runs its fallback.
 */
package cn.com.talletia.framework.data.extension

/**
 * 填补Boolean类的扩展方法，kotlin自带有Boolean.and、Boolean.or、Boolean.xor，没有对应的Any.not
 */
fun <T> Boolean.no(block: () -> T) : BooleanExt<T> =
    if (this) OtherWise else Success(block())

/**
 * 回顾Kotlin中的异常，与Java差别比较大，只存在非受检异常，没有受检异常，因此省略受检异常的声明
 */
inline fun <T> BooleanExt<T>.otherwise(block: () -> T): T {

    return when (this) {
        is Success -> data
        is OtherWise -> block()
    }
}

inline fun <T> Boolean.yes(block: () -> T): BooleanExt<T> =
    when {
        this -> Success(block())
        else -> OtherWise
    }
