/*
 * Holds one message from the list response. It is Serializable, so it can travel in an Intent or
 * Bundle.
 */
package com.common.main.message;

import java.io.Serializable;

public class MessageObj implements Serializable {
    /**
     * guid is the value MessageActivity sends as Paramid when it resets this message's status.
     */
    private String guid;
    /**
     * Kept as text. MessageListAdapter treats only the exact string "0" as unread, and null as
     * read.
     */
    private String readnum; // 0未读
    private String readed;
    private String messagecont;  // 消息内容
    private String messagecla; // 消息类别
    /**
     * Shown as stored, with no parsing or formatting.
     */
    private String sendtime;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getReadnum() {
        return readnum;
    }

    public void setReadnum(String readnum) {
        this.readnum = readnum;
    }

    public String getReaded() {
        return readed;
    }

    public void setReaded(String readed) {
        this.readed = readed;
    }

    public String getMessagecont() {
        return messagecont;
    }

    public void setMessagecont(String messagecont) {
        this.messagecont = messagecont;
    }

    public String getMessagecla() {
        return messagecla;
    }

    public void setMessagecla(String messagecla) {
        this.messagecla = messagecla;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }


}
