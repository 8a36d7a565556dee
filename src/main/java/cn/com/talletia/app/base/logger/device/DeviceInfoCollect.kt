/*
 * Collects device and app details for the logging module and saves them as JSON. getDeviceInfoJson
 * fills a JSONObject from build properties, the package version, an IPv4 address of an up,
 * non-loopback interface and the total RAM from /proc/meminfo, with each read passed through
 * invokeSafely so that a failure stores an empty string. writeDeviceInfoFile turns that object
 * into indented text and writes it to the path that LogFile gives. getRunningMemory stands apart:
 * it logs heap figures and sums the process memory summary stats. The object keeps no state
 * besides its tag.
 */
package cn.com.talletia.app.base.logger.device

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Debug
import android.util.Log
import androidx.annotation.RequiresApi
import cn.com.talletia.app.base.logger.model.LogFile
import cn.com.talletia.commons.writeFile
import cn.com.talletia.framework.data.logger.ZLogger
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.LinkedList
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.ceil

/**
 * 设备信息收集
 */
object DeviceInfoCollect {

    const val TAG = "DeviceInfoCollect"

    /**
     * 尝试将value字符串转换型int
     */
    fun parseIntOrDefault(value: Any?, defaultValue: Int): Int {
        // Null, empty and whitespace-only input all return the default before any parsing starts.
        if (value == null || "" == value.toString().trim { it <= ' ' }) {
            return defaultValue
        }
        var newDefaultValue = defaultValue
        return try {
            value.toString().toInt()
        } catch (e: Exception) {
            try {
                value.toString().toInt()
            } catch (e: Exception) {
                try {
                    // Decimal text such as "12.7" fails the integer parse and is read as a double
                    // and truncated, so it gives 12; text that is not a number keeps the default.
                    newDefaultValue = value.toString().toDouble().toInt()
                } catch (e: Exception) {
                }
                newDefaultValue
            }
        }
    }


    /**
     * Read on each access; getDeviceInfoJson reports this list under both "cpu" and "arch".
     */
    val supportedAbis: Array<String>
        /**
         * 获取 CPU 支持的架构
         */
        get() = Build.SUPPORTED_ABIS

    /**
     * 获取App的版本名称
     *
     * @param context
     * @return
     */
    fun getAppVersionName(context: Context): String {
        var versionName: String = ""
        try {
            // ---get the package info---
            val pi: PackageInfo? = context.packageManager.getPackageInfo(context.packageName, 0)
            versionName = pi?.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ZLogger.i(TAG, "$e")
        }
        return versionName
    }

