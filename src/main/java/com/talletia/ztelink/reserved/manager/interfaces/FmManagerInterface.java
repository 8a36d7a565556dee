/*
 * Declares reading and writing the FM radio setting; the setter sends the on/off state and the
 * frequency together in one call.
 */
package com.talletia.ztelink.reserved.manager.interfaces;

import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.callback.CallbackInterface;

/**
 * FM radio of the router.
 */
public interface FmManagerInterface extends BaseManagerInterface {
    void getFmSettingInfo(CallbackInterface callback);

    void setFmSettingInfo(boolean enable, float frequency, CallbackInterface callback);
}
