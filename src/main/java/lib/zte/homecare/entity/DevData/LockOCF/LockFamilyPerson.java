/*
 * Holds a family member as reported for the lock, with the attributes of each key they hold, and
 * converts it to LockFamilyMember. The conversion copies personId as uuid, the nickname, the
 * picture number as text and the fixed picture URL. It also turns each key attribute into a
 * LockKey. di and uid stay on this object and are not carried over.
 */
package lib.zte.homecare.entity.DevData.LockOCF;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import lib.zte.homecare.entity.DevData.Lock.LockFamilyMember;
import lib.zte.homecare.entity.DevData.Lock.LockKey;

public class LockFamilyPerson implements Serializable{
    private String di;

    public String getDi() {
        return di;
    }

    public ArrayList<LockAlarmEventCodeAttr> getKeys() {
        return keys;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPersonId() {
        return personId;
    }

    public int getPictureIndex() {
        return pictureIndex;
    }

    public String getUid() {
        return uid;
    }

    public void setDi(String di) {
        this.di = di;
    }

    public void setKeys(ArrayList<LockAlarmEventCodeAttr> keys) {
        this.keys = keys;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public void setUid(String uid) {
        this.uid = uid;
    }

    private ArrayList<LockAlarmEventCodeAttr> keys = new ArrayList<LockAlarmEventCodeAttr>();

    private String nickName;

    private String personId;

    private int pictureIndex;

    private String pictureUrl;

    private String uid;
    /**
     * Returns a new member on every call. Keys are copied only when the list is non-null and
     * non-empty; otherwise the member keeps its own starting empty list. For example, a
     * pictureIndex of 4 is stored as "4".
     */
    public LockFamilyMember getLockFamilyMember(){
        LockFamilyMember lockFamilyMember =new LockFamilyMember();
        lockFamilyMember.setUuid(getPersonId());
        lockFamilyMember.setPictureIndex(String.valueOf(getPictureIndex()));
        lockFamilyMember.setNickName(getNickName());
        lockFamilyMember.setPictureUrl(getPictureUrl());
        if(getKeys()!=null&&!getKeys().isEmpty()){
            ArrayList<LockKey> keys =new ArrayList<LockKey>();
            for(LockAlarmEventCodeAttr attr:getKeys()){
                keys.add(attr.getLockKey());
            }
            lockFamilyMember.setLockList(keys);
        }
        return lockFamilyMember;
    }
    /**
     * Uses the same prefix rule as the other picture getters and saves the result back, so the
     * conversion above receives the prefixed form.
     */
    public String getPictureUrl() {
        if (!TextUtils.isEmpty(pictureUrl)&&!pictureUrl.startsWith("/")&&!pictureUrl.startsWith("http")) {
            pictureUrl = "http://" + pictureUrl;
        }
        return pictureUrl;
    }
}
