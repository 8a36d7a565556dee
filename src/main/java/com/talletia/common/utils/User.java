/*
 * Holds an account record that is read from and written back to JSON with one shared Gson, with
 * field names serving as the JSON keys. Several getters merge alternate fields: phone falls back
 * to mobile, userId to uid, and userName to the phone result. The nested FnAccount holds a linked
 * account whose username and uid are read through null-safe getters.
 */
package com.talletia.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

public class User {
    /**
     * One static Gson is shared by every parse and every serialization; Gson instances are
     * thread-safe.
     */
    public static Gson gson = new Gson();
    public String userName;
    public String phone;
    public String token;
    public String email;
    public String country;
    public String userId;
    public String accountId;
    public String nickname;
    public String loginNameFlag;
    public String imgUrl;
    public String wxOpenId;
    public String wxUnionId;
    public String wxNickName;
    public String wxImgUrl;
    /**
     * Keys missing from the JSON leave these flags false.
     */
    public boolean wechatIn = false;
    public boolean zteAuthed = false;
    public FnAccount fnAccount;//绑定的账号

    public String mobile;//手机号
    public String uid;

    /**
     * Gson returns null for null or empty input and throws JsonSyntaxException on malformed JSON.
     */
    public static User create(String json) {
        return gson.fromJson(json, User.class);
    }

    public String getAccountId() {
        return accountId;
    }

    /**
     * Returns the same value as getFnUserName.
     */
    public String getBindedName() {
        return fnAccount != null ? fnAccount.username : null;
    }

    public String getCountry() {
        return country;
    }

    public String getEmail() {
        return email;
    }

    public FnAccount getFnAccount() {
        return fnAccount;
    }

    public String getFnUid() {
        return fnAccount != null ? fnAccount.uid : null;
    }

    public String getFnUserName() {
        return fnAccount != null ? fnAccount.username : null;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLoginNameFlag() {
        return loginNameFlag;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return wxOpenId;
    }

    public String getPhone() {
        // An empty phone, whether "" or null, falls back to mobile, which may itself be null.
        return TextUtils.isEmpty(phone) ? mobile : phone;
    }

    public String getToken() {
        return token;
    }

    public String getUnionid() {
        return wxUnionId;
    }

    public String getUserId() {
        // Unlike getPhone, only null falls back here: an empty userId "" is returned as it is.
        return userId == null ? uid : userId;
    }

    public String getUserName() {
        // The fallback chain is userName, then phone, then mobile. For example, userName "" with
        // phone null and mobile "123" returns "123".
        return TextUtils.isEmpty(userName) ? getPhone() : userName;
    }

    public String getWechatImgUrl() {
        return wxImgUrl;
    }

    public String getWechatNick() {
        return wxNickName;
    }

    public boolean isBindAccount() {
        // An account whose username is empty counts as not bound.
        return fnAccount != null && !TextUtils.isEmpty(fnAccount.username);
    }

    public boolean isWechatIn() {
        return wechatIn;
    }

    public boolean isZteAuth() {
        return zteAuthed;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLoginNameFlag(String loginNameFlag) {
        this.loginNameFlag = loginNameFlag;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWechatIn(boolean wechatIn) {
        this.wechatIn = wechatIn;
    }

    public void setZteAuth(boolean zteAuthed) {
        this.zteAuthed = zteAuthed;
    }

    /**
     * Serializes the non-transient instance fields; the static gson is not included.
     */
    public String toJson() {
        return gson.toJson(this);
    }

    @Override
    public String toString() {
        // Leaves out country and loginNameFlag, and prints fnAccount in the default Object form
        // because FnAccount defines no toString.
        return "{" +
                "userName='" + userName + '\'' +
                ", phone='" + phone + '\'' +
                ", token='" + token + '\'' +
                ", email='" + email + '\'' +
                ", userId='" + userId + '\'' +
                ", accountId='" + accountId + '\'' +
                ", nickname='" + nickname + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", wxOpenId='" + wxOpenId + '\'' +
                ", wxUnionId='" + wxUnionId + '\'' +
                ", wxNickName='" + wxNickName + '\'' +
                ", wxImgUrl='" + wxImgUrl + '\'' +
                ", wechatIn=" + wechatIn +
                ", zteAuthed=" + zteAuthed +
                ", fnAccount=" + fnAccount +
                ", mobile='" + mobile + '\'' +
                ", uid='" + uid + '\'' +
                '}';
    }

    /**
     * 绑定账号相关信息
     */
    public static class FnAccount {
        public String uid;
        public String username;
    }
}
