package cn.com.talletia.router.services

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.SerializationService
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.lang.reflect.Type

@Route(path = "/ztebase/json")
class JsonServiceImpl : SerializationService {

    /**
     * Assigned only in init(), so calling any conversion method before init() throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gson:Gson
    /**
     * 初始化Gson
     */
    override fun init(context: Context?) {
        // A Bundle's class loader is the runtime's, not its data (the boot loader on a device): it
        // is left out, and a Bundle read back keeps the one its constructor sets.
        gson = GsonBuilder().setExclusionStrategies(object : ExclusionStrategy {
            override fun shouldSkipField(f: FieldAttributes) = false
            override fun shouldSkipClass(clazz: Class<*>) = ClassLoader::class.java.isAssignableFrom(clazz)
        }).create()
    }

    /**
     * json转对象
     */
    override fun <T : Any?> json2Object(input: String?, clazz: Class<T>?): T {
        return gson.fromJson(input,clazz)
    }

    /**
     * 对象转json
     */
    override fun object2Json(instance: Any?): String {
        return gson.toJson(instance)
    }

    /**
     * json转对象
     */
    override fun <T : Any?> parseObject(input: String?, clazz: Type?): T {
        // Taking a Type rather than a Class keeps generic arguments, so a type like List<Foo>
        // parses with its elements typed.
        return gson.fromJson(input,clazz)
    }
}
