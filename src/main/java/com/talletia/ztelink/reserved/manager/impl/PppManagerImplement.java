/*
 * Turns manager calls for mobile-data connection, APN profiles, CPE/WAN mode, traffic limits and
 * Wi-Fi client operations into requests on the Data module's HttpApiData, and hands each typed
 * response back to the caller's CallbackInterface. Many methods build a RespHandler that converts
 * the response bean, or maps a false CommonResult to -300, and then send one request. Connect and
 * disconnect go further: once the device accepts the command, a scheduler created for that call
 * polls the PPP status until it reaches the wanted state or a round budget runs out. APN create,
 * delete and set-default first read the extra APN limits, then the APN list, and check the index
 * against both before writing. Setting data usage also chains: it reads the device's calibration
 * units, scales the limits to them, then writes.
 */
package com.talletia.ztelink.reserved.manager.impl;

import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.extra.data.SwitchStatus;
import com.talletia.ztelink.bean.network.MultiWanSetingBean;
import com.talletia.ztelink.bean.ppp.APNConfigItem;
import com.talletia.ztelink.bean.ppp.ApnConfigExtraParameter;
import com.talletia.ztelink.bean.ppp.ApnProfile;
import com.talletia.ztelink.bean.ppp.CableDualWlanParamters;
import com.talletia.ztelink.bean.ppp.CableParameters;
import com.talletia.ztelink.bean.ppp.ConnectionMode;
import com.talletia.ztelink.bean.ppp.TrafficAlertInformation;
import com.talletia.ztelink.bean.ppp.data.CpeMode;
import com.talletia.ztelink.bean.ppp.data.LocalDataSwitchState;
import com.talletia.ztelink.bean.ppp.data.PdpType;
import com.talletia.ztelink.bean.ppp.data.TrafficLimitType;
import com.talletia.ztelink.devicemanager.deviceinfo.ReadWifiListBean;
import com.talletia.ztelink.devicemanager.deviceinfo.ScanWifiStateBean;
import com.talletia.ztelink.devicemanager.deviceinfo.WifiProfileBean;
import com.talletia.ztelink.reserved.ahal.AhalFactoryBase;
import com.talletia.ztelink.reserved.ahal.base.HttpApiData;
import com.talletia.ztelink.reserved.ahal.bean.APNVersion;
import com.talletia.ztelink.reserved.ahal.bean.ApnExtraConfig;
import com.talletia.ztelink.reserved.ahal.bean.ApnItem;
import com.talletia.ztelink.reserved.ahal.bean.ApnSetting;
import com.talletia.ztelink.reserved.ahal.bean.CalibrateUnit;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.ConnectionMode_get;
import com.talletia.ztelink.reserved.ahal.bean.ConnectionMode_set;
import com.talletia.ztelink.reserved.ahal.bean.CpeOpMode;
import com.talletia.ztelink.reserved.ahal.bean.CpePppoeParams;
import com.talletia.ztelink.reserved.ahal.bean.DailyFlowList;
import com.talletia.ztelink.reserved.ahal.bean.DataRoamSwitch;
import com.talletia.ztelink.reserved.ahal.bean.DataSwitchState;
import com.talletia.ztelink.reserved.ahal.bean.MobileDataSwitch;
import com.talletia.ztelink.reserved.ahal.bean.PPPStatus;
import com.talletia.ztelink.reserved.ahal.bean.TrafficInfo;
import com.talletia.ztelink.reserved.ahal.web60.HttpApiDataWeb60;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.manager.interfaces.PppManagerInterface;
import com.talletia.ztelink.reserved.utils.SDKLog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Handed out as one shared object by getInstance. It has no instance fields, so the only state its
 * callers share is the singleton reference and the two static poll settings.
 */
public class PppManagerImplement implements PppManagerInterface {

    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still get one
     * object.
     */
    private static PppManagerImplement instance;

    /**
     * Seconds of fixed delay between PPP status polls in checkConnected and checkDisconnected. It
     * is static and non-final, so a change affects every poll scheduled after it.
     */
    private static int CHECK_INTERVAL = 2;

    /**
     * Poll budget. A waiting handler checks at most this many responses for the wanted state, and
     * the response after that ends the wait with ERROR_CODE_TIMEOUT. At 10 rounds and 2 seconds
     * that is roughly twenty seconds of polling, longer if responses are slow.
     */
    private static int MAX_ROUND = 10;

    /**
     * Private, so instances come only from getInstance.
     */
    private PppManagerImplement() {}

