/*
 * Sends USSD requests to the device's web interface. Sending, replying and cancelling all post
 * goformId USSD_PROCESS to /goform/goform_set_cmd_process and differ only in USSD_operator and its
 * number field. The data and write-flag reads post a cmd to /goform/goform_get_cmd_process. Each
 * method logs its parameters under the tag UssdWeb60 before calling the inherited sendRequest.
 * Unlike the sibling classes, it defines no shared instance.
 */
package com.talletia.ztelink.reserved.ahal.web60;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.talletia.ztelink.reserved.ahal.base.HttpApiUssd;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.UssdData;
import com.talletia.ztelink.reserved.ahal.bean.UssdFlag;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.utils.SDKLog;

/**
 * @see HttpApiUssd
 */
public class HttpApiUssdWeb60 extends HttpApiUssd {

    /**
     * Cancel sends only the operator value, with no number field.
     */
    @Override
    public RequestHandle cancelUssdNumber(RespHandler<CommonResult> respHandler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "USSD_PROCESS");
        params.add("USSD_operator", "ussd_cancel");
        SDKLog.d("UssdWeb60", "cancel, params: " + params);
        return sendRequest("/goform/goform_set_cmd_process", params, respHandler);
    }

    @Override
    public RequestHandle getUssdData(RespHandler<UssdData> respHandler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "ussd_data_info");
        SDKLog.d("UssdWeb60", "getData, params: " + params);
        return sendRequest("/goform/goform_get_cmd_process", params, respHandler);
    }

    @Override
    public RequestHandle getUssdFlag(RespHandler<UssdFlag> respHandler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "ussd_write_flag");
        SDKLog.d("UssdWeb60", "getFlag, params: " + params);
        return sendRequest("/goform/goform_get_cmd_process", params, respHandler);
    }

    /**
     * The reply text goes in USSD_reply_number, whereas sendUssdNumber uses USSD_send_number. Both
     * values are passed unchanged and also appear in the debug log.
     */
    @Override
    public RequestHandle replyUssdNumber(String replyMessage, RespHandler<CommonResult> respHandler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "USSD_PROCESS");
        params.add("USSD_operator", "ussd_reply");
        params.add("USSD_reply_number", replyMessage);
        SDKLog.d("UssdWeb60", "replyNumber, params: " + params);
        return sendRequest("/goform/goform_set_cmd_process", params, respHandler);
    }

    @Override
    public RequestHandle sendUssdNumber(String ussdNumber, RespHandler<CommonResult> respHandler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "USSD_PROCESS");
        params.add("USSD_operator", "ussd_send");
        params.add("USSD_send_number", ussdNumber);
        SDKLog.d("UssdWeb60", "sendNumber, params: " + params);
        return sendRequest("/goform/goform_set_cmd_process", params, respHandler);
    }
}
