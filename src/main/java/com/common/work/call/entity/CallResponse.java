/*
 * Holds one call-response list record as plain string fields with getters and setters.
 * CallResponseAdapter reads name, type_name, zt, call_name, calltime and isover to fill and style
 * a row. Because it is Serializable, the record can travel in Intent extras or a Bundle.
 */
package com.common.work.call.entity;

import java.io.Serializable;

public class CallResponse implements Serializable {
    /**
     * Every field starts null and stays null until its setter runs; getters return the stored
     * value unchanged.
     */
    private String guid;
    private String name;
    private String call_unitid;
    /**
     * Shown unparsed after a label, so the server's format appears exactly as sent; the adapter
     * hides it for the "sj_whj" list type.
     */
    private String calltime;
    private String type_name;
    private String call_name;
    /**
     * CallResponseAdapter treats only the exact value "overtime" as overdue and applies the
     * highlight colours; any other value, including null, counts as normal.
     */
    private String isover;
    private String zt;
    private String unitname;
    private String call_title;
    private String opername;

    public String getCall_title() {
        return call_title;
    }

    public void setCall_title(String call_title) {
        this.call_title = call_title;
    }

    public String getOpername() {
        return opername;
    }

    public void setOpername(String opername) {
        this.opername = opername;
    }

    public String getCall_name() {
        return call_name;
    }

    public void setCall_name(String call_name) {
        this.call_name = call_name;
    }

    public String getIsover() {
        return isover;
    }

    public void setIsover(String isover) {
        this.isover = isover;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getCall_unitid() {
        return call_unitid;
    }

    public void setCall_unitid(String call_unitid) {
        this.call_unitid = call_unitid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCalltime() {
        return calltime;
    }

    public void setCalltime(String calltime) {
        this.calltime = calltime;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getUnitname() {
        return unitname;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }
}
