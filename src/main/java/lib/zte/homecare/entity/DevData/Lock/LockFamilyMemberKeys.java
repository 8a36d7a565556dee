/*
 * Keeps the current user's own keys apart from the key sets of the other family members. Each
 * group is held in its own list, which starts empty and is replaced whole by its setter.
 */
package lib.zte.homecare.entity.DevData.Lock;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 个人权限 和 家庭成员权限，通过该对象区分。
 **/

public class LockFamilyMemberKeys implements Serializable {
    //用户本人的密钥权限
    private ArrayList<LockKey> lockList = new ArrayList<LockKey>();
    //家庭成员的权限
    private ArrayList<LockFamilyMember> data = new ArrayList<LockFamilyMember>();

    public ArrayList<LockFamilyMember> getData() {
        return data;
    }

    public ArrayList<LockKey> getLockList() {
        return lockList;
    }

    public void setData(ArrayList<LockFamilyMember> data) {
        this.data = data;
    }

    public void setLockList(ArrayList<LockKey> lockList) {
        this.lockList = lockList;
    }
}
