/*
 * Reads and writes the router's SMS through the Sms API module, which is looked up from
 * AhalFactoryBase on every call, and turns the replies into public beans passed to the caller's
 * callback. The list calls share one request shape: at most 500 messages, newest first, filtered
 * by store and tag. The write calls share resultHandler, which reports only the router's success
 * flag. Text encoding and SMS counts depend on whether every character is at most 0x7f.
 */
package com.talletia.ztelink.reserved.manager;

import android.text.format.Time;

import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.sms.SmsCapacityInfo;
import com.talletia.ztelink.bean.sms.SmsContent;
import com.talletia.ztelink.bean.sms.SmsLengthInfo;
import com.talletia.ztelink.reserved.ahal.AhalFactoryBase;
import com.talletia.ztelink.reserved.ahal.base.HttpApiSms;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.SmsCapacity;
import com.talletia.ztelink.reserved.ahal.bean.SmsList;
import com.talletia.ztelink.reserved.ahal.data.Location;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

import java.util.List;

/**
 * SMS of the router: lists by store or tag, capacity, send, save, delete and mark read.
 */
public class SmsManager {
    /** Tags value that asks for messages of every tag. */
    private static final String ALL_TAGS = "10";
    /**
     * This ordering clause is sent as is with every list request, so higher ids come first.
     */
    private static final String NEWEST_FIRST = "order by id desc";
    /**
     * The size of the single request getSmsData makes; no further pages are requested.
     */
    private static final int PAGE_SIZE = 500;

    private static SmsManager _instance;

    public static synchronized SmsManager getInstance() {
        if (_instance == null) {
            _instance = new SmsManager();
        }
        return _instance;
    }

    /**
     * Looked up on each call instead of cached, and cast on the assumption that the Sms module is
     * an HttpApiSms.
     */
    private HttpApiSms api() {
        return (HttpApiSms) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Sms);
    }

    /**
     * True only when no character is above 0x7f; an empty string gives true, and 'é' (0xe9) gives
     * false. A null text throws.
     */
    private static boolean isGsm7(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) > 0x7f) {
                return false;
            }
        }
        return true;
    }

    /**
     * A message of up to 160 GSM 7-bit characters (70 for Unicode) is one SMS; a longer one is
     * split into parts of 153 (67).
     */
    public SmsLengthInfo calculateSmsLength(String info) {
        boolean gsm7 = isGsm7(info);
        int single = gsm7 ? 160 : 70;
        int part = gsm7 ? 153 : 67;
        SmsLengthInfo lengthInfo = new SmsLengthInfo();
        // The limit is the per-part size times the default maximum part count of a new
        // SmsLengthInfo.
        lengthInfo.setMaxLength(part * lengthInfo.getMaxSmsCount());
        int length = info.length();
        // Ceiling division: 160 GSM characters make 1 SMS, 200 make (200+152)/153 = 2, and 71
        // Unicode characters make (71+66)/67 = 2; an empty text makes 0.
        lengthInfo.setCurrentSmsCount(length == 0 ? 0 : length <= single ? 1 : (length + part - 1) / part);
        return lengthInfo;
    }

    /**
     * The router's false flag still arrives through operateSuccess as a Result; only a failure
     * reported by RespHandler reaches the failure path.
     */
    private RespHandler<CommonResult> resultHandler(final CallbackInterface callback) {
        return new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult result) {
                callback.operateSuccess(new Result(result.isSuccess()));
            }
        };
    }

    private void getSmsData(Location location, String tags, final CallbackInterface callback) {
        api().getSmsData(PAGE_SIZE, location, tags, NEWEST_FIRST, new RespHandler<SmsList>(callback) {
            @Override
            public void onSuccess(SmsList list) {
                // Converts the raw reply into the public message list before it reaches the
                // caller.
                callback.operateSuccess(list.toSmsContentList());
            }
        });
    }

    public void deleteSms(List<Long> ids, CallbackInterface callback) {
        api().deleteSms(ids, resultHandler(callback));
    }

    public void getAllSmsData(CallbackInterface callback) {
        getSmsData(Location.All, ALL_TAGS, callback);
    }

    public void getDeviceSmsData(CallbackInterface callback) {
        getSmsData(Location.DEVICES, ALL_TAGS, callback);
    }

    public void getSimSmsData(CallbackInterface callback) {
        getSmsData(Location.SIM, ALL_TAGS, callback);
    }

    public void getNewSmsData(CallbackInterface callback) {
        // The tag is the decimal text of the unread-received value, in place of the all-tags
        // value, across every store.
        getSmsData(Location.All, String.valueOf(SmsContent.SmsTag.getIntValue(SmsContent.SmsTag.SMS_RECEIVE_UNREAD)), callback);
    }

    public void getSmsCapacityInfo(final CallbackInterface callback) {
        api().getSmsCapacityInfo(new RespHandler<SmsCapacity>(callback) {
            @Override
            public void onSuccess(SmsCapacity capacity) {
                SmsCapacityInfo info = new SmsCapacityInfo();
                // Router fields map as follows: nv is the device store and sim is the card; the
                // _total fields are limits and the cur fields are current counts.
                info.setDeviceSmsMax(capacity.getSms_nv_total());
                info.setDeviceSmsTotal(capacity.getCurNv_total());
                info.setSimSmsMax(capacity.getSms_sim_total());
                info.setSimSmsTotal(capacity.getCurSim_total());
                callback.operateSuccess(info);
            }
        });
    }

    private static Time now() {
        // A new android Time set to the current moment on each call, so messages never share a
        // timestamp object.
        Time time = new Time();
        time.setToNow();
        return time;
    }

    public void saveSms(List<String> numbers, String content, CallbackInterface callback) {
        HttpApiSms.SaveSmsParams params = new HttpApiSms.SaveSmsParams();
        params.phoneNumbers = numbers;
        params.content = content;
        // The encoding is chosen by the same 0x7f test calculateSmsLength uses, so the count shown
        // and the encoding sent agree.
        params.encodeType = isGsm7(content) ? HttpApiSms.EncodeType.GSM7_default : HttpApiSms.EncodeType.UNICODE;
        params.smsTime = now();
        // Saved messages are kept in device memory and tagged as user drafts; sendSms sets neither
        // field.
        params.location = Location.DEVICES;
        params.saveTag = SmsContent.SmsTag.DRAFT_USER_SAVED;
        api().saveSms(params, resultHandler(callback));
    }

    public void sendSms(List<String> numbers, String content, CallbackInterface callback) {
        HttpApiSms.SendSmsParams params = new HttpApiSms.SendSmsParams();
        // The field named phoneNumber takes the whole list of numbers.
        params.phoneNumber = numbers;
        params.content = content;
        params.encodeType = isGsm7(content) ? HttpApiSms.EncodeType.GSM7_default : HttpApiSms.EncodeType.UNICODE;
        params.smsTime = now();
        api().sendSms(params, resultHandler(callback));
    }

    public void setSmsRead(List<Long> ids, CallbackInterface callback) {
        // Ids are passed as given; result only through the success flag.
        api().setSmsReadByMsgId(ids, resultHandler(callback));
    }
}
