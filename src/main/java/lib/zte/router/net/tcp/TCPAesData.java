/*
 * Runs one encrypted JSON request and its reply over TCP as an AsyncTask. doInBackground connects,
 * sets the read timeout and starts a thread on run(), which encrypts the request with Aes and
 * writes it. Meanwhile the background thread reads the reply and decrypts the whole accumulated
 * buffer after each read until decryption succeeds, so a reply split across several reads is
 * handled. The fields socket, message, rType and hasSend are shared by both threads and by
 * onPostExecute, which parses the text and posts a ZNetResult to the request's handler.
 */
package lib.zte.router.net.tcp;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;

import lib.zte.base.utils.LogUtils;
import lib.zte.router.logic.SmartAPI;
import lib.zte.router.net.ZTE_Message;
import lib.zte.router.util.ZNetResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TCP加密方式 TCP通讯接口,json报文以二进制发送
 * 
 */
public class TCPAesData extends AsyncTask<Message, Void, String> implements
		Runnable {
	public static String TAG = "TCPAesData";
	private Socket socket;
	private Message message;
	private PrintWriter out = null;
	public OutputStream mPrintWriterClient = null;
	public InputStream mBufferedReaderClient = null;
	public Thread thread;
	private String result = "";
	/**
	 * rType starts as RESULT_OK and is changed only by the exception handlers in run and
	 * doInBackground, or by onPostExecute.
	 */
	private ZNetResult.RESULT_TYPE rType = ZNetResult.RESULT_TYPE.RESULT_OK;
	/**
	 * The sender thread sets this after the flush, and onPostExecute then reports any failure
	 * after sending as a timeout.
	 */
	private Boolean hasSend = false;

	public TCPAesData() {
		super();
	}

	/**
	 * Uses the same uppercase two-digit hex encoding as Aes.parseByte2HexStr, and here it serves
	 * only the log lines.
	 */
	public static String parseByte2HexStr(byte buf[]) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < buf.length; i += 1) {
			String hex = Integer.toHexString(buf[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			builder.append(hex.toUpperCase());
		}
		return builder.toString();
	}

	@Override
	public void run() {
		try {

			if (socket == null)
				return;
			ZTE_Message zteMsg = (ZTE_Message) message.obj;

			if (zteMsg == null || zteMsg.request == null)
				return;
			LogUtils.logd(TAG, "send data src :" + zteMsg.request.toString());
			// The whole request JSON text is encrypted in the platform default charset and written
			// with no length prefix or delimiter added.
			byte[] encryptData = Aes.encrypt(zteMsg.request.toString()
					.getBytes());
			LogUtils.logd(TAG, "send data encrypt :"
					+ parseByte2HexStr(encryptData));
			mPrintWriterClient = socket.getOutputStream();
			mPrintWriterClient.write(encryptData);
			mPrintWriterClient.flush();
			hasSend = true;
			LogUtils.logd(TAG, "send:" + zteMsg.request.toString());
		} catch (SocketTimeoutException e) {
			// 处理网络超时
			LogUtils.loge(TAG, "SocketTimeoutException");
			e.printStackTrace();
			// A timeout while writing is recorded only in rType, and the reading thread never sees
			// this exception.
			rType = ZNetResult.RESULT_TYPE.RESULT_TIMEOUT;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String doInBackground(Message... params) {
		message = params[0];
		final int MAXDATASIZE = 8 * 1024;
		byte[] bytes = new byte[MAXDATASIZE];
		byte[] tmpBytes = new byte[MAXDATASIZE];
		// 连接建立后的超时视为请求超时，连接阶段的超时视为连接错误
		boolean connected = false;

		try {
			ZTE_Message zteMsg = (ZTE_Message) message.obj;
			if (zteMsg == null || zteMsg.request == null)
				return "";

			socket = new Socket();
			InetSocketAddress socketAddress = new InetSocketAddress(
					zteMsg.destAddress, zteMsg.port);
			LogUtils.logd(TAG, "TCP SERVER URL : " + zteMsg.destAddress + ":"
					+ zteMsg.port);
			// The connect timeout is in milliseconds: 2000 unless the request params carry
			// connectTimeout.
			int timeout = 2 * 1000;
			JSONObject requestParams = zteMsg.request.optJSONObject("params");
			if (requestParams != null) {
				timeout = requestParams.optInt("connectTimeout", 2 * 1000);
			}

			socket.connect(socketAddress, timeout);
			if (socket.isConnected()) {
				connected = true;
				// timeOut is in seconds and is raised to at least 2, so a value of 0 or 1 gives a
				// 2000 ms read timeout, and the raised value is written back into the request
				// message.
				if (zteMsg.timeOut <= 1) {
					zteMsg.timeOut = 2;
				}
				socket.setSoTimeout(zteMsg.timeOut * 1000);

				mBufferedReaderClient = socket.getInputStream();
				// The request is written on a separate thread while this thread goes on to the
				// blocking read loop.
				thread = new Thread(this);
				thread.start();

				int length = 0;
				int tmplength;
				byte[] tmpBuffer;
				while (true) {
					tmplength = mBufferedReaderClient.read(bytes);
					LogUtils.logd(TAG, "recv data src :"
							+ parseByte2HexStr(bytes) + ",tmplength:"
							+ tmplength);
					// If the stream ends before any successful decrypt, result stays the empty
					// string.
					if (tmplength < 0) {
						break;
					}
					if (length + tmplength > tmpBytes.length) {
						// The buffer at least doubles. For example, with 8192 bytes, length 8000
						// and a read of 500, it grows to max(16384, 8500) = 16384.
						tmpBytes = Arrays.copyOf(tmpBytes, Math.max(tmpBytes.length * 2, length + tmplength));
					}
					System.arraycopy(bytes, 0, tmpBytes, length, tmplength);
					length += tmplength;
					tmpBuffer = new byte[length];
					System.arraycopy(tmpBytes, 0, tmpBuffer, 0, length);

					try {
						// Decryption failures, such as an incomplete final block, are caught
						// below, and another read follows.
						byte[] decryptData = Aes.decrypt(tmpBuffer);
						LogUtils.logd(TAG, "recv data decrypt :"
								+ parseByte2HexStr(tmpBuffer));
						String content = new String(decryptData,
								"UTF-8");
						LogUtils.logd(TAG, "recv data decrypt end :"
								+ content);

						result = content;
						break;
					}catch (JSONException e){
						//解密JSON错误
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (SocketTimeoutException a) {
			// 处理网络超时
			LogUtils.loge(TAG, "SocketTimeoutException");
			a.printStackTrace();
			if (connected) {
				rType = ZNetResult.RESULT_TYPE.RESULT_TIMEOUT;
			} else {
				rType = ZNetResult.RESULT_TYPE.RESULT_CONNECT_ERROR;
			}
		} catch (SocketException a) {
			// 连接发生错误
			a.printStackTrace();
			rType = ZNetResult.RESULT_TYPE.RESULT_CONNECT_ERROR;
		} catch (UnknownHostException e) {
			e.printStackTrace();
			rType = ZNetResult.RESULT_TYPE.RESULT_CONNECT_ERROR;
		} catch (IOException e) {
			// 连接发生错误
			e.printStackTrace();
			rType = ZNetResult.RESULT_TYPE.RESULT_CONNECT_ERROR;
		} catch (Exception ex) {
			// 未知异常
			ex.printStackTrace();
			rType = ZNetResult.RESULT_TYPE.RESULT_CONNECT_ERROR;
		}
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		LogUtils.logd(TAG, "doInBackground content : " + result);
		return result;
	}

	@Override
	public void onPostExecute(String content) {

		Log.i(TAG, "buildMessage recv:" + content);
		ZTE_Message zteMsg = (ZTE_Message) message.obj;
		if (zteMsg == null)
			return;
		JSONObject json = null;
		try {
			// Empty or non-JSON content leaves json null. A valid object without an integer id
			// still keeps json, because only getInt throws.
			json = new JSONObject(content);
			json.getInt("id");
		} catch (JSONException e) {
			LogUtils.loge(TAG, "onPostExecute is not a json string:" + content);
			e.printStackTrace();
		}
		// A negative id drops the reply without notifying the handler.
		if (zteMsg.id < 0) {
			LogUtils.loge(TAG, "id ");
			return;
		}
		if (zteMsg.handler != null) {
			Message msg = zteMsg.handler.obtainMessage();
			ZNetResult result = new ZNetResult(SmartAPI.SEND_TYPE.SEND_TCP);

			result.setId(TCPGetData.getIdFromMessage(message));
			result.response = json;

			// Once the request was written, any result other than OK is reported as
			// RESULT_TIMEOUT, replacing a connection error.
			if (hasSend) {
				if (rType != ZNetResult.RESULT_TYPE.RESULT_OK) {
					rType = ZNetResult.RESULT_TYPE.RESULT_TIMEOUT;
				}
			}
			result.resultTpe = rType;
			msg.obj = result;
			zteMsg.handler.sendMessage(msg);
		} else {
			LogUtils.loge(TAG, "zteMsg.handler == null");
		}
		super.onPostExecute(content);
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
	}

}
