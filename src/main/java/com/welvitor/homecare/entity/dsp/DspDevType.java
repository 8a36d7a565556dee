/*
 * Holds device type codes and maps a type to a string: camera gives "1", all others give "5".
 */
package com.welvitor.homecare.entity.dsp;

public class DspDevType {
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_ROUTER = 3;
    public static final int TYPE_Phone = 4;
    public static String getOdmFromType(int type){
        return type == TYPE_CAMERA? "1" : "5";
    }
}
