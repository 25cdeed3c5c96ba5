package com.syrolia.bean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * A night-school teacher (师资): passed between screens under "teacherData", so Serializable.
 * specialty is the comma list of fields the teacher is good at; avg is the average rating.
 */
public class NightSchoolTeacherBean implements Serializable {

    private String id;
    private String opername;
    private String sex;
    private String telnumber;
    private String units_and_duties;
    private String num;
    /**
     * Boxed, so it can be null; check before unboxing.
     */
    private Float avg;
    private String remarks;
    private String headshot;
    /**
     * Review state of a teacher sign-up: "2" or "已通过" means approved.
     */
    private String auditstatus;
    /**
     * Comma-separated; read it through getSpecialty or getFields so null never reaches callers.
     */
    private String specialty;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOpername() {
        return opername;
    }

    public void setOpername(String opername) {
        this.opername = opername;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTelnumber() {
        return telnumber;
    }

    public void setTelnumber(String telnumber) {
        this.telnumber = telnumber;
    }

    public String getUnits_and_duties() {
        return units_and_duties;
    }

    public void setUnits_and_duties(String units_and_duties) {
        this.units_and_duties = units_and_duties;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public Float getAvg() {
        return avg;
    }

    public void setAvg(Float avg) {
        this.avg = avg;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getHeadshot() {
        return headshot;
    }

    public void setHeadshot(String headshot) {
        this.headshot = headshot;
    }

    public String getAuditstatus() {
        return auditstatus;
    }

    /**
     * Never null: a null specialty is read as "" (a teacher prefilled from the person data has
     * none yet).
     */
    public String getSpecialty() {
        // Stores "" back into the field, so later reads and serialisation also see "" instead of
        // null.
        if (specialty == null) {
            specialty = "";
        }
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    /**
     * specialty split on commas, as NightSchoolTrainBean does; "" gives [""].
     */
    public List<String> getFields() {
        // Arrays.asList gives a fixed-size list, so add or remove throws; spaces are kept, "a, b"
        // gives "a" and " b".
        return Arrays.asList(getSpecialty().split(","));
    }
}
