/*
 * Bundles a callback with a parameter string and a type string so they travel together.
 */
package com.talletia.zlink2devicemodule.data;

public class ZLink2SendInfo {
    public Zlink2Callback callback;
    public String param;
    public String type;

    public ZLink2SendInfo(Zlink2Callback callback, String param, String type){
        this.callback=callback;
        this.param=param;
        this.type=type;
    }
}
