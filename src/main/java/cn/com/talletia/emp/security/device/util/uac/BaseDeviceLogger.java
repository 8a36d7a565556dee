/*
 * Static wrappers that pass tag and message to ZLogger at the matching level; only e forwards a
 * throwable, the other three pass null.
 */
package cn.com.talletia.emp.security.device.util.uac;

import cn.com.talletia.framework.data.logger.ZLogger;

/**
 * Log of the device-id helpers, written through the framework's logger.
 */
public class BaseDeviceLogger {
	public static void d(String tag, String msg) {
		ZLogger.INSTANCE.d(tag, msg, null);
	}

	public static void i(String tag, String msg) {
		ZLogger.INSTANCE.i(tag, msg, null);
	}

	public static void w(String tag, String msg) {
		ZLogger.INSTANCE.w(tag, msg, null);
	}

	public static void e(String tag, String msg, Throwable tr) {
		ZLogger.INSTANCE.e(tag, msg, tr);
	}
}
