package com.talletia.ztelink.reserved.manager.impl;

import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.gps.data.GpsWorkType;
import com.talletia.ztelink.reserved.ahal.base.HttpApiGps;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.GpsWithInformation;
import com.talletia.ztelink.reserved.ahal.bean.GpsWithTimerData;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.manager.interfaces.GpsManagerInterface;

/**
 * The GPS implementation of product innovation products.
 */
public class GpsManagerImplement implements GpsManagerInterface {

	/**
	 * Single shared instance; the private constructor forces access through getInstance.
	 */
	private static GpsManagerImplement _instance;

	private GpsManagerImplement() {

	}

	public synchronized static GpsManagerImplement getInstance() {
		if (_instance == null) {
			_instance = new GpsManagerImplement();
		}
		return _instance;
	}

	/**
	 Clear the GPS results.

	 @param callback The callback body.
	 */
	@Override
	public void clearGpsResult(CallbackInterface callback) {
		// Unlike the Bluetooth and FM managers, a device-side refusal is not turned into
		// operateFailure. It arrives as operateSuccess with a false Result, so callers must check
		// the result itself.
		RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(callback) {
			@Override
			public void onSuccess(CommonResult resultData) {
				callback.operateSuccess(new Result(resultData.isSuccess()));
			}
		};

		// The GPS API is obtained from its own singleton, not from AhalFactoryBase.
		HttpApiGps.getInstance().clearGpsResult(respHandler);
	}

	/**
	 Obtain current GPS-related information, including coordinate information.

	 @param callback The callback body.
	 */
	@Override
	public void getGpsInfo(CallbackInterface callback) {
		RespHandler<GpsWithInformation> respHandler = new RespHandler<GpsWithInformation>(callback) {
			@Override
			public void onSuccess(GpsWithInformation resultData) {
				callback.operateSuccess(resultData.toGpsInfo());
			}
		};

		HttpApiGps.getInstance().getGpsInformation(respHandler);
	}

	/**
	Obtain the corresponding report interval after the current GPS workload type is opened.

	@param callback The callback body.
	*/
	@Override
	public void getGpsTimerData(CallbackInterface callback) {
		RespHandler<GpsWithTimerData> respHandler = new RespHandler<GpsWithTimerData>(callback) {
			@Override
			public void onSuccess(GpsWithTimerData resultData) {
				callback.operateSuccess(resultData.toGpsTimerData());
			}
		};

		HttpApiGps.getInstance().getGpsWithTimerData(respHandler);
	}

	/**
	 Sets the type of the GPS worker.

	 @param gpsWorkType The request type
	 @param callback    The callback body
	 */
	@Override
	public void setGpsWorkType(GpsWorkType gpsWorkType, CallbackInterface callback) {
		// The work type is sent as given, and the device outcome is passed back as the Result's
		// boolean.
		RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(callback) {
			@Override
			public void onSuccess(CommonResult resultData) {
				callback.operateSuccess(new Result(resultData.isSuccess()));
			}
		};

		HttpApiGps.getInstance().setGpsWorkType(gpsWorkType, respHandler);
	}

	/**
	 Switch the GPS function on or off.

	 @param switchGps Whether to turn GPS on.
	 @param callback  The callback body
	 */
	@Override
	public void switchGps(boolean switchGps, CallbackInterface callback) {
		// As in clearGpsResult, a refused switch arrives as operateSuccess holding false.
		RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(callback) {
			@Override
			public void onSuccess(CommonResult resultData) {
				callback.operateSuccess(new Result(resultData.isSuccess()));
			}
		};

		HttpApiGps.getInstance().switchGps(switchGps, respHandler);
	}
}
