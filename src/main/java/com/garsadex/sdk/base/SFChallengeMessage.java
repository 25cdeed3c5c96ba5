/*
 * Base result plus a challenge message; the constructor always assigns the field, so the initial
 * empty value never survives and a null argument is returned as null.
 */
package com.garsadex.sdk.base;

/**
 * 挑战认证信息,用于接收和保存挑战认证接口的返回信息
 */
public class SFChallengeMessage extends  SFBaseMessage {

    public SFChallengeMessage(String challengeMessage, int errCode, String errStr,
            String serverInfo) {
        super(errCode, errStr, serverInfo);
        this.challengeMessage = challengeMessage;
    }

    /**
     * 获取challengenMessage
     * */
    public String getChallengeMessage() {
        return challengeMessage;
    }

   /**
    *   其中一种认证名字
    * */
    protected String challengeMessage = "";
}
