/*
 * Carries a router QR code's four fields. It implements Parcelable so it can be put in an Intent
 * or Bundle. The Parcel constructor reads the strings in the order writeToParcel writes them, and
 * CREATOR hands that constructor to the platform.
 */
package com.talletia.common.qrparser.parsedData;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A router's QR code: its Wi-Fi network and password, and its web login name and password.
 */
public class RouterParsedInfo implements Parcelable {
    private final String ssid;
    private final String pwd;
    private final String webName;
    private final String webPs;

    public RouterParsedInfo(String ssid, String pwd, String webName, String webPs) {
        this.ssid = ssid;
        this.pwd = pwd;
        this.webName = webName;
        this.webPs = webPs;
    }

    protected RouterParsedInfo(Parcel in) {
        // Reads ssid, pwd, webName and webPs in that order. This order must match writeToParcel,
        // or the fields come back swapped.
        this(in.readString(), in.readString(), in.readString(), in.readString());
    }

    public String getSsid() {
        return ssid;
    }

    public String getPwd() {
        return pwd;
    }

    public String getWebName() {
        return webName;
    }

    public String getWebPs() {
        return webPs;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ssid);
        dest.writeString(pwd);
        dest.writeString(webName);
        dest.writeString(webPs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RouterParsedInfo> CREATOR = new Creator<RouterParsedInfo>() {
        @Override
        public RouterParsedInfo createFromParcel(Parcel in) {
            return new RouterParsedInfo(in);
        }

        @Override
        public RouterParsedInfo[] newArray(int size) {
            return new RouterParsedInfo[size];
        }
    };

    @Override
    public String toString() {
        // Prints only ssid and webName; both passwords are left out of the text.
        return "RouterParsedInfo{ssid=" + ssid + ", webName=" + webName + "}";
    }
}
