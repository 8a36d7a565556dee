/*
 * Serializable holder of a pushmode string and an acceptpush flag. The flag stays false until
 * setAcceptpush is called, and the string stays null until set.
 */
package lib.zte.homecare.entity;

import java.io.Serializable;

public final class AliPush implements Serializable
{

    /**
     * 推送级别
     */
    private String pushmode;
    /**
     * 是否推送报警
     */
    private boolean acceptpush;

    public String getPushmode()
    {
        return pushmode;
    }

    public boolean isAcceptpush()
    {
        return acceptpush;
    }

    public void setAcceptpush(boolean acceptpush)
    {
        this.acceptpush = acceptpush;
    }

    public void setPushmode(String pushmode)
    {
        this.pushmode = pushmode;
    }
}
