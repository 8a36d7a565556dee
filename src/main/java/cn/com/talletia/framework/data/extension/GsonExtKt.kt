/*
 * Lets callers deserialize JSON with Gson by naming only the target type.
 */
package cn.com.talletia.framework.data.extension

import com.google.gson.Gson

/**
 * 在工作中，如果你有egson对象为G，现在需要获取User对象，然后调用G.fromJson(json, User::javaClass)
 *
 * G.fromJson<User>(json)时，User应该在函数中做定义
 * 我们怀疑获取不到类型，可是我发现函数时inline的，只要实例化了，内联函数也会同样实例化，那么类型自然会被传入
 * 如果函数不是inline函数，调用时不需要inline函数定义泛型，可以不使用inline我们定义好类型接收就好了
 * 最终会被转换成函数中的反射调用
 */
inline fun <reified T> Gson.objectFromJson(json: String): T {

    // T::class.java drops generic arguments, so a List<User> target loses its element type.
    return this.fromJson(json, T::class.java)
}
