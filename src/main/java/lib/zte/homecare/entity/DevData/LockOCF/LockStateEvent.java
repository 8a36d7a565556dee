/*
 * Holds one lock state event and converts it into a LockCommonEvent. getLockCommonEvent copies
 * event id, flag and both time values, then builds a LockEventType from the optional code
 * attribute and person; a missing part leaves its fields unset. LockMainOCFData.convertToRecord
 * calls it once per state event.
 */
package lib.zte.homecare.entity.DevData.LockOCF;

import java.io.Serializable;

import lib.zte.homecare.entity.DevData.Lock.LockCommonEvent;
import lib.zte.homecare.entity.DevData.Lock.LockEventType;

public class LockStateEvent implements Serializable {
    private String di;
    private String uid;
    private String eventId;
    private int flag; //事件标志
    private long timeStamp;  //distance millisecond .
    private long time; //yy-mm-dd hh:mm:ss
    private LockStateEventCodeAttr codeAttribute;
    private LockEventPerson person;

    public LockCommonEvent getLockCommonEvent()
    {
        LockCommonEvent commonEvent=new LockCommonEvent();
        commonEvent.setEventId(getEventId());
        commonEvent.setFlag(getFlag());
        // timeStamp goes to ctime and time goes to ocfTime; swapping these would put the two time
        // forms in the wrong fields.
        commonEvent.setCtime(getTimeStamp());
        commonEvent.setOcfTime(getTime());

        LockEventType eventType=new LockEventType();
        if(getCodeAttribute()!=null)
        {
            // First-key fields are copied whenever the attribute exists, even when firKeyType is
            // still -1, which then becomes "-1".
            eventType.setFirstKeyId(String.valueOf(getCodeAttribute().getFirKeyIndex()));
            eventType.setFirstKeyType(String.valueOf(getCodeAttribute().getFirKeyType()));
            // Second-key fields are copied only when secKeyType >= 0. Example: firKeyType 13,
            // firKeyIndex 2, secKeyType -1 gives firstKeyId "2", firstKeyType "13" and no
            // second-key fields.
            if(getCodeAttribute().getSecKeyType()>=0)
            {
                eventType.setSecondKeyId(String.valueOf(getCodeAttribute().getSecKeyIndex()));
                eventType.setSecondKeyType(String.valueOf(getCodeAttribute().getSecKeyType()));
            }
        }
        // The person's id is stored as the event type's uuid; the numeric ids, type and picture
        // index are turned into strings with String.valueOf.
        if(getPerson()!=null)
        {
            eventType.setNickName(getPerson().getNickName());
            eventType.setUuid(getPerson().getPersonId());
            eventType.setPictureIndex(String.valueOf(getPerson().getPictureIndex()));
            eventType.setPictureUrl(getPerson().getPictureUrl());
        }
        commonEvent.setParams(eventType);

        return commonEvent;
    }


    public LockStateEventCodeAttr getCodeAttribute() {
        return codeAttribute;
    }

    public String getDi() {
        return di;
    }

    public String getEventId() {
        return eventId;
    }

    public int getFlag() {
        return flag;
    }

    public LockEventPerson getPerson() {
        return person;
    }

    public long getTime() {
        return time;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getUid() {
        return uid;
    }

    public void setCodeAttribute(LockStateEventCodeAttr codeAttribute) {
        this.codeAttribute = codeAttribute;
    }

    public void setDi(String di) {
        this.di = di;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setPerson(LockEventPerson person) {
        this.person = person;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
