package lib.zte.homecare.entity.emc;

import java.io.Serializable;
import java.util.Map;

/**
 * Message-center bean: one message, with its category, action and parameters, the time of the
 * event (atime) and of the message (ctime, ms), and its encrypted thumbnail and image.
 */
public class EventMessage implements Serializable {
    private String id;
    private String oid;
    private int cate;
    private int action;
    private Map<String, String> params;
    private long atime;
    private long ctime;
    private String title;
    private String content;
    private EMCThumbEncrypt thumbEncrypt;
    private EMCImageEncrypt imageEncrypt;

    public String getId() {
        return id;
    }

    public String getOid() {
        return oid;
    }

    public int getCate() {
        return cate;
    }

    public int getAction() {
        return action;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public long getAtime() {
        return atime;
    }

    public long getCtime() {
        return ctime;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public EMCThumbEncrypt getEMCThumbEncrypt() {
        return thumbEncrypt;
    }

    public EMCImageEncrypt getEMCImageEncrypt() {
        return imageEncrypt;
    }
}
