/*
 * Carries Wi-Fi settings as a Parcelable so they can travel between Android components: SSID,
 * password, auth mode and encryption type. writeToParcel and the Parcel constructor must agree on
 * field order, and CREATOR links the framework to that constructor.
 */
package com.talletia.ztelink.bean.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.talletia.ztelink.bean.BeanBase;

public class WifiMoveData extends BeanBase implements Parcelable {
    private String wifi_moving_auth_mode;

    private String wifi_moving_encryp_type;

    private String wifi_moving_password;
    /**
     * The Android framework calls this when unparcelling, to rebuild instances and allocate typed
     * arrays.
     */
    public static final Creator<WifiMoveData> CREATOR = new Creator<WifiMoveData>() {
        @Override
        public WifiMoveData createFromParcel(Parcel in) {
            return new WifiMoveData(in);
        }
        @Override
        public WifiMoveData[] newArray(int size) {
            return new WifiMoveData[size];
        }
    };

    private String wifi_moving_ssid;

    /**
     * Writes ssid, password, auth mode and then encryption type, which differs from the order the
     * fields are declared in. The Parcel constructor reads the four strings in this same order, so
     * moving a line in one place but not the other mixes up the values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.wifi_moving_ssid);
        dest.writeString(this.wifi_moving_password);
        dest.writeString(this.wifi_moving_auth_mode);
        dest.writeString(this.wifi_moving_encryp_type);
    }

    public WifiMoveData() {
    }

    public WifiMoveData(Parcel in) {
        this.wifi_moving_ssid = in.readString();
        this.wifi_moving_password = in.readString();
        this.wifi_moving_auth_mode = in.readString();
        this.wifi_moving_encryp_type = in.readString();
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public String getWifi_moving_auth_mode() {
        return wifi_moving_auth_mode;
    }

    public String getWifi_moving_encryp_type() {
        return wifi_moving_encryp_type;
    }

    public String getWifi_moving_password() {
        return wifi_moving_password;
    }

    public String getWifi_moving_ssid() {
        return wifi_moving_ssid;
    }

    public void setWifi_moving_auth_mode(String wifi_moving_auth_mode) {
        this.wifi_moving_auth_mode = wifi_moving_auth_mode;
    }

    public void setWifi_moving_encryp_type(String wifi_moving_encryp_type) {
        this.wifi_moving_encryp_type = wifi_moving_encryp_type;
    }

    public void setWifi_moving_password(String wifi_moving_password) {
        this.wifi_moving_password = wifi_moving_password;
    }

    public void setWifi_moving_ssid(String wifi_moving_ssid) {
        this.wifi_moving_ssid = wifi_moving_ssid;
    }
}
