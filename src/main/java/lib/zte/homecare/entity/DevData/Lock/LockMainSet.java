/*
 * Gathers the data behind the lock host control screen: two settings objects, the warning and
 * common event lists, and all family members. Every field starts as a new empty object or list, so
 * the getters return non-null values until a setter stores null.
 */
package lib.zte.homecare.entity.DevData.Lock;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 门锁主控 控制界面 后台数据
 */
public class LockMainSet implements Serializable{

    public void setAllperson(ArrayList<LockFamilyMember> allperson) {
        this.allperson = allperson;
    }

    public void setCommon(ArrayList<LockCommonEvent> common) {
        this.common = common;
    }

    public void setData(LockCommonSet data) {
        this.data = data;
    }

    /**
     * Stands apart from setData; each of the two LockCommonSet objects changes only through its
     * own setter.
     */
    public void setHostData(LockCommonSet hostData) {
        this.hostData = hostData;
    }

    public void setWarning(ArrayList<LockCommonEvent> warning) {
        this.warning = warning;
    }

    public ArrayList<LockCommonEvent> getWarning() {
        return warning;
    }

    private ArrayList<LockCommonEvent> warning = new ArrayList<LockCommonEvent>();

    public ArrayList<LockFamilyMember> getAllperson() {
        return allperson;
    }

    public ArrayList<LockCommonEvent> getCommon() {
        return common;
    }

    public LockCommonSet getData() {
        return data;
    }
    public LockCommonSet getHostData() {
        return hostData;
    }
    //门磁子控所有的家庭成员，包括主控
    private  ArrayList<LockFamilyMember> allperson =new ArrayList<LockFamilyMember>();

    private ArrayList<LockCommonEvent> common = new ArrayList<LockCommonEvent>();
    private LockCommonSet data = new LockCommonSet();
    private LockCommonSet hostData=new LockCommonSet();
}
