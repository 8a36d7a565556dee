package com.talletia.ztelink.bean.callback;

import android.os.Handler;
import android.os.Message;

/**
 * onSuccess and onFailure run on the thread whose Looper the handler was bound to, not on the
 * thread that calls operateSuccess or operateFailure.
 */
public abstract class BaseCallback<T> implements Handler.Callback, CallbackInterface {

    //接口调用成功标志位
	private static final int SUCCESS = 1;
	//接口调用失败标志位
	private static final int FAILURE = -1;
	//消息的转换handler
	private CallbackHandler handler = new CallbackHandler(this);

	/**
	 * 成功返回
	 *
	 * @param obj
	 *            : 接口调用成功后的返回数据
	 */
	public abstract void onSuccess(T obj);
	
	/**
	 * 失败返回
	 *
	 * @param errCode
	 *            : 接口调用失败时的错误码。
	 */
	public abstract void onFailure(int errCode);

	/**
	 * 将返回消息通过Handler转换成需要调用的方法。
	 *
	 * @param msg
	 *            ：消息队列里传递的消息
	 */
	@Override
	public final boolean handleMessage(Message msg) {
		// A message with any other what is left unhandled and returns false.
		switch (msg.what) {
		case BaseCallback.SUCCESS:
            onSuccess((T) msg.obj);
			return true;
		case BaseCallback.FAILURE:
            onFailure(msg.arg1);
			return true;
            default:
                break;
		}
		return false;
	}

	/**
	 * 设备返回成功后，调用的方法。该方法会触发{@link #onSuccess(Object)} 回调
	 *
	 * @param obj : 设备返回的数据
	 */
	@Override
	public final void operateSuccess(Object obj) {
		//返回消息处理模块
		Message msg = new Message();
		//将设备返回的数据进行打包。
		msg.obj = obj;
		msg.what = SUCCESS;
		//通过handler处理返回消息
		handler.sendMessage(msg);
	}

	/**
	 * 设备返回失败后，调用的方法。该方法会触发{@link #onFailure(int)} 回调
	 *
	 * @param errCode : 设备返回的错误码
	 */
	@Override
	public final void operateFailure(int errCode) {
		Message msg = new Message();
		msg.arg1 = errCode;
		msg.what = FAILURE;
		handler.sendMessage(msg);
	}

	/**
	 * 将返回的消息转换类。
	 *
	 */
	public static class CallbackHandler extends Handler {
		/**
		 * 构造方法
		 *
		 * @param callback
		 */
		public CallbackHandler(Callback callback) {
			// Handler(Callback) binds to the creating thread's Looper and throws if that thread
			// has none.
			super(callback);
		}
	}

}
