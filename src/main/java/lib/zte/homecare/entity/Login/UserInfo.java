/*
 * Holds one user's account data as a serializable bean of four long values, two ints and four
 * strings, placed in SigninInfo as user. Each accessor reads or overwrites a single field. Nothing
 * here derives, compares or validates values, so any relation between fields, such as among the
 * four long fields, is left to callers.
 */
package lib.zte.homecare.entity.Login;

import java.io.Serializable;

public class UserInfo implements Serializable {
    /**
     * The long fields start at 0 when never set. This class does not fix their unit or epoch, so
     * check the producer before comparing them with clock values.
     */
    private long activetime;
    private String avatar;
    private long expiretime;
    private long lastactivity;
    private String nickname;
    private long regtime;
    /**
     * status and type are raw ints, and this class defines no constants for them.
     */
    private int status;
    private int type;
    private String uid;
    private String username;


    public long getActivetime() {
        return activetime;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getExpiretime() {
        return expiretime;
    }

    public long getLastactivity() {
        return lastactivity;
    }

    public String getNickname() {
        return nickname;
    }

    public long getRegtime() {
        return regtime;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public void setActivetime(long activetime) {
        this.activetime = activetime;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setExpiretime(long expiretime) {
        this.expiretime = expiretime;
    }

    public void setLastactivity(long lastactivity) {
        this.lastactivity = lastactivity;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRegtime(long regtime) {
        this.regtime = regtime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
