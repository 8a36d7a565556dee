/*
 * Builds a LockSafeGoHome from family persons and safe-go-home configuration entries. Persons are
 * converted first because each entry resolves its personId against that converted member list. A
 * null list is treated as empty, so the result always receives both lists, possibly empty.
 */
package lib.zte.homecare.entity.DevData.LockOCF;

import java.io.Serializable;
import java.util.ArrayList;

import lib.zte.homecare.entity.DevData.Lock.LockFamilyMember;
import lib.zte.homecare.entity.DevData.Lock.LockSafeGoHome;
import lib.zte.homecare.entity.DevData.Lock.LockSafeGoHomeSet;

public class LockSafeGoHomeAndPerson implements Serializable {
    private ArrayList<LockFamilyPerson> persons;
    private ArrayList<LockSafeGoHomeCfg> safeGohomeCfg;

    public LockSafeGoHome getOldLockSafeCfg()
    {
        LockSafeGoHome home=new LockSafeGoHome();
        ArrayList<LockSafeGoHomeSet> sets=new ArrayList<>();
        ArrayList<LockFamilyMember> alls=new ArrayList<>();

        if(persons!=null)
        {
            for(LockFamilyPerson person:persons)
            {
                alls.add(person.getLockFamilyMember());
            }
        }

        // alls must be complete before this loop; if the loops were swapped, every entry would
        // search an empty list and get no persons.
        if(safeGohomeCfg!=null)
        {
            for(LockSafeGoHomeCfg cfg:safeGohomeCfg)
            {
                sets.add(cfg.getOldSafeGoHome(alls));
            }
        }
        home.setAllPersons(alls);
        home.setGoHomeItem(sets);
        return home;
    }

    public ArrayList<LockFamilyPerson> getPersons() {
        return persons;
    }

    public ArrayList<LockSafeGoHomeCfg> getSafeGohomeCfg() {
        return safeGohomeCfg;
    }

    public void setPersons(ArrayList<LockFamilyPerson> persons) {
        this.persons = persons;
    }

    public void setSafeGohomeCfg(ArrayList<LockSafeGoHomeCfg> safeGohomeCfg) {
        this.safeGohomeCfg = safeGohomeCfg;
    }
}
