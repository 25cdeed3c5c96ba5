/*
 * Carries one record made of text fields, including state and category pairs, two counts, a start
 * and end time, an attachment and several group ids and names. It also holds two nested lists, one
 * of RlxxBean entries and one of FkxxBean entries. The outer bean and both nested classes only
 * hold fields, and their getters return exactly what was set. FkxxBean.getImageFiles is the only
 * value that is derived. Every field starts null, including both lists, so code that loops over
 * getRlxx or getFkxx must handle null as well as empty.
 */
package com.common.main.doubleregister.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DoubleRegisterDemandBean {


    /**
     * All scalar fields are Strings, including times and counts such as recruitsnum and
     * recruitednum, so no parsing or range check happens here. A caller comparing the two counts
     * must convert them first.
     */
    private String createtime;
    private String recruitsstatename;
    /**
     * demandcategory and demandcategoryname are two separate fields, as are recruitsstate and
     * recruitsstatename, and nothing here checks one against the other.
     */
    private String demandcategory;
    private String operid;
    private String recruitsstate;
    private String opername;
    /**
     * servestarttime and serveendtime are plain strings, and nothing here ensures the end does not
     * come before the start.
     */
    private String servestarttime;
    private String recruitednum;
    private String demandcategoryname;
    private String guid;
    private String sqdzzname;
    private String recruitsnum;
    /**
     * fullpath, demandfjid and fjname hold attachment data at this outer level. Unlike FkxxBean,
     * this class offers no method that splits fullpath into a list.
     */
    private String fullpath;
    private String demandfjid;

    /**
     * This accessor pair appears before the fjname field it uses, which Java allows because a
     * field is visible throughout the class body.
     */
    public String getFjname() {
        return fjname;
    }

    public void setFjname(String fjname) {
        this.fjname = fjname;
    }

    private String fjname;
    private String serveendtime;


    private String zjdzzid;
    private String sqdzzid;
    private String zjdzzname;
    /**
     * The lists are held by reference. The getters return the same list object that was set, so
     * any change a caller makes to it also shows in this bean.
     */
    private List<RlxxBean> rlxx;
    private List<FkxxBean> fkxx;
    private String demandcontent;//需求内容
    private String demandtitle;//需求标题
    /**
     * demandstate and demandstatename are set separately, and the caller must keep them in step.
     */
    private String demandstate;//需求状态
    private String demandstatename;//需求状态名称

    /**
     * claimguid is a single value that sits beside the rlxx list, and nothing here ties it to any
     * RlxxBean entry.
     */
    private String claimguid;//认领人的GUID
    private String telnumber;//电话号码

    private String xqwgdzzid;//小区id
    private String xqwgdzzname;//小区名字
    public String getDemandcontent() {
        return demandcontent;
    }

    public void setDemandcontent(String demandcontent) {
        this.demandcontent = demandcontent;
    }

    public String getDemandtitle() {
        return demandtitle;
    }

    public void setDemandtitle(String demandtitle) {
        this.demandtitle = demandtitle;
    }

    public String getDemandstate() {
        return demandstate;
    }

    public void setDemandstate(String demandstate) {
        this.demandstate = demandstate;
    }

    public String getDemandstatename() {
        return demandstatename;
    }

    public void setDemandstatename(String demandstatename) {
        this.demandstatename = demandstatename;
    }


    public String getFullpath() {
        return fullpath;
    }

    public void setFullpath(String fullpath) {
        this.fullpath = fullpath;
    }

    public String getDemandfjid() {
        return demandfjid;
    }

    public void setDemandfjid(String demandfjid) {
        this.demandfjid = demandfjid;
    }

    public String getServeendtime() {
        return serveendtime;
    }

    public void setServeendtime(String serveendtime) {
        this.serveendtime = serveendtime;
    }

    public String getZjdzzid() {
        return zjdzzid;
    }

    public void setZjdzzid(String zjdzzid) {
        this.zjdzzid = zjdzzid;
    }

    public String getSqdzzid() {
        return sqdzzid;
    }

    public void setSqdzzid(String sqdzzid) {
        this.sqdzzid = sqdzzid;
    }

    public String getZjdzzname() {
        return zjdzzname;
    }

    public void setZjdzzname(String zjdzzname) {
        this.zjdzzname = zjdzzname;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getRecruitsstatename() {
        return recruitsstatename;
    }

    public void setRecruitsstatename(String recruitsstatename) {
        this.recruitsstatename = recruitsstatename;
    }

    public String getDemandcategory() {
        return demandcategory;
    }

    public void setDemandcategory(String demandcategory) {
        this.demandcategory = demandcategory;
    }

    public String getOperid() {
        return operid;
    }

    public void setOperid(String operid) {
        this.operid = operid;
    }

    public String getRecruitsstate() {
        return recruitsstate;
    }

    public void setRecruitsstate(String recruitsstate) {
        this.recruitsstate = recruitsstate;
    }

    public String getOpername() {
        return opername;
    }

    public void setOpername(String opername) {
        this.opername = opername;
    }

    public String getServestarttime() {
        return servestarttime;
    }

    public void setServestarttime(String servestarttime) {
        this.servestarttime = servestarttime;
    }

    public String getRecruitednum() {
        return recruitednum;
    }

    public void setRecruitednum(String recruitednum) {
        this.recruitednum = recruitednum;
    }

    public String getDemandcategoryname() {
        return demandcategoryname;
    }

    public void setDemandcategoryname(String demandcategoryname) {
        this.demandcategoryname = demandcategoryname;
    }

    public String getSqdzzname() {
        return sqdzzname;
    }

    public void setSqdzzname(String sqdzzname) {
        this.sqdzzname = sqdzzname;
    }

    public String getRecruitsnum() {
        return recruitsnum;
    }

    public void setRecruitsnum(String recruitsnum) {
        this.recruitsnum = recruitsnum;
    }

    /**
     * Returns null, not an empty list, when setRlxx has never been called.
     */
    public List<RlxxBean> getRlxx() {
        return rlxx;
    }

    public void setRlxx(List<RlxxBean> rlxx) {
        this.rlxx = rlxx;
    }

    public List<FkxxBean> getFkxx() {
        return fkxx;
    }

    /**
     * Stores the list exactly as passed, including null.
     */
    public void setFkxx(List<FkxxBean> fkxx) {
        this.fkxx = fkxx;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * A static nested class, so an entry can be created without an outer DoubleRegisterDemandBean.
     * Its demandid is stored as given and is not checked against the outer guid.
     */
    public static class RlxxBean {

        private String guid;//主键
        private String demandid;//需求表主键
        private String operid;//参与人 id
        private String opername;//参与人姓名
        private String telnumber;//参与人电话号码
        private String feedbackstatename;//认领状态
        private String claimtime;//认领时间
        private String dw_name;//单位名称

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getDemandid() {
            return demandid;
        }

        public void setDemandid(String demandid) {
            this.demandid = demandid;
        }

        public String getOperid() {
            return operid;
        }

        public void setOperid(String operid) {
            this.operid = operid;
        }

        public String getOpername() {
            return opername;
        }

        public void setOpername(String opername) {
            this.opername = opername;
        }

        public String getTelnumber() {
            return telnumber;
        }

        public void setTelnumber(String telnumber) {
            this.telnumber = telnumber;
        }

        public String getClaimtime() {
            return claimtime;
        }

        public void setClaimtime(String claimtime) {
            this.claimtime = claimtime;
        }

        public String getFeedbackstatename() {
            return feedbackstatename;
        }

        public void setFeedbackstatename(String feedbackstatename) {
            this.feedbackstatename = feedbackstatename;
        }

        public String getDw_name() {
            return dw_name;
        }

        public void setDw_name(String dw_name) {
            this.dw_name = dw_name;
        }
    }

    /**
     * Holds one feedback entry. Apart from getImageFiles it only stores and returns fields, and
     * feedbackstate and feedbackstatename are set separately.
     */
    public static class FkxxBean {

        /**
         * The first five fields match RlxxBean's by name, but the two classes share no common
         * type, so code that handles both must read each one separately.
         */
        private String guid;
        private String demandid;
        private String operid;
        private String opername;
        private String telnumber;
        private String feedbackdesc;//反馈描述
        private String feedbackstate;//反馈状态
        private String feedback_fjid;//反馈附件id
        private String fullpath;//反馈图片地址可能有多张，拼接用逗号隔开
        private String fjname;//反馈图片名字
        private String feedbacktime;//反馈时间
        private String feedbackstatename;//反馈状态名称
        private String evaluation;//反馈评价

        /**
         * Splits fullpath on commas into a new list on each call, so later changes to fullpath do
         * not affect a list already returned. For "a.jpg,b.jpg" it returns [a.jpg, b.jpg]. No
         * trimming is done, so "a.jpg, b.jpg" yields " b.jpg" with a leading space.
         */
        public List<String> getImageFiles() {
            List<String> imageFiles;
            // Both null and the empty string give an empty list. This branch matters because
            // "".split(",") would return a one-element list holding "".
            if (fullpath != null && !"".equals(fullpath)) {
                // String.split drops trailing empty pieces, so "a.jpg," gives [a.jpg], but a
                // leading comma keeps one, so ",a.jpg" gives ["", a.jpg]. Arrays.asList returns a
                // fixed-size list, so add or remove on it throws UnsupportedOperationException,
                // while the ArrayList from the else branch can grow.
                imageFiles = Arrays.asList(fullpath.split(","));
            } else {
                imageFiles = new ArrayList<>();
            }
            return imageFiles;
        }

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getDemandid() {
            return demandid;
        }

        public void setDemandid(String demandid) {
            this.demandid = demandid;
        }

        public String getOperid() {
            return operid;
        }

        public void setOperid(String operid) {
            this.operid = operid;
        }

        public String getOpername() {
            return opername;
        }

        public void setOpername(String opername) {
            this.opername = opername;
        }

        public String getTelnumber() {
            return telnumber;
        }

        public void setTelnumber(String telnumber) {
            this.telnumber = telnumber;
        }

        public String getFeedbackdesc() {
            return feedbackdesc;
        }

        public void setFeedbackdesc(String feedbackdesc) {
            this.feedbackdesc = feedbackdesc;
        }

        public String getFeedbackstate() {
            return feedbackstate;
        }

        public void setFeedbackstate(String feedbackstate) {
            this.feedbackstate = feedbackstate;
        }

        public String getFeedback_fjid() {
            return feedback_fjid;
        }

        public void setFeedback_fjid(String feedback_fjid) {
            this.feedback_fjid = feedback_fjid;
        }

        public String getFullpath() {
            return fullpath;
        }

        public void setFullpath(String fullpath) {
            this.fullpath = fullpath;
        }

        public String getFjname() {
            return fjname;
        }

        public void setFjname(String fjname) {
            this.fjname = fjname;
        }

        public String getFeedbacktime() {
            return feedbacktime;
        }

        public void setFeedbacktime(String feedbacktime) {
            this.feedbacktime = feedbacktime;
        }

        public String getFeedbackstatename() {
            return feedbackstatename;
        }

        public void setFeedbackstatename(String feedbackstatename) {
            this.feedbackstatename = feedbackstatename;
        }

        public String getEvaluation() {
            return evaluation;
        }

        public void setEvaluation(String evaluation) {
            this.evaluation = evaluation;
        }
    }


    public String getClaimguid() {
        return claimguid;
    }

    public void setClaimguid(String claimguid) {
        this.claimguid = claimguid;
    }

    public String getTelnumber() {
        return telnumber;
    }

    public void setTelnumber(String telnumber) {
        this.telnumber = telnumber;
    }

    /**
     * xqwgdzzid and xqwgdzzname are set independently, and nothing checks that the name matches
     * the id.
     */
    public String getXqwgdzzid() {
        return xqwgdzzid;
    }

    public void setXqwgdzzid(String xqwgdzzid) {
        this.xqwgdzzid = xqwgdzzid;
    }

    public String getXqwgdzzname() {
        return xqwgdzzname;
    }

    public void setXqwgdzzname(String xqwgdzzname) {
        this.xqwgdzzname = xqwgdzzname;
    }
}
