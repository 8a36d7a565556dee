/*
 * Holds an access token together with an encUser value, as a plain holder with no validation.
 */
package com.talletia.impl;

public class CombinedUser {
    public String accToken;
    public String encUser;

    public CombinedUser() {

    }
    public CombinedUser(String accToken, String encUser) {
        this.accToken = accToken;
        this.encUser = encUser;
    }

    public String getAccToken() {
        return accToken;
    }

    public String getEncUser() {
        return encUser;
    }

    public void setAccToken(String accToken) {
        this.accToken = accToken;
    }

    public void setEncUser(String encUser) {
        this.encUser = encUser;
    }
}
