/*
 * Common result of SDK calls: error code, error text and server info, held in public fields the
 * constructor fills.
 */
package com.garsadex.sdk.base;

public class SFBaseMessage {
    public SFBaseMessage(int errCode, String errStr, String serverInfo) {
        mErrCode = errCode;
        mErrStr = errStr;
        mServerInfo = serverInfo;
    }

    /** 错误码 */
    public int mErrCode;

    /** 错误信息 */
    public String mErrStr;

    /** server info 服务端信息,包含版本信息以及其他自定义的一些信息，可用于策略替换页面等 */
    public String mServerInfo;

}