    /**
     * Waits for the link to come up after a connect command was accepted. It creates its own
     * scheduler and reuses one handler for every poll, so the round counter carries across
     * responses. The wait ends in one of three ways: success once a status says connected, the
     * request's own error code on a failed poll, or ERROR_CODE_TIMEOUT when the budget is spent.
     */
    private static void checkConnected(final CallbackInterface userHandler) {
        // A fresh single-thread scheduler per call keeps parallel connect and disconnect waits
        // from sharing a counter or a thread. Every path that ends the wait calls shutdown. Under
        // the JDK scheduled executor's default policy, shutdown stops further periodic runs.
        final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        // One handler instance serves every poll of this wait, which is what lets currentRound
        // count across responses.
        final RespHandler<PPPStatus> innerHandle = new RespHandler<PPPStatus>(userHandler) {
            // Remaining rounds, decremented on every successful response, including those whose
            // status is null. Starting at 10, the first response tests 10 and the tenth tests 1,
            // so ten responses can still report success; the eleventh tests 0 and times out.
            public int currentRound = MAX_ROUND;

            @Override
            public void onFailure(int errorCode) {
                SDKLog.e("zxqSdk", "failure in get ppp status");
                executor.shutdown();
                userHandler.operateFailure(errorCode);
            }

            @Override
            public void onSuccess(PPPStatus pppStatus) {
                SDKLog.i("zxqSdk", "con ppp_status " + pppStatus.getPpp_status());

                // The budget is tested before the status is read, so a response that arrives after
                // the budget is spent fails with a timeout even if it says connected.
                if(currentRound-- <= 0) {
                    executor.shutdown();
                    userHandler.operateFailure(RespHandler.ERROR_CODE_TIMEOUT);
                    return;
                }

                // A response without a status is skipped, but it has already used a round. Polling
                // continues.
                if(pppStatus.getPpp_status() == null) {
                    return;
                }

                // Any status other than connected leaves the scheduler running, so the next
                // scheduled run asks again.
                if(pppStatus.getPpp_status().isConnected()) {
                    executor.shutdown();
                    userHandler.operateSuccess(new Result(true));
                }
            }
        };

        // Initial delay 0 sends the first status request at once. Each later run starts
        // CHECK_INTERVAL seconds after the previous run returns.
        executor.scheduleWithFixedDelay(
                new TimerTask() {
                    // TimerTask serves only as a Runnable here; the scheduler, not a Timer, runs
                    // it. Each run looks the Data module up again through AhalFactoryBase and
                    // passes the shared innerHandle.
                    public void run(){

                        ((HttpApiData)AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data)).getPppConnectionStatus(innerHandle);
                    }
                },
                0,
                CHECK_INTERVAL,
                TimeUnit.SECONDS);
    }

    /**
     * Mirror of checkConnected that waits for the link to go down after an accepted disconnect,
     * with its own scheduler and handler and the same budget and interval.
     */
    private static void checkDisconnected(final CallbackInterface userHandler) {
        final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        final RespHandler<PPPStatus> innerHandle = new RespHandler<PPPStatus>(userHandler) {
            // A separate counter for this wait, starting from the same MAX_ROUND budget as
            // checkConnected.
            public int currentRound = MAX_ROUND;

            @Override
            public void onFailure(int errorCode) {
                // As in checkConnected, a failed poll stops the scheduler and forwards the error
                // code rather than counting as a round.
                SDKLog.e("zxqSdk", "failure in get ppp status");
                executor.shutdown();
                userHandler.operateFailure(errorCode);
            }

            @Override
            public void onSuccess(PPPStatus pppStatus) {
                SDKLog.i("zxqSdk", "dis ppp_status " + pppStatus.getPpp_status());

                // Post-decrement, as in checkConnected: the counter is tested before it drops, so
                // the 11th response fails with -1. The budget check again comes before the status
                // check.
                if(currentRound-- <= 0) {
                    executor.shutdown();
                    userHandler.operateFailure(RespHandler.ERROR_CODE_TIMEOUT);
                    return;
                }

                // A missing status uses a round without counting as disconnected; only an explicit
                // not-connected status ends the wait with success.
                if(pppStatus.getPpp_status() == null) {
                    return;
                }

                // The inverse of checkConnected's test: any status that is present and not
                // connected completes the wait.
                if(!pppStatus.getPpp_status().isConnected()) {
                    executor.shutdown();
                    userHandler.operateSuccess(new Result(true));
                }
            }
        };

        executor.scheduleWithFixedDelay(
                new TimerTask() {
                    public void run(){
                        ((HttpApiData)AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data)).getPppConnectionStatus(innerHandle);
                    }
                },
                0,
                CHECK_INTERVAL,
                TimeUnit.SECONDS);
    }

    /**
     * First step of every checked APN operation. It reads the extra APN settings, which supply the
     * maximum and default APN counts for the index checks, and the handler it receives decides
     * what happens next.
     */
    private static void doCheckAPNPreCondition(final RespHandler<ApnExtraConfig> installHandler) {
        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.getApnExtraSettings(installHandler);
    }

    /**
     * Checks a create or edit against live device limits before sending it. The order is: extra
     * settings, then the APN list, then the index check, then doCreateApn. These handlers override
     * only onSuccess, so a failed read at either step goes to RespHandler's own failure handling
     * and nothing is written.
     */
    private static void doCheckCreateApn(final APNConfigItem apnConfig, final CallbackInterface userHandler) {
        doCheckAPNPreCondition(new RespHandler<ApnExtraConfig>(userHandler) {
            @Override
            public void onSuccess(final ApnExtraConfig apnExtraConfig) {
                // Built inside the first callback so that apnExtraConfig is still in scope for the
                // index check.
                RespHandler<ApnSetting> getApnSettings = new RespHandler<ApnSetting>(userHandler) {
                    @Override
                    public void onSuccess(ApnSetting apnSetting) {
                        int index;
                        try {
                            // The index arrives as a string. A null or non-numeric value becomes
                            // -2, which validApnConfigIndex rejects with -302 because it is below
                            // -1.
                            index = Integer.parseInt(apnConfig.getIndex());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            index = -2;
                        }

                        // Example with maxApnSize 8, defaultApnSize 2 and three manual entries:
                        // index -1 resolves to 3 (the next slot), 1 fails with -303, 8 fails with
                        // -302, and 5 stays 5.
                        int allowedIndex = validApnConfigIndex(apnSetting.toApnConfigInformation(), apnExtraConfig.toApnConfigExtraParameter(), index);
                        if (allowedIndex < 0) {
                            userHandler.operateFailure(allowedIndex);
                            return;
                        }
                        // The resolved index is set on the object returned by clone, and that
                        // object, not apnConfig, is sent. So for -1 the request carries the
                        // computed slot rather than -1.
                        APNConfigItem newApnConfig = (APNConfigItem) apnConfig.clone();
                        newApnConfig.setIndex(String.valueOf(allowedIndex));
                        doCreateApn(newApnConfig, userHandler);
                    }
                };

                HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
                // The same getApnSettings(0, ...) read is used by the create, delete, set-default
                // and info paths, so all of them judge indexes against the same list.
                httpApi.getApnSettings(0, getApnSettings);
            }
        });
    }

    /**
     * Delete path: the same two reads and index rules as create, plus the refusal of -1 below.
     */
    private static void doCheckDeleteApn(final int index, final CallbackInterface userHandler) {
        doCheckAPNPreCondition(new RespHandler<ApnExtraConfig>(userHandler) {
            @Override
            public void onSuccess(final ApnExtraConfig apnExtraConfig) {
                RespHandler<ApnSetting> getApnSettings = new RespHandler<ApnSetting>(userHandler) {
                    @Override
                    public void onSuccess(ApnSetting apnSetting) {
                        // Example with maxApnSize 8 and defaultApnSize 2: index 1 fails with -303,
                        // so default entries cannot be deleted; index 8 fails with -302; and index
                        // 4 passes and is deleted.
                        int allowedIndex = validApnConfigIndex(apnSetting.toApnConfigInformation(), apnExtraConfig.toApnConfigExtraParameter(), index);
                        if (allowedIndex < 0) {
                            userHandler.operateFailure(allowedIndex);
                            return;
                        }
                        // Index -1 names no existing entry, so there is nothing to delete.
                        if (index == -1) {
                            userHandler.operateFailure(-302);
                            return;
                        }
                        // The caller's index is sent. For every index that reaches this line it
                        // equals allowedIndex, because only -1 is rewritten by the check.
                        doDeleteApn(index, userHandler);
                    }
                };

                HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
                httpApi.getApnSettings(0, getApnSettings);
            }
        });
    }

    /**
     * Set-default path. It uses the looser validApnConfigIndexWhenSetDefault, so indexes inside
     * the default range are accepted here, unlike in create and delete.
     */
    private static void doCheckSetManualApn(final int index, final PdpType pdpType, final CallbackInterface userHandler) {
        doCheckAPNPreCondition(new RespHandler<ApnExtraConfig>(userHandler) {
            @Override
            public void onSuccess(final ApnExtraConfig apnExtraConfig) {
                RespHandler<ApnSetting> getApnSettings = new RespHandler<ApnSetting>(userHandler) {
                    @Override
                    public void onSuccess(ApnSetting apnSetting) {
                        // Only the sign of the result matters. On success the caller's index, not
                        // the returned 0, goes to doSetManualApn.
                        int allowedIndex = validApnConfigIndexWhenSetDefault(apnSetting.toApnConfigInformation(), apnExtraConfig.toApnConfigExtraParameter(), index);
                        if (allowedIndex < 0) {
                            userHandler.operateFailure(allowedIndex);
                            return;
                        }
                        doSetManualApn(index, pdpType, userHandler);
                    }
                };

                HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
                httpApi.getApnSettings(0, getApnSettings);
            }
        });
    }

    /**
     * Sends connect and, if the device accepts it, hands off to checkConnected. userHandler
     * therefore gets its final result only when polling ends, not when the command is
     * acknowledged.
     */
    private static void doConnectNetwork(final CallbackInterface userHandler) {
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(userHandler) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                if (commonResult.isSuccess()) {
                    // With a null userHandler the connect request has still been sent, but nothing
                    // polls and nothing is reported.
                    if (userHandler != null) {
                        checkConnected(userHandler);
                    }
                } else {
                    if (userHandler != null) {
                        // A refused command fails at once with -300 and starts no polling.
                        userHandler.operateFailure(-300);
                    }
                }
            }
        };
        ((HttpApiData)AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data)).connect(handler);
    }

    /**
     * Sends an add-or-edit request for an index already resolved by doCheckCreateApn. A false
     * CommonResult becomes -300.
     */
    private static void doCreateApn(APNConfigItem apnConfigItem, final CallbackInterface callback) {
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                if (commonResult.isSuccess()) {
                    callback.operateSuccess(new Result(commonResult.isSuccess()));
                } else {
                    callback.operateFailure(-300);
                }
            }
        };

        // Local field validation runs before any request. A non-zero result from validate() fails
        // with -14, and the handler built above is never used.
        if (apnConfigItem.validate() != 0) {
            callback.operateFailure(-14);
            return;
        }

        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        // The client-side APNConfigItem is wrapped in the request bean ApnItem.
        httpApi.addOrEditAPN(new ApnItem(apnConfigItem), handler);
    }

    /**
     * Sends the delete for an index that doCheckDeleteApn has already checked. A false result
     * becomes -300.
     */
    private static void doDeleteApn(int index, final CallbackInterface callback) {
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                if (commonResult.isSuccess()) {
                    callback.operateSuccess(new Result(commonResult.isSuccess()));
                } else {
                    callback.operateFailure(-300);
                }
            }
        };
        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.deleteApn(index, handler);
    }

    /**
     * Mirror of doConnectNetwork: an accepted disconnect hands off to checkDisconnected, and a
     * refused one fails with -300 without polling.
     */
    private static void doDisconnectNetwork(final CallbackInterface userHandler) {
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(userHandler) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                if (commonResult.isSuccess()) {
                    if (userHandler != null) {
                        checkDisconnected(userHandler);
                    }
                } else {
                    if (userHandler != null) {
                        userHandler.operateFailure(-300);
                    }
                }
            }
        };
        ((HttpApiData)AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data)).disconnect(handler);
    }

    /**
     * Reads the APN profile using the same two-step fetch as the checked writes. The list is
     * reported only after the extra-settings read has also succeeded, and a failure in either read
     * goes to RespHandler's own failure handling.
     */
    private static void doGetApnConfigInfo(final CallbackInterface userHandler) {
        doCheckAPNPreCondition(new RespHandler<ApnExtraConfig>(userHandler) {
            @Override
            public void onSuccess(ApnExtraConfig apnExtraConfig) {
                RespHandler<ApnSetting> getApnSettings = new RespHandler<ApnSetting>(userHandler) {
                    @Override
                    public void onSuccess(ApnSetting apnSetting) {
                        userHandler.operateSuccess(apnSetting.toApnConfigInformation());
                    }
                };

                HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
                httpApi.getApnSettings(0, getApnSettings);
            }
        });
    }

    /**
     * First stage of setDataUsageInfo. It reads the device's calibration data and time units, then
     * passes them together with the raw limits to doSetDataUsageInfo. This read goes through the
     * HttpApiDataWeb60 singleton; the write that follows goes through the factory's Data module.
     */
    private static void doGetCalibrateUnit(final String limitType, final float limitTime, final float limitData, final CallbackInterface callback) {
        RespHandler<CalibrateUnit> handler = new RespHandler<CalibrateUnit>(callback) {

            @Override
            public void onSuccess(CalibrateUnit calibrateUnit) {
                final String data = calibrateUnit.getCalibration_data_unit();
                final String time = calibrateUnit.getCalibration_time_unit();

                SDKLog.v("traffic_test", "doGetCalibrateUnit:" + data + " " + time);
                // The write starts only from this success callback, so a failed unit read sends no
                // limits at all.
                doSetDataUsageInfo(limitType, limitTime, limitData, data, time, callback);
            }
        };
        HttpApiDataWeb60.getInstance().getCalibrateUnit(handler);
    }

    /**
     * Scales the limits to the device's units, then writes them. Only the unit strings B and s,
     * compared ignoring case, cause scaling. Any other unit, including null, sends the value cast
     * toward zero.
     */
    private static void doSetDataUsageInfo(String limitType, float limitTime, float limitData, final String dataUnit,
                                           final String timeUnit, final CallbackInterface callback) {
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                if (commonResult.isSuccess()) {
                    callback.operateSuccess(new Result(commonResult.isSuccess()));
                } else {
                    callback.operateFailure(-300);
                }
            }
        };

        // The -1 starting values never reach the device; each if and else below assigns both
        // variables.
        long dataLimit = -1;
        int timeLimitSize = -1;

        // Unit B multiplies limitData by 1048576 and rounds: 1.5 gives 1572864, and 0.3 gives
        // 314573 from about 314572.8. Otherwise the cast drops the fraction, so 2.9 sends 2. The
        // product is formed in float before it is widened to double.
        if("B".equalsIgnoreCase(dataUnit))
            dataLimit = Math.round((double)(limitData * 1024 * 1024 * 1));
        else
            dataLimit = (long) limitData;

        // Unit s multiplies limitTime by 3600 and rounds to an int, so 2.5 gives 9000. Otherwise
        // the cast drops the fraction, so 2.5 sends 2.
        if("s".equalsIgnoreCase(timeUnit))
            timeLimitSize = Math.round((float)(limitTime * 3600));
        else
            timeLimitSize = (int) limitTime;

        SDKLog.v("traffic_test", "doSetDataUsageInfo:" +
                limitType + " " + timeLimitSize + " " + dataLimit);
        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        // limitType is the string form from TrafficLimitType.toStringValue, passed through
        // unchanged.
        httpApi.setUsedTrafficInfo(limitType, timeLimitSize, dataLimit, handler);
    }

    /**
     * Sends the default-APN choice. It is reached only after doCheckSetManualApn's range check has
     * passed, and a false result becomes -300.
     */
    private static void doSetManualApn(int index, PdpType pdpType, final CallbackInterface userHandler) {
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(userHandler) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                if (commonResult.isSuccess()) {
                    userHandler.operateSuccess(new Result(commonResult.isSuccess()));
                } else {
                    userHandler.operateFailure(-300);
                }
            }
        };

        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.setManualDefaultApn(index, pdpType, handler);
    }

    /**
     * Formats a data size with two decimals and a divisor suffix. Examples: 512 gives 512.00_1,
     * 1536 gives 1.50_1024, 2048 gives 2.00_1024, and 3145728 gives 3.00_1048576.
     */
    private static String getDataString(float data) {
        String dataString = "";

        // The bands are chosen before rounding. 1023.999 stays in the first band and prints as
        // 1024.00_1, while 1024 moves to the second. Values below 1 print without a leading zero,
        // so 0.5 gives .50_1.
        if (data < 1024) {
            dataString = roundToTwoDecimalNumber(data).concat("_1");
        } else if (data < 1024 * 1024) {
            dataString = roundToTwoDecimalNumber(data / 1024).concat("_1024");
        } else {
            dataString = roundToTwoDecimalNumber(data / (1024 * 1024)).concat("_1048576");
        }
        return dataString;
    }

    /**
     * The null check and assignment happen under the class lock, so every caller after the first
     * gets the same object.
     */
    public static synchronized PppManagerImplement getInstance() {
        if (instance == null) {
            instance = new PppManagerImplement();
        }
        return instance;
    }

    /**
     * Any type other than DATA, including null, is formatted as time.
     */
    private static String getTrafficStringByUnit(float dataOrTime, TrafficLimitType type) {
        if (type == TrafficLimitType.DATA) {
            return getDataString(dataOrTime);
        } else {
            return getTimeString(dataOrTime);
        }
    }

    /**
     * Pattern #.00 always prints two decimals and only as many integer digits as needed.
     * DecimalFormat rounds half-even by default, so 0.125 gives .12 and 0.375 gives .38. Locale.US
     * fixes the decimal point, so the string does not depend on the default locale.
     */
    private static String roundToTwoDecimalNumber(double number) {
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        return df.format(number);
    }

    /**
     * Maps the client CpeMode to the device WAN mode. CABLE becomes PPPOE; AUTO and AUTOWIRELESS
     * both become AUTO; MULTICABLE becomes MULTIWAN; LTE_BRIDGE keeps its name. A null mode and
     * any other constant fall back to PPP.
     */
    private HttpApiData.OPMS_WAN_MODE toOpmsWanMode(CpeMode mode) {
        HttpApiData.OPMS_WAN_MODE opmsWanMode = HttpApiData.OPMS_WAN_MODE.PPP;
        if (mode != null) {
            switch (mode) {
                case CABLE:
                    opmsWanMode = HttpApiData.OPMS_WAN_MODE.PPPOE;
                    break;
                case AUTO:
                case AUTOWIRELESS:
                    opmsWanMode = HttpApiData.OPMS_WAN_MODE.AUTO;
                    break;
                case MULTICABLE:
                    opmsWanMode = HttpApiData.OPMS_WAN_MODE.MULTIWAN;
                    break;
                case LTE_BRIDGE:
                    opmsWanMode = HttpApiData.OPMS_WAN_MODE.LTE_BRIDGE;
                    break;
                default:
                    break;
            }
        }
        return opmsWanMode;
    }

    /**
     * Resolves an index for create or delete. It returns -302 when the index is below -1 or not
     * below maxApnSize, and -303 when it falls in the first defaultApnSize slots. For -1 it
     * returns the current manual-entry count if one more entry fits. Otherwise it returns the
     * index unchanged.
     */
    private static int validApnConfigIndex(ApnProfile apnConfigInfo, ApnConfigExtraParameter extraParameter, int index) {
        int maxIndex = extraParameter.getMaxApnSize();
        int defaultIndex = extraParameter.getDefaultApnSize();

        int manualInfoSize = apnConfigInfo.getApnManualProfileList().size();

        if ((index < -1) || (index >= maxIndex)) {
            return -302;
        }

        if ((index >= 0) && (index < defaultIndex)) {
            return -303;
        }

        // -1 passes both range checks above because it is not at least 0. Example: with maxApnSize
        // 8 and 7 manual entries, -1 gives 7, since 7 + 1 <= 8; with 8 entries it gives -302.
        if (index == -1) {
            if (manualInfoSize + 1 > maxIndex) {
                return -302;
            } else {
                return manualInfoSize;
            }
        }

        return index;
    }

    /**
     * Range check only. Any index from -1 to maxApnSize - 1 passes with 0, and anything else gives
     * -302. Default slots are not excluded, so with maxApnSize 8 both 0 and 7 pass and 8 fails.
     */
    private static int validApnConfigIndexWhenSetDefault(ApnProfile apnConfigInfo, ApnConfigExtraParameter extraParameter, int index) {
        int maxIndex = extraParameter.getMaxApnSize();

        if ((index < -1) || (index >= maxIndex)) {
            return -302;
        }
        return 0;
    }

    /**
     * Clears traffic statistics by passing the scope string all. A false result becomes -300.
     */
    @Override
    public void clearTrafficStatisticInfo(final CallbackInterface callback) {
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                if (commonResult.isSuccess()) {
                    callback.operateSuccess(new Result(commonResult.isSuccess()));
                } else {
                    callback.operateFailure(-300);
                }
            }
        };
        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.clearTrafficAlertInfo("all", handler);
    }

    /**
     * Unlike most setters here, a false CommonResult is not turned into an error; the raw boolean
     * goes to operateSuccess.
     */
    @Override
    public void connectWifi(WifiProfileBean wifiProfile, final CallbackInterface callback) {
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                callback.operateSuccess(commonResult.isSuccess());
            }
        };
        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.connectWifi(wifiProfile, handler);
    }

    /**
     * The version bean is converted with toAPNVer before it is reported.
     */
    @Override
    public void getAPNVersion(final CallbackInterface callback) {
        RespHandler<APNVersion> handler = new RespHandler<APNVersion>(callback) {
            @Override
            public void onSuccess(APNVersion apnVersion) {
                callback.operateSuccess(apnVersion.toAPNVer());
            }
        };
        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.getAPNVersion(handler);
    }

    /**
     * Public read of the same extra settings that doCheckAPNPreCondition fetches, converted to
     * ApnConfigExtraParameter as the index checks use them.
     */
    @Override
    public void getApnExtraSettings(final CallbackInterface callback) {
        RespHandler<ApnExtraConfig> handler = new RespHandler<ApnExtraConfig>(callback) {
            @Override
            public void onSuccess(ApnExtraConfig apnExtraSetting) {
                callback.operateSuccess(apnExtraSetting.toApnConfigExtraParameter());
            }
        };
        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.getApnExtraSettings(handler);
    }

    /**
     * The device bean is handed back as is, with no conversion.
     */
    @Override
    public void getCableDualWlanParamters(final CallbackInterface callback) {
        RespHandler<CableDualWlanParamters> handler = new RespHandler<CableDualWlanParamters>(callback) {
            @Override
            public void onSuccess(CableDualWlanParamters pppoeParam) {
                callback.operateSuccess(pppoeParam);
            }
        };

        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.getCableDualWlanParamters(handler);
    }

    /**
     * Returns the raw CalibrateUnit bean from the Data module. setDataUsageInfo reads the units on
     * its own path through doGetCalibrateUnit.
     */
    @Override
    public void getCalibrateUnit(final CallbackInterface callback) {
        RespHandler<CalibrateUnit> handler = new RespHandler<CalibrateUnit>(callback) {
            @Override
            public void onSuccess(CalibrateUnit calibrateUnit) {
                callback.operateSuccess(calibrateUnit);
            }
        };
        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.getCalibrateUnit(handler);
    }

    @Override
    public void getCpeCableParameter(final CallbackInterface callback) {
        RespHandler<CpePppoeParams> handler = new RespHandler<CpePppoeParams>(callback) {
            @Override
            public void onSuccess(CpePppoeParams cpePppoeParams) {
                callback.operateSuccess(cpePppoeParams.toPppoeParameters());
            }
        };

        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.getCpePppoeParams(handler);
    }

    @Override
    public void getCpeConnectionMode(final CallbackInterface callback) {
        RespHandler<CpeOpMode> handler = new RespHandler<CpeOpMode>(callback) {
            @Override
            public void onSuccess(CpeOpMode cpeOpMode) {
                callback.operateSuccess(cpeOpMode.toRouterConnectionMode());
            }
        };

        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.getCpeOperationMode(handler);
    }

    @Override
    public void getDailyFlowList(final CallbackInterface callback) {
        RespHandler<DailyFlowList> handler = new RespHandler<DailyFlowList>(callback) {
            @Override
            public void onSuccess(DailyFlowList dailyFlowList) {
                callback.operateSuccess(dailyFlowList.toDailyFlowTrafficInfo());
            }
        };

        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.getDailyFlowInformation(handler);
    }

    @Override
    public void getDataRoamSwitch(final CallbackInterface callback) {
        RespHandler<DataRoamSwitch> handler = new RespHandler<DataRoamSwitch>(callback) {
            @Override
            public void onSuccess(DataRoamSwitch typeDataRoamSwitch) {
                callback.operateSuccess(typeDataRoamSwitch.toDataRoamSwitchStatus());
            }
        };

        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.getDataRoamSwitch(handler);
    }

    @Override
    public void getDataTrafficInfo(final CallbackInterface callback) {
        RespHandler<TrafficInfo> handler = new RespHandler<TrafficInfo>(callback) {
            @Override
            public void onSuccess(TrafficInfo trafficInfo) {
                callback.operateSuccess(trafficInfo.toDataTrafficInfo());
            }
        };

        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.readTrafficInformation(handler);
    }

    @Override
    public void getDialMode(final CallbackInterface callback) {
        RespHandler<ConnectionMode_get> handler = new RespHandler<ConnectionMode_get>(callback) {
            @Override
            public void onSuccess(ConnectionMode_get connectionMode) {
                callback.operateSuccess(connectionMode.toConnectionMode());
            }
        };

        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.getDialMode(handler);
    }

    @Override
    public void getLocalDataSwitchState(final CallbackInterface callback) {
        RespHandler<DataSwitchState> handler = new RespHandler<DataSwitchState>(callback) {
            @Override
            public void onSuccess(DataSwitchState dataSwitchState) {
                callback.operateSuccess(dataSwitchState.toLocalDataSwitchState());
            }
        };

        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.getDataSwitchState(handler);
    }

    /**
     * Reports the switch field itself rather than a converted status type.
     */
    @Override
    public void getMobileDataSwitch(final CallbackInterface callback) {
        RespHandler<MobileDataSwitch> handler = new RespHandler<MobileDataSwitch>(callback) {
            @Override
            public void onSuccess(MobileDataSwitch mobileDataSwitch) {
                callback.operateSuccess(mobileDataSwitch.getMobile_data_switch());
            }
        };

        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.getMobileDataSwitch(handler);
    }

    /**
     * The status is passed to the caller unchanged and may be null, a case the polling handlers
     * also allow for.
     */
    @Override
    public void getPppStatus(final CallbackInterface callback) {
        RespHandler<PPPStatus> handler = new RespHandler<PPPStatus>(callback) {
            @Override
            public void onSuccess(PPPStatus ppp) {
                callback.operateSuccess(ppp.getPpp_status());
            }
        };

        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.getPppConnectionStatus(handler);
    }

    @Override
    public void getScanWifiListState(final CallbackInterface callback) {
        RespHandler<ScanWifiStateBean> handler = new RespHandler<ScanWifiStateBean>(callback) {
            @Override
            public void onSuccess(ScanWifiStateBean state) {
                callback.operateSuccess(state);
            }
        };

        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.getScanWifiListState(handler);
    }

    /**
     * Uses the same ScanWifiStateBean type as getScanWifiListState and passes it through
     * unconverted.
     */
    @Override
    public void readConnectWifiState(final CallbackInterface callback) {
        RespHandler<ScanWifiStateBean> handler = new RespHandler<ScanWifiStateBean>(callback) {
            @Override
            public void onSuccess(ScanWifiStateBean infoPkt) {
                callback.operateSuccess(infoPkt);
            }
        };

        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.readConnectWifiState(handler);
    }

    @Override
    public void readScanWifiListResult(final CallbackInterface callback) {
        RespHandler<ReadWifiListBean> handler = new RespHandler<ReadWifiListBean>(callback) {
            @Override
            public void onSuccess(ReadWifiListBean infoPkt) {
                callback.operateSuccess(infoPkt);
            }
        };

        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.readScanWifiListResult(handler);
    }

    @Override
    public void readWifiProfile(final CallbackInterface callback) {
        RespHandler<WifiProfileBean> handler = new RespHandler<WifiProfileBean>(callback) {
            @Override
            public void onSuccess(WifiProfileBean infoPkt) {
                callback.operateSuccess(infoPkt);
            }
        };

        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.readWifiProfile(handler);
    }

    /**
     * Saves an APN and makes it default in one request. It runs only the local validate() check
     * (failing with -14); unlike createApn it reads no device limits and resolves no index.
     */
    @Override
    public void saveAndSetDefaultAPNOneShot(APNConfigItem apnConfigItem, final CallbackInterface callback) {
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                if (commonResult.isSuccess()) {
                    callback.operateSuccess(new Result(commonResult.isSuccess()));
                } else {
                    callback.operateFailure(-300);
                }
            }
        };

        if (apnConfigItem.validate() != 0) {
            callback.operateFailure(-14);
            return;
        }

        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.saveAndSetDefaultAPNOneShot(new ApnItem(apnConfigItem), handler);
    }

    /**
     * Takes nothing but the callback. A false result becomes -300, as in the other setters.
     */
    @Override
    public void setAutoDefaultApn(CallbackInterface callback) {
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                if (commonResult.isSuccess()) {
                    callback.operateSuccess(new Result(commonResult.isSuccess()));
                } else {
                    callback.operateFailure(-300);
                }
            }
        };

        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.setAutoDefaultApn(handler);
    }

    @Override
    public void setCableDualWlanPppoe(CableParameters.CpePppoeParamWlan pppoeParam, final CallbackInterface callback) {
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                if (commonResult.isSuccess()) {
                    callback.operateSuccess(new Result(commonResult.isSuccess()));
                } else {
                    callback.operateFailure(-300);
                }
            }
        };

        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.setCableDualWlanPppoe(pppoeParam, handler);
    }

    /**
     * The mode goes through toOpmsWanMode, so a null mode sends PPP.
     */
    @Override
    public void setCpeConnectionMode(CpeMode connMode, final CallbackInterface callback) {
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                if (commonResult.isSuccess()) {
                    callback.operateSuccess(new Result(commonResult.isSuccess()));
                } else {
                    callback.operateFailure(-300);
                }
            }
        };
        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.setCpeOperationMode(toOpmsWanMode(connMode), handler);
    }

    @Override
    public void setCpeDhcpMode(final CallbackInterface callback) {
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                if (commonResult.isSuccess()) {
                    callback.operateSuccess(new Result(commonResult.isSuccess()));
                } else {
                    callback.operateFailure(-300);
                }
            }
        };

        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.setCpeDhcpMode(handler);
    }

    @Override
    public void setCpePppoeModeAndParameter(CableParameters.CpePppoeParam pppoeParam, final CallbackInterface callback) {
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                if (commonResult.isSuccess()) {
                    callback.operateSuccess(new Result(commonResult.isSuccess()));
                } else {
                    callback.operateFailure(-300);
                }
            }
        };

        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.setCpePppoeModeParamters(pppoeParam, handler);
    }

    /**
     * Besides the usual -300 for a false result, this handler also overrides failure handling.
     */
    @Override
    public void setCpeStaticModeAndParameter(CableParameters.CpeStaticParam staticParam, final CallbackInterface callback) {
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                if (commonResult.isSuccess()) {
                    callback.operateSuccess(new Result(commonResult.isSuccess()));
                } else {
                    callback.operateFailure(-300);
                }
            }


            // Every request error code is replaced by -300, so the callback cannot tell a failed
            // request from a refused setting.
            @Override
            public void onFailure(int errorCode) {
                callback.operateFailure(-300);
            }
        };

        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.setCpeStaticMode(staticParam, handler);
    }

    /**
     * The status is converted to its string value and back with fromStringValue before it is sent.
     */
    @Override
    public void setDataRoamSwitch(SwitchStatus roamSwitchStatus, final CallbackInterface callback) {
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                if (commonResult.isSuccess()) {
                    callback.operateSuccess(new Result(commonResult.isSuccess()));
                } else {
                    callback.operateFailure(-300);
                }
            }
        };
        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.setDataRoamSwitch(SwitchStatus.fromStringValue(roamSwitchStatus.toStringValue()), handler);
    }

    /**
     * Starts the two-step chain: the calibration units are read first, then the scaled limits are
     * written. The log line runs once doGetCalibrateUnit has returned.
     */
    @Override
    public void setDataUsageInfo(TrafficLimitType limitType, float limitTime, float limitData, CallbackInterface callback) {
        doGetCalibrateUnit(limitType.toStringValue(), limitTime, limitData, callback);
        SDKLog.v("traffic_test", "setDataUsageInfo:" + limitData + " " + limitTime);
    }

    /**
     * The mode is wrapped in the request bean ConnectionMode_set, and a false result becomes -300.
     */
    @Override
    public void setDialMode(ConnectionMode mode, final CallbackInterface callback) {
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                if (commonResult.isSuccess()) {
                    callback.operateSuccess(new Result(commonResult.isSuccess()));
                } else {
                    callback.operateFailure(-300);
                }
            }
        };

        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.setDialMode(new ConnectionMode_set(mode), handler);
    }

    @Override
    public void setInitBridgeMode(CallbackInterface callback) {
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                if (commonResult.isSuccess()) {
                    callback.operateSuccess(new Result(commonResult.isSuccess()));
                } else {
                    callback.operateFailure(-300);
                }
            }
        };

        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.setInitBirdgeMode(handler);
    }

    /**
     * The enum is turned into an integer by LocalDataSwitchState.toIntegerValue before sending.
     */
    @Override
    public void setLocalDataSwitchState(LocalDataSwitchState dataSwitchState, final CallbackInterface callback) {
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                if (commonResult.isSuccess()) {
                    callback.operateSuccess(new Result(commonResult.isSuccess()));
                } else {
                    callback.operateFailure(-300);
                }
            }
        };
        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.setDataSwitchState(LocalDataSwitchState.toIntegerValue(dataSwitchState), handler);
    }

    /**
     * Unlike setManualDefaultApn, this sends the index directly, with no limits read and no range
     * check.
     */
    @Override
    public void setManualDefaultApnOneShot(int index, PdpType pdpType, final CallbackInterface callback) {
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                if (commonResult.isSuccess()) {
                    callback.operateSuccess(new Result(commonResult.isSuccess()));
                } else {
                    callback.operateFailure(-300);
                }
            }
        };
        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.setManualDefaultApnOneShot(index, pdpType, handler);
    }

    @Override
    public void setMobileDataSwitch(SwitchStatus mobileSwitchStaus, final CallbackInterface callback) {
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                if (commonResult.isSuccess()) {
                    callback.operateSuccess(new Result(commonResult.isSuccess()));
                } else {
                    callback.operateFailure(-300);
                }
            }
        };
        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.setMobileDataSwitch(SwitchStatus.fromStringValue(mobileSwitchStaus.toStringValue()), handler);
    }

    /**
     * As in connectWifi, the raw boolean is reported, so a false result is not an error.
     */
    @Override
    public void setMultiWanMode(MultiWanSetingBean multiWanSetingBean, final CallbackInterface callback) {
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                callback.operateSuccess(commonResult.isSuccess());
            }
        };
        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.setMultiWanMode(multiWanSetingBean, handler);
    }

    @Override
    public void setTrafficAlertInfo(TrafficAlertInformation trafficAlertInfo, final CallbackInterface callback) {
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                if (commonResult.isSuccess()) {
                    callback.operateSuccess(new Result(commonResult.isSuccess()));
                } else {
                    callback.operateFailure(-300);
                }
            }
        };

        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);

        // The switch is sent as 1 or 0. The percent is cast toward zero, so 79.9 sends 79.
        final int alertSwitch = trafficAlertInfo.getTrafficLimitSwitch() ? 1 : 0;
        final String unit = trafficAlertInfo.getTrafficLimitUnit().toStringValue();
        // The size is formatted by limit unit: for DATA, 2048 becomes 2.00_1024; for any other
        // unit, 1.5 becomes 1.50 with no suffix.
        final String trafficLimitSize = getTrafficStringByUnit(trafficAlertInfo.getTrafficLimitSize(), trafficAlertInfo.getTrafficLimitUnit());
        final int percent = (int) trafficAlertInfo.getTrafficLimitPercent();
        final int day = trafficAlertInfo.getTrafficClearDate();
        final boolean clearSwtich = trafficAlertInfo.getTrafficClearSwitch();

        httpApi.setTrafficAlertInfo(alertSwitch, unit, trafficLimitSize, percent, day, clearSwtich, handler);

        SDKLog.v("traffic_test", "setTrafficAlertInfo():" + trafficAlertInfo.getTrafficLimitSize() + " " +
                trafficAlertInfo.getTrafficLimitPercent());
    }

    /**
     * The raw boolean is reported, as in connectWifi. Scan results are read separately through
     * readScanWifiListResult.
     */
    @Override
    public void startScanWifiList(final CallbackInterface callback) {
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                callback.operateSuccess(commonResult.isSuccess());
            }
        };
        HttpApiData httpApi = (HttpApiData) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Data);
        httpApi.startScanWifiList(handler);
    }


    /**
     * Through doConnectNetwork, the callback fires when PPP polling ends, not when the connect
     * command is accepted.
     */
    @Override
    public void connect(CallbackInterface ci) {
        doConnectNetwork(ci);
    }

    /**
     * Runs the checked create path. An index of -1 means the next free manual slot.
     */
    @Override
    public void createApn(APNConfigItem apn, CallbackInterface ci) {
        doCheckCreateApn(apn, ci);
    }


    @Override
    public void deleteApn(int index, CallbackInterface ci) {
        // Checked with the same rules as createApn, with -1 refused, before the delete request is
        // sent.
        doCheckDeleteApn(index, ci);
    }


    /**
     * The result arrives only after checkDisconnected sees a not-connected status or the budget is
     * spent.
     */
    @Override
    public void disconnect(CallbackInterface ci) {
        doDisconnectNetwork(ci);
    }

    /**
     * Both the extra-settings read and the APN list read must succeed before the profile is
     * reported.
     */
    @Override
    public void getApnProfileInfo(CallbackInterface ci) {
        doGetApnConfigInfo(ci);
    }

    /**
     * Checked path: it reads the limits and range-checks the index before sending.
     * setManualDefaultApnOneShot skips these steps.
     */
    @Override
    public void setManualDefaultApn(int index, PdpType pdpType, CallbackInterface ci) {
        doCheckSetManualApn(index, pdpType, ci);
    }


    /**
     * Same checked path as createApn. An index in the manual range is sent as is with the
     * add-or-edit request, while -1 is resolved to the next free slot.
     */
    @Override
    public void updateApn(APNConfigItem apn, CallbackInterface ci) {
        createApn(apn, ci);
    }

    /**
     * Time limits are only rounded to two decimals, without the divisor suffix that data sizes
     * carry, so 0.25 gives .25.
     */
    private static String getTimeString(float dataOrTime) {
        return roundToTwoDecimalNumber(dataOrTime);
    }


}
