/*
 * Serializable data holder for one person record. It carries identity, photo, contact and integral
 * fields, followed by several groups of string fields; each group is led by an ...rz value and
 * followed by code and ...name pairs. Every accessor is a plain get or set except getIntegral,
 * which substitutes "0" for an empty value and stores it back. The fixed serialVersionUID lets
 * instances written by Java serialization be read back while the fields stay compatible.
 */
package com.common.main.dangyuan;

import com.common.common.domain.CommentResult;
import com.common.common.utils.StringUtils;

import java.io.Serializable;

public class Person extends CommentResult implements Serializable {
    /**
     * Fixed at 2. Changing it makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2L;

    private String guid;
    private String name;
    private String job;
    private String photourl;
    private String sex;
    private String telphone;
    private String integral;
    private String source;
    /**
     * Defaults to true, so a record that never sets isconsistent reads as consistent, while isrz
     * defaults to false.
     */
    private boolean isconsistent = true;
    private boolean isrz;
    /**
     * jmrz group: the jmrz value, the jmrzxq code and its jmrzxqname companion.
     */
    private String jmrz;
    private String jmrzxq;
    private String jmrzxqname;

    /**
     * wyrz group: the wyfwxq code and its wyfwxqname companion.
     */
    private String wyrz;
    private String wyfwxq;
    private String wyfwxqname;

    /**
     * jgsyrz group, which carries two code and name pairs: jgdw with jgdwname, and jgxq with
     * jgxqname.
     */
    private String jgsyrz;
    private String jgdw;
    private String jgdwname;
    private String jgxq;
    private String jgxqname;

    /**
     * wgyrz group: the wgywg code and its wgywgname companion.
     */
    private String wgyrz;
    private String wgywg;
    private String wgywgname;

    /**
     * cjgbrz group with two code and name pairs: cjgbcj and cjgbzw.
     */
    private String cjgbrz;
    private String cjgbcj;
    private String cjgbcjname;
    private String cjgbzw;
    private String cjgbzwname;

    /**
     * dysjrz group with dysjxc and dysjwg code and name pairs, plus a separate dysjrzsj string.
     */
    private String dysjrz;
    private String dysjxc;
    private String dysjxcname;
    private String dysjwg;
    private String dysjwgname;
    private String dysjrzsj;

    /**
     * rdzx group: rdzxrz together with the rdzxdw code and its rdzxdwname companion.
     */
    private String rdzxdwname;
    private String rdzxrz;
    private String rdzxdw;

    /**
     * The dnzw, lfxd and lffq code and name pairs and the lfryrz value are declared interleaved
     * rather than in pairs, and each still has its own getter and setter.
     */
    private String dnzw;
    private String lfxdname;
    private String lfxd;
    private String lfryrz;
    private String dnzwname;
    private String lffq;
    private String lffqname;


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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * The backing field sexname is declared just below these accessors, away from the other
     * fields, and sex and sexname are set independently of each other.
     */
    public String getSexname() {
        return sexname;
    }

    public void setSexname(String sexname) {
        this.sexname = sexname;
    }

    private String sexname;

