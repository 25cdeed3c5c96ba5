/*
 * Password-change result adding a public policyMsg; the constructor always replaces its initial
 * value, null included.
 */
package com.garsadex.sdk.base;

/**
 * 修改密码message
 */
public class SFChangePswMessage extends SFBaseMessage {

    public SFChangePswMessage(String PolicyMsg, int errCode, String errStr, String serverInfo) {
        super(errCode, errStr, serverInfo);
        policyMsg = PolicyMsg;
    }

    public String policyMsg = "";
}
