/*
 * Describes the keys behind a state event: type and index of a first key and an optional second
 * key. Both types default to -1 and both indexes to 0.
 */
package lib.zte.homecare.entity.DevData.LockOCF;

import java.io.Serializable;

public class LockStateEventCodeAttr implements Serializable {
    private int firKeyType=-1; //第一密锁类型：4-用户密码编号，-1 无此项，10-身份证验证，13-指纹验证 ，14-设置密码过程中存储的临时密码，15-API获取的临时密码
    private int firKeyIndex;  //第一密码索引。
    /**
     * An instance whose second type is never set keeps -1, which LockStateEvent reads as no second
     * key, since it tests secKeyType >= 0.
     */
    private int secKeyType=-1;
    private int secKeyIndex;

    public int getFirKeyIndex() {
        return firKeyIndex;
    }

    public int getFirKeyType() {
        return firKeyType;
    }

    public int getSecKeyIndex() {
        return secKeyIndex;
    }

    public int getSecKeyType() {
        return secKeyType;
    }

    public void setFirKeyIndex(int firKeyIndex) {
        this.firKeyIndex = firKeyIndex;
    }

    public void setFirKeyType(int firKeyType) {
        this.firKeyType = firKeyType;
    }

    public void setSecKeyIndex(int secKeyIndex) {
        this.secKeyIndex = secKeyIndex;
    }

    public void setSecKeyType(int secKeyType) {
        this.secKeyType = secKeyType;
    }
}
