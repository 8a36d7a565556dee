package com.talletia.ztelink;

import com.talletia.ztelink.bean.callback.BaseCallback;

/**
 * Result callback handed to the SDK's public calls; onSuccess/onFailure run on the creating
 * thread's Looper (see BaseCallback).
 */
public abstract class SdkCallback<T> extends BaseCallback<T> {
}
