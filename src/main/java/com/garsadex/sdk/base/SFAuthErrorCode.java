package com.garsadex.sdk.base;

/**
 * 认证服务登录返回错误代码表
 */
public enum SFAuthErrorCode {

    /**
     * The codes are grouped by range: 10xx server login, 11xx password, 12xx certificate, 13xx
     * ticket, 14xx SMS, 15xx EMM, 16xx HID, 17xx external or token, 20xx connection, 21xx auth
     * parameters, 22xx IPSec, 30xx password change, 31xx forwarding, 32xx internal, and 4001
     * other.
     */
    AUTH_ERROR_CODE_NONE(1000),

    /**
     * 1001服务器繁忙(请重新登录)
     * <p>{@value #AUTH_ERROR_SERVER_BUSY}
     */
    AUTH_ERROR_SERVER_BUSY(1001),

    /**
     * 1002该账号在当前时间禁止登录
     * <p>{@value #AUTH_ERROR_TIME_DENY}
     */
    AUTH_ERROR_TIME_DENY(1002),

    /**
     * 1003该账号认证类型已被禁用
     * <p>{@value #AUTH_ERROR_AUTH_TYPE_DISABLE}
     */
    AUTH_ERROR_AUTH_TYPE_DISABLE(1003),

    /**
     * 1004不是同一个用户,重启浏览器后再登录
     * <p>{@value #AUTH_ERROR_NOT_SAME_USER}
     */
    AUTH_ERROR_NOT_SAME_USER(1004),

    /**
     * 1005认证组合不合法
     * <p>{@value #AUTH_ERROR_AUTH_COMBINATION_INVALID}
     */
    AUTH_ERROR_AUTH_COMBINATION_INVALID(1005),

    /**
     * 1006超过最大用户数限制
     * <p>{@value #AUTH_ERROR_LICENSED_USER_LIMIT}
     */
    AUTH_ERROR_LICENSED_USER_LIMIT(1006),

    /**
     * 1007该用户组已超过最大用户数限制,不能登录
     * <p>{@value #AUTH_ERROR_GROUP_USER_LIMIT}
     */
    AUTH_ERROR_GROUP_USER_LIMIT(1007),

    /**
     * 1008账户已被锁定,请稍后登录
     * <p>{@value #AUTH_ERROR_ACCOUNT_LOCKED}
     */
    AUTH_ERROR_ACCOUNT_LOCKED(1008),

    /**
     * 1009IP已被锁定,请稍后登录
     * <p>{@value #AUTH_ERROR_IP_LOCKED}
     */
    AUTH_ERROR_IP_LOCKED(1009),

    /**
     * 1010IP登录错误,需要验证码
     * <p>{@value #AUTH_ERROR_IP_NEED_WORD_VERIFICATION}
     */
    AUTH_ERROR_IP_NEED_WORD_VERIFICATION(1010),

    /**
     * 1011会话超时
     * <p>{@value #AUTH_ERROR_SESSION_TIMEOUT}
     */
    AUTH_ERROR_SESSION_TIMEOUT(1011),

    /**
     * 1101密码错误
     * <p>{@value #AUTH_ERROR_PASSWOR_INVALID}
     */
    AUTH_ERROR_PASSWOR_INVALID(1101),

    /**
     * 1102该账号已过期
     * <p>{@value #AUTH_ERROR_USER_EXPIRE}
     */
    AUTH_ERROR_USER_EXPIRE(1102),

    /**
     * 1103该账号已被禁用
     * <p>{@value #AUTH_ERROR_USER_DISABLE}
     */
    AUTH_ERROR_USER_DISABLE(1103),

    /**
     * 1104登录错误，session超时，请重启浏览器后重试
     * <p>{@value #AUTH_ERROR_USER_TIMEOUT}
     */
    AUTH_ERROR_USER_TIMEOUT(1104),

    /**
     * 1105验证码字符错误
     * <p>{@value #AUTH_ERROR_CHARACTERS_INCORRECT}
     */
    AUTH_ERROR_CHARACTERS_INCORRECT(1105),

    /**
     * 1106该用户登录错误次数过多,锁定密码错误次数为%1(0为不锁定),需要输入验证码
     * <p>{@value #AUTH_ERROR_USER_NEED_WORD_VERIFICATION}
     */
    AUTH_ERROR_USER_NEED_WORD_VERIFICATION(1106),

    /**
     * 1107LDAP服务器错误请稍候登录
     * <p>{@value #AUTH_ERROR_LDAP_SERVER_FAILED}
     */
    AUTH_ERROR_LDAP_SERVER_FAILED(1107),

