/*
 * Holds one record's values as a flat set of String properties, each exposed through a plain
 * JavaBean getter and setter pair with no logic in between. Nothing is computed, converted or
 * checked, so a value read back is exactly the reference last written, or null if it was never
 * set. Implementing Serializable lets a whole instance travel through Java serialization, for
 * example as an Android Intent or Bundle extra. This works because every field is a String.
 */
package com.common.main.domian;

import java.io.Serializable;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one. Frameworks that
 * create beans reflectively and then call setters can therefore build instances. No
 * serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing a field changes it for any previously serialized copies.
 */
public class ZzgkDeatilBean implements Serializable{
    /**
     * Fields are declared alphabetically, but the accessors below follow a different order, so a
     * new property needs its field, getter and setter added separately. No field has an
     * initializer. Any numeric content is kept as text, so parsing it, and handling empty or
     * non-numeric input, is left to callers.
     */
    private String cjtnzysr;
    private String csjcsny;
    private String csjlxdh;
    private String csjwhcd;
    private String csjxb;
    private String csjxm;
    private String csjxrzsj;
    private String dxsczs;
    private String dyzs;
    private String dzzs;
    /**
     * This is the only field with an underscore. Its accessors getGb_id and setGb_id keep the
     * underscore, so bean introspection and reflection-based mappers see the property as gb_id,
     * matching the field name.
     */
    private String gb_id;
    private String ggdlzs;
    private String gqzs;
    private String gridid;
    private String gygczs;
    private String jmxqwgzs;
    private String ldls;
    private String nmsczs;
    private String orginformation;
    private String orglocation;
    private String orgname;
    private String orgpropertyname;
    private String orgtype;
    private String orgtypename;
    private String parentname;
    private String region;
    private String sqzs;
    private String sssq;
    private String sszj;
    private String tjxzs;
    private String wgyb;
    private String wgylxdh;
    private String wgyxb;
    private String wgyxm;
    private String wgyzzmmmc;
    private String wgzdwzw;
    private String wgzlxdh;
    private String wgzszxqzw;
    private String wgzxb;
    private String wgzxm;
    private String wgzzzmmmc;
    private String xqldwgzs;
    private String zhs;
    private String zrs;

    /**
     * Every getter returns the stored reference unchanged, so a property that was never set comes
     * back as null; no getter substitutes an empty string.
     */
    public String getLdls() {
        return ldls;
    }

    /**
     * Every setter accepts any value, including null or an empty string, and overwrites without
     * comparing. Repeated calls simply keep the last value.
     */
    public void setLdls(String ldls) {
        this.ldls = ldls;
    }

    public String getSqzs() {
        return sqzs;
    }

    public void setSqzs(String sqzs) {
        this.sqzs = sqzs;
    }

    public String getTjxzs() {
        return tjxzs;
    }

    public void setTjxzs(String tjxzs) {
        this.tjxzs = tjxzs;
    }

    public String getCjtnzysr() {
        return cjtnzysr;
    }

    public void setCjtnzysr(String cjtnzysr) {
        this.cjtnzysr = cjtnzysr;
    }

    public String getCsjxm() {
        return csjxm;
    }

    public void setCsjxm(String csjxm) {
        this.csjxm = csjxm;
    }

    public String getCsjxb() {
        return csjxb;
    }

    public void setCsjxb(String csjxb) {
        this.csjxb = csjxb;
    }

    public String getCsjcsny() {
        return csjcsny;
    }

    public void setCsjcsny(String csjcsny) {
        this.csjcsny = csjcsny;
    }

    public String getCsjwhcd() {
        return csjwhcd;
    }

    public void setCsjwhcd(String csjwhcd) {
        this.csjwhcd = csjwhcd;
    }

    public String getCsjxrzsj() {
        return csjxrzsj;
    }

    public void setCsjxrzsj(String csjxrzsj) {
        this.csjxrzsj = csjxrzsj;
    }

    public String getCsjlxdh() {
        return csjlxdh;
    }

    public void setCsjlxdh(String csjlxdh) {
        this.csjlxdh = csjlxdh;
    }

    public String getGqzs() {
        return gqzs;
    }

    public void setGqzs(String gqzs) {
        this.gqzs = gqzs;
    }

    /**
     * orgtype and orgtypename are independent fields: setting one never updates the other, so
     * callers must keep the pair consistent themselves.
     */
    public String getOrgtype() {
        return orgtype;
    }

    public void setOrgtype(String orgtype) {
        this.orgtype = orgtype;
    }

    public String getOrgtypename() {
        return orgtypename;
    }

    public void setOrgtypename(String orgtypename) {
        this.orgtypename = orgtypename;
    }

