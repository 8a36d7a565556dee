/*
 * Converts lists of family persons and key codes into one LockFamilyMemberKeys, mapping each
 * element through its own conversion and keeping source order.
 */
package lib.zte.homecare.entity.DevData.LockOCF;

import java.util.ArrayList;

import lib.zte.homecare.entity.DevData.Lock.LockFamilyMember;
import lib.zte.homecare.entity.DevData.Lock.LockFamilyMemberKeys;
import lib.zte.homecare.entity.DevData.Lock.LockKey;

public class LockPersonAndCode {
    //家庭成员。
    private ArrayList<LockFamilyPerson> persons=new ArrayList<>();
    //密码信息。
    private ArrayList<LockKeyInfo> codes=new ArrayList<>();

    /**
     * Precondition: neither persons nor codes is null, since both loops iterate without a check.
     * Unlike LockMainOCFData, empty lists are still set on the result, as empty lists.
     */
    public LockFamilyMemberKeys getLockFamilyMemberKeys()
    {
        LockFamilyMemberKeys keys=new LockFamilyMemberKeys();
        ArrayList<LockKey> lockKeys=new ArrayList<>();
        ArrayList<LockFamilyMember> lockPersons=new ArrayList<>();

        for(LockFamilyPerson person:persons)
        {
            lockPersons.add(person.getLockFamilyMember());
        }

        for(LockKeyInfo codeInfo:codes)
        {
            lockKeys.add(codeInfo.getLockKey());
        }

        // Converted keys go to lockList and converted members to data; the two lists are built
        // independently, with no matching between persons and codes here.
        keys.setLockList(lockKeys);
        keys.setData(lockPersons);

        return keys;
    }

    public ArrayList<LockKeyInfo> getCodes() {
        return codes;
    }

    public ArrayList<LockFamilyPerson> getPersons() {
        return persons;
    }

    public void setCodes(ArrayList<LockKeyInfo> codes) {
        this.codes = codes;
    }

    public void setPersons(ArrayList<LockFamilyPerson> persons) {
        this.persons = persons;
    }
}