    /**
     * 证书登录错误1201证书无效(请重新登录)
     * <p>{@value #AUTH_ERROR_CERTIFICATE_INVALID}
     */
    AUTH_ERROR_CERTIFICATE_INVALID(1201),

    /**
     * 1202该用户的证书认证被禁用
     * <p>{@value #AUTH_ERROR_CERTIFICATE_AUTH_DISABLE}
     */
    AUTH_ERROR_CERTIFICATE_AUTH_DISABLE(1202),

    /**
     * 1203证书已吊销
     * <p>{@value #AUTH_ERROR_CERTIFICATE_REVOKED}
     */
    AUTH_ERROR_CERTIFICATE_REVOKED(1203),

    /**
     * 1204证书状态码错误
     * <p>{@value #AUTH_ERROR_CERTIFICATE_CODE_ERR}
     */
    AUTH_ERROR_CERTIFICATE_CODE_ERR(1204),

    /**
     * 1205证书签名验证错误(客户端尝试用户名证书不匹配)
     * <p>{@value #AUTH_ERROR_CERTIFICATE_SIGN_INVALID}
     */
    AUTH_ERROR_CERTIFICATE_SIGN_INVALID(1205),

    /**
     * 1206证书尚未生效
     * <p>{@value #AUTH_ERROR_CERTIFICATE_NOT_EFFECT}
     */
    AUTH_ERROR_CERTIFICATE_NOT_EFFECT(1206),

    /**
     * 1207证书用户已经过期
     * <p>{@value #AUTH_ERROR_CERTIFICATE_EXPIRE}
     */
    AUTH_ERROR_CERTIFICATE_EXPIRE(1207),

    /**
     * 票据code使用错误
     * 1301验证码已过期，请刷新验证码
     * <p>{@value #AUTH_ERROR_TICKET_MOBID_INVALID}
     */
    AUTH_ERROR_TICKET_MOBID_INVALID(1301),

    /**
     * 1302验证码不正确，请刷新验证码
     * <p>{@value #AUTH_ERROR_TICKET_CODEID_INVALID}
     */
    AUTH_ERROR_TICKET_CODEID_INVALID(1302),

    /**
     * 1303该用户不能短信登录，请联系管理员
     * <p>{@value #AUTH_ERROR_TICKET_PASS_CLOSE}
     */
    AUTH_ERROR_TICKET_PASS_CLOSE(1303),

    /**
     * 1304票据认证错误(请重新登录)
     * <p>{@value #AUTH_ERROR_TICKET_UNKOWN}
     */
    AUTH_ERROR_TICKET_UNKOWN(1304),

    /**
     * 短信登录错误
     * 1401不能发送短信
     * <p>{@value #AUTH_ERROR_SEND_SMS_MESSAGE}
     */
    AUTH_ERROR_SEND_SMS_MESSAGE(1401),

    /**
     * 1402短信密码错误，请重新输入
     * <p>{@value #AUTH_ERROR_SMS_PASSWORD_INVALID}
     */
    AUTH_ERROR_SMS_PASSWORD_INVALID(1402),

    /**
     * 1403短信服务器没有设置手机号码
     * <p>{@value #AUTH_ERROR_NOT_SET_PHONE_NUMBER}
     */
    AUTH_ERROR_NOT_SET_PHONE_NUMBER(1403),

    /**
     * 1404该用户的手机号码设置错误
     * <p>{@value #AUTH_ERROR_PHONE_NUMBER_INCORRECT}
     */
    AUTH_ERROR_PHONE_NUMBER_INCORRECT(1404),

    /**
     * 1405短信密码已过期,请重新获取
     * <p>{@value #AUTH_ERROR_SMS_PASSWORD_EXPIRE}
     */
    AUTH_ERROR_SMS_PASSWORD_EXPIRE(1405),

    /**
     * EMM认证错误
     * 1501该用户没有移动授权，请联系管理员
     * <p>{@value #AUTH_ERROR_EMM_NOT_AUTHORZATION}
     */
    AUTH_ERROR_EMM_NOT_AUTHORZATION(1501),

    /**
     * 1502该用户到达移动终端数量限制,请退出EMM登录后使用其他手机上的证书,或者请联系管理员开通权限
     * <p>{@value #AUTH_ERROR_EMM_DEVICE_LIMIT}
     */
    AUTH_ERROR_EMM_DEVICE_LIMIT(1502),

