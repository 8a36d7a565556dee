/*
 * Holds one lock alarm record: event type, event value, report time and channel, as plain values
 * with no checks.
 */
package lib.zte.homecare.entity.DevData.Lock;

import java.io.Serializable;

/**
 * 门锁 事件 报警数据
 */
public class LockWarning implements Serializable{

    public int getEventType() {
        return eventType;
    }

    public String getEventVaule() {
        return eventVaule;
    }

    public long getReportTime() {
        return reportTime;
    }

    public int getSection() {
        return section;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setEventVaule(String eventVaule) {
        this.eventVaule = eventVaule;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public void setSection(int section) {
        this.section = section;
    }

    private int eventType;
    /**
     * The field and its accessors are spelled eventVaule, so any mapping by name must use that
     * spelling.
     */
    private String eventVaule;
    private long reportTime;
    private int section;}
