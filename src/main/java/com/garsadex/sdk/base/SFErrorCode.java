package com.garsadex.sdk.base;

/**
 * Codes are grouped by range: 1000-1799 are server-reported auth failures, 2000-2299 connection
 * and auth setup, 3000-3299 password change, forwarding and native errors, 4001 other, 5000s IP
 * assignment. Numbers are not contiguous (5002-5004 are absent), so map by value(), never by
 * ordinal().
 */
public enum SFErrorCode {
    /**
     * 1000 means no error report should be shown, so it is not a failure code.
     */
    SF_ERROR_CODE_NONE(1000),            ///不显示错误码上报消息

    /**
     * 公共错误
     */
    SF_ERROR_SERVER_BUSY(1001),          ///系统繁忙
    SF_ERROR_TIME_DENY(1002),            ///当前时间禁止访问
    SF_ERROR_AUTH_TYPE_DISABLE(1003),    ///认证方式被禁用
    SF_ERROR_NOT_SAME_USER(1004),        ///非同一用户组合认证
    SF_ERROR_AUTH_COMBINATION_INVALID(1005), ///认证组合无效
    SF_ERROR_LICENSED_USER_LIMIT(1006),  ///已达到License的最大并发用户数
    SF_ERROR_GROUP_USER_LIMIT(1007),     ///已达到组配置的最大在线用户数
    SF_ERROR_ACCOUNT_LOCKED(1008),       ///帐号被锁定,弹出用户名和密码栏
    SF_ERROR_IP_LOCKED(1009),            ///IP被锁定,弹出帐号密码、验证码
    SF_ERROR_IP_NEED_WORD_VERIFICATION(1010),  ///IP锁定次数即将锁定原始锁定次数的70%

    /**
     * 账号密码错误
     */
    SF_ERROR_PASSWOR_INVALID(1101),      ///无效的口令
    SF_ERROR_USER_EXPIRE(1102),          ///用户过期
    SF_ERROR_USER_DISABLE(1103),         ///用户被禁用
    SF_ERROR_USER_TIMEOUT(1104),         ///登录账号超时
    SF_ERROR_CHARACTERS_INCORRECT(1105), ///验证码字符校验不正确
    SF_ERROR_USER_NEED_WORD_VERIFICATION(1106), ///帐号锁定次数即将锁定原始锁定次数的70%，弹出验证码

    /**
     * 证书错误
     */
    SF_ERROR_CERTIFICATE_INVALID(1201),  ///无效的证书
    SF_ERROR_CERTIFICATE_AUTH_DISABLE(1202), ///证书认证方式被禁用
    SF_ERROR_CERTIFICATE_REVOKED(1203),  ///该证书已被吊销或无效
    SF_ERROR_CERTIFICATE_CODE_ERR(1204),
    SF_ERROR_CERTIFICATE_SIGN_INVALID(1205), ///签名值验证失败
    SF_ERROR_CERTIFICATE_NOT_EFFECT(1206), ///证书未生效
    SF_ERROR_CERTIFICATE_EXPIRE(1207),   ///证书过期

    /**
     * 云认证错误
     */
    SF_ERROR_TICKET_MOBID_INVALID(1301), ///终端id无效
    SF_ERROR_TICKET_CODEID_INVALID(1302), ///随机码id无效
    SF_ERROR_TICKET_PASS_CLOSE(1303),    ///此终端口令认证功能已关闭
    SF_ERROR_TICKET_UNKOWN(1304),        ///未知错误

    /**
     * 短信认证错误
     */
    SF_ERROR_SEND_SMS_MESSAGE(1401),     ///发送短信失败
    SF_ERROR_SMS_PASSWORD_INVALID(1402), ///无效的短信口令
    SF_ERROR_NOT_SET_PHONE_NUMBER(1403), ///用户手机号未设置
    SF_ERROR_PHONE_NUMBER_INCORRECT(1404), ///用户输入手机号不正确

    /**
     * Emm服务器错误
     */
    SF_ERROR_EMM_NOT_AUTHORZATION(1501), ///管理平台没有提供授权
    SF_ERROR_EMM_DEVICE_LIMIT(1502),     ///注册的设备达到上限
    SF_ERROR_EMM_DEVICE_FROZEN(1503),    ///设备被冻结
    SF_ERROR_EMM_FAILED(1504),           ///逻辑处理错误

    /**
     * HID服务器错误
     */
    SF_ERROR_HID_VERIFY_FAILED(1601),    ///设备指纹校验失败
    SF_ERROR_HID_EXIST_NOTPASSED(1602),  ///终端未被准入且HID激活失败拒绝登录
    SF_ERROR_HID_INVALID(1603),          ///硬件指纹无效被准入但不允许修改指纹HID激活失败拒绝登录
    SF_ERROR_HID_LIMIT(1604),            ///硬件指纹注册数达上限不允许绑定更多设备，拒绝登录
    SF_ERROR_HID_UPDATE_FAILED(1605),    ///硬件指纹更新失败硬件指纹注册数达上限不允许绑定更多设备，拒绝登录
    SF_ERROR_HID_GROUP_LIMIT(1606),      ///硬件指纹注册已达到组上限。
    SF_ERROR_HID_SN_LIMIT(1607),         ///硬件指纹注册数达License上限
    SF_ERROR_HID_FAILED(1608),           ///硬件指纹校验失败
    SF_ERROR_HID_SUBMIT_FAILED(1609),    ///提交硬件指纹失败