    /**
     * 1503该用户权限被冻结,请登录管理中心,解冻该用户
     * <p>{@value #AUTH_ERROR_EMM_DEVICE_FROZEN}
     */
    AUTH_ERROR_EMM_DEVICE_FROZEN(1503),

    /**
     * 1504EMM认证错误(请重新尝试)
     * <p>{@value #AUTH_ERROR_EMM_FAILED}
     */
    AUTH_ERROR_EMM_FAILED(1504),

    /**
     * 1505EMM网络错误(请重新尝试)
     * <p>{@value #AUTH_ERROR_EMM_NETWORK_ERROR}
     */
    AUTH_ERROR_EMM_NETWORK_ERROR(1505),

    /**
     * 1506CryptoKey验证错误
     * <p>{@value #AUTH_ERROR_EMM_CRYPTO_KEY}
     */
    AUTH_ERROR_EMM_CRYPTO_KEY(1506),

    /**
     * HID认证错误，根据各种HID认证错误提示的错误信息配置的翻译表读取对应的错误提示信息
     * <p>{@value #AUTH_ERROR_HID_VERIFY_FAILED}
     */
    AUTH_ERROR_HID_VERIFY_FAILED(1601),

    /**
     * <p>{@value #AUTH_ERROR_HID_EXIST_NOTPASSED}
     */
    AUTH_ERROR_HID_EXIST_NOTPASSED(1602),

    /**
     * <p>{@value #AUTH_ERROR_HID_INVALID}
     */
    AUTH_ERROR_HID_INVALID(1603),

    /**
     * <p>{@value #AUTH_ERROR_HID_LIMIT}
     */
    AUTH_ERROR_HID_LIMIT(1604),

    /**
     * <p>{@value #AUTH_ERROR_HID_UPDATE_FAILED}
     */
    AUTH_ERROR_HID_UPDATE_FAILED(1605),

    /**
     * <p>{@value #AUTH_ERROR_HID_GROUP_LIMIT}
     */
    AUTH_ERROR_HID_GROUP_LIMIT(1606),

    /**
     * <p>{@value #AUTH_ERROR_HID_SN_LIMIT}
     */
    AUTH_ERROR_HID_SN_LIMIT(1607),

    /**
     * 1608认证失败，请刷新验证码
     * <p>{@value #AUTH_ERROR_HID_FAILED}
     */
    AUTH_ERROR_HID_FAILED(1608),

    /**
     * 1609提交认证失败或验证码为空，请刷新验证码
     * <p>{@value #AUTH_ERROR_HID_SUBMIT_FAILED}
     */
    AUTH_ERROR_HID_SUBMIT_FAILED(1609),

    /**
     * 1610手机号码错误，请更新手机号码
     * <p>{@value #AUTH_ERRPR_HID_CELLNUM_INVALID}
     */
    AUTH_ERRPR_HID_CELLNUM_INVALID(1610),

    /**
     * 1611收集认证数据失败
     * <p>{@value #AUTH_ERROR_HID_COLLECT_FAILED}
     */
    AUTH_ERROR_HID_COLLECT_FAILED(1611),


    /**
     * 1701外部认证服务器无法解析
     * <p>{@value #AUTH_ERROR_NO_EXTERNAL_SERVER}
     */
    AUTH_ERROR_NO_EXTERNAL_SERVER(1701),

    /**
     * 1702短信或硬件令牌密码错误
     * <p>{@value #AUTH_ERROR_TOKEN_PASSWORD_INCORRECT}
     */
    AUTH_ERROR_TOKEN_PASSWORD_INCORRECT(1702),

    /**
     * 1703短信认证失败，请稍后重试
     * <p>{@value #AUTH_ERROR_CHALLENGE_FAILED}
     */
    AUTH_ERROR_CHALLENGE_FAILED(1703),

    /**
     * 1704短信请求已过期，请重试
     * <p>{@value #AUTH_ERROR_CHALLENGE_TIMEOUT}
     */
    AUTH_ERROR_CHALLENGE_TIMEOUT(1704),

    /**
     * AssistService连接相关错误
     * 2001连接VPN服务器失败
     * <p>{@value #AUTH_ERROR_CONNECT_VPN_FAILED}
     */
    AUTH_ERROR_CONNECT_VPN_FAILED(2001),

    /**
     * 2002无效的URL(请重新登录)
     * <p>{@value #AUTH_ERROR_URL_INVALID}
     */
    AUTH_ERROR_URL_INVALID(2002),

    /**
     * 2003域名解析失败(请重新登录)
     * <p>{@value #AUTH_ERROR_DOMAN_RESOLVE_FAILED}
     */
    AUTH_ERROR_DOMAN_RESOLVE_FAILED(2003),

