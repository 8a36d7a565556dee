/*
 * Parses leniently: only text equal to Notify, ignoring case and outer spaces, gives Notify; any
 * other text gives Block.
 */
package com.talletia.ztelink.bean.phonebook.data;

public enum MarkNumberType {
    Block,
    Notify;

    public static MarkNumberType fromStringValue(String type){
        if(type.trim().equalsIgnoreCase("Notify")){
            return Notify;
        }
        return Block;
    }
    public boolean isNotify(){
        return this == Notify;
    }
}
