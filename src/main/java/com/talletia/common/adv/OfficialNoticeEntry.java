/*
 * Holds one notice as Gson maps it from the JSON names in @SerializedName, plus show state that
 * SystemNoticeOperator reads and clears. SystemNoticeOperator passes the toString text as the
 * preference key to DialogDateValid.saveShowInfo, so a change to that text or to any value in it
 * starts fresh show records.
 */
package com.talletia.common.adv;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OfficialNoticeEntry implements Serializable{
    @SerializedName("datetime")
    private String datetime;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("endDate")
    private String endDate;
    /**
     * Holds one of the DialogDateValid frequency constants.
     */
    @SerializedName("freqType")
    private int freqType;
    /**
     * Unknown leads createDialog to build no dialog.
     */
    @SerializedName("type")
    private NoticeType type = NoticeType.Unknown;
    /**
     * For ClientCenter entries, loadShowState matches only a client message found in this list.
     */
    @SerializedName("contents")
    private List<String> contents = new ArrayList<>();
    /**
     * createDialog reads only the zh value.
     */
    @SerializedName("description")
    private Map<NoticeLangue, String> description = new HashMap<>();

    /**
     * Keyed by the text of a client message's hashCode; createDialog writes false here after an
     * ONLY_ONCE or ONCE_A_DAY showing, and loadShowState reads it.
     */
    private HashMap<String,Boolean> clientMsgIsShow = new HashMap<>();

    //是否为新的消息
    private boolean isNewMessage;

    /**
     * 是否需要显示
     */
    private boolean isShow;

    /**
     * Leaves out the show flags and clientMsgIsShow, so changing them does not alter the
     * preference key built from this text.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("datetime         : ").append(datetime).append("\n");
        builder.append("startDate         : ").append(startDate).append("\n");
        builder.append("endDate         : ").append(endDate).append("\n");
        builder.append("freqType         : ").append(freqType).append("\n");
        builder.append("type         : ").append(type).append("\n");
        builder.append("contents     : [\n");
        for (String content : contents) {
            builder.append("\t").append("\"").append(content).append("\"").append("\n");
        }
        builder.append("]\n");
        builder.append("description  : {\n");
        Iterator<Map.Entry<NoticeLangue, String>> iterator =
                description.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<NoticeLangue, String> entry = iterator.next();
            builder.append("\t")
                    .append("\"")
                    .append(entry.getKey())
                    .append("\"")
                    .append(" : ")
                    .append("\"")
                    .append(entry.getValue())
                    .append("\"")
                    .append("\n");
        }
        builder.append("}\n");
        return builder.toString();
    }

    /**
     * Returns the map itself, so puts through it change this entry.
     */
    public HashMap<String,Boolean> getClientMsgIsShow() {
        return clientMsgIsShow;
    }

    public List<String> getContents() {
        return contents;
    }

    public String getDatetime() {
        return datetime;
    }

    public Map<NoticeLangue, String> getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getFreqType() {
        return freqType;
    }

    public String getStartDate() {
        return startDate;
    }

    public NoticeType getType() {
        return type;
    }

    public boolean isNewMessage() {
        return isNewMessage;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setContents(List<String> contents) {
        this.contents = contents;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setDescription(Map<NoticeLangue, String> description) {
        this.description = description;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFreqType(int freqType) {
        this.freqType = freqType;
    }

    public void setNewMessage(boolean newMessage) {
        isNewMessage = newMessage;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setType(NoticeType type) {
        this.type = type;
    }
}
