/*
 * Carries the single telephone field returned by the password-change and phone-lookup responses.
 */
package com.common.login.domain;

import java.io.Serializable;

/**
 * 修改密码 / 按用户名查询手机号的返回
 */
public class UpdatePassWordBean implements Serializable {
    private String telphone;

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }
}
