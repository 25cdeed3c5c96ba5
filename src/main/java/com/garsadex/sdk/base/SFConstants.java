/*
 * Shared string keys, flag values and server paths for VPN login, password change and session
 * sharing. Each login mode pairs its request field names with the server path of that mode, so a
 * key and its path are meant to be used together.
 */
package com.garsadex.sdk.base;

/**
 * VPN 包含的常量
 *
 */
public class SFConstants {

    /**
     * AssistService和UI相关参数
     */
    public static final String  INTERNAL_KEY_EXPIRED_CERT_INFO     = "ExpireCertInfo";
    /**
     * Keys for settings passed between the service and the UI, all plain strings.
     */
    public static final String  INTERNAL_KEY_ALLOW_CHANGE_PASSWORD = "chg_pwd_enable";
    public static final String  INTERNAL_KEY_LINE_SELECT_URL       = "selectLine";
    public static final String  INTERNAL_KEY_LOGIN_STATE           = "login_state";
    public static final String  INTERNAL_KEY_ENABLE_SAVE_PASSWORD  = "enablesavepwd";
    public static final String  INTERNAL_KEY_PUBLIC_USER           = "isPubUser";
    public static final String  INTERNAL_KEY_LOCAL_USER            = "isLocal";
    public static final String  INTERNAL_KEY_ENABLE_AUTO_LOGIN     = "enableautologin";

    public static final String INTERNAL_CONF_KEY_AWORK_NAME        = "aworkName";

    /**
     * Enable and disable flags are the strings "1" and "0", so compare with equals, not ==, and
     * not as numbers.
     */
    public static final String INTERNAL_CONF_ENABLE_VALUE          = "1";
    public static final String INTERNAL_CONF_DISABLE_VALUE         = "0";

    /**
     * 登录方式对外参数
     */
    public static final String EXTRA_KEY_AUTO_LOGIN_OFF            = "kOptionsAutoLoginOff";
    /**
     * Option keys a caller supplies from outside; the two timeout keys carry values whose units
     * are not fixed here.
     */
    public static final String EXTRA_KEY_AUTH_READ_TIMEOUT         = "readTimeOut";
    public static final String EXTRA_KEY_AUTH_CONNECT_TIMEOUT      = "timeOut";
    public static final String EXTRA_CONF_ENABLE_APPSTORE          = "kExtraEnableAppStore";
    public static final String EXTRA_CONF_DISENABLE_APPSTORE       = "kExtraDisenableAppStore";

    /**
     * 密码登录
     * 用户名 svpn_name
     * 密码 svpn_password
     * path /por/login_psw.csp
     */
    public static final String AUTH_KEY_USERNAME                   = "svpn_name";
    /**
     * Password login sends svpn_name and svpn_password together to AUTH_PATH_PASSWORD.
     */
    public static final String AUTH_KEY_PASSWORD                   = "svpn_password";
    public static final String AUTH_PATH_PASSWORD                  = "/por/login_psw.csp";

    /**
     * 证书登录
     * 证书路径 svpn_cert_path
     * 证书密码 svpn_cert_password
     * path /por/login_cert.csp
     */
    public static final String AUTH_KEY_CERT_PATH                  = "svpn_cert_path";
    /**
     * Certificate login sends the certificate's path and its password to AUTH_PATH_CERTIFICATE.
     */
    public static final String AUTH_KEY_CERT_PASSWORD              = "svpn_cert_password";
    public static final String AUTH_PATH_CERTIFICATE               = "/por/login_cert.csp";

    /**
     * 短信1认证
     * 短信密码 svpn_inputsms
     * path /por/login_sms1.csp
     */
    public static final String AUTH_KEY_SMS                        = "svpn_inputsms";
    /**
     * SMS login carries only the SMS code field.
     */
    public static final String AUTH_PATH_SMS1                      = "/por/login_sms1.csp";

    /**
     * RADIUS认证
     * 验证码 svpn_inputradius
     * path /por/login_radius.csp
     */
    public static final String AUTH_KEY_RADIUS_CODE                = "svpn_inputradius";
    /**
     * RADIUS login carries only its code field.
     */
    public static final String AUTH_PATH_RADIUS                    = "/por/login_radius.csp";

    /**
     * Token认证
     * 短信或硬件token密码 svpn_inputtoken
     * path /por/login_token.csp
     */
    public static final String AUTH_KEY_TOKEN               	   = "svpn_inputtoken";
    /**
     * Token login accepts either an SMS or a hardware token code in this one field.
     */
    public static final String AUTH_PATH_TOKEN                     = "/por/login_token.csp";

    /**
     * 随机数认证
     * 随机数 svpn_rand_code
     * path /por/rand_code.csp
     */
    public static final String AUTH_KEY_RANDCODE               	   = "svpn_rand_code";
    /**
     * Random-code login carries only the random code.
     */
    public static final String AUTH_PATH_RANDCODE                  = "/por/rand_code.csp";

    /**
     * 修改密码
     * 原密码  pripsw
     * 新密码  newpsw
     * path    /por/changepwd.csp
     */
    public static final String AUTH_KEY_RENEW_OLD_PASSWORD         = "pripsw";
    /**
     * Password change sends old and new passwords under these keys to AUTH_PATH_RENEW_PWD.
     */
    public static final String AUTH_KEY_REWNEW_NEW_PASSWORD        = "newpsw";
    public static final String AUTH_PATH_RENEW_PWD                 = "/por/changepwd.csp";

    /**
     * 认证挑战
     * code id path/por/login_ticket.csp
     */
    public static final String AUTH_PATH_TICKET                    = "/por/login_ticket.csp";

    /**
     * TOTP短信OTP令牌去重绑
     */
    public static final String AUTH_KEY_TOTP_TOKEN                 = "action";
    /**
     * Used as a pair: field "action" set to "rebind" requests rebinding of the TOTP token.
     */
    public static final String AUTH_VAULE_TOTP_TOKEN               = "rebind";

    /**
     * TWFID认证
     * twfid /por/login_sid.csp
     */
    public static final String AUTH_PATH_TWFID                     = "/por/login_sid.csp";

    /**
     * share session 认证
     * share session /por/share_session.csp
     */
    public static final String AUTH_PATH_SESSION                    = "/por/share_session.csp";
    public static final String AUTH_KEY_USER_CONTENT_DATA           = "kAuthKeyUserContentData";

}
