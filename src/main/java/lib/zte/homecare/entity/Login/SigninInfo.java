/*
 * Bundles a sign-in result into one final serializable record: a logon flag, a username, and the
 * nested EnvInfo, Serverkeys and UserInfo objects.
 */
package lib.zte.homecare.entity.Login;

import java.io.Serializable;

public final class SigninInfo implements Serializable {

    private EnvInfo env;
    /**
     * Defaults to false until setLogon is called.
     */
    private boolean logon;
    private Serverkeys serverkeys;
    private UserInfo user;
    /**
     * Kept separately from UserInfo's own username. Setting one never updates the other, so the
     * two can differ.
     */
    private String username;

    public EnvInfo getEnv() {
        return env;
    }

    public Serverkeys getServerkeys() {
        return serverkeys;
    }

    public UserInfo getUser() {
        return user;
    }

    public String getUsername() {
        return username;
    }

    public boolean isLogon() {
        return logon;
    }

    public void setEnv(EnvInfo env) {
        this.env = env;
    }

    public void setLogon(boolean logon) {
        this.logon = logon;
    }

    public void setServerkeys(Serverkeys serverkeys) {
        this.serverkeys = serverkeys;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
