package lib.zte.homecare.entity.DevData.LockOCF;

import java.io.Serializable;

import lib.zte.homecare.entity.DevData.Lock.LockKey;

/**
 * Key attribute of a lock event or person: key index and key type.
 */
public class LockAlarmEventCodeAttr implements Serializable {

    private int index;
    private int type;

    public int getIndex() {
        return index;
    }

    public int getType() {
        return type;
    }

    public LockKey getLockKey() {
        LockKey key = new LockKey();
        key.setIndex(index);
        key.setType(type);
        return key;
    }
}
