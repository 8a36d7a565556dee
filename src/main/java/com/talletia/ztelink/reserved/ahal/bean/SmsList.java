/*
 * Receives a page of messages, whose JSON array DataParse builds into Message objects through
 * setMessages, and converts them to the app's SmsContent list, one entry per message in the same
 * order.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.sms.SmsContent;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of messages (sms_data_total): id, number, content, tag, date ("yy,MM,dd,HH,mm,ss"),
 * draft_group_id.
 */
public class SmsList extends BeanBase {
    /**
     * Starts empty, so toSmsContentList returns an empty list when the reply has no messages key.
     */
    private List<Message> messages = new ArrayList<>();

    /** One message as the router lists it. */
    public static class Message {
        public String id = "";
        public String number = "";
        public String content = "";
        public String tag = "";
        public String date = "";
        public String draft_group_id = "";
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    /**
     * Each id must be a decimal number because Long.parseLong throws otherwise, and the whole
     * conversion then fails; only tag has an empty-string guard, which maps "" to 0.
     */
    public List<SmsContent> toSmsContentList() {
        List<SmsContent> list = new ArrayList<>();
        for (Message m : messages) {
            SmsContent sms = new SmsContent();
            sms.setId(Long.parseLong(m.id));
            sms.setNumber(m.number);
            sms.setContent(m.content);
            sms.setTag(m.tag.isEmpty() ? 0 : Integer.parseInt(m.tag));
            sms.setDate(m.date);
            sms.setDraftGroupId(m.draft_group_id);
            list.add(sms);
        }
        return list;
    }
}