    /**
     * Returns the total RAM in MB, rounded up, as a string; the context argument is not read.
     */
    fun getTotalMemory(context: Context): String {

        var memTotal: String? = null
        var arrayOfString: Array<String>
        try {
            val localFileReader = FileReader("/proc/meminfo")
            val localBufferedReader = BufferedReader(localFileReader, 8192)
            // Only the first line is read, which is expected to hold the MemTotal entry.
            memTotal = localBufferedReader.readLine()//meminfo

            arrayOfString = memTotal.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            // For a line like "MemTotal:   3882148 kB", splitting on runs of whitespace puts the
            // number at index 1.
            memTotal = arrayOfString[1]//total Memory
            localBufferedReader.close()
            localFileReader.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return if (memTotal != null) {
            // Converts kB to MB and rounds up: 3882148 / 1024 = 3791.16…, so the result is "3792".
            ceil(memTotal.toFloat() / 1024).toInt().toString()
        } else {
            0.toString()
        }
    }

     /**
      * Catches any Throwable, errors included, and returns an empty string in its place, so one
      * failing field does not stop the rest of the JSON from being built.
      */
     fun invokeSafely(func: () -> String): String {
        return try {
            func()
        } catch (e: Throwable) {
            ""
        }
    }

    @RequiresApi(Build.VERSION_CODES.GINGERBREAD)
    fun getDeviceInfoJson(context: Context): JSONObject {
        val securityDeviceInfo = JSONObject()
        try {
            // Fields such as platform, root, lowMemory, storage, user and extra hold fixed values
            // rather than values read from the device.
            securityDeviceInfo.put("platform", "0")
            securityDeviceInfo.put("os", "Android")
            securityDeviceInfo.put("device", invokeSafely { Build.DEVICE })
            //兼容8.0
            securityDeviceInfo.put(
                "deviceId",
                "Android-O-Not-Support"
            )
            securityDeviceInfo.put("app", invokeSafely { context.packageName })
            securityDeviceInfo.put("module", invokeSafely { context.packageName }) //这里只能相同
            securityDeviceInfo.put("appVer", invokeSafely { getAppVersionName(context) })
            securityDeviceInfo.put("logLibVer", invokeSafely { "1.0.0" })
            securityDeviceInfo.put("root", "0")
            // Stores an empty string when no IPv4 address is found.
            securityDeviceInfo.put("ip", invokeSafely { getIPAddress() })
            securityDeviceInfo.put("cpu", invokeSafely { supportedAbis.contentToString() })
            securityDeviceInfo.put("arch", invokeSafely { supportedAbis.contentToString() })
            securityDeviceInfo.put("memory", invokeSafely { getTotalMemory(context) })
            securityDeviceInfo.put("lowMemory", "0")
            securityDeviceInfo.put("storage", "0")
            securityDeviceInfo.put("freeStorage", "0")
            securityDeviceInfo.put("user", "")
            securityDeviceInfo.put("extra", "")

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return securityDeviceInfo
    }


    /**
     * 获取 IP 地址
     *
     * @return
     */
    @RequiresApi(Build.VERSION_CODES.GINGERBREAD)
    fun getIPAddress(): String {
        // addFirst reverses the enumeration order, so the address found last is checked first.
        val adds: LinkedList<InetAddress> = LinkedList<InetAddress>()
        try {
            val networkInterfaceEnumeration =
                NetworkInterface.getNetworkInterfaces()
            while (networkInterfaceEnumeration
                    .hasMoreElements()
            ) {
                val networkInterface =
                    networkInterfaceEnumeration.nextElement()
                /// Ignore Interface that is down or is loopback
                if (!networkInterface.isUp || networkInterface
                        .isLoopback
                ) {
                    continue
                }
                val interfaceAddresses =
                    networkInterface.inetAddresses
                while (interfaceAddresses
                        .hasMoreElements()
                ) {
                    adds.addFirst(interfaceAddresses.nextElement())
                }
            }
        } catch (e: SocketException) {
            ZLogger.i(TAG, "$e")
        }
        for (inetAddress in adds) {
            if (!inetAddress.isLoopbackAddress) {
                val sAddr = inetAddress.hostAddress
                // IPv6 text always contains a colon, so only dotted IPv4 text passes this check;
                // the first such address is returned, and an empty string is returned if none is
                // found.
                val isIPv4 = sAddr.indexOf(':') < 0
                if (isIPv4) return sAddr
            }
        }
        return ""
    }

    /**
     * @return 已用内存
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun getRunningMemory(context: Context): Double {

        val am =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        var usedMemory = 0.00
        val runtime: Runtime
        val max: Long
        val use: Long
        runtime = Runtime.getRuntime()
        // Used and maximum heap are whole MB from integer division, so 1.9 MB of use shows as 1;
        // these are only logged and do not affect the return value.
        use = (runtime.totalMemory() - runtime.freeMemory()) / (1024 * 1024)
        max = runtime.maxMemory() / (1024 * 1024)


        ZLogger.i(
            TAG,
            ("phone total memory is " + getTotalMemory(context) + ",---,app has the max memory is " + max
                    + " ，has used memory is:" + use + ",availe memory HeapSize is " + (max - use))
        )


        try {
            val memoryInfos: Array<Debug.MemoryInfo> =
                am.getProcessMemoryInfo(intArrayOf(android.os.Process.myPid()))

            if (memoryInfos.isNotEmpty()) {
                val pidMemoryInfo = memoryInfos[0]


                val summaryJavaHeap: String =
                    pidMemoryInfo.getMemoryStat("summary.java-heap")
                val summaryNativeHeap: String =
                    pidMemoryInfo.getMemoryStat("summary.native-heap")
                val summaryGraphics: String =
                    pidMemoryInfo.getMemoryStat("summary.graphics")
                val summaryStack: String =
                    pidMemoryInfo.getMemoryStat("summary.stack")
                val summaryCode: String =
                    pidMemoryInfo.getMemoryStat("summary.code")
                val summarySystem: String =
                    pidMemoryInfo.getMemoryStat("summary.system")


                // Each summary stat is parsed on its own, and any value that is missing or not a
                // number adds 0 instead of failing the total.
                var totalPssMemory =
                    parseIntOrDefault(summaryJavaHeap, 0)
                totalPssMemory += parseIntOrDefault(summaryNativeHeap, 0)
                totalPssMemory += parseIntOrDefault(summaryGraphics, 0)
                totalPssMemory += parseIntOrDefault(summaryStack, 0)
                totalPssMemory += parseIntOrDefault(summaryCode, 0)
                totalPssMemory += parseIntOrDefault(summarySystem, 0)

                if (totalPssMemory >= 0) {
                    // The sum is divided by 1024.0, so a total of 51200 gives 50.0.
                    usedMemory = totalPssMemory / 1024.0
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return usedMemory
    }


    /**
     * 将设备信息写入文件中
     */
    @RequiresApi(Build.VERSION_CODES.GINGERBREAD)
    fun writeDeviceInfoFile(context: Context): Boolean {

        var write = true
        try {

            val deviceInfoFilePath = LogFile.getDeviceInfoFilePath(context)

            val jsonObject = getDeviceInfoJson(context)
            // The indent factor of 2 writes each field on its own line, indented by two spaces.
            val json = jsonObject.toString(2);
            writeFile(deviceInfoFilePath, json)

        } catch (e: IOException) {
            Log.e(TAG, "write file error", e)
            write = false
        } catch (e: JSONException) {
            e.printStackTrace()
            write = false
        }

        return write
    }

}
