package com.talletia.ztelink.reserved.manager.impl;

import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.reserved.ahal.AhalFactoryBase;
import com.talletia.ztelink.reserved.ahal.base.HttpApiBluetooth;
import com.talletia.ztelink.reserved.ahal.bean.BtInfo;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.manager.interfaces.BluetoothManagerInterface;

/**
 * The implementation of bluetooth innovation interface.
 */
public class BluetoothManagerImplement implements BluetoothManagerInterface {

	/**
	 * Single shared instance; the private constructor forces access through getInstance.
	 */
	private static BluetoothManagerImplement instance;
	
	private BluetoothManagerImplement() {	
	}
	
	/**
	 Get the current BluetoothManagerImplement object instance.

	 @return return. Return the current BluetoothManagerImplement object instance.
	 */
	public static synchronized BluetoothManagerImplement getInstance() {
		if (instance == null) {
			instance = new BluetoothManagerImplement();
		}
		return instance;
	}
	
	/**
	 Connect the specified Bluetooth device.

	 @param btDeviceName  Bluetooth device names.
	 @param isADClient	Audio products Bluetooth devices come in two modes, 0 for audio receivers and 1 for audio transmitters.
	 @param callback		The callback body.
	 */
	@Override
	public void connectBluetoothDevice(String btDeviceName, boolean isADClient, CallbackInterface callback) {
		// A device-side refusal (isSuccess false) is reported through operateFailure with -700.
		// Only an accepted request reaches operateSuccess, so the Result passed there always holds
		// true.
		RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(callback) {
			@Override
			public void onSuccess(CommonResult resultData) {
				if (resultData.isSuccess()) {
					callback.operateSuccess(new Result(resultData.isSuccess()));
				}
				else {
					// Every Bluetooth operation here uses the same code -700, so a caller cannot
					// tell from the code alone which operation was refused.
					callback.operateFailure(-700);
				}
			}
		};
		((HttpApiBluetooth) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Bluetooth)).connectBluetoothDevice(btDeviceName, isADClient, respHandler);
	}
	
	/**
	 Switch Bluetooth.

	 @param enable 		If it is set to true, Bluetooth is turned on. Otherwise, it is set to turn off.
	 @param callback 		The callback body.
	 */
	@Override
	public void enableBluetooth(boolean enable, CallbackInterface callback) {
		RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(callback) {
			@Override
			public void onSuccess(CommonResult resultData) {
				if (resultData.isSuccess()) {
					callback.operateSuccess(new Result(resultData.isSuccess()));
				}
				else {
					callback.operateFailure(-700);
				}
			}
		};
		((HttpApiBluetooth) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Bluetooth)).enableBluetooth(enable, respHandler);
	}
	
	/**
	 Get the current Bluetooth information.

	 @param callback 		The callback body.
	 */
	@Override
	public void getBluetoothInfo(CallbackInterface callback) {
		RespHandler<BtInfo> respHandler = new RespHandler<BtInfo>(callback) {
			@Override
			public void onSuccess(BtInfo resultData) {
				// Unlike the other operations, there is no success check here; whatever the device
				// returns is converted and reported as success.
				callback.operateSuccess(resultData.toBluetoothInfo());
			}
		};
		((HttpApiBluetooth) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Bluetooth)).getBluetoothInfo(respHandler);
	}

	/**
	 Bluetooth pairing.

	 @param btDeviceName  Bluetooth device names.
	 @param enable 		If it is set to true, it will turn on the device pairing, otherwise it will turn off the device pairing.
	 @param callback 		The callback body.
    */
	@Override
	public void pairBluetoothDevice(String btDeviceName, boolean enable, CallbackInterface callback) {
		RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(callback) {
			@Override
			public void onSuccess(CommonResult resultData) {
				if (resultData.isSuccess()) {
					callback.operateSuccess(new Result(resultData.isSuccess()));
				}
				else {
					callback.operateFailure(-700);
				}
			}
		};
		((HttpApiBluetooth) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Bluetooth)).pairBluetoothDevice(btDeviceName, enable, respHandler);
	}

	/**
	 Bluetooth scanning device.

	 @param callback 		The callback body.
	 */
	@Override
	public void searchBluetoothDevice(CallbackInterface callback) {
		// Scanning only reports whether the scan was accepted; the found devices are not part of
		// this result.
		RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(callback) {
			@Override
			public void onSuccess(CommonResult resultData) {
				if (resultData.isSuccess()) {
					callback.operateSuccess(new Result(resultData.isSuccess()));
				}
				else {
					callback.operateFailure(-700);
				}
			}
		};
		((HttpApiBluetooth) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Bluetooth)).searchBluetoothDevice(respHandler);
	}

	/**
	 Set the Bluetooth signal visibility.

	 @param visible 		Set the visibility of the Bluetooth signal, false for invisible, true for visible.
	 @param callback 		The callback body.
	 */
	@Override
	public void setBluetoothDiscoverable(boolean visible, CallbackInterface callback) {
		RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(callback) {
			@Override
			public void onSuccess(CommonResult resultData) {
				if (resultData.isSuccess()) {
					callback.operateSuccess(new Result(resultData.isSuccess()));
				}
				else {
					callback.operateFailure(-700);
				}
			}
		};
		((HttpApiBluetooth) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Bluetooth)).setBluetoothDiscoverable(visible, respHandler);
	}
	
}
