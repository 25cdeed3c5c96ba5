/*
 * Holds the logged-in user as returned by login. LoginActivity copies the scalar fields it needs
 * into CommentUtils, and UserUtils stores the whole object in the local database. Only operid,
 * opername and authlist have setters; the other fields have getters only.
 */
package com.common.login.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 登录用户：登录接口返回，并缓存在本地数据库
 */
public class User implements Serializable {
    /**
     * The key UserUtils.setUser uses to choose between updating and inserting.
     */
    private String operid;
    private String opername;
    private String source;
    private String permissorgid;
    private List<Org> authlist;
    private String id;
    private String phone;
    private String dzzid;
    private String dzzname;
    private String dzztype;
    private String mobileversion;
    private String jfdw;
    private String address;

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

    public String getSource() {
        return source;
    }

    public String getPermissorgid() {
        return permissorgid;
    }

    public List<Org> getAuthlist() {
        return authlist;
    }

    public void setAuthlist(List<Org> authlist) {
        this.authlist = authlist;
    }

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getDzzid() {
        return dzzid;
    }

    public String getDzzname() {
        return dzzname;
    }

    public String getDzztype() {
        return dzztype;
    }

    public String getMobileversion() {
        return mobileversion;
    }

    public String getJfdw() {
        return jfdw;
    }

    public String getAddress() {
        return address;
    }
}
