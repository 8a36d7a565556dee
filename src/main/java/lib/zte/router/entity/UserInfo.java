/*
 * Holds login credentials and a session id; the getters return an empty string in place of a null
 * name, password or session id.
 */
package lib.zte.router.entity;

import lib.zte.homecare.znative.CylaRo;

public class UserInfo {
    public String name;
    public String password;
    public String sessionId;

    /**
     * Null until set; the web getters then take their value from CylaRo instead of returning an
     * empty string.
     */
    public String webName;
    public String webPassword;

    /**
     * The fallback is fetched on every call and never stored, so a later setWebName still takes
     * effect, and passing null to a setter brings the fallback back.
     */
    public String getWebName() {
        if (null == webName) {
            return CylaRo.getInstence().getRouterWebName();
        }

        return webName;
    }

    public String getWebPassword() {
        if (null == webPassword) {
            return CylaRo.getInstence().getRouterWebName();
        }

        return webPassword;
    }

    public String getName() {
        if (null == name) {
            return "";
        }

        return name;
    }

    public String getPassword() {
        if (null == password) {
            return "";
        }

        return password;
    }

    public String getSessionId() {
        if (null == sessionId) {
            return "";
        }

        return sessionId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setWebName(String name){this.webName = name;}
    public void setWebPassword(String password) {this.webPassword = password;}
}
