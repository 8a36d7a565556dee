/*
 * Declares the phonebook HTTP API. It has abstract queries for readiness, contact lists and
 * capacities, and writes and deletes that report through a StatusCheckHandler. The concrete part
 * polls the write status. startCheckPhoneState schedules checkPhoneBookState once a second on its
 * own executor. Each poll's callback reads pbm_write_flag and either lets polling continue or
 * shuts the executor down and hands the final PbStatus to the caller.
 */
package com.talletia.ztelink.reserved.ahal.base;

import com.loopj.android.http.RequestHandle;
import com.talletia.ztelink.reserved.ahal.bean.PbDeviceCapacity;
import com.talletia.ztelink.reserved.ahal.bean.PbList;
import com.talletia.ztelink.reserved.ahal.bean.PbReady;
import com.talletia.ztelink.reserved.ahal.bean.PbSimCapacity;
import com.talletia.ztelink.reserved.ahal.bean.PbStatus;
import com.talletia.ztelink.reserved.ahal.data.Location;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.httptransfer.StatusCheckHandler;

import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class HttpApiPhonebook extends AbstractHttpApiBase {
    public abstract RequestHandle checkPbIsReady(RespHandler<PbReady> handler);

    public abstract RequestHandle getPBList(int pbType, RespHandler<PbList> handler);

    public abstract RequestHandle getSimPBCapacityInfo(RespHandler<PbSimCapacity> handler);

    public abstract RequestHandle getDevPBCapacityInfo(RespHandler<PbDeviceCapacity> handler);

    public abstract RequestHandle saveSimContact(Location location, String name, String number,
                                                 long groupId, StatusCheckHandler<PbStatus> handler);

    public abstract RequestHandle saveNativeContact(Location location, String name, String number, long groupId,
                                                    String email, String company, String jobTitle, String number2,
                                                    StatusCheckHandler<PbStatus> handler);

    public abstract RequestHandle checkPbWriteStatus(RespHandler<PbStatus> handler);

    public abstract RequestHandle deleteAllPhoneNumber(Location location, StatusCheckHandler<PbStatus> handler);

    public abstract RequestHandle deletePhoneNumberByGroup(String groupId, StatusCheckHandler<PbStatus> handler);

    public abstract RequestHandle deletePhoneNumberById(List<Long> ids, StatusCheckHandler<PbStatus> handler);

    public abstract boolean isSupportPhoneBook();

    /**
     * Maps the two number-type codes in both directions: "129" and 129 to WITHOUT_PLUS, and "145"
     * and 145 to WITH_PLUS.
     */
    public enum PHONE_NUMBER_TYPE {
        WITHOUT_PLUS, WITH_PLUS;

        /**
         * Any other string throws a checked Exception. A null value throws NullPointerException
         * from the String switch, so callers must handle both cases.
         */
        public static PHONE_NUMBER_TYPE fromStringValue(String value) throws Exception {
            switch (value) {
                case "129":
                    return WITHOUT_PLUS;
                case "145":
                    return WITH_PLUS;
                default:
                    throw new Exception("Not implement");
            }
        }

        public static int getValue(PHONE_NUMBER_TYPE type) throws Exception {
            switch (type) {
                case WITHOUT_PLUS:
                    return 129;
                case WITH_PLUS:
                    return 145;
                default:
                    throw new Exception("Not implement");
            }
        }
    }

    /**
     * Each call creates a fresh single-thread executor, and only the poll callbacks ever shut it
     * down. The first poll runs immediately, and each later poll starts one second after the
     * previous run returns. Under the default executor policy, shutdown also cancels the periodic
     * task, so the first terminal response ends the polling.
     */
    public void startCheckPhoneState(final StatusCheckHandler<PbStatus> handler) {
        final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.scheduleWithFixedDelay(new TimerTask() {
            @Override
            public void run() {
                checkPhoneBookState(executor, handler);
            }
        }, 0, 1, TimeUnit.SECONDS);
    }

    /**
     * Flags 0, 6, 7, 8 and 99, and any value not listed, all end polling in the same way, so the
     * handler has to read pbm_write_flag to tell the outcomes apart. For example, a poll that
     * returns 3 does nothing; if the next one returns 0, the executor is shut down and onSuccess
     * receives that status.
     */
    public void checkPhoneBookState(final ScheduledExecutorService executor, final RespHandler<PbStatus> handler) {
        checkPbWriteStatus(new RespHandler<PbStatus>() {
            @Override
            public void onSuccess(PbStatus result) {
                int result_value = result.getPbm_write_flag();
                switch (result_value) {
                    // these flags keep the polling running
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 20:
                        break;
                    case 0:
                    case 6:
                    case 7:
                    case 8:
                    case 99:
                        executor.shutdown();
                        handler.onSuccess(result);
                        break;
                    default:
                        executor.shutdown();
                        handler.onSuccess(result);
                        break;
                }
            }

            @Override
            public void onFailure(int errorType) {
                // A failed poll also stops the executor, so polling does not retry forever, and
                // the error type is then passed on unchanged.
                executor.shutdown();
                handler.onFailure(errorType);
            }
        });
    }
}