    /**
     * 外部指令错误
     */
    SF_ERROR_NO_EXTERNAL_SERVER(1701),   ///没有外部服务器
    SF_ERROR_TOKEN_PASSWORD_INCORRECT(1702), ///处理口令挑战错误口令下发所需外设插入
    SF_ERROR_CHALLENGE_FAILED(1703),     ///处理挑战错误（通用处理类错误信息）
    SF_ERROR_CHALLENGE_TIMEOUT(1704),    ///处理挑战超时

    /**
     * 连接错误
     */
    SF_ERROR_CONNECT_VPN_FAILED(2001),   ///连接VPN网关失败
    SF_ERROR_URL_INVALID(2002),          ///无效的URL
    SF_ERROR_DOMAN_RESOLVE_FAILED(2003), ///域名解析失败
    SF_ERROR_CRACKED_PHONE(2004),        ///手机已经被破解
    SF_ERROR_SELECT_LINE_FAILED(2005),   ///选路失败
    SF_ERROR_NET_INVALID(2006),          ///无效的网络连接
    SF_ERROR_ADDRESS_FORMAT(2007),       ///地址格式错误
    SF_ERROR_CONN_TIMEOUT(2008),         ///连接超时

    /**
     * 认证错误
     */
    SF_ERROR_AUTH_PARAM_EMPTY(2101),     ///认证参数为空
    SF_ERROR_AUTH_TYPE_INVALID(2102),    ///认证类型无效
    SF_ERROR_CERTIFICATE_NOT_EXIST(2103), ///证书不存在
    SF_ERROR_CERTIFICATE_TYPE_ERROR(2104), ///证书类型错误
    SF_ERROR_TICKET_AUTH_DISABLE(2105),  ///云认证方式被管理员禁用
    SF_ERROR_BUILD_REQUEST(2106),        ///创建认证请求错误
    SF_ERROR_SESSION_INVALID(2107),      ///无效的会话
    SF_ERROR_AUTH_TYPE_UNSPPORT(2108),   ///系统不支持该认证方式
    SF_ERROR_STATUS_ERROR(2109),         ///服务状态错误
    SF_ERROR_HID_GET_ERROR(2110),        ///获取硬件指纹失败
    SF_ERROR_AUTH_INIT_ERROR(2111),      ///认证初始化错误

    /**
     * 隧道连接错误
     */
    SF_ERROR_START_L3VPN_FAILED(2201),   ///开启L3VPN隧道连接失败

    /**
     * 修改密码错误
     */
    SF_ERROR_CHPWD_TIMEOUT(3001),        ///修改密码超时
    SF_ERROR_CHPWD_NO_PERMISSION(3002),  ///无权限修改密码
    SF_ERROR_CHPWD_GETINFO_FAIL(3003),   ///获取修改密码信息失败
    SF_ERROR_CHPWD_WRONG_PWD(3004),      ///新密码与密码策略不符
    SF_ERROR_CHPWD_SAFE_POLICY(3005),    ///修改密码失败，新密码与密码策略不符
    SF_ERROR_CHPWD_FAILED(3006),         ///修改密码失败
    SF_ERROR_VPN_NOT_LOGIN(3007),       ///当前未登录vpn
    SF_ERROR_NEW_PASSWORD_SAME_AS_OLD(3008), ///原密码跟新密码相同


    /**
     * 网络转发错误
     */
    SF_ERROR_FORWARD_FAILED(3101),       ///转发TCP数据失败

    /**
     * Native层错误
     */
    SF_ERROR_OUT_OF_MEMORY(3201),         ///内存不足
    SF_ERROR_OTHER_ERROR(4001),         ///其他错误

    /**
     *  IP错误
     */
    SF_ERROR_IP(5001),       ///分配IP错误
    SF_ERROR_IP_CONFLIC(5005),       ///分配IP冲突
    SF_ERROR_IP_SHORTAGE(5006),       ///分配IP空间不够
    SF_ERROR_IP_KICK(5007),       ///分配IP用户移除
    SF_ERROR_IP_OTHER(5008),       ///其他错误
    SF_ERROR_IP_QUIT(5009),       ///分配IP用户主动注销
    SF_ERROR_IP_RECV(5010),       ///分配IP接收错误
    SF_ERROR_IP_RESET(5011),       ///重置状态,SSO享用MOBS虚拟IP重连结果
    SF_ERROR_IP_RECONNECT(5012),       ///重连隧道

    /**
     * The lone semicolon ends the constant list; new constants go above it, each with a unique
     * number.
     */
    ;

    /**
     * The zero default is always replaced by the constructor, since every constant passes a value.
     */
    private int value = 0;

    private SFErrorCode(int value) {
        this.value = value;
    }

    /**
     * There is no reverse lookup from an int; callers that receive a raw code must search values()
     * themselves and handle an unknown number.
     */
    public int value() {
        return this.value;
    }
}
