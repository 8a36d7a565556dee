/*
 * Holds one lock alarm event: its type, ids, flag, action, trigger and report times, the key's
 * code attributes and the person involved. getLockCommonEvent turns it into a LockCommonEvent by
 * copying the scalar fields. It also builds a LockEventType from the key attributes and from the
 * person, each only when present. alarmType, di and uid stay on this object and are not copied by
 * that step.
 */
package lib.zte.homecare.entity.DevData.LockOCF;

import java.io.Serializable;

import lib.zte.homecare.entity.DevData.Lock.LockCommonEvent;
import lib.zte.homecare.entity.DevData.Lock.LockEventType;

/**
 * 门锁 报警事件对象
 */
public class LockAlarmEvent implements Serializable{
    private String alarmType;

    public String getAlarmtype() {
        return alarmType;
    }

    public LockAlarmEventCodeAttr getCodeAttribute() {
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

    public void setAlarmtype(String eventType) {
        this.alarmType = eventType;
    }

    public void setCodeAttribute(LockAlarmEventCodeAttr codeAttribute) {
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

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    private int action;

    private int flag;
    private String di;
    private LockEventPerson person;
    private LockAlarmEventCodeAttr codeAttribute;

    //事件id
    private String eventId ;

    /**
     * Builds a new event on every call and caches nothing, so changes made to this object show up
     * on the next call.
     */
    public LockCommonEvent getLockCommonEvent(){
        LockCommonEvent lockCommonEvent =new LockCommonEvent();
        lockCommonEvent.setEventId(getEventId());
        lockCommonEvent.setFlag(getFlag());
        lockCommonEvent.setCtime(getTimeStamp());//ctime类型上报时间
        lockCommonEvent.setOcfTime(getTime());// ocfTime类型触发事时间
        lockCommonEvent.setAction(getAction());

        // A new LockEventType is attached every time. When codeAttribute and person are both null,
        // none of the key or person fields below get set on it.
        LockEventType lockEventType=new LockEventType();
        if(getCodeAttribute()!=null){
            // The key index and type are stored as text through String.valueOf.
            lockEventType.setFirstKeyId(String.valueOf(getCodeAttribute().getIndex()));
            lockEventType.setFirstKeyType(String.valueOf(getCodeAttribute().getType()));
        }

        if(getPerson()!=null){
            // The current nickname goes into both newPerson and nickName, the old nickname into
            // oldPerson, and personId becomes the uuid.
            lockEventType.setNewPerson(getPerson().getNickName());
            lockEventType.setNickName(getPerson().getNickName());
            lockEventType.setUuid(getPerson().getPersonId());
            lockEventType.setOldPerson(getPerson().getOldNickName());
            // pictureIndex is an int, so 2 is stored as "2"; getPictureUrl supplies the
            // http-prefixed form.
            lockEventType.setPictureIndex(String.valueOf(getPerson().getPictureIndex()));
            lockEventType.setPictureUrl(getPerson().getPictureUrl());
        }
        lockCommonEvent.setParams(lockEventType);
        return lockCommonEvent;
    }

    //触发时间
    private long time;

    //上报时间
    private long timeStamp;
    private String uid;
}
