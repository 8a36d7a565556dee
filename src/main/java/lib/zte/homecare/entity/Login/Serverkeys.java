/*
 * A serializable wrapper around one string, messagecenter, held by SigninInfo as serverkeys; it
 * has no logic.
 */
package lib.zte.homecare.entity.Login;

import java.io.Serializable;

public class Serverkeys implements Serializable {
    private String messagecenter;

    public String getMessagecenter() {
        return messagecenter;
    }

    public void setMessagecenter(String messagecenter) {
        this.messagecenter = messagecenter;
    }
}
