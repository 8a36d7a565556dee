/*
 * Declares five abstract USSD requests for subclasses to implement. Each returns the RequestHandle
 * and reports through its RespHandler. Two read the UssdFlag and UssdData beans, and three send a
 * number, a reply or a cancel, whose results come back as CommonResult.
 */
package com.talletia.ztelink.reserved.ahal.base;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.UssdData;
import com.talletia.ztelink.reserved.ahal.bean.UssdFlag;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.utils.SDKLog;

/**
 * Router web API for USSD sessions.
 */
public abstract class HttpApiUssd extends AbstractHttpApiBase {
    public abstract RequestHandle cancelUssdNumber(RespHandler<CommonResult> respHandler);

    public abstract RequestHandle getUssdData(RespHandler<UssdData> respHandler);

    public abstract RequestHandle getUssdFlag(RespHandler<UssdFlag> respHandler);

    /**
     * The reply text is a plain String, passed as given; sendUssdNumber takes its number the same
     * way.
     */
    public abstract RequestHandle replyUssdNumber(String replyMessage, RespHandler<CommonResult> respHandler);

    public abstract RequestHandle sendUssdNumber(String ussdNumber, RespHandler<CommonResult> respHandler);
}
