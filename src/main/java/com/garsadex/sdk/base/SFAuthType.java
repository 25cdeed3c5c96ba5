package com.garsadex.sdk.base;

/**
 * 认证方式; the auth paths are in SFConstants.
 */
public enum SFAuthType {
    //用户名密码认证
    AUTH_TYPE_PASSWORD(0),
    //证书认证
    AUTH_TYPE_CERTIFICATE(1),
    //短信认证
    AUTH_TYPE_SMS(2),
    //RADIUS认证
    AUTH_TYPE_RADIUS(3),
    //令牌认证
    AUTH_TYPE_TOKEN(4),
    //随机码（图形校验码）认证
    AUTH_TYPE_RANDCODE(5),
    //ticket认证
    AUTH_TYPE_TICKET(6),
    //修改密码
    AUTH_TYPE_RENEW_PASSWORD(7);

    /**
     * Codes run 0 to 7 in declaration order. There is no reverse lookup.
     */
    private int mValue;

    public int intValue() {
        return mValue;
    }

    SFAuthType(int value) {
        mValue = value;
    }
}
