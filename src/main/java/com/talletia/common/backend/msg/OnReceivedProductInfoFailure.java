/*
 * Data-free message with only an empty constructor; its type is the whole payload.
 */
package com.talletia.common.backend.msg;

public class OnReceivedProductInfoFailure {
    public OnReceivedProductInfoFailure() {
    }
}
