/*
 * Generic holder for a status code, a typed payload and an optional message. Fields are public and
 * the setters do no checks, so any field may be null or left at zero.
 */
package com.talletia.impl;

public class Resp<T> {
    public int status;
    public T resp;
    public String msg;

    public Resp() {
    }

    public Resp(int status, T resp) {
        this.status = status;
        this.resp = resp;
    }

    public Resp(int status, T resp, String msg) {
        this.status = status;
        this.resp = resp;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public T getResp() {
        return resp;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResp(T resp) {
        this.resp = resp;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
