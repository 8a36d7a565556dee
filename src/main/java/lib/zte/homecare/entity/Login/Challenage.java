/*
 * Holds a login challenge of nonce, salt and timeout, mapped from the JSON keys named in the Gson
 * SerializedName annotations.
 */
package lib.zte.homecare.entity.Login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Challenage implements Serializable {

    @SerializedName("nonce")
    private String nonce;
    @SerializedName("salt")
    private String salt;
    @SerializedName("timeout")
    private int timeout = 90;

    public String getNonce() {
        return nonce;
    }

    public String getSalt() {
        return salt;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

}
