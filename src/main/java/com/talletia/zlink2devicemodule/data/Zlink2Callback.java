/*
 * Receives a result string on success, or an error code with data.
 */
package com.talletia.zlink2devicemodule.data;

public interface Zlink2Callback {
    void onResult(String data);
    void onError(int error, String data);
}
