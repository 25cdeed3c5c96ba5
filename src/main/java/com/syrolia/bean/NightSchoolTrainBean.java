/*
 * Holds one record as String fields behind getters and setters, and is Serializable so the whole
 * object can be written and read back. Most getters return the field as stored, null until set.
 * The exception is specialty: getSpecialty replaces null with an empty string and writes that
 * back. getFields then splits the resulting text on commas, so it never has to handle null.
 */
package com.syrolia.bean;

import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure; changing
 * the field set makes earlier serialized copies unreadable.
 */
public class NightSchoolTrainBean implements Serializable {

    private String id;
    @Nullable
    private String enclosure;
    private String createdate;
    private String initiator;
    private String starttime;
    private String content;
    private String address;
    private String teacherid;
    private String remarks;
    private String jsjj;
    private String teacherid1;
    private String headshot;
    private String units_and_duties;
    /**
     * Carries the same annotation as enclosure, with the same meaning for getDescribe; opinion and
     * auditdate below are marked alike.
     */
    @Nullable
    private String describe;
    /**
     * Kept as text like score below; numeric use needs parsing, and Integer.parseInt or
     * Double.parseDouble throw on non-numeric text.
     */
    private String avg;
    private String teachername;
    private String initiatorname;
    /**
     * Held as a String, so comparing two values orders them as text: "10" sorts before "9" unless
     * parsed to a number first.
     */
    private String rownum_;
    private String num;
    @Nullable
    private String opinion;
    @Nullable
    private String auditdate;
    private String score;
    private String userid;

    private String agreeornot;

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    private String endtime;

    public String getAgreeornot() {
        return agreeornot;
    }

    public void setAgreeornot(String agreeornot) {
        this.agreeornot = agreeornot;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRownum_() {
        return rownum_;
    }

    public void setRownum_(String rownum_) {
        this.rownum_ = rownum_;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getInitiatorname() {
        return initiatorname;
    }

    public void setInitiatorname(String initiatorname) {
        this.initiatorname = initiatorname;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public String getAvg() {
        return avg;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public String getOpername() {
        return opername;
    }

    public void setOpername(String opername) {
        this.opername = opername;
    }

    private String opername;




    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }


    public String getUnits_and_duties() {
        return units_and_duties;
    }

    public void setUnits_and_duties(String units_and_duties) {
        this.units_and_duties = units_and_duties;
    }


    public String getHeadshot() {
        return headshot;
    }

    public void setHeadshot(String headshot) {
        this.headshot = headshot;
    }

    public String getTeacherid1() {
        return teacherid1;
    }

    public void setTeacherid1(String teacherid1) {
        this.teacherid1 = teacherid1;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEnclosure() {
        return enclosure;
    }

    public void setEnclosure(String enclosure) {
        this.enclosure = enclosure;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    private String number;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAuditdate() {
        return auditdate;
    }

    public void setAuditdate(String auditdate) {
        this.auditdate = auditdate;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTempcolmun() {
        return tempcolmun;
    }

    public void setTempcolmun(String tempcolmun) {
        this.tempcolmun = tempcolmun;
    }

    private String tempcolmun;


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInitiator() {
        return initiator;
    }

    public void setInitiator(String initiator) {
        this.initiator = initiator;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    private String latitude;
    /**
     * Latitude and longitude are both plain text with no range or format check; whatever is set is
     * returned unchanged.
     */
    private String longitude;

    /**
     * Normalizes lazily: a null field becomes "" and is stored, so from then on the field reads as
     * empty until setSpecialty(null) is called again. Because of the write-back, a bean serialized
     * after this call carries "" instead of null.
     */
    public String getSpecialty() {
        if(specialty==null){
            specialty = "";
        }
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    private String specialty;

    public String getJsjj() {
        return jsjj;
    }

    public void setJsjj(String jsjj) {
        this.jsjj = jsjj;
    }

    /**
     * Splits on commas with String.split, which keeps inner empty entries but drops trailing ones.
     * For example, "a,,b" gives [a, , b], "a,b," gives [a, b], and an empty specialty gives the
     * one-element list [""], not an empty list. Entries are not trimmed, so "a, b" yields " b".
     * Arrays.asList returns a fixed-size list: set works, but add or remove throw
     * UnsupportedOperationException.
     */
    public List<String> getFields(){
        return Arrays.asList(getSpecialty().split(","));
    }
}
