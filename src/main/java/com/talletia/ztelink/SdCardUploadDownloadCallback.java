/*
 * Extends SdkCallback with progress reporting and a cancel that acts on the bound loopj
 * RequestHandle; cancel returns false until bindRequestHandler has been called.
 */
package com.talletia.ztelink;

import com.loopj.android.http.RequestHandle;

public abstract class SdCardUploadDownloadCallback<T> extends SdkCallback<T> {

    private RequestHandle requestHandle = null;

    public abstract void onProgress(long bytes, long totalSize);

    public boolean cancel() {
        boolean result = false;
        if (requestHandle != null) {
            result = requestHandle.cancel(true);
        }
        return result;
    }

    public void bindRequestHandler(RequestHandle requestHandle) {
        this.requestHandle = requestHandle;
    }
}
