/*
 * Serializable model of the clock-in page response: the type of the next clock-in, today's records
 * and the person's details. The record and person types are nested static classes, so each
 * serializes without an outer instance. The record list and userInfo have only getters, so they
 * come from the parsed response and are null when it leaves them out.
 */
package com.common.main.prevention.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 疫线报到页数据（mobileKqdk getKqdkInfo）：本次打卡类型、今天的打卡记录和打卡人信息
 */
public class PreventionClockData implements Serializable {
    private String clock_type;                  // 本次打卡类型，"2" 为正在路上
    /**
     * Null when the response leaves it out, so check it before iterating.
     */
    private List<ClockRecordBean> clock_record; // 打卡记录
    private UserInfoBean userInfo;              // 打卡人信息

    public String getClock_type() {
        return clock_type;
    }

    public void setClock_type(String clock_type) {
        this.clock_type = clock_type;
    }

    public List<ClockRecordBean> getClock_record() {
        return clock_record;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    /**
     * 一条打卡记录（也是 qryKqdkList 的列表项）
     */
    public static class ClockRecordBean implements Serializable {
        /**
         * Stored as text, so any date or time display has to parse it in this pattern.
         */
        private String clock_time; // yyyy-MM-dd HH:mm:ss
        private String clock_type; // "1" 正常，其他为外勤
        private String address;    // 打卡地点

        public String getClock_time() {
            return clock_time;
        }

        public String getClock_type() {
            return clock_type;
        }

        public void setClock_type(String clock_type) {
            this.clock_type = clock_type;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * 打卡人信息：联防区域（lffq）、联防线段（lfxd）、机关单位（jgdw）
     */
    public static class UserInfoBean implements Serializable {
        private String name;
        /**
         * jgdw, lffq and lfxd each have a matching name field, and PreventionStatisticsData uses
         * the same names for those name fields.
         */
        private String jgdw;
        private String jgdwname;
        private String lffq;
        private String lffqname;
        private String lfxd;
        private String lfxdname;
        private String telphone;
        /**
         * The avatar address; PreventionStatisticsAdapter loads a field with the same name through
         * Glide.
         */
        private String photourl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getJgdw() {
            return jgdw;
        }

        public void setJgdw(String jgdw) {
            this.jgdw = jgdw;
        }

        public String getJgdwname() {
            return jgdwname;
        }

        public void setJgdwname(String jgdwname) {
            this.jgdwname = jgdwname;
        }

        public String getLffq() {
            return lffq;
        }

        public void setLffq(String lffq) {
            this.lffq = lffq;
        }

        public String getLffqname() {
            return lffqname;
        }

        public void setLffqname(String lffqname) {
            this.lffqname = lffqname;
        }

        public String getLfxd() {
            return lfxd;
        }

        public void setLfxd(String lfxd) {
            this.lfxd = lfxd;
        }

        public String getLfxdname() {
            return lfxdname;
        }

        public void setLfxdname(String lfxdname) {
            this.lfxdname = lfxdname;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public String getPhotourl() {
            return photourl;
        }

        public void setPhotourl(String photourl) {
            this.photourl = photourl;
        }
    }
}
