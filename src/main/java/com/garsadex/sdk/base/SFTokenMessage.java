/*
 * Holds the result of a TOTP token authentication step: the auth type, the overall binding status,
 * whether rebinding is allowed and the TOTP parameters, plus the code, message and description
 * passed to SFBaseMessage. The short constructor leaves every field at its default, null or false,
 * and the long one fills them from strings. The type and status strings are compared ignoring case
 * to decide isTotpAuth, isTotpBinded and isTotpNeedBinded. setTypeToTotp and setBindStatus can
 * change those answers after construction.
 */
package com.garsadex.sdk.base;

public class SFTokenMessage extends SFBaseMessage {
    protected String mType;  /*认证类型,totp原生口令，TOTPN手机验证码功能，否则为自适应认证*/
    protected String mStatus; /*总状态INVALID(无效)，UnBind(未绑定)，Bind(已绑定))*/
    protected boolean mIsBinded; /*是否已完成当前用户绑定*/

    protected boolean mTotpIsAllowBind; /** Totp是否允许换绑定 */
    protected String mTotpUser; /** 认证用户名 */
    protected String mTotpPeriod; /** 间隔时间 */
    protected String mTotpDigits; /** 口令长度 */
    protected String mTotpAlgorithm; /** 口令算法 */
    protected String mTotpSecret; /** 初始密钥,base32编码 */
    protected String mTotpIssuer; /** 发行者 */

    private final String TYPE_TOTP = "totp";
    private final String TOTP_BIND = "Bind";
    private final String TOTP_UNBIND = "UnBind";
    private final String TOTP_ALLOW_REBIND = "1";

    /**
     * Type, status and all TOTP fields stay null and both booleans stay false, so the three isTotp
     * checks return false until a setter runs.
     */
    public SFTokenMessage(int code, String message, String description) {
        super(code, message, description);
    }

    public SFTokenMessage(String type, String status, String isAllowBind, String totp_user, String totp_period,
                          String totp_digits, String totp_algorithm, String totp_secret, String totp_issuer, int code, String message, String description){
        super(code,message,description);
        mType = type;
        mStatus = status;
        // Only the exact string "1" allows rebinding. Null, "0", "true" or any other value gives
        // false.
        mTotpIsAllowBind = TOTP_ALLOW_REBIND.equals(isAllowBind) ? true : false;
        mTotpUser = totp_user;
        mTotpPeriod = totp_period;
        mTotpDigits = totp_digits;
        mTotpAlgorithm = totp_algorithm;
        mTotpSecret = totp_secret;
        mTotpIssuer = totp_issuer;
    }

    /**
     * 获取口令认证结果中辅助认证类型的具体值
     */
    public String getType() {
        return mType;
    }

    /**
     * 是否为totp手机验证码认证（口令认证方式为totp时返回true，否则返回false）
     */
    public boolean isTotpAuth() {
        // Calling equalsIgnoreCase on the constant means a null mType gives false instead of
        // throwing, and "TOTP" also matches.
        return TYPE_TOTP.equalsIgnoreCase(mType);
    }

    public void setTypeToTotp() {
        mType = TYPE_TOTP;
    }

    /**
     * 是否已经绑定手机验证码
     *
     * @return true is binder
     */
    public boolean isTotpBinded() {
        // Reads only the status string and ignores mIsBinded. For example, status "Bind" gives
        // true even after setBindStatus(false).
        return TOTP_BIND.equalsIgnoreCase(mStatus);
    }

    /**
     * 是否需要绑定totp
     *
     * @return true is binder
     */
    public boolean isTotpNeedBinded() {
        // Returns true only when the status is UnBind, in any case, and setBindStatus has not
        // marked the user bound. For example, status "unbind" with mIsBinded false gives true, but
        // after setBindStatus(true) it gives false.
        return ((TOTP_UNBIND.equalsIgnoreCase(mStatus) && !mIsBinded) ? true : false);
    }

    /**
     * 设置totp 绑定 状态
     */
    public void setBindStatus(boolean status) {
        mIsBinded = status;
    }


    /**
     * 获取当前总的totp认证状态。
     * INVALID(无效)
     * UnBind(未绑定)
     * Bind(已绑定)
     *
     * @return 总状态码对应的描述。
     */
    public String getStatus() {
        return mStatus;
    }

    /**
     * 是否允许totp相关换绑定功能
     */
    public boolean isTotpAllowReBind() {
        return mTotpIsAllowBind;
    }

    /**
     * 获取当前需要完成认证的用户名
     */
    public String getTotpUser() {
        return mTotpUser;
    }

    /**
     * 获取totp 验证码间隔时间
     */
    public String getTotpPeriod() {
        return mTotpPeriod;
    }

    /**
     * 获取totp 验证码口令长度
     */
    public String getTotpDigits() {
        return mTotpDigits;
    }

    /**
     * 获取算法类型
     */
    public String getTotpAlgorithm() {
        return mTotpAlgorithm;
    }

    /**
     * 获取内部密钥，base32编码
     */
    public String getTotpSecret() {
        return mTotpSecret;
    }

    /**
     * 获取 颁发者
     */
    public String getTotpIssuer() {
        return mTotpIssuer;
    }
}
