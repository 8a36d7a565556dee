/*
 * Holds the person tied to a lock event: id, current and former nickname, picture number and
 * picture address. getPictureUrl fixes the address with the same rule LockFamilyMember uses.
 */
package lib.zte.homecare.entity.DevData.LockOCF;

import android.text.TextUtils;

import java.io.Serializable;

public class LockEventPerson implements Serializable{

    public String getPictureUrl() {
        if (!TextUtils.isEmpty(pictureUrl)&&!pictureUrl.startsWith("/")&&!pictureUrl.startsWith("http")) {
            pictureUrl = "http://" + pictureUrl;
        }
        return pictureUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOldNickName() {
        return oldNickName;
    }

    public String getPersonId() {
        return personId;
    }

    public int getPictureIndex() {
        return pictureIndex;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOldNickName(String oldNickName) {
        this.oldNickName = oldNickName;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setPictureIndex(int pictureIndex) {
        this.pictureIndex = pictureIndex;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    private String nickName;

    private String oldNickName;

    private String personId;
    private int pictureIndex;
    private String pictureUrl;
}
