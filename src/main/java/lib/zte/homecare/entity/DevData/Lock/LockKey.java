/*
 * Describes one lock key: its number, name, type, relation type, hijack marker and channel.
 */
package lib.zte.homecare.entity.DevData.Lock;

import java.io.Serializable;

/**
 * 门锁 钥匙
 */

public class LockKey implements Serializable {
    private int index;//钥匙id
    private String isHijack;
    private String name;
    private int relationType;
        /**
         * Starts at 1, so a key built without setSection reports channel 1, not 0.
         */
        private int section=1;//钥匙通道
    private int type;//钥匙类型 网关上报
    /**
     * Pads the index to at least two digits: 5 gives 05, the default 0 gives 00, and 123 stays
     * 123.
     */
    public String getFormatIndex() {
        return String.format("%02d", index);
    }
    public int getIndex() {
        return index;
    }

    public String getIsHijack() {
        return isHijack;
    }

    public String getName() {
        return name;
    }

    public int getRelationType() {
        return relationType;
    }

    public int getSection() {
        return section;
    }

    public int getType() {
        return type;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsHijack(String isHijack) {
        this.isHijack = isHijack;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public void setType(int type) {
        this.type = type;
    }
}