    /**
     * 2004设备已被破解或篡改
     * <p>{@value #AUTH_ERROR_CRACKED_PHONE}
     */
    AUTH_ERROR_CRACKED_PHONE(2004),

    /**
     * 2005选择线路错误(客户端),请重新选择线路
     * <p>{@value #AUTH_ERROR_SELECT_LINE_FAILED}
     */
    AUTH_ERROR_SELECT_LINE_FAILED(2005),

    /**
     * 2006当前网络无法连接服务器
     * <p>{@value #AUTH_ERROR_NET_INVALID}
     */
    AUTH_ERROR_NET_INVALID(2006),

    /**
     * 2007地址格式不正确
     * <p>{@value #AUTH_ERROR_ADDRESS_FORMAT}
     */
    AUTH_ERROR_ADDRESS_FORMAT(2007),

    /**
     * 2008暂时无法连接到服务器
     * <p>{@value #AUTH_ERROR_CONN_TIMEOUT}
     */
    AUTH_ERROR_CONN_TIMEOUT(2008),

    /**
     * AssistService认证相关错误
     * 认证参数错误
     * 2101认证参数为空
     * <p>{@value #AUTH_ERROR_AUTH_PARAM_EMPTY}
     */
    AUTH_ERROR_AUTH_PARAM_EMPTY(2101),

    /**
     * 2102认证参数非法
     * <p>{@value #AUTH_ERROR_AUTH_TYPE_INVALID}
     */
    AUTH_ERROR_AUTH_TYPE_INVALID(2102),

    /**
     * 2103证书不存在,请上传证书
     * <p>{@value #AUTH_ERROR_CERTIFICATE_NOT_EXIST}
     */
    AUTH_ERROR_CERTIFICATE_NOT_EXIST(2103),

    /**
     * 2104不支持证书类型(请更换符合要求的证书)
     * <p>{@value #AUTH_ERROR_CERTIFICATE_TYPE_ERROR}
     */
    AUTH_ERROR_CERTIFICATE_TYPE_ERROR(2104),

    /**
     * 2105票据认证请求错误
     * <p>{@value #AUTH_ERROR_TICKET_AUTH_DISABLE}
     */
    AUTH_ERROR_TICKET_AUTH_DISABLE(2105),

    /**
     * 2106无效的用户名或密码
     * <p>{@value #AUTH_ERROR_BUILD_REQUEST}
     */
    AUTH_ERROR_BUILD_REQUEST(2106),

    /**
     * 2107重建Session失败
     * <p>{@value #AUTH_ERROR_SESSION_INVALID}
     */
    AUTH_ERROR_SESSION_INVALID(2107),

    /**
     * 2108不支持的认证类型
     * <p>{@value #AUTH_ERROR_AUTH_TYPE_UNSPPORT}
     */
    AUTH_ERROR_AUTH_TYPE_UNSPPORT(2108),

    /**
     * 2109认证错误
     * <p>{@value #AUTH_ERROR_STATUS_ERROR}
     */
    AUTH_ERROR_STATUS_ERROR(2109),

    /**
     * 2110必需认证证书
     * <p>{@value #AUTH_ERROR_HID_GET_ERROR}
     */
    AUTH_ERROR_HID_GET_ERROR(2110),

    /**
     * 2111创建证书认证上下文失败
     * <p>{@value #AUTH_ERROR_AUTH_INIT_ERROR}
     */
    AUTH_ERROR_AUTH_INIT_ERROR(2111),

    /**
     * 2112无效的证书(请重新导入)
     * <p>{@value #AUTH_ERROR_AUTH_PARAM_ERROR}
     */
    AUTH_ERROR_AUTH_PARAM_ERROR(2112),

    /**
     * 2113证书密码错误
     * <p>{@value #AUTH_ERROR_CERTIFICATE_WRONG_PWD}
     */
    AUTH_ERROR_CERTIFICATE_WRONG_PWD(2113),

    /**
     * 2114证书认证失败
     * <p>{@value #AUTH_ERROR_AUTH_FAILED}
     */
    AUTH_ERROR_AUTH_FAILED(2114),

    /**
     * 2201启动IPSEC VPN 失败
     * <p>{@value #AUTH_ERROR_START_L3VPN_FAILED}
     */
    AUTH_ERROR_START_L3VPN_FAILED(2201),

    /**
     * 3001获取VPN信息超时
     * <p>{@value #AUTH_ERROR_CHPWD_TIMEOUT}
     */
    AUTH_ERROR_CHPWD_TIMEOUT(3001),

