/*
 * Forwards each update-management request unchanged to the inherited handleData, so the actual
 * handling lives in BaseManager. This covers auto-update settings, download progress, last check
 * time, package and status queries, mesh firmware updates and the user's upgrade choices. Callers
 * reach the one shared object through getInstance.
 */
package com.talletia.ztelink.reserved.manager;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.mesh.MeshDeviceUpdateParam;
import com.talletia.ztelink.bean.update.AutoUpdateSetting;
import com.talletia.ztelink.bean.update.data.UserChoice;
import com.talletia.ztelink.reserved.manager.interfaces.UpdateManagerInterface;

/**
 * The implementation of the callback to update management.
 */
public class UpdateManager extends BaseManager implements UpdateManagerInterface {

	/**
	 * Shared instance, created on the first getInstance call and returned by every later one.
	 */
	private static UpdateManager _instance;

	/**
	 * Synchronized so that two threads making the first call at the same moment cannot each create
	 * an instance.
	 */
	public synchronized static UpdateManager getInstance() {
		if (_instance == null) {
			_instance = new UpdateManager();
		}
		return _instance;
	}

	/**
	 Get the method of automatic update package.
	 */
	@Override
	public void getAutoUpdateSetting(CallbackInterface callback) {
		handleData(callback);
	}

	/**
	 Get download progress.
	 */
	@Override
	public void getDownloadProgress(CallbackInterface callback) {
		handleData(callback);
	}

	/**
	 * Like the other getters, only the callback is passed; handleData receives no query
	 * parameters.
	 */
	@Override
	public void getLastUpdateCheckTime(CallbackInterface callback) {
		handleData(callback);
	}

	@Override
	public void getMeshFotaInfoBegin(CallbackInterface callback) {
		handleData(callback);
	}

	/**
	 Get upgrade package information.
	 */
	@Override
	public void getPackageInfo(CallbackInterface callback) {
		handleData(callback);
	}

	/**
	 Get upgrade status.
	 */
	@Override
	public void getUpdateStatus(CallbackInterface callback) {
		handleData(callback);
	}

	/**
	 * The device parameter, the user's choice and the callback are handed to handleData in that
	 * order.
	 */
	@Override
	public void meshFotaUpdateByMac(MeshDeviceUpdateParam param, UserChoice userChoice, CallbackInterface callback) {
		handleData(param, userChoice, callback);
	}

	/**
	 Select the upgrade operation for meshed devices.
	 */
	@Override
	public void selectMeshedUpdateOperation(UserChoice userChoice, CallbackInterface callback) {
		handleData(userChoice, callback);
	}

	/**
	 Actively select the upgrade operation.
	 */
	@Override
	public void selectOperation(UserChoice userChoice, CallbackInterface callback) {
		handleData(userChoice, callback);
	}

	/**
	 * The new setting object goes ahead of the callback in the handleData call.
	 */
	@Override
	public void setAutoUpdateSetting(AutoUpdateSetting param, CallbackInterface callback) {
		handleData(param, callback);
	}
}
