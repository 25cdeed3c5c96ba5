/*
 * Serializable detail record of one hotline ticket, made up entirely of strings. Fields stay null
 * when the response omits them.
 */
package com.common.work.ygms.domian;

import java.io.Serializable;

/**
 * 999民生热线 受理单详情（getYgmsDetail）。
 */
public class YgmsDetailBean implements Serializable {

    private String jdqk;  // 进度情况
    private String lxrxm;  // 联系人姓名
    /**
     * Kept as text, so leading zeros and separators survive.
     */
    private String lxrdh;  // 联系人电话
    private String xb;  // 性别
    private String zj;  // 镇街
    private String lb;  // 类别
    private String address;  // 地址
    private String nr;  // 内容

    public String getJdqk() {
        return jdqk;
    }

    public String getLxrxm() {
        return lxrxm;
    }

    public String getLxrdh() {
        return lxrdh;
    }

    public void setLxrdh(String lxrdh) {
        this.lxrdh = lxrdh;
    }

    public String getXb() {
        return xb;
    }

    public String getZj() {
        return zj;
    }

    public String getLb() {
        return lb;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNr() {
        return nr;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }
}
