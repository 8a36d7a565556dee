package cn.com.talletia.commonutils.imagepicker

/**
 * Hands large lists from one screen to the next without putting them in an Intent.
 */
class DataHolder private constructor() {
    private val data = HashMap<String, Any?>()

    fun save(id: String, obj: Any?) {
        data[id] = obj
    }

    /**
     * The object saved under [id], or null; it stays saved.
     */
    fun retrieve(id: String): Any? = data[id]

    companion object {
        @JvmField
        val INSTANCE = DataHolder()
    }
}
