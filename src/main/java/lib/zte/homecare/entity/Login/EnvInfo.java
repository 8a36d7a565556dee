/*
 * A serializable bean of eight settable fields (one boolean, one long, two ints and four strings),
 * held by SigninInfo as env. Its accessors only read or overwrite their fields.
 */
package lib.zte.homecare.entity.Login;

import java.io.Serializable;

public class EnvInfo implements Serializable {

    /**
     * Primitive fields default to false or 0 when never set, so an absent value looks the same as
     * an explicit false or 0. The four String fields default to null instead.
     */
    private boolean acceptpush;
    private long lastact;
    private int lastacttype;
    private String lastdev;
    private String lastua;
    private String locale;
    private int localtz;
    private String pushtoken;

    public long getLastact() {
        return lastact;
    }

    public int getLastacttype() {
        return lastacttype;
    }

    public String getLastdev() {
        return lastdev;
    }

    public String getLastua() {
        return lastua;
    }

    public String getLocale() {
        return locale;
    }

    public int getLocaltz() {
        return localtz;
    }

    public String getPushtoken() {
        return pushtoken;
    }

    /**
     * This boolean getter uses the is prefix, so bean-style tools name the property acceptpush.
     */
    public boolean isAcceptpush() {
        return acceptpush;
    }

    public void setAcceptpush(boolean acceptpush) {
        this.acceptpush = acceptpush;
    }

    public void setLastact(long lastact) {
        this.lastact = lastact;
    }

    public void setLastacttype(int lastacttype) {
        this.lastacttype = lastacttype;
    }

    public void setLastdev(String lastdev) {
        this.lastdev = lastdev;
    }

    public void setLastua(String lastua) {
        this.lastua = lastua;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setLocaltz(int localtz) {
        this.localtz = localtz;
    }

    public void setPushtoken(String pushtoken) {
        this.pushtoken = pushtoken;
    }
}
