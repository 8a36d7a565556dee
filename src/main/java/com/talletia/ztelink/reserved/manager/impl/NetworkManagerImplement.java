/*
 * Drives cellular network selection on the device through the Network API module obtained from
 * AhalFactoryBase. The simple getters and setters send one request and translate the reply for the
 * caller's callback. Scanning and manual registration take two stages: a start request, then, if
 * the device accepts it, polling every two seconds on a single-thread scheduler created for that
 * call. Polling continues until the device reports an outcome or the round limit runs out. A
 * finished scan triggers one more request that fetches the networks found, and the scheduler is
 * shut down on every terminal outcome.
 */
package com.talletia.ztelink.reserved.manager.impl;

import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.network.data.NetworkDataType;
import com.talletia.ztelink.bean.network.data.NetworkSelectedMode;
import com.talletia.ztelink.reserved.ahal.AhalFactoryBase;
import com.talletia.ztelink.reserved.ahal.base.HttpApiNetwork;
import com.talletia.ztelink.reserved.ahal.bean.CheckSetHandNetwork;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.NetworkType;
import com.talletia.ztelink.reserved.ahal.bean.SearchNetworkResult;
import com.talletia.ztelink.reserved.ahal.bean.SearchNetworkStatus;
import com.talletia.ztelink.reserved.ahal.bean.SelectMode;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.manager.interfaces.NetworkWifiManagerInterface;
import com.talletia.ztelink.reserved.utils.SDKLog;

