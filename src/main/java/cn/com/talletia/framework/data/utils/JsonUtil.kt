package cn.com.talletia.framework.data.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.io.Reader
import java.lang.reflect.Type

/**
 * 工具类，对json格式对象或字符串转换
 */
 class JsonUtil {

    init {
        // Construction always fails; only the companion members are meant to be used.
        throw UnsupportedOperationException("u can't instantiate me...")
    }

    companion object {

        /**
         * Both instances are built once and shared, since Gson instances are thread-safe.
         */
        private val gsonWithNulls: Gson = createGson(true)
        private val gsonWithoutNulls: Gson = createGson(false)

        private fun createGson(serializeNulls: Boolean): Gson {
            val builder = GsonBuilder()
            if (serializeNulls) {
                // With serializeNulls, a null field is written as "name":null; without it, the
                // field is left out.
                builder.serializeNulls()
            }
            return builder.create()
        }

        /**
         * 将对象转换为json格式字符串
         *
         * @param object        需要序列化的对象
         * @param includeNulls  是否序列化null值字段
         * @return json字符串
         */
        @JvmOverloads
        fun toJson(`object`: Any, includeNulls: Boolean = true): String {
            // includeNulls only picks the instance; includeNulls=false on {a=1, b=null} gives
            // {"a":1}.
            return if (includeNulls) gsonWithNulls.toJson(`object`) else gsonWithoutNulls.toJson(`object`)
        }

        /**
         * json字符串转成对象
         *
         * @param json  json字符串
         * @param type  对象类型
         * @return 对象
         */
        fun <T> fromJson(json: String, type: Class<T>): T {
            // The null setting only affects writing, so parsing always uses gsonWithNulls;
            // malformed JSON throws JsonSyntaxException.
            return gsonWithNulls.fromJson(json, type)
        }

        /**
         * json字符串转成对象
         *
         * @param json      json字符串
         * @param type      对象类型
         * @return 对象
         */
        fun <T> fromJson(json: String, type: Type): T {
            // Use this overload for generic targets, such as a type from getListType, which a
            // Class cannot express.
            return gsonWithNulls.fromJson(json, type)
        }


        /**
         * Always returns the instance that writes null fields.
         */
        val gson: Gson
            /**
             * 获取```Gson```对象
             *
             * 序列化null对象字段
             *
             * @return Gson对象
             */
            get() = getGson(true)

        fun getGson(serializeNulls: Boolean): Gson {
            return if (serializeNulls) gsonWithNulls else gsonWithoutNulls
        }

        /**
         * 将对象转换为json字符串
         *
         * @param src The object to serialize
         * @param typeOfSrc The specific genericized type of src. You may pass in src.getClass() if
         * there are no generics involved
         * @param includeNulls 是否序列化null值字段
         * @return The JSON string equivalent of src
         */
        @JvmOverloads
        fun toJson(src: Any, typeOfSrc: Type, includeNulls: Boolean = true): String {
            return if (includeNulls) gsonWithNulls.toJson(src, typeOfSrc) else gsonWithoutNulls.toJson(src, typeOfSrc)
        }

        /**
         *
         * Converts the given JSON into a Java object of the given type.
         *
         *
         * If there is a mismatch between the JSON and the type, it may throw an exception.
         *
         *
         * json字符串转成对象
         *
         * @param reader json reader
         * @param type  对象类型
         * @param <T>   对象
         * @return 对象
         */
        fun <T> fromJson(reader: Reader, type: Class<T>): T {
            return gsonWithNulls.fromJson(reader, type)
        }

        /**
         *
         * Converts the given JSON into a Java object of the given type.
         * For generic type (e.g. Map&lt;Integer, Link&gt;), an explicit type must be provided.
         *
         *
         * If there is a mismatch between the JSON and the type, it may throw an exception.
         *
         *
         * json字符串转成对象
         *
         * @param reader json reader
         * @param type   对象类型
         * @param <T>    对象
         * @return 对象
         */
        fun <T> fromJson(reader: Reader, type: Type): T {
            return gsonWithNulls.fromJson(reader, type)
        }

        /**
         * 获取实体类的Array类型
         *
         * @param type 实体类
         * @return Array type
         */
        fun getArrayType(type: Type): Type {
            // For Foo this gives Foo[].
            return TypeToken.getArray(type).type
        }

        /**
         * 获取实体类的List类型
         *
         * @param type 实体类
         * @return List type
         */
        fun getListType(type: Type): Type {
            // MutableList::class.java is java.util.List, so getListType(Foo) gives List<Foo>.
            return TypeToken.getParameterized(MutableList::class.java, type).type
        }

        /**
         * 获取实体类的Map类型
         *
         * @param keyType     key
         * @param valueType   value
         * @return Map type
         */
        fun getMapType(keyType: Type, valueType: Type): Type {
            // For example, getMapType(String, Integer) gives Map<String, Integer>.
            return TypeToken.getParameterized(MutableMap::class.java, keyType, valueType).type
        }

        /**
         * 获取实体类的Set类型
         *
         * @param type 实体类
         * @return Set type
         */
        fun getSetType(type: Type): Type {
            return TypeToken.getParameterized(MutableSet::class.java, type).type
        }

        /**
         * 获取type类型
         *
         * @param rawType       待转换类型
         * @param typeArguments 类型参数
         * @return type
         */
        fun getType(rawType: Type, vararg typeArguments: Type): Type {
            // typeArguments must match rawType's type parameters in number and order.
            return TypeToken.getParameterized(rawType, *typeArguments).type
        }
    }


}
