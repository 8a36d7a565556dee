/*
 * Serializable record of one camera caution: ids, names, title, state, type, a long ts, a toDelete
 * flag and lists of image, video and voice URLs. Its compareTo orders records by ts in descending
 * order, so sorting a list of them puts the largest ts first.
 */
package lib.zte.homecare.entity;

import java.io.Serializable;
import java.util.List;

public final class CameraCaution implements Serializable, Comparable {
    private String ccid;
    private String cid;
    private String cname;
    /**
     * The list fields hold the same reference the setter received, and the getters return that
     * same list, so changes made through it show up in this object.
     */
    private List<String> imageurls;
    private int state;
    private String title;
    private boolean toDelete;
    private long ts;
    private int type;
    private String uid;
    private String username;
    private List<String> videourls;
    private List<String> voiceurls;

    // Newer cautions (larger ts) sort first
    public int compareTo(Object o) {
        // Comparable is used raw, so the argument arrives as Object; a non-CameraCaution throws
        // ClassCastException here, and null fails with NullPointerException on the getTs call
        // below.
        CameraCaution caution = (CameraCaution)o;
        // Example: this.ts = 100 and other ts = 200 gives 1, placing this record after the other;
        // with the values swapped, the final return gives -1.
        if (getTs() < caution.getTs()) return 1;
        // Equal ts values return 0, so a stable sort such as Collections.sort keeps such records
        // in their existing order.
        if (getTs() == caution.getTs()) return 0;
        return -1;
    }

    public String getCcid() {
        return this.ccid;
    }

    public String getCid() {
        return this.cid;
    }

    public String getCname() {
        return this.cname;
    }

    public List<String> getImageurls() {
        return this.imageurls;
    }

    public int getState() {
        return this.state;
    }

    public String getTitle() {
        return this.title;
    }

    public long getTs() {
        return this.ts;
    }

    public int getType() {
        return this.type;
    }

    public String getUid()
    {
        return this.uid;
    }

    public String getUsername()
    {
        return this.username;
    }

    public List<String> getVideourls()
    {
        return this.videourls;
    }

    public List<String> getVoiceurls()
    {
        return this.voiceurls;
    }

    public boolean isToDelete()
    {
        return this.toDelete;
    }

    public void setCcid(String ccid) {
        this.ccid = ccid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setImageurls(List<String> imageurls) {
        this.imageurls = imageurls;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToDelete(boolean toDelete) {
        this.toDelete = toDelete;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVideourls(List<String> videourls) {
        this.videourls = videourls;
    }

    public void setVoiceurls(List<String> voiceurls) {
        this.voiceurls = voiceurls;
    }
}
