package com.talletia.ztelink.reserved.common;

/**
 * The next step a response handler hands its result on to.
 */
public interface HandlerInterface {
    void doNext(Object result);
}
