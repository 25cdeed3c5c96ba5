/*
 * Reply of a verification-code request, carrying sjm and a public key as strings; LoginPresenter
 * parses into it and passes it to getVerificationCodeSuccess.
 */
package com.common.login.domain;

import java.io.Serializable;

/**
 * 描述:
 * 验证码接口返回的实体类
 */
public class VericationCode implements Serializable{
        private String sjm;

    public String getSjm() {
        return sjm;
    }

    public void setSjm(String sjm) {
        this.sjm = sjm;
    }

    private String publicKey;// 公钥

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

}
