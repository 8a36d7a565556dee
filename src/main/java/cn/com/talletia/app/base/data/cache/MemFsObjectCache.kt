/*
 * Keeps cached objects in two in-memory LRU maps, backed by JSON files under the app's files
 * directory. The update methods serialize with Gson and put the value in the main map. They
 * rewrite the key's file when the MD5 of the content changed or the same instance comes back.
 * Readers try the main map first and then parse the key's file, without putting the parsed result
 * back in memory. Tiny objects live only in a second map keyed by prefix plus cache id and are
 * never written to disk.
 */
package cn.com.talletia.app.base.data.cache

import android.content.Context
import android.text.TextUtils
import android.util.LruCache
import cn.com.talletia.commons.bytesToHexString
import cn.com.talletia.framework.data.logger.ZLogger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.security.MessageDigest
import okhttp3.internal.closeQuietly

/**
 * 内存缓存+ 文件缓存
 */
class MemFsObjectCache(private val context: Context) : ObjectCache {

    companion object {

        private const val TAG: String = "MemFsObjectCache"
        /**
         * Subfolder of filesDir holding one file per key, named key plus the .fsc extension.
         */
        private const val CACHE_FOLDER = "json_cache"
        private const val BUF_SIZE = 2 * 1024

        /**
         * Hashes the string's UTF-8 bytes with MD5 and hex-encodes the digest; returns null for
         * null input or when hashing throws.
         */
        fun md5Hex(input: String?): String? {
            if (input == null) {
                return null
            }

            try {
                val digest = MessageDigest.getInstance("MD5")
                digest.update(input!!.toByteArray())
                val messageDigest = digest.digest()

                return bytesToHexString(messageDigest)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }

    }

    /**
     * folder created in filesDir
     */
    private var folder: File? = null

    /**
     * Main cache for whole values and lists; android.util.LruCache counts each entry as one by
     * default, so it keeps at most 10 keys and evicts the least recently used.
     */
    private val memLruCache = LruCache<String, Any>(10)
    /**
     * Holds up to 100 single Cacheable objects from updateTinyObjectsCache; nothing in it is
     * persisted.
     */
    private val memTinyObjLruCache = LruCache<String, Any>(100)


    /**
     * retrieve a folder to save file objects
     */
    private fun getCacheStoreFolder(): File? {
        if (folder != null) {
            return folder
        }

        synchronized(this) {
            val dir = File(context.filesDir, CACHE_FOLDER)
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    ZLogger.e(TAG, "ZLogger folder not created ${dir.absolutePath}", Exception("folder not useful"))
                    return null
                }
            }

            ZLogger.i(TAG, "dir=${dir.absolutePath}")
            folder = dir
        }
        return folder
    }

    /**
     * 从文件中加载缓存的json
     * @param key String
     * @return String?
     */
    private fun getCachedJsonFromFile(key: String): String? {
        // If no folder is available, the let block logs and returns null from this function, so
        // folder is non-null below.
        val folder = getCacheStoreFolder() ?: Exception("folder == null").let {
            ZLogger.e(TAG, "getCacheStoreFolder is null", it)
            return null
        }

        //1.1 读缓存文件内容
        val file = File(folder, "$key.fsc")
        if (!file.exists()) {
            ZLogger.i(TAG, "getCachedJsonFromFile no cache for key =$key")
            return null
        }
        val buff = StringBuilder()
        var bufferedReader: BufferedReader? = null
        try {
            bufferedReader = BufferedReader(FileReader(file), BUF_SIZE)
            // Lines are joined without their terminators; Gson's default compact output has no raw
            // line breaks, so the written JSON comes back unchanged.
            var line: String? = bufferedReader.readLine()
            while (line != null) {
                buff.append(line)
                line = bufferedReader.readLine()
            }
            return buff.toString()
        } catch (fnfe: IOException) {
            ZLogger.e(TAG, "read file ${file.absolutePath},error", fnfe)
        } finally {
            if (bufferedReader != null) {
                bufferedReader.closeQuietly()
            }
        }
        return null
    }

    /**
     * 将json写入缓存文件
     * @param filename String
     * @param json String
     */
    private fun updateFileCache(filename: String, json: String) {
        ZLogger.i(TAG, "--缓存红点数据到文件--[updateFileCache]-filename==$filename,json==$json")
        val folder = getCacheStoreFolder() ?: Exception("folder == null").let {
            ZLogger.e(TAG, "updateFileCache folder is null", it)
            return
        }

        val cacheFile = File(folder, "$filename.fsc")
        var buffer: BufferedWriter? = null

        try {
            if (cacheFile.exists()) {
                // A failed delete is only logged; FileWriter opens the file for overwrite, so the
                // write below still replaces the content.
                if (!cacheFile.delete()) {
                    ZLogger.e(TAG, "cacheFile is not created", Exception("!cacheFile.delete()"))
                }
            }

            buffer = BufferedWriter(FileWriter(cacheFile), BUF_SIZE)
            buffer.write(json)
            buffer.flush()
        } catch (e: IOException) {
            // Write errors are logged and swallowed, so the memory map can hold a value the file
            // lacks.
            ZLogger.e(TAG, "updateFileCache write json error", e)
        } finally {
            buffer?.closeQuietly()
        }
    }

    /**
     * 获取当前的json缓存 并转码成对象 没有则返回null
     * @param key String
     * @return T?
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> get(key: String): T? {
        //1. 看内存缓存
        val memObject = memLruCache[key]
        // Only the main map is checked here, not the tiny-object map, and a file hit is not put
        // back into memory.
        if (memObject != null) {
            return memObject as T
        }

        val cachedJsonCache = getCachedJsonFromFile(key)

        if (TextUtils.isEmpty(cachedJsonCache)) {
            return null
        }

        //3.3 Json转实体
        val gson = Gson()
        try {
            val collectionType = object : TypeToken<T>() {}.type
            val fromJson = gson.fromJson<T>(cachedJsonCache, collectionType)
            return fromJson
        } catch (e: Exception) {
            // unparsable cache content is treated as missing
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getObjectFromMem(key: String): T? {
        // Checks the main map first and falls back to the tiny-object map; neither lookup touches
        // the files.
        return (memLruCache[key] ?: memTinyObjLruCache[key]) as? T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getTinyObjectsFromMem(clazz: Class<T>, ids: MutableList<String>, keyPrefix: String): MutableList<T> {
        val cachedObjects = mutableListOf<T>()
        if (ids.isEmpty()) return cachedObjects

        // Ids with no cached object are skipped, so the result keeps the order of ids but may be
        // shorter; e.g. prefix "u_" with ids "1" and "2" looks up keys "u_1" and "u_2".
        ids.forEach {
            val key = getCacheKey(keyPrefix, it)
            val cachedObj = memTinyObjLruCache[key] as? T
            if (cachedObj != null) {
                cachedObjects.add(cachedObj)
            }
        }
        return cachedObjects
    }

    /**
     * getParameterized builds the type List of clazz, so Gson decodes each element as clazz, e.g.
     * clazz User gives a List of User; malformed JSON throws, which getCollection catches.
     */
    fun <T> parseJsonList(jsonArray: String?, clazz: Class<T>): List<T>? {
        //生成List<YourBean>类型
        val type = TypeToken.getParameterized(MutableList::class.java, clazz).type
        //使用Gson转化
        val gson = Gson()
        return gson.fromJson<List<T>>(jsonArray, type)

    }

    /**
     * 保存多个对象的方法
     * @param key String
     * @param objects List<T>
     */
    override fun <T : Any> update(key: String, objects: List<T>) {
        val collectionType = object : TypeToken<MutableList<T>>() {}.type
        val gson = Gson()
        val json = gson.toJson(objects, collectionType)
        val newMd5 = md5Hex(json)
        // Starts true so a key seen for the first time is also written to its file.
        var updateCache = true

        val cacheObj = memLruCache.get(key)
        if (cacheObj == null) {
            memLruCache.put(key, objects)
            ZLogger.d(TAG, "cache key=$key")
        } else {
            // Sending equal content in a different instance keeps the old instance and skips the
            // file write. If both hashes are null, TextUtils.equals treats them as equal.
            val oldMd5 = md5Hex(gson.toJson(cacheObj, collectionType))
            // When the same instance comes back, possibly mutated in place, the cached entry
            // already reflects the change and both hashes match, so the identity test is what
            // forces the file rewrite.
            updateCache = cacheObj === objects || !TextUtils.equals(oldMd5, newMd5)
            ZLogger.d(TAG, "update   newMd5 =$newMd5,oldMd5=$oldMd5,updateCache=$updateCache")
        }

        if (updateCache) {
            // The memory put and the file write run under the instance lock, so concurrent updates
            // finish their writes one at a time.
            synchronized(this) {
                memLruCache.put(key, objects)
                ZLogger.i(TAG, "save cache to file newMd5=$newMd5,key=$key")
                updateFileCache(key, json)
            }
        }
    }

    /**
     * Stores each object in memory only, under keyPrefix plus its cache id; a repeated id replaces
     * the earlier object.
     */
    override fun updateTinyObjectsCache(keyPrefix: String, cacheables: List<Cacheable>) {
        cacheables.forEach {
            memTinyObjLruCache.put(getCacheKey(keyPrefix, it.getCacheId()), it)
        }
    }


    /**
     * 获取对象集合
     * @param key String
     * @param klass Class<T>
     * @return List<T>?
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getCollection(key: String, klass: Class<T>): List<T>? {
        //1. 看内存缓存
        val cacheObj = memLruCache.get(key)

        // A memory hit is returned as stored; a file hit is parsed with parseJsonList and not put
        // back into memory.
        if (cacheObj != null) {
            return cacheObj as List<T>
        }

        val cachedJsonCache: String? = getCachedJsonFromFile(key)

        if (TextUtils.isEmpty(cachedJsonCache)) {
            ZLogger.d(TAG, "getCollection no file cache key=$key")
            return null
        }

        try {
            ZLogger.d(TAG, "getCollection from file key=$key,content=$cachedJsonCache")
            return parseJsonList(cachedJsonCache, klass)
        } catch (e: Exception) {
            ZLogger.e(TAG, "getCollection key=$key", e)
        }

        return null
    }

    /**
     * 保存一个缓存对象方法
     * @param key String
     * @param obj T
     */
    override fun <T> update(key: String, obj: T) {
        // A null value is ignored and leaves any cached entry for the key untouched.
        if (obj == null) {
            return
        }

        val gson = Gson()
        var updateCache = true

        val json = gson.toJson(obj)
        val newMd5 = md5Hex(json)

        val cacheObj = memLruCache.get(key)
        if (cacheObj == null) {
            memLruCache.put(key, obj)
            ZLogger.d(TAG, "cache key=$key")
        } else {
            val cacheJson = gson.toJson(cacheObj)
            val md5 = md5Hex(cacheJson)
            updateCache = cacheObj === obj || !TextUtils.equals(md5, newMd5)
        }

        if (updateCache) {
            synchronized(this) {
                memLruCache.put(key, obj)
                ZLogger.d(TAG, "save cache to file, key=$key,json=$json")
                updateFileCache(key, json)
            }
        }
    }


    /**
     * For example apiName login and uid 7 give api_login_7.
     */
    override fun getCacheApiKey(uniqueHttpApiName: String, uid: String): String {
        return "api_${uniqueHttpApiName}_$uid"
    }

    /**
     * Plain concatenation with no separator, e.g. prefix user_ and id 42 give user_42; the same
     * key stores and looks up tiny objects.
     */
    override fun getCacheKey(keyPrefix: String, id: String): String = keyPrefix + id

    /**
     * Returns an empty string when the file is missing, empty or unreadable.
     */
    override fun getJsonString(key: String): String = (getCachedJsonFromFile(key) ?: "")
}