    public String getWgyzzmmmc() {
        return wgyzzmmmc;
    }

    public void setWgyzzmmmc(String wgyzzmmmc) {
        this.wgyzzmmmc = wgyzzmmmc;
    }

    public String getOrgpropertyname() {
        return orgpropertyname;
    }

    public void setOrgpropertyname(String orgpropertyname) {
        this.orgpropertyname = orgpropertyname;
    }

    public String getWgzzzmmmc() {
        return wgzzzmmmc;
    }

    public void setWgzzzmmmc(String wgzzzmmmc) {
        this.wgzzzmmmc = wgzzzmmmc;
    }

    public String getOrginformation() {
        return orginformation;
    }

    public void setOrginformation(String orginformation) {
        this.orginformation = orginformation;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getWgzdwzw() {
        return wgzdwzw;
    }

    public void setWgzdwzw(String wgzdwzw) {
        this.wgzdwzw = wgzdwzw;
    }

    public String getZhs() {
        return zhs;
    }

    public void setZhs(String zhs) {
        this.zhs = zhs;
    }

    public String getJmxqwgzs() {
        return jmxqwgzs;
    }

    public void setJmxqwgzs(String jmxqwgzs) {
        this.jmxqwgzs = jmxqwgzs;
    }

    public String getWgzlxdh() {
        return wgzlxdh;
    }

    public void setWgzlxdh(String wgzlxdh) {
        this.wgzlxdh = wgzlxdh;
    }

    public String getSszj() {
        return sszj;
    }

    public void setSszj(String sszj) {
        this.sszj = sszj;
    }

    public String getOrglocation() {
        return orglocation;
    }

    public void setOrglocation(String orglocation) {
        this.orglocation = orglocation;
    }

    public String getZrs() {
        return zrs;
    }

    public void setZrs(String zrs) {
        this.zrs = zrs;
    }

    public String getWgzszxqzw() {
        return wgzszxqzw;
    }

    public void setWgzszxqzw(String wgzszxqzw) {
        this.wgzszxqzw = wgzszxqzw;
    }

    public String getXqldwgzs() {
        return xqldwgzs;
    }

    public void setXqldwgzs(String xqldwgzs) {
        this.xqldwgzs = xqldwgzs;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getGb_id() {
        return gb_id;
    }

    public void setGb_id(String gb_id) {
        this.gb_id = gb_id;
    }

    public String getWgyb() {
        return wgyb;
    }

    public void setWgyb(String wgyb) {
        this.wgyb = wgyb;
    }

    public String getWgyxb() {
        return wgyxb;
    }

    public void setWgyxb(String wgyxb) {
        this.wgyxb = wgyxb;
    }

    /**
     * Identifiers such as this one are held as Strings like every other value, so comparisons must
     * use equals rather than reference equality.
     */
    public String getGridid() {
        return gridid;
    }

    public void setGridid(String gridid) {
        this.gridid = gridid;
    }

    public String getParentname() {
        return parentname;
    }

    public void setParentname(String parentname) {
        this.parentname = parentname;
    }

    public String getDzzs() {
        return dzzs;
    }

    public void setDzzs(String dzzs) {
        this.dzzs = dzzs;
    }

    public String getWgyxm() {
        return wgyxm;
    }

    public void setWgyxm(String wgyxm) {
        this.wgyxm = wgyxm;
    }

    public String getSssq() {
        return sssq;
    }

    public void setSssq(String sssq) {
        this.sssq = sssq;
    }

    public String getDyzs() {
        return dyzs;
    }

    public void setDyzs(String dyzs) {
        this.dyzs = dyzs;
    }

    public String getWgzxm() {
        return wgzxm;
    }

    public void setWgzxm(String wgzxm) {
        this.wgzxm = wgzxm;
    }

    public String getWgylxdh() {
        return wgylxdh;
    }

    public void setWgylxdh(String wgylxdh) {
        this.wgylxdh = wgylxdh;
    }

    public String getWgzxb() {
        return wgzxb;
    }

    public void setWgzxb(String wgzxb) {
        this.wgzxb = wgzxb;
    }

    public String getDxsczs() {
        return dxsczs;
    }

    public void setDxsczs(String dxsczs) {
        this.dxsczs = dxsczs;
    }

    public String getGgdlzs() {
        return ggdlzs;
    }

    public void setGgdlzs(String ggdlzs) {
        this.ggdlzs = ggdlzs;
    }

    public String getGygczs() {
        return gygczs;
    }

    public void setGygczs(String gygczs) {
        this.gygczs = gygczs;
    }

    public String getNmsczs() {
        return nmsczs;
    }

    public void setNmsczs(String nmsczs) {
        this.nmsczs = nmsczs;
    }
}
