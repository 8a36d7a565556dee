/*
 * Holds the five string values of the router's token reply, each starting empty, so a key the
 * reply omits reads as "" instead of null; DataParse matches each key to its setter ignoring case.
 */
package com.talletia.ztelink.reserved.ahal.bean;

/**
 * The router's reply with cr_version, RD, token, wa_inner_version, web_token_encode_type.
 */
public class TokenInfo extends BeanBase {
    private String cr_version = "";

    public String getCr_version() {
        return cr_version;
    }

    public void setCr_version(String cr_version) {
        this.cr_version = cr_version;
    }

    /**
     * The field keeps the reply key's upper-case spelling; the setter lookup ignores case, so
     * setRD is found for the key RD.
     */
    private String RD = "";

    public String getRD() {
        return RD;
    }

    public void setRD(String RD) {
        this.RD = RD;
    }

    private String token = "";

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String wa_inner_version = "";

    public String getWa_inner_version() {
        return wa_inner_version;
    }

    public void setWa_inner_version(String wa_inner_version) {
        this.wa_inner_version = wa_inner_version;
    }

    private String web_token_encode_type = "";

    public String getWeb_token_encode_type() {
        return web_token_encode_type;
    }

    public void setWeb_token_encode_type(String web_token_encode_type) {
        this.web_token_encode_type = web_token_encode_type;
    }
}
