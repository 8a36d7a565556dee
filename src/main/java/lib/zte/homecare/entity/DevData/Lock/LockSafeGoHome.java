/*
 * Holds the data for the family-home feature: every family member that can be chosen, plus the
 * home-arrival items already set up. Both lists start empty, and their setters replace them whole
 * rather than merging.
 */
package lib.zte.homecare.entity.DevData.Lock;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 家人回家
 **/

public class LockSafeGoHome implements Serializable{
    public void setAllPersons(ArrayList<LockFamilyMember> allPersons) {
        this.allPersons = allPersons;
    }

    public void setGoHomeItem(ArrayList<LockSafeGoHomeSet> goHomeItem) {
        this.goHomeItem = goHomeItem;
    }
    public ArrayList<LockFamilyMember> getAllPersons() {
        return allPersons;
    }

    public ArrayList<LockSafeGoHomeSet> getGoHomeItem() {
        return goHomeItem;
    }

    private ArrayList<LockFamilyMember> allPersons=new ArrayList<LockFamilyMember>();
    private ArrayList<LockSafeGoHomeSet> goHomeItem=new ArrayList<LockSafeGoHomeSet>();
}
