/*
 * Enforces a lockout on local password login and stores encrypted router web credentials per user.
 * Failures are counted in preferences. Reaching five stamps a lock time in preferences and in the
 * in-memory failTimes map, and schedules a handler message that sweeps expired locks five minutes
 * later. After a restart, initPassData reloads a persisted lock into failTimes, and canLocalLogin
 * then reports whether login is allowed. Clearing a lock posts an OnErrorPasswordExpire event and
 * removes the count, the stamp and the map entry together.
 */
package com.talletia.common.backend.utils;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.talletia.common.backend.PreferenceUtils;
import com.talletia.common.backend.msg.OnErrorPasswordExpire;
import com.talletia.common.ui.AppApplication;
import com.talletia.common.utils.ZLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import lib.zte.homecare.entity.BlowfishECB;
import lib.zte.homecare.znative.CylaRo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LocalPasswordManager {
	public static final String TAG = "LocalPasswordManager";
	public static final String KEY_FAIL_COUNT = "fail_count";
	public static final String KEY_FAIL_EXPIRE_TIME = "fail_expire_time";
	public static final String KEY_ROUTER_WEB_PASSWORD = "ROUTER_WEB";
	public static final String KEY_AUTOLOGIN_CHECK = "auto_login_check";
	public static final int MAX_PASSWORD_RETRY_COUNT = 5;
	public static final int ONE_MINUTE_MS = 60 * 1000;
	public static final int LOCK_DURATION_MS = 5 * ONE_MINUTE_MS;
	/**
	 * Lock start times in milliseconds keyed by user name. This is lost on restart unless
	 * initPassData reloads it from preferences.
	 */
	public HashMap<String, Long> failTimes = new HashMap<>();

	/**
	 * Built with no Looper argument, so it is bound to the Looper of the thread that first creates
	 * the singleton. Every message, whatever its what value, triggers a sweep of expired locks.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(@NonNull Message msg) {
			super.handleMessage(msg);
			LocalPasswordManager.onExpiryTimer(LocalPasswordManager.this);
		}
	};

	public static final int MSG_CHECK_EXPIRY = 1;

	public static volatile LocalPasswordManager instance;

	public static LocalPasswordManager getInstance() {
		if (instance == null) {
			synchronized (LocalPasswordManager.class) {
				if (instance == null) {
					instance = new LocalPasswordManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Rounds up to whole minutes, so 125 seconds gives 3 and 120 gives 2.
	 */
	public static int getRemainMinutes(int remainSeconds) {
		int minutes = remainSeconds / 60;
		int seconds = remainSeconds % 60;
		if (seconds != 0) {
			minutes += 1;
		}
		return minutes;
	}

	/**
	 * Seconds below ten are zero-padded and minutes are not, so 125 gives "2:05" and 600 gives
	 * "10:00".
	 */
	public static String getRemainTime(int remainSeconds) {
		int minutes = remainSeconds / 60;
		int seconds = remainSeconds % 60;
		String time = "";
		if (seconds >= 0 && seconds < 10) {
			time = minutes + ":" + "0" + seconds;
		} else {
			time = minutes + ":" + seconds;
		}
		return time;
	}

	public void initPassData(String userName) {
		ZLog.d(TAG, "initPassData");
		// Sweeping first means only a persisted lock still inside its five-minute window is copied
		// into failTimes. An entry already in memory is left as is.
		clearExpiredPreferences();
		if (!failTimes.containsKey(userName) && PreferenceUtils.containsKey(AppApplication.appContext, KEY_FAIL_EXPIRE_TIME + userName)) {
			long lastFailTime = PreferenceUtils.getLongPreference(AppApplication.appContext, KEY_FAIL_EXPIRE_TIME + userName, LOCK_DURATION_MS + 1);
			failTimes.put(userName, lastFailTime);
			ZLog.d(TAG, "initPassData add:" + userName);
		}

	}

	/**
	 * Clears stored locks (lock time and fail count) whose 5-minute window has passed. Collects keys
	 * first and clears them after the scan.
	 */
	public final void clearExpiredPreferences() {
		Map<String, ?> allKeys = PreferenceUtils.getKeys(AppApplication.appContext);
		ArrayList<String> toRemove = new ArrayList<>();
		// Only keys with the fail_expire_time prefix are read, and their values are cast to Long,
		// the type addFailCount writes. fail_count keys do not share that prefix.
		for (Map.Entry map : allKeys.entrySet()) {
			String usrName = (String) map.getKey();
			if (usrName != null && usrName.startsWith(KEY_FAIL_EXPIRE_TIME)) {
				Long expireTime = (Long) map.getValue();
				if (System.currentTimeMillis() - expireTime >= LOCK_DURATION_MS) {
					toRemove.add((String) map.getKey());
					ZLog.d(TAG, "initPassData remove:" + (String) map.getKey());
				}
			}
		}

		if (!toRemove.isEmpty()) {
			for (String key : toRemove) {
				// The user name is the key minus the prefix, so fail_expire_timeadmin gives admin.
				String user = key.substring(KEY_FAIL_EXPIRE_TIME.length());
				EventBus.getDefault().post(new OnErrorPasswordExpire(user));
				clearFailCount(user);
				ZLog.d(TAG, "initPassData real remove:" + key);
			}
		}
	}

	/**
	 * The stored count starts from 0 and rises by one per call. The fifth failure, and every one
	 * after it, restamps the lock time to now and schedules another check, which restarts the
	 * five-minute window.
	 */
	public void addFailCount(String userName) {
		int failCount = PreferenceUtils.getIntPreference(AppApplication.appContext, KEY_FAIL_COUNT + userName, 0);
		failCount++;
		PreferenceUtils.setIntPreference(AppApplication.appContext, KEY_FAIL_COUNT + userName, failCount);
		if (failCount >= MAX_PASSWORD_RETRY_COUNT) {
			PreferenceUtils.setLongPreference(AppApplication.appContext, KEY_FAIL_EXPIRE_TIME + userName, System.currentTimeMillis());
			failTimes.put(userName, System.currentTimeMillis());
			scheduleExpiryCheck(LOCK_DURATION_MS);
		}
		ZLog.d(TAG, "addFailCount new count:" + failCount);
	}

	public int getFailCount(String userName) {
		// Returns -1 when no count is stored, not the 0 that addFailCount starts from.
		int failCount = PreferenceUtils.getIntPreference(AppApplication.appContext, KEY_FAIL_COUNT + userName, -1);
		ZLog.d(TAG, "getFailCount:" + failCount);
		return failCount;
	}


	/**
	 * Removes both preference keys and the in-memory entry, so a later addFailCount counts again
	 * from one.
	 */
	public void clearFailCount(String userName) {
		ZLog.d(TAG, "clearFailCount:" + userName);
		PreferenceUtils.removeKey(AppApplication.appContext, KEY_FAIL_COUNT + userName);
		PreferenceUtils.removeKey(AppApplication.appContext, KEY_FAIL_EXPIRE_TIME + userName);
		failTimes.remove(userName);
	}

	/**
	 * Example: a lock stamped two minutes ago gives an interval of 120000 ms, so login is refused
	 * and remain becomes (300000 - 120000) / 1000 = 180 seconds.
	 */
	public Pair<Boolean, Integer> canLocalLogin(String userName) {
		// After this sweep, a user still in failTimes is normally within the lock window.
		removeExpiredFailures();
		boolean can = true;
		int remain = 0;
		if (failTimes.containsKey(userName)) {
			long failTime = failTimes.get(userName);
			long interval = System.currentTimeMillis() - failTime;
			remain = (int) interval;
			if (remain < LOCK_DURATION_MS) {
				can = false;
			}
		}
		remain = LOCK_DURATION_MS - remain;
		if (!can) {
			remain = remain / 1000;
		}
		removeExpiredFailures();
		ZLog.d(TAG, "canLocalLogin can:" + can + "--remain:" + remain);
		return new Pair<>(can, remain);
	}


	public static void onExpiryTimer(LocalPasswordManager manager) {
		manager.removeExpiredFailures();
	}

	/**
	 * The message runs on the handler's thread after delay milliseconds, not immediately.
	 */
	public final void scheduleExpiryCheck(int delay) {
		handler.sendEmptyMessageDelayed(MSG_CHECK_EXPIRY, delay);
	}


	public final void removeExpiredFailures() {
		// Keys are collected first because clearFailCount removes entries from failTimes. Removing
		// them during this iteration would throw ConcurrentModificationException.
		ArrayList<String> toRemove = new ArrayList<>();
		for (Map.Entry<String, Long> map : failTimes.entrySet()) {
			long failTime = map.getValue();
			if (System.currentTimeMillis() - failTime >= LOCK_DURATION_MS) {
				toRemove.add(map.getKey());
			}
		}
		for (String key : toRemove) {
			ZLog.d(TAG, "checkFailTime toRemove:" + key);
			EventBus.getDefault().post(new OnErrorPasswordExpire(key));
			clearFailCount(key);
		}
	}

	public void clearLocalPassword(String userName) {
		PreferenceUtils.setStringPreferenceBg(AppApplication.appContext, KEY_ROUTER_WEB_PASSWORD + userName, null);
		ZLog.d(TAG, "clearLocalPassword:" + userName);
	}

	/**
	 * Wraps the account number and password in JSON, encrypts the string with Blowfish in ECB mode
	 * using the CylaRo key, and writes it in the background. Any exception is printed and not
	 * rethrown.
	 */
	public void saveLocalPassword(String userName, String accountNum, String password) {
		try {
			JSONObject jObj = new JSONObject();
			jObj.put("userName", accountNum);
			jObj.put("password", password);
			String passWord = jObj.toString();
			String enPassWord = new BlowfishECB(CylaRo.getInstence().getBlowfishKey()).encrypt(passWord);
			PreferenceUtils.setStringPreferenceBg(AppApplication.appContext, KEY_ROUTER_WEB_PASSWORD + userName, enPassWord);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reverses saveLocalPassword. Returns null when decryption yields an empty string or any step
	 * throws.
	 */
	public JSONObject getLocalPassword(String userName) {
		JSONObject jObj = null;
		try {
			String enPassWord = PreferenceUtils.getStringPreference(AppApplication.appContext, KEY_ROUTER_WEB_PASSWORD + userName, null);
			String passWord = new BlowfishECB(CylaRo.getInstence().getBlowfishKey()).decrypt(enPassWord);
			if (!TextUtils.isEmpty(passWord)) {
				jObj = new JSONObject(passWord);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jObj;
	}

	public boolean isAutoLoginCheck() {
		return PreferenceUtils.getBooleanPreference(AppApplication.appContext, KEY_AUTOLOGIN_CHECK, false);
	}

	public void setAutoLoginCheck(boolean isCheck) {
		PreferenceUtils.setBooleanPreferenceBg(AppApplication.appContext, KEY_AUTOLOGIN_CHECK, isCheck);
	}
}
