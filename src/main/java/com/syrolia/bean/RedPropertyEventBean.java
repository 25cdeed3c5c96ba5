/*
 * Holds one record: text fields, three lists of strings and a list of nested AssessBean entries,
 * each behind a getter and setter. The outer class and AssessBean both implement Serializable,
 * which Java serialization needs for the list elements. The list objects handed to the setters
 * must be serializable at runtime too. Getters return the stored references, so changing a
 * returned list changes the bean's own list.
 */
package com.syrolia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so editing the fields of this class or of AssessBean makes
 * copies serialized earlier unreadable.
 */
public class RedPropertyEventBean implements Serializable {

    private String sxcontent;
    private String feedbacktime;
    private String sxtype;
    private String feedbackname;
    private String creator;
    private String feedbackcontent;
    /**
     * A single String, separate from the sxfiles list below, and the class keeps no link between
     * them; feedbackpic and feedbackfiles are paired the same way.
     */
    private String sxpic;
    private String guid;
    private String orgid;
    private String create_time;
    /**
     * Text rather than boolean, like issolve below: null, empty or any value is stored as given
     * and never interpreted here.
     */
    private String isfeedback;
    private String dzzname;
    private String issolve;
    private String feedbackpic;
    private String sxname;
    private String typeid;
    /**
     * Every list field starts null and no getter substitutes an empty list, so a caller must check
     * for null before iterating.
     */
    private List<String> sxfiles;
    private List<String> feedbackfiles;
    /**
     * A null list means setAssess was never called or was given null, and getAssess passes that
     * null through unchanged.
     */
    private List<AssessBean> assess;
    private List<String> files;

    public String getSxcontent() {
        return sxcontent;
    }

    public void setSxcontent(String sxcontent) {
        this.sxcontent = sxcontent;
    }

    public String getFeedbacktime() {
        return feedbacktime;
    }

    public void setFeedbacktime(String feedbacktime) {
        this.feedbacktime = feedbacktime;
    }

    public String getSxtype() {
        return sxtype;
    }

    public void setSxtype(String sxtype) {
        this.sxtype = sxtype;
    }

    public String getFeedbackname() {
        return feedbackname;
    }

    public void setFeedbackname(String feedbackname) {
        this.feedbackname = feedbackname;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getFeedbackcontent() {
        return feedbackcontent;
    }

    public void setFeedbackcontent(String feedbackcontent) {
        this.feedbackcontent = feedbackcontent;
    }

    public String getSxpic() {
        return sxpic;
    }

    public void setSxpic(String sxpic) {
        this.sxpic = sxpic;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getIsfeedback() {
        return isfeedback;
    }

    public void setIsfeedback(String isfeedback) {
        this.isfeedback = isfeedback;
    }

    public String getDzzname() {
        return dzzname;
    }

    public void setDzzname(String dzzname) {
        this.dzzname = dzzname;
    }

    public String getIssolve() {
        return issolve;
    }

    public void setIssolve(String issolve) {
        this.issolve = issolve;
    }

    public String getFeedbackpic() {
        return feedbackpic;
    }

    public void setFeedbackpic(String feedbackpic) {
        this.feedbackpic = feedbackpic;
    }

    public String getSxname() {
        return sxname;
    }

    public void setSxname(String sxname) {
        this.sxname = sxname;
    }

    public List<String> getSxfiles() {
        return sxfiles;
    }

    public void setSxfiles(List<String> sxfiles) {
        this.sxfiles = sxfiles;
    }

    public List<String> getFeedbackfiles() {
        return feedbackfiles;
    }

    public void setFeedbackfiles(List<String> feedbackfiles) {
        this.feedbackfiles = feedbackfiles;
    }

    public List<AssessBean> getAssess() {
        return assess;
    }

    public void setAssess(List<AssessBean> assess) {
        this.assess = assess;
    }

    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }


    /**
     * Static nested, so it can be created and deserialized without an outer RedPropertyEventBean.
     * A non-static inner class would hold a hidden reference to the outer object and drag it into
     * serialization.
     */
    public static class AssessBean implements Serializable {

        private String guid;
        private String assessContent;
        private String assessTime;
        /**
         * Boxed Float, null until set; unlike RedPropertyRankingBean.getAvgstar, its getter
         * returns that null instead of 0.
         */
        private Float assessLevel;
        private String assessPic;
        private String userid;
        private String assessName;
        /**
         * Null until setAssessFiles is called, like the outer bean's lists.
         */
        private List<String> assessFiles;

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getAssessTime() {
            return assessTime;
        }

        public void setAssessTime(String assessTime) {
            this.assessTime = assessTime;
        }

        /**
         * Assigning the result to a primitive float unboxes it, so float f = getAssessLevel()
         * throws NullPointerException when the level was never set.
         */
        public Float getAssessLevel() {
            return assessLevel;
        }

        public void setAssessLevel(Float assessLevel) {
            this.assessLevel = assessLevel;
        }

        public String getAssessPic() {
            return assessPic;
        }

        public void setAssessPic(String assessPic) {
            this.assessPic = assessPic;
        }

        public String getAssessName() {
            return assessName;
        }

        public void setAssessName(String assessName) {
            this.assessName = assessName;
        }

        public List<String> getAssessFiles() {
            return assessFiles;
        }

        public void setAssessFiles(List<String> assessFiles) {
            this.assessFiles = assessFiles;
        }

        public String getAssessContent() {
            return assessContent;
        }

        public void setAssessContent(String assessContent) {
            this.assessContent = assessContent;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}
