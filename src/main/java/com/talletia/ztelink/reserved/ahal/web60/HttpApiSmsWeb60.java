/*
 * Maps SMS operations onto form requests, sending each through the inherited sendRequest and
 * returning its RequestHandle. Reads post a cmd to /goform/goform_get_cmd_process, and writes post
 * a goformId to /goform/goform_set_cmd_process. Save and send parameters are built by the public
 * prepare methods, with timestamps rendered by formatTimeToSmsTime. Several fields are added
 * inside try blocks, so an exception there drops those fields and the request still goes out
 * without them. The shared instance is created lazily in getInstance.
 */
package com.talletia.ztelink.reserved.ahal.web60;

import android.text.format.Time;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.talletia.ztelink.bean.sms.SmsContent;
import com.talletia.ztelink.reserved.ahal.base.HttpApiSms;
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
 * @see HttpApiSms
 */
public class HttpApiSmsWeb60 extends HttpApiSms {

    private static HttpApiSmsWeb60 _instance;

    /**
     * Synchronized lazy creation, so only one instance is made even if threads race on the first
     * call.
     */
    public static synchronized HttpApiSms getInstance() {
        if (_instance == null) {
            _instance = new HttpApiSmsWeb60();
        }

        return _instance;
    }

    /**
     * If processCmd is null or getValue throws, the exception is printed and the request is sent
     * with only the cmd field.
     */
    @Override
    public RequestHandle checkSmsProcessFlag(SmsProcessCmd processCmd, RespHandler<SmsStatus> respHandler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "sms_cmd_status_info");
        try {
            params.add("sms_cmd", processCmd.getValue());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return sendRequest("/goform/goform_get_cmd_process", params, respHandler);
    }

    /**
     * With the null return, respHandler is never called, so callers must not wait on it. Otherwise
     * the ids are joined with semicolons: 3 and 8 become "3;8".
     */
    @Override
    public RequestHandle deleteSms(List<Long> msgIDs, RespHandler<CommonResult> respHandler) {
        // 若List为空或null，则无需向后台发起请求，直接返回NULL
        if (msgIDs == null || msgIDs.size() == 0) {
            return null;
        }

        RequestParams params = new RequestParams();
        params.add("goformId", "DELETE_SMS");
        params.add("msg_id", StringUtils.ListToString(msgIDs, ';'));

        return sendRequest("/goform/goform_set_cmd_process", params, respHandler);
    }

    @Override
    public RequestHandle getSmsCapacityInfo(RespHandler<SmsCapacity> respHandler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "sms_capacity_info");
        return sendRequest("/goform/goform_get_cmd_process", params, respHandler);
    }

    /**
     * Always asks for page 0. mem_store and tags share one try block, so a null location skips
     * tags as well, while order_by is added outside it and is still sent.
     */
    @Override
    public RequestHandle getSmsData(int maxCountPerPage, Location location, String tags, String sortRule, RespHandler<SmsList> respHandler) {
        // mem_store : the sms location(SIM, device etc)
        // tags : the sms tag list
        // data_per_page : max sms count per page
        // order_by : the order by rule
        RequestParams params = new RequestParams();
        params.add("cmd", "sms_data_total");
        params.add("page", "0");
        params.add("data_per_page", String.valueOf(maxCountPerPage));
        try {
            params.add("mem_store", location.getValue());
            params.add("tags", tags);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        params.add("order_by", sortRule);

        return sendRequest("/goform/goform_get_cmd_process", params, respHandler);
    }

    /**
     * A draftGroupID of -1 leaves draft_group_id out, and any other value, 0 included, is sent. A
     * failure on location also drops tags, since both share one try block. A null encodeType or
     * smsTime is not caught and throws.
     */
    public RequestParams prepareSaveSmsRequestParams(SaveSmsParams params) {
        RequestParams reqParams = new RequestParams();
        reqParams.add("goformId", "SAVE_SMS");

        try {
            reqParams.add("location", params.location.getValue());
            reqParams.add("tags", String.valueOf(SmsContent.SmsTag.getIntValue(params.saveTag)));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        reqParams.add("SMSNumber", StringUtils.ListToString(params.phoneNumbers, ';'));
        reqParams.add("SMSMessage", params.content);
        reqParams.add("Index", String.valueOf(params.smsId));
        reqParams.add("encode_type", params.encodeType.name());

        reqParams.add("sms_time", formatTimeToSmsTime(params.smsTime));
        if (params.draftGroupID != -1) {
            reqParams.add("draft_group_id", String.valueOf(params.draftGroupID));
        }

        return reqParams;
    }

    /**
     * Recipients are joined with semicolons. Only encode_type is guarded, so a null encodeType
     * yields a request without it, whereas a null smsTime throws inside formatTimeToSmsTime.
     */
    public RequestParams prepareSendSmsRequestParams(SendSmsParams params) {
        RequestParams reqParams = new RequestParams();
        reqParams.add("goformId", "SEND_SMS");
        reqParams.add("Number", StringUtils.ListToString(params.phoneNumber, ';'));
        reqParams.add("sms_time", formatTimeToSmsTime(params.smsTime));
        reqParams.add("MessageBody", params.content);
        reqParams.add("ID", String.valueOf(params.smsID));
        try {
            reqParams.add("encode_type", params.encodeType.name());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return reqParams;
    }

    @Override
    public RequestHandle saveSms(SaveSmsParams params, RespHandler<CommonResult> respHandler) {
        return sendRequest("/goform/goform_set_cmd_process", prepareSaveSmsRequestParams(params), respHandler);
    }

    @Override
    public RequestHandle sendSms(SendSmsParams params, RespHandler<CommonResult> respHandler) {
        return sendRequest("/goform/goform_set_cmd_process", prepareSendSmsRequestParams(params), respHandler);
    }

    /**
     * Sends a fixed tag of 0 with the semicolon-joined ids; a null or empty list is handled the
     * same way as in deleteSms.
     */
    @Override
    public RequestHandle setSmsReadByMsgId(List<Long> msgIDs, RespHandler<CommonResult> respHandler) {
        // 若List为空或null，则无需向后台发起请求，直接返回NULL
        if (msgIDs == null || msgIDs.size() == 0) {
            return null;
        }

        RequestParams params = new RequestParams();
        params.add("goformId", "SET_MSG_READ");
        params.add("msg_id", StringUtils.ListToString(msgIDs, ';'));
        params.add("tag", "0");

        return sendRequest("/goform/goform_set_cmd_process", params, respHandler);
    }

    /**
     * The year keeps its last two digits and the zero-based month is shifted up by one, so month 0
     * is written 01. gmtoff is in seconds and is integer-divided by 3600: 19800 gives +5 and
     * -18000 gives -5. A zero offset falls to the minus branch and is written -0.
     */
    private String formatTimeToSmsTime(Time timeToFormat) {
        // yy;MM;dd;HH;mm;ss;<sign><hours offset from GMT>;
        long gmtoff = timeToFormat.gmtoff;
        return String.format(Locale.US, "%02d;%02d;%02d;%02d;%02d;%02d;%s%d;",
                timeToFormat.year % 100, timeToFormat.month + 1, timeToFormat.monthDay,
                timeToFormat.hour, timeToFormat.minute, timeToFormat.second,
                gmtoff > 0 ? "+" : "-", Math.abs(gmtoff / 3600));
    }

    @Override
    public RequestHandle getSmsNumberEncodeFlag(RespHandler<SmsNumberEncodeType> respHandler) {
        return doHttpQuery(respHandler);
    }
}
