/*
 * Runs one plain-text JSON request and its reply over TCP as an AsyncTask. doInBackground connects
 * and starts a thread on run(), which writes the request as a single line. The background thread
 * then reads until the accumulated bytes parse as a JSON object. onPostExecute parses that text
 * and posts a ZNetResult with the request id to the handler in the request message, using the
 * rType and hasSend values set by the two threads.
 */
package lib.zte.router.net.tcp;

import android.os.AsyncTask;
import android.os.Message;

import java.io.DataInputStream;
import java.io.IOException;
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
 * TCP通讯接口,json报文以文本发送
 * 
 */
public class TCPGetData extends AsyncTask<Message, Void, String> implements
		Runnable {
	public static String TAG = "TCPGetData";
	private Socket socket;
	private Message message;
	private PrintWriter out = null;
	public Thread thread;
	private String result = "";
	private ZNetResult.RESULT_TYPE rType = ZNetResult.RESULT_TYPE.RESULT_OK;
	private Boolean hasSend = false;

	public TCPGetData() {
		super();
	}

	/**
	 * Reads the id from the request message in msg.obj, and TCPAesData uses it as well.
	 */
	public static int getIdFromMessage(Message msg) {
		ZTE_Message zteMsg = (ZTE_Message) msg.obj;
		return zteMsg.id;
	}

	@Override
	public void run() {
		try {

			if (socket == null)
				return;
			ZTE_Message zteMsg = (ZTE_Message) message.obj;

			if (zteMsg == null || zteMsg.request == null)
				return;
			out = new PrintWriter(socket.getOutputStream());
			// println ends the JSON text with the platform line separator.
			out.println(zteMsg.request.toString());
			out.flush();
			hasSend = true;
			LogUtils.logd(TAG, "send:" + zteMsg.request.toString());
		} catch (SocketTimeoutException e) {
			// 处理网络超时
			LogUtils.loge(TAG, "SocketTimeoutException");
			e.printStackTrace();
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

		try {
			ZTE_Message zteMsg = (ZTE_Message) message.obj;
			String content = "";
			if (zteMsg == null || zteMsg.request == null)
				return "";

			socket = new Socket();
			InetSocketAddress socketAddress = new InetSocketAddress(
					zteMsg.destAddress, zteMsg.port);
			LogUtils.logd(TAG, "TCP SERVER URL : " + zteMsg.destAddress + ":"
					+ zteMsg.port);
			// The connect timeout is 2000 ms unless params.connectTimeout overrides it, and the
			// read timeout set below is timeOut seconds, at least 2.
			int timeout = 2 * 1000;
			JSONObject requestParams = zteMsg.request.optJSONObject("params");
			if (requestParams != null) {
				timeout = requestParams.optInt("connectTimeout", 2 * 1000);
			}

			socket.connect(socketAddress, timeout);
			if (socket.isConnected()) {
				if (zteMsg.timeOut <= 1) {
					zteMsg.timeOut = 2;
				}
				socket.setSoTimeout(zteMsg.timeOut * 1000);

				DataInputStream mBufferedReaderClient = new DataInputStream(
						socket.getInputStream());
				thread = new Thread(this);
				thread.start();

				int length = 0;
				int tmplength;
				while ((tmplength = (mBufferedReaderClient.read(bytes))) != -1) {
					if (length + tmplength > tmpBytes.length) {
						tmpBytes = Arrays.copyOf(tmpBytes, Math.max(tmpBytes.length * 2, length + tmplength));
					}
					System.arraycopy(bytes, 0, tmpBytes, length, tmplength);

					length += tmplength;
					// The whole buffer is decoded again after every read, so a UTF-8 character
					// split across two reads decodes correctly once both halves have arrived.
					content = new String(tmpBytes, 0, length, "UTF-8");
					try {
						// Parsing succeeds only when a complete JSON object has arrived, and that
						// ends the loop.
						new JSONObject(content);
						break;
					} catch (JSONException e) {
						// 数据尚未接收完整，继续读取
					}

				}
				// If the stream ends first, the partial text is stored anyway and then fails to
				// parse in onPostExecute.
				result = content;
			}
		} catch (SocketTimeoutException a) {
			// 处理网络超时
			LogUtils.loge(TAG, "SocketTimeoutException");
			a.printStackTrace();
			// Unlike in TCPAesData, a timeout during connect is also reported here as
			// RESULT_TIMEOUT.
			rType = ZNetResult.RESULT_TYPE.RESULT_TIMEOUT;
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

		LogUtils.logd(TAG, "recv:" + content);
		ZTE_Message zteMsg = (ZTE_Message) message.obj;
		if (zteMsg == null)
			return;
		JSONObject json = null;
		try {
			// Empty or invalid text leaves json null, and the handler still receives a result with
			// a null response.
			json = new JSONObject(content);
			json.getInt("id");
		} catch (JSONException e) {
			LogUtils.loge(TAG, "onPostExecute is not a json string:" + content);
			e.printStackTrace();
		}
		// A negative id returns without sending anything to the handler.
		if (zteMsg.id < 0) {
			LogUtils.logd(TAG, "id ");
			return;
		}
		if (zteMsg.handler != null) {
			Message msg = zteMsg.handler.obtainMessage();
			ZNetResult result = new ZNetResult(SmartAPI.SEND_TYPE.SEND_TCP);

			result.setId(getIdFromMessage(message));
			result.response = json;

			// After a successful write, any rType other than OK becomes RESULT_TIMEOUT.
			if (hasSend) {
				if (rType != ZNetResult.RESULT_TYPE.RESULT_OK) {
					rType = ZNetResult.RESULT_TYPE.RESULT_TIMEOUT;
				}
			}
			result.resultTpe = rType;
			msg.obj = result;
			zteMsg.handler.sendMessage(msg);
		}
		super.onPostExecute(content);
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
	}

}
