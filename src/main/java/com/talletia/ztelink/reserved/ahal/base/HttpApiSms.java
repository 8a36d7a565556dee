/*
 * Declares the SMS requests subclasses implement, each returning a RequestHandle whose result
 * reaches the given RespHandler. It also defines the types they share: the progress command codes,
 * the encoding choice and two public parameter holders. The prepare…Params methods return the form
 * without sending it. saveSms and sendSms take the same holder types.
 */
package com.talletia.ztelink.reserved.ahal.base;

import android.text.format.Time;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.talletia.ztelink.bean.sms.SmsContent;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.SmsCapacity;
import com.talletia.ztelink.reserved.ahal.bean.SmsList;
import com.talletia.ztelink.reserved.ahal.bean.SmsNumberEncodeType;
import com.talletia.ztelink.reserved.ahal.bean.SmsStatus;
import com.talletia.ztelink.reserved.ahal.data.Location;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.utils.StringUtils;
import java.util.List;
import java.util.Locale;

/**
 * Router web API for SMS: list, send, save, delete, mark read.
 */
public abstract class HttpApiSms extends AbstractHttpApiBase {
    public abstract RequestHandle checkSmsProcessFlag(SmsProcessCmd processCmd, RespHandler<SmsStatus> respHandler);

    /**
     * Messages are named by their Long IDs; setSmsReadByMsgId takes a list of the same shape.
     */
    public abstract RequestHandle deleteSms(List<Long> msgIDs, RespHandler<CommonResult> respHandler);

    public abstract RequestHandle getSmsCapacityInfo(RespHandler<SmsCapacity> respHandler);

    public abstract RequestHandle getSmsData(int maxCountPerPage, Location location, String tags, String sortRule, RespHandler<SmsList> respHandler);

    /**
     * Return the built form instead of a handle, so a form can be made from SaveSmsParams or
     * SendSmsParams without a request being sent.
     */
    public abstract RequestParams prepareSaveSmsRequestParams(SaveSmsParams params);

    public abstract RequestParams prepareSendSmsRequestParams(SendSmsParams params);

    public abstract RequestHandle saveSms(SaveSmsParams params, RespHandler<CommonResult> respHandler);

    public abstract RequestHandle sendSms(SendSmsParams params, RespHandler<CommonResult> respHandler);

    public abstract RequestHandle setSmsReadByMsgId(List<Long> msgIDs, RespHandler<CommonResult> respHandler);

    public abstract RequestHandle getSmsNumberEncodeFlag(RespHandler<SmsNumberEncodeType> respHandler);

    /** Which SMS command's progress checkSmsProcessFlag asks about (sms_cmd). */
    public enum SmsProcessCmd {
        /**
         * getValue gives the code string, so SEND goes as "4" and SET_READ as "8". The codes are
         * not consecutive, so ordinal() cannot stand in for them.
         */
        SEND("4"), SAVE("5"), DELETE("6"), SET_READ("8");

        private final String value;

        SmsProcessCmd(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** Character set a message is sent in (encode_type). */
    public enum EncodeType {
        GSM7_default, UNICODE
    }

    /**
     * Public fields that callers set directly, with no checks. smsId and draftGroupID start at -1
     * and keep it unless the caller sets them.
     */
    public static class SaveSmsParams {
        public List<String> phoneNumbers;
        public String content;
        public long smsId = -1;
        public EncodeType encodeType;
        /**
         * smsTime uses android.text.format.Time, as does SendSmsParams.
         */
        public Time smsTime;
        public long draftGroupID = -1;
        public Location location;
        public com.talletia.ztelink.bean.sms.SmsContent.SmsTag saveTag;
    }

    /**
     * Unlike SaveSmsParams, the recipient list is named phoneNumber and the ID smsID, and there is
     * no draft group, location or save tag.
     */
    public static class SendSmsParams {
        public List<String> phoneNumber;
        public String content;
        public long smsID = -1;
        public EncodeType encodeType;
        public Time smsTime;
    }
}
