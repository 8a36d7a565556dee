/*
 * Holds one web login account: name, numeric id, last login timestamp and a password kept as
 * Base64 text. setPassword encodes the UTF-8 bytes and getPassword decodes them back, so after
 * setPassword runs the public password field holds encoded text, not the plain password.
 */
package com.talletia.common.backend.entity;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

import lib.zte.homecare.znative.CylaRo;

public class WebAccount {
    public String name;
    public String password;
    public int id;
    public long lastLoginTs;

    public String getName() {
        // When name is empty, the router web name from CylaRo is used and stored back into name,
        // so later calls skip that lookup.
        if ((name == null) || (name.length() == 0)) {
            name = CylaRo.getInstence().getRouterWebName();
        }
        return name;
    }

    public String getPassword() {
        // Expects Base64 text such as setPassword writes; DEFAULT encoding adds line breaks, which
        // decoding skips, so values round-trip unchanged.
        byte[] bytes = Base64.decode(password, Base64.DEFAULT);
        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    public void setPassword(String password) {
        try {
            String newP = Base64.encodeToString(password.getBytes("UTF-8"), Base64.DEFAULT);
            this.password = newP;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public int getId() {
        return id;
    }

    public long getLastLoginTs() {
        return lastLoginTs;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastLoginTs(long lastLoginTs) {
        this.lastLoginTs = lastLoginTs;
    }

    public void setName(String name) {
        this.name = name;
    }
}
