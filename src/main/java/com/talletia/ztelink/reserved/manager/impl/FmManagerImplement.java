package com.talletia.ztelink.reserved.manager.impl;

import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.reserved.ahal.AhalFactoryBase;
import com.talletia.ztelink.reserved.ahal.base.HttpApiFm;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.FmInfo;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.manager.interfaces.FmManagerInterface;

/**
 * The implementation of FM radio management.
 */
public class FmManagerImplement implements FmManagerInterface {

	/**
	 * Single shared instance; the private constructor forces access through getInstance.
	 */
	private static FmManagerImplement instance;
	
	private FmManagerImplement() {	
	}
	
	/**
	 Get the instance object of the current FmManagerImplement.

	 @return return. Return to the current FmManagerImplement object instance.
	 */
	public static synchronized FmManagerImplement getInstance() {
		if (instance == null) {
			instance = new FmManagerImplement();
		}
		return instance;
	}
	
	/**
	 Obtain FM setting information.

	 @param callback		The callback body.
	 */
	@Override
	public void getFmSettingInfo(CallbackInterface callback) {
		RespHandler<FmInfo> respHandler = new RespHandler<FmInfo>(callback) {
			@Override
			public void onSuccess(FmInfo resultData) {
				// The response is converted and reported without any success check.
				callback.operateSuccess(resultData.toFmSettingInfo());
			}
		};
		((HttpApiFm) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Fm)).getFmInfo(respHandler);
	}

	/**
	 Set FM switches and FM frequencies.

	 @param enable			FM functional switch. Two values: opening true, closing false.
	 @param frequency		FM frequency.
	 @param callback		The callback body.
	 */
	@Override
	public void setFmSettingInfo(boolean enable, float frequency, CallbackInterface callback) {
		// A device-side refusal is reported through operateFailure with -800, which is different
		// from the Bluetooth code -700.
		RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(callback) {
			@Override
			public void onSuccess(CommonResult resultData) {
				if ( resultData.isSuccess()) {
					callback.operateSuccess(new Result(resultData.isSuccess()));
				}
				else {
					callback.operateFailure(-800);
				}
			}
		};
		((HttpApiFm) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Fm)).setFmInfo(enable, frequency, respHandler);
	}
	

}