import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class NetworkManagerImplement implements NetworkWifiManagerInterface {
    private static NetworkManagerImplement instance = null;

    public static synchronized NetworkManagerImplement getInstance() {
        if (instance == null) {
            instance = new NetworkManagerImplement();
        }

        return instance;
    }

    private NetworkManagerImplement() {

    }

    @Override
    public void registerNetwork(String plmn, NetworkDataType type, CallbackInterface callback) {
        // The network type is turned into its string form here because the registration request
        // takes the RAT as text.
        doRegisterScannedNetwork(plmn, type.toStringValue(), callback);
    }

    @Override
    public void scanNetwork(CallbackInterface callback) {
        doStartupScanNetwork(callback);
    }

    @Override
    public void getCurrentNetworkSelectedMode(final CallbackInterface callback) {
        RespHandler<SelectMode> respHandler = new RespHandler<SelectMode>(callback) {
            @Override
            public void onSuccess(SelectMode networkType) {
                //fixme 如果getter为空的情况怎么处理
                callback.operateSuccess(NetworkSelectedMode.fromStringValue(networkType.getNet_select_mode()));
            }
        };
        ((HttpApiNetwork) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Network)).getCurrentNetworkSelectedMode(respHandler);
    }

    @Override
    public void getNetworkSelectionType(final CallbackInterface callback) {
        RespHandler<NetworkType> respHandler = new RespHandler<NetworkType>(callback) {
            @Override
            public void onSuccess(NetworkType networkType) {
                // The raw net_select value is returned as is, with no conversion to an enum.
                callback.operateSuccess(networkType.getNet_select());
            }
        };
        ((HttpApiNetwork) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Network)).getSelectedNetworkType(respHandler);
    }

    @Override
    public void setCurrentNetworkSelectedMode(NetworkSelectedMode setting, final CallbackInterface callback) {
        RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                // The device's success flag is wrapped in a Result and reported through
                // operateSuccess even when it is false, unlike in setNetworkSelectionType below.
                callback.operateSuccess(new Result(commonResult.isSuccess()));
            }
        };
        ((HttpApiNetwork) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Network)).setCurrentNetworkSelectedMode(setting, respHandler);
    }

    @Override
    public void setNetworkSelectionType(String networkType, final CallbackInterface callback) {
        RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                // A refused setting is reported as failure code -300, the same code used when a
                // scan or registration start request is refused.
                if (commonResult.isSuccess()) {
                    callback.operateSuccess(new Result(commonResult.isSuccess()));
                } else {
                    callback.operateFailure(-300);
                }
            }
        };
        ((HttpApiNetwork) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Network)).setSelectedNetworkType(networkType, respHandler);
    }

    /**
     * Polls checkHandNetwork until the device says the registration succeeded or failed, or until
     * the round limit is reached. Each call gets its own scheduler and its own counter, so two
     * registrations in progress share no state. Every terminal branch shuts the scheduler down so
     * its thread can end.
     */
    private void checkRegisterResult(final CallbackInterface userHandler) {
        final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

        final RespHandler<CheckSetHandNetwork> innerHandle = new RespHandler<CheckSetHandNetwork>(userHandler) {
            // Counts responses, not requests, and starts from the value of MAX_ROUND at the time
            // this handler is created.
            public int currentRound = MAX_ROUND;
            @Override
            public void onFailure(int errorCode) {
                SDKLog.e("zxqSdk", "failure in check register result");
                // Stops polling on the first failed request instead of retrying.
                executor.shutdown();
                super.onFailure(errorCode);
            }

            @Override
            public void onSuccess(CheckSetHandNetwork result) {
                SDKLog.i("zxqSdk", "is register success: " + result.isSuccess());

                // The comparison uses the value from before the decrement. With MAX_ROUND at 30,
                // the first thirty responses see 30 down to 1 and are evaluated, and the
                // thirty-first sees 0 and ends the wait with a timeout, whatever it says.
                if ((currentRound--) <= 0) {
                    executor.shutdown();
                    userHandler.operateFailure(RespHandler.ERROR_CODE_TIMEOUT);
                    return;
                }

                // A response that is neither success nor failure triggers nothing here, so the
                // next scheduled poll checks again.
                if (result.isSuccess()) {
                    executor.shutdown();
                    userHandler.operateSuccess(new Result(true));
                }

                if (result.isFailure()) {
                    executor.shutdown();
                    // A registration the device reports as failed is returned as code -301.
                    userHandler.operateFailure(-301);
                }
            }
        };


        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                ((HttpApiNetwork) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Network)).checkHandNetwork(innerHandle);
            }
        };

        // A zero initial delay sends the first check at once. With a fixed delay, the two seconds
        // are counted from the end of one run to the start of the next.
        executor.scheduleWithFixedDelay(task, 0L, 2L, TimeUnit.SECONDS);
    }

    /**
     * Static and shared by both pollers; at two seconds between runs, 30 rounds give roughly a
     * minute of polling before a timeout.
     */
    private static int MAX_ROUND = 30; // maximum number of status polls

    /**
     * Uses the same polling scheme as checkRegisterResult, but watches for the scan to finish.
     * Nothing is reported to the caller when the scan ends; instead the scheduler is stopped and
     * getSearchResult makes the final request, whose outcome reaches the caller.
     */
    private void checkScanFinished(final CallbackInterface userHandler) {
        final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

        final RespHandler<SearchNetworkStatus> innerHandle = new RespHandler<SearchNetworkStatus>(userHandler) {
            public int currentRound = MAX_ROUND;
            @Override
            public void onFailure(int errorCode) {
                SDKLog.e("zxqSdk", "failure in check scan result");
                executor.shutdown();
                super.onFailure(errorCode);
            }

            @Override
            public void onSuccess(SearchNetworkStatus result) {
                SDKLog.i("zxqSdk", "is search over: " + result.isSearchOver());

                if ((currentRound--) <= 0) {
                    executor.shutdown();
                    userHandler.operateFailure(RespHandler.ERROR_CODE_TIMEOUT);
                    return;
                }

                if (result.isSearchOver()) {
                    executor.shutdown();
                    getSearchResult(userHandler);
                }
            }
        };

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                ((HttpApiNetwork) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Network)).checkSearchNetworkStatus(innerHandle);
            }
        };

        executor.scheduleWithFixedDelay(task, 0L, 2L, TimeUnit.SECONDS);
    }

    /**
     * An accepted request hands the caller over to checkRegisterResult, which reports the final
     * outcome; a refused one fails at once with -300.
     */
    private void doRegisterScannedNetwork(String mccAndMnc, String rat, final CallbackInterface handler) {
        RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(handler) {
            @Override
            public void onSuccess(CommonResult result) {
                if (result.isSuccess()) {
                    checkRegisterResult(handler);
                    return;
                }

                handler.operateFailure(-300);
            }
        };

        ((HttpApiNetwork) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Network)).setHandNetwork(mccAndMnc, rat, "", respHandler);
    }

    /**
     * An accepted scan start begins polling through checkScanFinished; a refused one fails at once
     * with -300, and no scheduler is created.
     */
    private void doStartupScanNetwork(final CallbackInterface userHandler) {
        RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(userHandler) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                if (commonResult.isSuccess()) {
                    checkScanFinished(userHandler);
                } else {
                    userHandler.operateFailure(-300);
                }
            }
        };

        ((HttpApiNetwork) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Network)).scanAroundNetwork(respHandler);
    }

    /**
     * Converts the device's search result with toScanNetworkResult before returning it.
     */
    private void getSearchResult(final CallbackInterface userHandler) {
        RespHandler<SearchNetworkResult> respHandler = new RespHandler<SearchNetworkResult>(userHandler) {
            @Override
            public void onSuccess(SearchNetworkResult result) {
                userHandler.operateSuccess(result.toScanNetworkResult());
            }
        };

        ((HttpApiNetwork) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Network)).getAroundNetwork(respHandler);
    }
}
