/*
 * Turns lock data held as a lock info object plus lists of state events, alarm events, family
 * persons and key codes into one LockMainSet. getLockMainSet is the only public entry point. It
 * calls the private converters, and each converter maps list elements one at a time through that
 * element's own conversion method, keeping source order. A section of the result is filled only
 * when its source is non-null and, for lists, non-empty, so absent parts keep whatever LockMainSet
 * starts with.
 */
package lib.zte.homecare.entity.DevData.LockOCF;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

import lib.zte.homecare.entity.DevData.Lock.LockCommonEvent;
import lib.zte.homecare.entity.DevData.Lock.LockCommonSet;
import lib.zte.homecare.entity.DevData.Lock.LockFamilyMember;
import lib.zte.homecare.entity.DevData.Lock.LockKey;
import lib.zte.homecare.entity.DevData.Lock.LockMainSet;

public class LockMainOCFData implements Serializable {

    //基本信息。
    private LockInfo lockInfo;
    /**
     * The lists start empty rather than null, so an unfilled list is simply skipped by
     * getLockMainSet; the setters can still store null, which the guards there also cover.
     */
    private ArrayList<LockStateEvent> stateEvent=new ArrayList<>();
    private ArrayList<LockAlarmEvent> alarmEvent=new ArrayList<>();
    private ArrayList<LockFamilyPerson> persons=new ArrayList<>();
    private ArrayList<LockKeyInfo> codes=new ArrayList<>();

    /**
     * 转换为记录
     * @return
     */
    @NonNull
    private ArrayList<LockCommonEvent> convertToRecord()
    {
        // Precondition: stateEvent is non-null, which getLockMainSet checks before calling; each
        // element yields exactly one LockCommonEvent.
        ArrayList<LockCommonEvent> commonEvents=new ArrayList<>();
        for(LockStateEvent eventAPI:stateEvent)
        {
            commonEvents.add(eventAPI.getLockCommonEvent());
        }
        return commonEvents;
    }

    /**
     * 转换为告警
     * @return
     */
    @NonNull
    private ArrayList<LockCommonEvent> convertToWarning()
    {
        // Same precondition as convertToRecord, here on alarmEvent; alarms and state events end up
        // as the same LockCommonEvent type and are told apart only by the LockMainSet slot they go
        // into.
        ArrayList<LockCommonEvent> commonEvents=new ArrayList<>();
        for(LockAlarmEvent event:alarmEvent)
        {
            commonEvents.add(event.getLockCommonEvent());
        }
        return commonEvents;
    }


    /**
     * 转换为家庭成员
     * @return
     */
    @NonNull
    private ArrayList<LockFamilyMember> convertToMembers()
    {
        // Precondition: persons is non-null, which getLockMainSet checks first.
        ArrayList<LockFamilyMember> members=new ArrayList<>();
        for(LockFamilyPerson person:persons)
        {
            members.add(person.getLockFamilyMember());
        }
        return members;
    }

    /**
     * 转换为属性配置
     * @return
     */
    @NonNull
    private LockCommonSet convertToData()
    {
        // Precondition: lockInfo is non-null, which getLockMainSet guarantees; the passwords are
        // written onto the very object getLockCommonSet returned.
        LockCommonSet data=lockInfo.getLockCommonSet();
        // Passwords are replaced only when at least one code exists; with null or empty codes the
        // set keeps whatever passwords getLockCommonSet gave it.
        if(codes!=null&&!codes.isEmpty())
        {
            ArrayList<LockKey> keys=new ArrayList<>();
            for(LockKeyInfo keyInfo:codes)
            {
                keys.add(keyInfo.getLockKey());
            }
            data.setPasswords(keys);
        }
        return data;
    }

    public LockMainSet getLockMainSet()
    {
        // Example: lockInfo set, two state events, empty alarmEvent, null persons gives data and
        // common filled, while warning and allperson are never set.
        LockMainSet mainSet=new LockMainSet();
        if(lockInfo!=null)
        {
            mainSet.setData(convertToData());
        }
        if(stateEvent!=null&&!stateEvent.isEmpty())
        {
            mainSet.setCommon(convertToRecord());
        }
        if(alarmEvent!=null&&!alarmEvent.isEmpty())
        {
            mainSet.setWarning(convertToWarning());
        }
        if(persons!=null&&!persons.isEmpty())
        {
            mainSet.setAllperson(convertToMembers());
        }
        return mainSet;
    }

    public ArrayList<LockAlarmEvent> getAlarmEvent() {
        return alarmEvent;
    }

    public ArrayList<LockKeyInfo> getCodes() {
        return codes;
    }

    public LockInfo getLockInfo() {
        return lockInfo;
    }

    public ArrayList<LockFamilyPerson> getPersons() {
        return persons;
    }

    public ArrayList<LockStateEvent> getStateEvent() {
        return stateEvent;
    }

    public void setAlarmEvent(ArrayList<LockAlarmEvent> alarmEvent) {
        this.alarmEvent = alarmEvent;
    }

    public void setCodes(ArrayList<LockKeyInfo> codes) {
        this.codes = codes;
    }

    public void setLockInfo(LockInfo lockInfo) {
        this.lockInfo = lockInfo;
    }

    public void setPersons(ArrayList<LockFamilyPerson> persons) {
        this.persons = persons;
    }

    public void setStateEvent(ArrayList<LockStateEvent> stateEvent) {
        this.stateEvent = stateEvent;
    }
}
