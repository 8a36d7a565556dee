package com.talletia.ztelink.reserved.httptransfer;

import com.talletia.ztelink.reserved.ahal.bean.CommonResult;

/**
 * Follows a set command whose effect is checked by polling: onSendSuccess when the command is
 * accepted, then onSuccess with the final polled state, or onFailure.
 */
public abstract class StatusCheckHandler<T> extends RespHandler<T> {

    public void onSendSuccess(CommonResult result) {
    }
}