    /**
     * Exposes the serialization constant through a static method, so it belongs to no instance's
     * data.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getPhotourl() {
        return photourl;
    }

    public void setPhotourl(String photourl) {
        this.photourl = photourl;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    /**
     * Unlike the other getters, this one can change the object: an empty integral is replaced and
     * written back before it is returned.
     */
    public String getIntegral() {
        // A null or "" integral, as judged by StringUtils.isEmpty, becomes "0" and stays "0" on
        // later calls, while "15" is returned unchanged. setIntegral can still store an empty
        // value, which the next call then replaces.
        if (StringUtils.isEmpty(integral)) {
            integral = "0";
        }
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * The boolean accessors keep the full field name after the is prefix, which gives
     * isIsconsistent and isIsrz.
     */
    public boolean isIsconsistent() {
        return isconsistent;
    }

    public void setIsconsistent(boolean isconsistent) {
        this.isconsistent = isconsistent;
    }

    public boolean isIsrz() {
        return isrz;
    }

    public void setIsrz(boolean isrz) {
        this.isrz = isrz;
    }

    public String getJmrz() {
        return jmrz;
    }

    public void setJmrz(String jmrz) {
        this.jmrz = jmrz;
    }

    public String getJmrzxq() {
        return jmrzxq;
    }

    public void setJmrzxq(String jmrzxq) {
        this.jmrzxq = jmrzxq;
    }

    public String getJmrzxqname() {
        return jmrzxqname;
    }

    public void setJmrzxqname(String jmrzxqname) {
        this.jmrzxqname = jmrzxqname;
    }

    public String getWyrz() {
        return wyrz;
    }

    public void setWyrz(String wyrz) {
        this.wyrz = wyrz;
    }

    public String getWyfwxq() {
        return wyfwxq;
    }

    public void setWyfwxq(String wyfwxq) {
        this.wyfwxq = wyfwxq;
    }

    public String getWyfwxqname() {
        return wyfwxqname;
    }

    public void setWyfwxqname(String wyfwxqname) {
        this.wyfwxqname = wyfwxqname;
    }

    public String getJgsyrz() {
        return jgsyrz;
    }

    public void setJgsyrz(String jgsyrz) {
        this.jgsyrz = jgsyrz;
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

    public String getJgxq() {
        return jgxq;
    }

    public void setJgxq(String jgxq) {
        this.jgxq = jgxq;
    }

    public String getJgxqname() {
        return jgxqname;
    }

    public void setJgxqname(String jgxqname) {
        this.jgxqname = jgxqname;
    }

    public String getWgyrz() {
        return wgyrz;
    }

    public void setWgyrz(String wgyrz) {
        this.wgyrz = wgyrz;
    }

    public String getWgywg() {
        return wgywg;
    }

    public void setWgywg(String wgywg) {
        this.wgywg = wgywg;
    }

    public String getWgywgname() {
        return wgywgname;
    }

    public void setWgywgname(String wgywgname) {
        this.wgywgname = wgywgname;
    }

    public String getCjgbrz() {
        return cjgbrz;
    }

    public void setCjgbrz(String cjgbrz) {
        this.cjgbrz = cjgbrz;
    }

    public String getCjgbcj() {
        return cjgbcj;
    }

    public void setCjgbcj(String cjgbcj) {
        this.cjgbcj = cjgbcj;
    }

    public String getCjgbcjname() {
        return cjgbcjname;
    }

    public void setCjgbcjname(String cjgbcjname) {
        this.cjgbcjname = cjgbcjname;
    }

    public String getCjgbzw() {
        return cjgbzw;
    }

    public void setCjgbzw(String cjgbzw) {
        this.cjgbzw = cjgbzw;
    }

    public String getCjgbzwname() {
        return cjgbzwname;
    }

    public void setCjgbzwname(String cjgbzwname) {
        this.cjgbzwname = cjgbzwname;
    }

    public String getDysjrz() {
        return dysjrz;
    }

    public void setDysjrz(String dysjrz) {
        this.dysjrz = dysjrz;
    }

    public String getDysjxc() {
        return dysjxc;
    }

    public void setDysjxc(String dysjxc) {
        this.dysjxc = dysjxc;
    }

    public String getDysjxcname() {
        return dysjxcname;
    }

    public void setDysjxcname(String dysjxcname) {
        this.dysjxcname = dysjxcname;
    }

    public String getDysjwg() {
        return dysjwg;
    }

    public void setDysjwg(String dysjwg) {
        this.dysjwg = dysjwg;
    }

    public String getDysjwgname() {
        return dysjwgname;
    }

    public void setDysjwgname(String dysjwgname) {
        this.dysjwgname = dysjwgname;
    }

    public String getDysjrzsj() {
        return dysjrzsj;
    }

    public void setDysjrzsj(String dysjrzsj) {
        this.dysjrzsj = dysjrzsj;
    }

    public String getRdzxdwname() {
        return rdzxdwname;
    }

    public void setRdzxdwname(String rdzxdwname) {
        this.rdzxdwname = rdzxdwname;
    }

    public String getRdzxrz() {
        return rdzxrz;
    }

    public void setRdzxrz(String rdzxrz) {
        this.rdzxrz = rdzxrz;
    }

    public String getRdzxdw() {
        return rdzxdw;
    }

    public void setRdzxdw(String rdzxdw) {
        this.rdzxdw = rdzxdw;
    }

    public String getDnzw() {
        return dnzw;
    }

    public void setDnzw(String dnzw) {
        this.dnzw = dnzw;
    }

    public String getLfxdname() {
        return lfxdname;
    }

    public void setLfxdname(String lfxdname) {
        this.lfxdname = lfxdname;
    }

    public String getLfxd() {
        return lfxd;
    }

    public void setLfxd(String lfxd) {
        this.lfxd = lfxd;
    }

    public String getLfryrz() {
        return lfryrz;
    }

    public void setLfryrz(String lfryrz) {
        this.lfryrz = lfryrz;
    }

    public String getDnzwname() {
        return dnzwname;
    }

    public void setDnzwname(String dnzwname) {
        this.dnzwname = dnzwname;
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
}
