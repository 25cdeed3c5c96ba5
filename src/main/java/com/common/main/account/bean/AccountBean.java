/*
 * Holds the user name and the password typed at login for one saved account. LoginActivity adds
 * one after each successful login, and AccountManagementActivity reads them back to refill the
 * login form.
 */
package com.common.main.account.bean;

import java.io.Serializable;

/**
 * 登录过的账号，保存在 CommentUtils 的账号列表中，用于切换账号
 */
public class AccountBean implements Serializable {
    private String userName;
    private String passWord;

    public AccountBean() {
    }

    public AccountBean(String userName, String passWord) {
        this.userName = userName;
        this.passWord = passWord;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }
}
