/*
 * Implements the firmware update calls directly against the router's DevUpdate API module, looked
 * up from AhalFactoryBase on each call. Each method makes one request whose reply handler converts
 * the router bean into the public type and passes it to the callback. Write and trigger calls
 * share resultHandler, which reports only the router's success flag as a Result. The single
 * instance has a private constructor and keeps no state between calls.
 */
package com.talletia.ztelink.reserved.manager.impl;

import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.mesh.MeshDeviceUpdateParam;
import com.talletia.ztelink.bean.update.AutoUpdateSetting;
import com.talletia.ztelink.bean.update.data.UserChoice;
import com.talletia.ztelink.reserved.ahal.AhalFactoryBase;
import com.talletia.ztelink.reserved.ahal.base.HttpApiDevUpdate;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.UpdateLastCheckTime;
import com.talletia.ztelink.reserved.ahal.bean.UpdatePackageInfo;
import com.talletia.ztelink.reserved.ahal.bean.UpdatePackageSizeInfo;
import com.talletia.ztelink.reserved.ahal.bean.UpdateSetting;
import com.talletia.ztelink.reserved.ahal.bean.UpdateStatusInfo;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.manager.interfaces.UpdateManagerInterface;

/**
 * The firmware update (FOTA) implementation: each call asks the router's update API and turns
 * its reply into the public update types.
 */
public class UpdateManagerImplement implements UpdateManagerInterface {

	private static UpdateManagerImplement instance;

	private UpdateManagerImplement() {
	}

	/**
	 * Synchronized lazy creation; the private constructor leaves this as the only way to get the
	 * instance.
	 */
	public synchronized static UpdateManagerImplement getInstance() {
		if (instance == null) {
			instance = new UpdateManagerImplement();
		}
		return instance;
	}

	/**
	 * Fetched on each call, and cast on the assumption that the DevUpdate module is an
	 * HttpApiDevUpdate.
	 */
	private HttpApiDevUpdate api() {
		return (HttpApiDevUpdate) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.DevUpdate);
	}

	/**
	 * A false flag from the router is still delivered through operateSuccess, as Result(false),
	 * not through operateFailure.
	 */
	private RespHandler<CommonResult> resultHandler(final CallbackInterface callback) {
		return new RespHandler<CommonResult>(callback) {
			@Override
			public void onSuccess(CommonResult resultData) {
				callback.operateSuccess(new Result(resultData.isSuccess()));
			}
		};
	}

	@Override
	public void getPackageInfo(final CallbackInterface callback) {
		api().getPackageInfo(new RespHandler<UpdatePackageInfo>(callback) {
			@Override
			public void onSuccess(UpdatePackageInfo resultData) {
				callback.operateSuccess(resultData.toPackageInfo());
			}
		});
	}

	@Override
	public void setAutoUpdateSetting(AutoUpdateSetting autoUpdateSetting, CallbackInterface callback) {
		// Wraps the public setting in the router's UpdateSetting bean for the request.
		api().setAutoUpdateSetting(new UpdateSetting(autoUpdateSetting), resultHandler(callback));
	}

	@Override
	public void getAutoUpdateSetting(final CallbackInterface callback) {
		api().getAutoUpdateSetting(new RespHandler<UpdateSetting>(callback) {
			@Override
			public void onSuccess(UpdateSetting resultData) {
				// The reply is converted back into the public AutoUpdateSetting, the same type the
				// setter accepts.
				callback.operateSuccess(resultData.toAutoUpdateSetting());
			}
		});
	}

	@Override
	public void selectOperation(UserChoice operation, CallbackInterface callback) {
		// The choice is sent unchanged; only the success flag comes back.
		api().selectOperation(operation, resultHandler(callback));
	}

	@Override
	public void selectMeshedUpdateOperation(UserChoice operation, CallbackInterface callback) {
		api().selectMeshedUpdateOperation(operation, resultHandler(callback));
	}

	/**
	 * A state combination that UpdateStatusInfo does not know is reported as failure -1.
	 */
	@Override
	public void getUpdateStatus(final CallbackInterface callback) {
		api().getUpdateStatus(new RespHandler<UpdateStatusInfo>(callback) {
			@Override
			public void onSuccess(UpdateStatusInfo resultData) {
				// The try also covers callback.operateSuccess, so an exception thrown inside the
				// callback's own handler is also turned into operateFailure(-1).
				try {
					callback.operateSuccess(resultData.getStatusCode());
				} catch (Exception e) {
					callback.operateFailure(-1);
				}
			}
		});
	}

	@Override
	public void getDownloadProgress(final CallbackInterface callback) {
		api().getPackageSizeInfo(new RespHandler<UpdatePackageSizeInfo>(callback) {
			@Override
			public void onSuccess(UpdatePackageSizeInfo resultData) {
				callback.operateSuccess(resultData.toDownloadProgress());
			}
		});
	}

	@Override
	public void getLastUpdateCheckTime(final CallbackInterface callback) {
		api().getLastUpdateCheckTime(new RespHandler<UpdateLastCheckTime>(callback) {
			@Override
			public void onSuccess(UpdateLastCheckTime resultData) {
				// The router's last-check value is passed on as it stands, with no conversion.
				callback.operateSuccess(resultData.getDm_last_check_time());
			}
		});
	}

	@Override
	public void getMeshFotaInfoBegin(CallbackInterface callback) {
		// Only starts the mesh FOTA query; the reply carries just the success flag, not the mesh
		// information.
		api().getMeshFotaInfoBegin(resultHandler(callback));
	}

	@Override
	public void meshFotaUpdateByMac(MeshDeviceUpdateParam deviceUpdateParam, UserChoice userChoice, CallbackInterface callback) {
		// The device parameter and the choice are sent together in one request.
		api().meshFotaUpdateByMac(deviceUpdateParam, userChoice, resultHandler(callback));
	}
}
