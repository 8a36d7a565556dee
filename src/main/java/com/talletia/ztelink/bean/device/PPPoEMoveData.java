/*
 * Carries a PPPoE username and password between Android components as a Parcelable, with plain
 * getters and setters. CREATOR rebuilds instances through the Parcel constructor, which must read
 * fields in the order writeToParcel writes them.
 */
package com.talletia.ztelink.bean.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.talletia.ztelink.bean.BeanBase;

public class PPPoEMoveData extends BeanBase implements Parcelable {

    /**
     * The Android framework calls this when unparcelling to rebuild single instances and to
     * allocate typed arrays.
     */
    public static final Creator<PPPoEMoveData> CREATOR = new Creator<PPPoEMoveData>() {
        @Override
        public PPPoEMoveData createFromParcel(Parcel in) {
            return new PPPoEMoveData(in);
        }
        @Override
        public PPPoEMoveData[] newArray(int size) {
            return new PPPoEMoveData[size];
        }
    };

    private String pppoe_obtain_password;

    private String pppoe_obtain_username;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the username before the password. The Parcel constructor reads in this same
        // order, so changing only one of the two swaps the values.
        dest.writeString(this.pppoe_obtain_username);
        dest.writeString(this.pppoe_obtain_password);
    }

    public PPPoEMoveData() {
    }

    public PPPoEMoveData(Parcel in) {
        this.pppoe_obtain_username = in.readString();
        this.pppoe_obtain_password = in.readString();
    }

    /**
     * Returning 0 tells the framework that no file descriptors are written into the parcel.
     */
    public int describeContents() {
        return 0;
    }

    public String getPppoe_obtain_password() {
        return pppoe_obtain_password;
    }

    public String getPppoe_obtain_username() {
        return pppoe_obtain_username;
    }

    public void setPppoe_obtain_password(String pppoe_obtain_password) {
        this.pppoe_obtain_password = pppoe_obtain_password;
    }

    public void setPppoe_obtain_username(String pppoe_obtain_username) {
        this.pppoe_obtain_username = pppoe_obtain_username;
    }
}
