/*
 * Holds one submission-and-approval record as plain text fields, with a public getter and setter
 * for each field and no other logic. Because it implements Serializable, an instance can go
 * through standard Java serialization as long as every field stays a String. Nothing checks or
 * converts values. Every field is null until its setter runs, and callers may fill and read the
 * fields in any order.
 */
package com.common.main.doubleregister.bean;

import java.io.Serializable;

public class Baodaobean implements Serializable{

    private String guid;//主键
    private String approvalcomments;
    private String  buildingno;
    /**
     * Times are kept as strings, so this class does no parsing or formatting, and any date format
     * the caller uses passes through unchanged. Comparing two of them as text orders them
     * correctly only if both use the same zero-padded layout, such as yyyy-MM-dd HH:mm:ss.
     */
    private String  createtime;//创建时间
    private String  operexpertiseid;
    /**
     * approvalstatename and approvalstate are set independently. Nothing here keeps the name in
     * step with the state value, so a caller that changes one must set the other as well.
     */
    private String  approvalstatename;
    private String  approvalstate;
    private String  operexpertisename;
    private String  approvaltime;
    /**
     * The sqdzz, zjdzz and xqwgdzz groups each pair an id with a name. The id and name are stored
     * separately, and nothing checks that they belong together.
     */
    private String  sqdzzname;
    private String  sqdzzid;
    private String  zjdzzname;
    private String  zjdzzid;
    private String  xqwgdzzid;//小区id
    private String  xqwgdzzname;//小区名称
    private String  opername;//操作人名称
    private String  telnumber;
    private String  szdw;


    public String getTelnumber() {
        return telnumber;
    }

    public void setTelnumber(String telnumber) {
        this.telnumber = telnumber;
    }

    public String getOpername() {
        return opername;
    }

    public void setOpername(String opername) {
        this.opername = opername;
    }

    public String getSzdw() {
        return szdw;
    }

    public void setSzdw(String szdw) {
        this.szdw = szdw;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getOperexpertiseid() {
        return operexpertiseid;
    }

    public void setOperexpertiseid(String operexpertiseid) {
        this.operexpertiseid = operexpertiseid;
    }

    public String getApprovalstatename() {
        return approvalstatename;
    }

    public void setApprovalstatename(String approvalstatename) {
        this.approvalstatename = approvalstatename;
    }

    public String getApprovalstate() {
        return approvalstate;
    }

    public void setApprovalstate(String approvalstate) {
        this.approvalstate = approvalstate;
    }

    public String getOperexpertisename() {
        return operexpertisename;
    }

    public void setOperexpertisename(String operexpertisename) {
        this.operexpertisename = operexpertisename;
    }

    public String getApprovaltime() {
        return approvaltime;
    }

    public void setApprovaltime(String approvaltime) {
        this.approvaltime = approvaltime;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * This getter sits apart from its setter further down, but both still read and write the same
     * sqdzzname field.
     */
    public String getSqdzzname() {
        return sqdzzname;
    }

    public String getApprovalcomments() {
        return approvalcomments;
    }

    public void setApprovalcomments(String approvalcomments) {
        this.approvalcomments = approvalcomments;
    }

    public void setSqdzzname(String sqdzzname) {
        this.sqdzzname = sqdzzname;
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

    public String getBuildingno() {
        return buildingno;
    }

    public void setBuildingno(String buildingno) {
        this.buildingno = buildingno;
    }
}
