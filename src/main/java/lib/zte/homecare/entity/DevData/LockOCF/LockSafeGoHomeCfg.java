/*
 * One safe-go-home configuration entry that converts into a LockSafeGoHomeSet. getOldSafeGoHome
 * attaches the members whose uuid equals personId and copies shortId, insname, repeat and time;
 * the int enable flag becomes the string "1" or "0". di and uid are not carried over.
 */
package lib.zte.homecare.entity.DevData.LockOCF;

import java.io.Serializable;
import java.util.ArrayList;

import lib.zte.homecare.entity.DevData.Lock.LockFamilyMember;
import lib.zte.homecare.entity.DevData.Lock.LockSafeGoHomeSet;

public class LockSafeGoHomeCfg implements Serializable {
    private String di; //deviceId
    private String uid; //uid
    private String shortId;
    private String insname;
    private int enable; //0 disable,1 enable
    private String repeat; //周期和再保存的一样。
    private String time;
    private String personId;

    /**
     * Every member whose uuid equals personId is added, so duplicates in the list give duplicates
     * in the set; a null list or a null personId attaches nobody. Each member's uuid must be
     * non-null, since equals is called on it.
     */
    public LockSafeGoHomeSet getOldSafeGoHome(ArrayList<LockFamilyMember> persons)
    {
        LockSafeGoHomeSet set=new LockSafeGoHomeSet();
        if(persons!=null)
        {
            for(LockFamilyMember mem:persons)
            {
                if(mem.getUuid().equals(personId))
                {
                    set.getPersons().add(mem);
                }
            }
        }
        set.setShortId(shortId);
        set.setInsname(insname);
        // Only exactly 1 maps to "1"; any other value, such as 2 or -1, becomes "0".
        set.setEnable(enable==1?"1":"0");
        set.setRepeat(repeat);
        set.setTime(time);
        return set;
    }


    public String getDi() {
        return di;
    }

    public int getEnable() {
        return enable;
    }

    public String getInsname() {
        return insname;
    }

    public String getPersonId() {
        return personId;
    }

    public String getRepeat() {
        return repeat;
    }

    public String getShortId() {
        return shortId;
    }

    public String getTime() {
        return time;
    }

    public String getUid() {
        return uid;
    }

    public void setDi(String di) {
        this.di = di;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setInsname(String insname) {
        this.insname = insname;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public void setShortId(String shortId) {
        this.shortId = shortId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
