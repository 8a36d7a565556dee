/*
 * Holds an integer id and a name, both set by the constructor.
 */
package com.talletia.ztelink.bean;

public class NfcBean{
    public int id=0;
    public String name="";
    public NfcBean(int id,String name){
        this.id=id;
        this.name=name;

    }
}
