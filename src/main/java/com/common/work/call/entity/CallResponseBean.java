/*
 * Holds the full detail of one call-response record as string fields, plus a list of
 * MqsdDetailClgc entries. Getters and setters store and return values unchanged. Flags and limits
 * such as is_self_pj, res_status, res_xy_limit, res_bj_limit and isBak are kept as strings, so
 * callers compare text rather than booleans. Being Serializable lets a whole record pass between
 * screens in Intent extras or a Bundle. When that happens, the list's runtime class and every
 * MqsdDetailClgc element must also be serializable, or writing the record throws
 * NotSerializableException.
 */
package com.common.work.call.entity;

import com.syrolia.bean.MqsdDetailClgc;

import java.io.Serializable;
import java.util.List;

public class CallResponseBean implements Serializable{
    private String call_title;
    private String guid;
    private String call_event_id;
    private String type_name;
    private String call_event_name;
    private String name;
    private String call_unitid;
    private String call_name;
    /**
     * Named call_time here but calltime in CallResponse, so code that reads the time from both
     * types must call the matching getter on each.
     */
    private String call_time;
    private String content;
    private String clyj_content;
    private String handle;
    private String replies;
    private String unitname;
    private String respond_unitid;
    private String respond_limit;
    private String respond_opername;
    private String respond_time;
    private String respond_content;
    /**
     * Kept as one string with no splitting helper. List_bjqk splits its own finish_fullpath on
     * commas, so a caller that needs separate paths from this field must split it.
     */
    private String fullpath;
    private String lxdh;
    private String contact_pre;
    private String contact_tel;
    private String res_status;
    private String res_xy_limit;
    private String res_bj_limit;
    private String finish_content;
    private String finish_time;
    private String is_self_pj;
    /**
     * tel, lxdh and contact_tel are independent fields with their own setters; setting one never
     * fills the others.
     */
    private String tel;
    /**
     * The only camel-case field here; its accessors getIsBak and setIsBak follow the same get/set
     * pattern as the underscore fields.
     */
    private String isBak;

    /**
     * Null until set, so callers that iterate it need a null check. XyptBlgcView.getView can
     * render each entry, with isLastItem true for the last entry so its bottom line is hidden.
     */
    private List<MqsdDetailClgc> blgc_tablelist;

    public String getIs_self_pj() {
        return is_self_pj;
    }

    public void setIs_self_pj(String is_self_pj) {
        this.is_self_pj = is_self_pj;
    }

    public String getCall_title() {
        return call_title;
    }

    public void setCall_title(String call_title) {
        this.call_title = call_title;
    }

    public String getContact_pre() {
        return contact_pre;
    }

    public void setContact_pre(String contact_pre) {
        this.contact_pre = contact_pre;
    }

    public String getContact_tel() {
        return contact_tel;
    }

    public void setContact_tel(String contact_tel) {
        this.contact_tel = contact_tel;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String getPjmeg() {
        return pjmeg;
    }

    public void setPjmeg(String pjmeg) {
        this.pjmeg = pjmeg;
    }

    /**
     * Declared after its accessors. Java resolves fields regardless of where they are declared, so
     * this field behaves like the others.
     */
    private String pjmeg;

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public String getReplies() {
        return replies;
    }

    public void setReplies(String replies) {
        this.replies = replies;
    }

    public String getRes_xy_limit() {
        return res_xy_limit;
    }

    public void setRes_xy_limit(String res_xy_limit) {
        this.res_xy_limit = res_xy_limit;
    }

    public String getRes_bj_limit() {
        return res_bj_limit;
    }

    public void setRes_bj_limit(String res_bj_limit) {
        this.res_bj_limit = res_bj_limit;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference show up in
     * this record.
     */
    public List<MqsdDetailClgc> getBlgc_tablelist() {
        return blgc_tablelist;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list also
     * change this record.
     */
    public void setBlgc_tablelist(List<MqsdDetailClgc> blgc_tablelist) {
        this.blgc_tablelist = blgc_tablelist;
    }

    public String getRes_status() {
        return res_status;
    }

    public void setRes_status(String res_status) {
        this.res_status = res_status;
    }

    public String getRespond_limit() {
        return respond_limit;
    }

    public void setRespond_limit(String respond_limit) {
        this.respond_limit = respond_limit;
    }

    public String getRespond_opername() {
        return respond_opername;
    }

    public void setRespond_opername(String respond_opername) {
        this.respond_opername = respond_opername;
    }

    public String getRespond_content() {
        return respond_content;
    }

    public void setRespond_content(String respond_content) {
        this.respond_content = respond_content;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public String getFinish_content() {
        return finish_content;
    }

    public void setFinish_content(String finish_content) {
        this.finish_content = finish_content;
    }

    public String getCall_unitid() {
        return call_unitid;
    }

    public void setCall_unitid(String call_unitid) {
        this.call_unitid = call_unitid;
    }

    public String getCall_name() {
        return call_name;
    }

    public void setCall_name(String call_name) {
        this.call_name = call_name;
    }

    public String getCall_time() {
        return call_time;
    }

    public void setCall_time(String call_time) {
        this.call_time = call_time;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getCall_event_id() {
        return call_event_id;
    }

    public void setCall_event_id(String call_event_id) {
        this.call_event_id = call_event_id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCall_event_name() {
        return call_event_name;
    }

    public void setCall_event_name(String call_event_name) {
        this.call_event_name = call_event_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getClyj_content() {
        return clyj_content;
    }

    public void setClyj_content(String clyj_content) {
        this.clyj_content = clyj_content;
    }

    public String getUnitname() {
        return unitname;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }

    public String getRespond_unitid() {
        return respond_unitid;
    }

    public void setRespond_unitid(String respond_unitid) {
        this.respond_unitid = respond_unitid;
    }

    public String getRespond_time() {
        return respond_time;
    }

    public void setRespond_time(String respond_time) {
        this.respond_time = respond_time;
    }

    public String getFullpath() {
        return fullpath;
    }

    public void setFullpath(String fullpath) {
        this.fullpath = fullpath;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getIsBak() {
        return isBak;
    }

    public void setIsBak(String isBak) {
        this.isBak = isBak;
    }
}
