/*
 * One serializable class for two kinds of record. News items fill title, create_time and body, and
 * directory entries fill mc, nr, address and the contact fields. Whichever set a response does not
 * fill stays null, so callers must read the set that matches their request.
 */
package com.common.work.pajz.domain;

import java.io.Serializable;

/**
 * 平安胶州信息：资讯类用 title/create_time/body，导航类用 mc/nr/address/tel/phone/fzr/fax。
 */
public class ResultListBean implements Serializable {

    /**
     * Shared by both kinds of record.
     */
    private String guid;
    private String title;  // 标题
    private String create_time;  // 发布时间
    private String body;  // 正文HTML
    /**
     * The directory fields start here; they stay null for news items.
     */
    private String mc;  // 名称
    private String nr;  // 内容HTML
    private String address;  // 地址
    private String tel;  // 服务电话
    private String phone;  // 办公电话
    private String fzr;  // 负责人
    private String fax;  // 传真号码

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getNr() {
        return nr;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFzr() {
        return fzr;
    }

    public String getFax() {
        return fax;
    }
}