    /**
     * 3002用户无此修改权限
     * <p>{@value #AUTH_ERROR_CHPWD_NO_PERMISSION}
     */
    AUTH_ERROR_CHPWD_NO_PERMISSION(3002),

    /**
     * 3003获取VPN信息失败
     * <p>{@value #AUTH_ERROR_CHPWD_GETINFO_FAIL}
     */
    AUTH_ERROR_CHPWD_GETINFO_FAIL(3003),

    /**
     * 3004输入密码错误
     * <p>{@value #AUTH_ERROR_CHPWD_WRONG_PWD}
     */
    AUTH_ERROR_CHPWD_WRONG_PWD(3004),

    /**
     * 3005VPN系统繁忙
     * <p>{@value #AUTH_ERROR_CHPWD_SYSTEM_BUSY}
     */
    AUTH_ERROR_CHPWD_SYSTEM_BUSY(3005),

    /**
     * 3006已经禁止修改,重启终端后重试
     * <p>{@value #AUTH_ERROR_CHPWD_FORBID_CHGPWD}
     */
    AUTH_ERROR_CHPWD_FORBID_CHGPWD(3006),

    /**
     * 3007VPN 尚未登录
     * <p>{@value #AUTH_ERROR_VPN_NOT_LOGIN}
     */
    AUTH_ERROR_VPN_NOT_LOGIN(3007),

    /**
     * 3008新旧密码相同,请重新输入
     * <p>{@value #AUTH_ERROR_NEW_PASSWORD_SAME_AS_OLD}
     */
    AUTH_ERROR_NEW_PASSWORD_SAME_AS_OLD(3008),

    /**
     * 3009%1
     * <p>{@value #AUTH_ERROR_CHPWD_SAFE_POLICY}
     */
    AUTH_ERROR_CHPWD_SAFE_POLICY(3009),

    /**
     * 3010VPN修改密码失败
     * <p>{@value #AUTH_ERROR_CHPWD_FAILED}
     */
    AUTH_ERROR_CHPWD_FAILED(3010),

    /**
     * 3013该用户权限不允许修改密码
     * <p>{@value #AUTH_ERROR_CHPWD_RIGHT_CHGPWD}
     */
    AUTH_ERROR_CHPWD_RIGHT_CHGPWD(3013),

    /**
     * 3014该用户权限不允许修改密码，请设置新的提示信息
     * <p>{@value #AUTH_ERROR_CHPWD_RIGHT_CHGNOTE}
     */
    AUTH_ERROR_CHPWD_RIGHT_CHGNOTE(3014),

    /**
     * 3015新密码长度过长
     * <p>{@value #AUTH_ERROR_CHPWD_NEWPWD_TOO_LONG}
     */
    AUTH_ERROR_CHPWD_NEWPWD_TOO_LONG(3015),

    /**
     * 3016上传用户设备信息失败
     * <p>{@value #AUTH_ERROR_UPLAOD_DEVICE_INFO_FAILED}
     */
    AUTH_ERROR_UPLAOD_DEVICE_INFO_FAILED(3016),

    /**
     * 3017请使用IPV6网络接入
     * <p>{@value #AUTH_ERROR_IPV6_TO_TPV4_ONLY}
     */
    AUTH_ERROR_IPV6_TO_TPV4_ONLY(3017),

    /**
     * 3018请使用IPV4网络接入
     * <p>{@value #AUTH_ERROR_IPV4_TO_TPV6_ONLY}
     */
    AUTH_ERROR_IPV4_TO_TPV6_ONLY(3018),

    /**
     * AssistService转发相关错误
     * 3101建立连接时失败
     * <p>{@value #AUTH_ERROR_FORWARD_FAILED}
     */
    AUTH_ERROR_FORWARD_FAILED(3101),

    /**
     * Worker内部错误
     * <p>{@value #AUTH_ERROR_OUT_OF_MEMORY}
     */
    AUTH_ERROR_OUT_OF_MEMORY(3201),


    /**
     * The last constant ends with a semicolon, so any new constant goes before it. Codes need not
     * be contiguous; 3011 and 3012 are not used.
     */
    AUTH_ERROR_OTHER_ERROR(4001);

    /**
     * Returns the numeric code passed to the constructor. Callers compare against this value, not
     * ordinal(), so reordering the constants is harmless.
     */
    public int intValue() {
        return mValue;
    }

    /**
     * Set only in the constructor and never changed afterwards.
     */
    private int mValue;

    SFAuthErrorCode(int value) {
        mValue = value;
    }

}
