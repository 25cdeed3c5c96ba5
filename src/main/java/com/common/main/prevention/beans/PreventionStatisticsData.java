/*
 * Serializable row model for the statistics list: one person's id, avatar, unit, area and segment
 * names, plus the day and clock-in counts as strings. PreventionStatisticsAdapter puts every field
 * except oper_id into a row. All fields have unchecked getters and setters, so any of them may be
 * null.
 */
package com.common.main.prevention.beans;

import java.io.Serializable;

/**
 * 联防综评的一行（mobileKqdk kqdkPageStatistics，qry_type=lfry）：一个联防人员及其打卡统计，
 * 字段名同 getKqdkInfo 的打卡人信息和 getKqdkDays
 */
public class PreventionStatisticsData implements Serializable {
    private String oper_id;     // 人员id，点击后打开其打卡页
    private String name;
    private String photourl;
    private String jgdwname;    // 机关单位
    private String lffqname;    // 联防区域
    private String lfxdname;    // 联防线段
    /**
     * The counts stay strings, so the adapter passes them to holder.setText unchanged; parse them
     * before comparing or adding.
     */
    private String date_num;    // 打卡天数
    private String clock_count; // 打卡次数

    public String getOper_id() {
        return oper_id;
    }

    public void setOper_id(String oper_id) {
        this.oper_id = oper_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotourl() {
        return photourl;
    }

    public void setPhotourl(String photourl) {
        this.photourl = photourl;
    }

    public String getJgdwname() {
        return jgdwname;
    }

    public void setJgdwname(String jgdwname) {
        this.jgdwname = jgdwname;
    }

    public String getLffqname() {
        return lffqname;
    }

    public void setLffqname(String lffqname) {
        this.lffqname = lffqname;
    }

    public String getLfxdname() {
        return lfxdname;
    }

    public void setLfxdname(String lfxdname) {
        this.lfxdname = lfxdname;
    }

    public String getDate_num() {
        return date_num;
    }

    public void setDate_num(String date_num) {
        this.date_num = date_num;
    }

    public String getClock_count() {
        return clock_count;
    }

    public void setClock_count(String clock_count) {
        this.clock_count = clock_count;
    }
}
