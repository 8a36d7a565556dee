/*
 * Provides one process-wide named HandlerThread and hands out Handlers bound to its Looper, along
 * with a stored UI Handler. start must have run before getLooper can return a Looper; until then
 * both getMyHandler forms return null.
 */
package lib.zte.router.logic;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * 单独的工作线程，用于处理各种逻辑。
 */
public class RouterWorkThread extends HandlerThread implements Handler.Callback {
	private static RouterWorkThread m_MyRouterWorkThread = null;
	private static String m_sTreadName = "SRM_PROC_MANG";
	// UI线程
	private Handler m_UIHandler = null;
	// 工作线程
	private Handler m_MyHandler = null;

	private RouterWorkThread() {
		super(m_sTreadName);
	}

	public static RouterWorkThread getInstance() {
		if (m_MyRouterWorkThread == null) {
			m_MyRouterWorkThread = new RouterWorkThread();

		}
		return m_MyRouterWorkThread;
	}

	/**
	 * Caches one Handler whose callback is handleMessage below, which consumes every message
	 * without acting on it; HandlerThread.getLooper gives null while the thread is not alive.
	 */
	public Handler getMyHandler() {
		if (m_MyHandler == null) {
			if (getLooper() != null) {
				m_MyHandler = new Handler(getLooper(), this);
			}
		}
		return m_MyHandler;
	}

	@Override
	public void start() {
		// 重复启动时忽略异常
		try {
			// Thread.start throws IllegalThreadStateException on a second call; catching it lets
			// getInstance().start() be called any number of times.
			super.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a new, uncached Handler for the given callback on every call.
	 */
	public Handler getMyHandler(Handler.Callback cb) {
		if (getLooper() != null) {
			return new Handler(getLooper(), cb);
		} else {
			return null;
		}
	}

	public Handler getUIHandler() {
		return m_UIHandler;
	}

	@Override
	public boolean handleMessage(Message msg) {
		return true;
	}

	/**
	 * @param mUIHandler
	 *            the mUIHandler to set
	 */
	public void setUIHandler(Handler mUIHandler, Class<?> clsSub) {
		m_UIHandler = mUIHandler;
	}

}
