package com.talletia.ztelink.bean.callback;

/**
 * What an SDK request reports back to: the parsed result, or an error code.
 */
public interface CallbackInterface {
    void operateSuccess(Object obj);

    void operateFailure(int errCode);
}
