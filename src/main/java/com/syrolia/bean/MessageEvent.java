/*
 * Event object built with an action string that can also carry a guid and an operator name; unlike
 * the sibling beans it is not Serializable.
 */
package com.syrolia.bean;

/**
 * @描述 消息事件实体类
 */

public class MessageEvent {
    /**
     * Action string callers can compare against getEventAction() to recognise an update event.
     */
    public static String ACTION_UPDATE="com.event.update";

    private String guid;
    private String opername;

    public String getOpername() {
        return opername;
    }

    public void setOpername(String opername) {
        this.opername = opername;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public MessageEvent(String action) {
        this.eventAction = action;
    }

    private String eventAction;

    public String getEventAction() {
        return eventAction;
    }

    public void setEventAction(String action) {
        this.eventAction = action;
    }
}
