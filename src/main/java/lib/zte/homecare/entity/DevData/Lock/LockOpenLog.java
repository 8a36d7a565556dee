/*
 * Holds one unlock log entry: who opened the lock (nickname and picture number), the event type,
 * the report time and the channel.
 */
package lib.zte.homecare.entity.DevData.Lock;

import java.io.Serializable;

/**
 * 门锁事件实体 开锁日志
 */
public class LockOpenLog implements Serializable{

    public int getClientPicture() {
        return clientPicture;
    }

    public String getClientnickname() {
        return clientnickname;
    }

    public int getEventType() {
        return eventType;
    }

    public long getReportTime() {
        return reportTime;
    }

    public int getSection() {
        return section;
    }

    public void setClientPicture(int clientPicture) {
        this.clientPicture = clientPicture;
    }

    public void setClientnickname(String clientnickname) {
        this.clientnickname = clientnickname;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public void setSection(int section) {
        this.section = section;
    }

    private int clientPicture;

    private String clientnickname;

    private int eventType;

    /**
     * Kept as a long so it can hold values beyond the int range; this class sets no unit for it.
     */
    private long reportTime;

    /**
     * Starts at 0 here, unlike the section in LockKey, which starts at 1.
     */
    private int section;


}
