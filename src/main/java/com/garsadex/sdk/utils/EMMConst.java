/*
 * Holds static constants shared across the SDK: intent actions and extras, package names of
 * companion components, string keys, Android API levels and time limits. Callers read the values
 * directly, and nothing needs initialising. Only the protected package list is built at class
 * load; every other member is a literal or a join of literals.
 */
package com.garsadex.sdk.utils;

import java.util.Arrays;
import java.util.List;

public class EMMConst {

    /**
     * Intent action that EMMUtils.resolveECPackageIn queries services for, to decide whether the
     * phone or tablet client is present.
     */
    public static final String ACTION_EC_SVPN = "com.garsadex.vpn.l3vpn.service.SvpnService";

    public static final String ACTION_UPDATE_BADGE = "com.garsadex.vpn.client.action.UPDATE.BADGE";

    public static final String EXTRA_SSO_TARGET_INTENT = "com.garsadex.easyapp.extra_target_intent";

    public static final String EXTRA_SSO_APP_ID = "com.garsadex.easyapp.extra_app_id";

    public static final String BADGE_NUMBER = "badge_number";

    public static final String IS_UPDATE_BADGE_NUMBER = "is_update_badge_number";

    public static final String NEED_UPDATE_BADGE_NUMBER = "need_update_badge_number";

    /**
     * Package names of companion components that EMMUtils compares against: isAdminApk accepts the
     * device admin and huaweiadmin values, and isEasyConnect accepts the phone and tablet clients.
     */
    public static final String PACKAGE_COMP_DEVICE_ADMIN = "com.garsadex.emm.deviceadmin";
    public static final String PACKAGE_COMP_SAFE_MGR = "com.garsadex.emm.safemgr";
    public static final String PACKAGE_COMP_HUAWEI_ADMIN = "com.garsadex.emm.huaweiadmin";
    public static final String PACKAGE_COMP_EC_PHONE = "com.garsadex.vpn.client.phone";
    public static final String PACKAGE_COMP_EC_TABLET = "com.garsadex.vpn.client.tablet";

    public static final String PACKAGE_SYSTEM_SETTINGS = "com.android.settings";

    /**
     * The two literals join into one constant action string, so the line split does not change the
     * value.
     */
    public static final String ACTION_SSO_INFO_UPDATED = "com.garsadex.action" +
            ".ACTION_SSO_INFO_UPDATED";

    public static final String SECURE_BROWSER_PACKAGE = "com.garsadex.chrome";

    /**
     * Holds the same package string as PACKAGE_AWORK, so a comparison against either constant
     * gives the same result.
     */
    public static final String AWORK_PACKAGE_NAME = "com.garsadex.vpn.client.awork.std";

    // 随身助理 包名
    public static final String PACKAGE_AWORK = "com.garsadex.vpn.client.awork.std";

    // 设备管理 包名
    public static final String DEVICE_ADMIN_PACKAGE_NAME = "com.garsadex.emm.deviceadmin";

    // 手机清除助手
    public static final String CLEANMDMHELPER_PACKAGE_NAME = "com.garsadex.emm.cleanmdmhelper";

    // 系统代理
    public static final String PACKAGE_SYSTEM_HOST = "com.garsadex.vpn.client.systemhost";

    // 华为设备管理 包名
    public static final String HUAWEI_ADMIN_PACKAGE_NAME = "com.garsadex.emm.huaweiadmin";

    /**
     * Arrays.asList gives a fixed-size list, so add or remove throws
     * UnsupportedOperationException. It holds seven entries, and the cleanmdmhelper package is not
     * among them.
     */
    public static final List<String> PROTECTED_APP_PACKAGES = Arrays.asList(
            PACKAGE_AWORK,
            PACKAGE_COMP_EC_PHONE,
            PACKAGE_COMP_EC_TABLET,
            PACKAGE_COMP_HUAWEI_ADMIN,
            PACKAGE_COMP_DEVICE_ADMIN,
            PACKAGE_COMP_SAFE_MGR,
            PACKAGE_SYSTEM_HOST
    );


    /**
     * Key strings sharing the twfid. prefix; callers match them by exact value, so the string
     * rather than the constant name is what counts.
     */
    public static final String TWFID_TWFID = "twfid.twfid";
    public static final String TWFID_HOST = "twfid.host";
    public static final String TWFID_TEL = "twfid.tel";
    public static final String TWFID_NOTE = "twfid.note";
    public static final String TWFID_REALLINE = "twfid.realLine";
    public static final String TWFID_LAST_TWFID = "twfid.last_twfid";
    public static final String TWFID_LAST_LINE = "twfid.last_line";
    public static final String TWFID_LOGOUT = "twfid.logout";


    /**
     * Keys under the settings. prefix. The constant name does not always mirror the value:
     * SETTING_VPN_PHONE_MODULE maps to settings.phoneModule, and SETTING_CERTMD5 maps to the
     * lowercase settings.certmd5.
     */
    public static final String SETTING_USERNAME = "settings.userName";
    public static final String SETTING_USERNAME_LAUNCHER = "settings.userNameLauncher";
    public static final String SETTING_PASSWORD = "settings.password";
    public static final String SETTING_PWDSAVE = "settings.pwdSave";
    public static final String SETTING_AUTOLOGIN = "settings.autoLogin";
    public static final String SETTING_VPN_CONFIG = "settings.vpnConfig";
    public static final String SETTING_VPN_PHONE_MODULE = "settings.phoneModule";
    public static final String SETTING_VPN_LOGINAUTH = "settings.loginAuth";
    public static final String SETTING_DKEYNAME = "settings.dkeyName";
    public static final String SETTING_DKEYPIN = "settings.dkeyPin";
    public static final String SETTING_CERTNAME = "settings.certName";
    public static final String SETTING_CERTPATH = "settings.certPath";
    public static final String SETTING_CERTMD5 = "settings.certmd5";
    public static final String SETTING_VPN_RCLIST = "settings.vpnRcList";
    public static final String SETTING_VPN_APPLIST = "settings.vpnAppList";
    public static final String SETTING_VPN_APP_SSO_INFO = "settings.vpnAppSsoInfo";
    public static final String SETTING_ISLOGIN = "settings.isLogin";
    public static final String SETTING_ICON_MODE = "settings.iconMode";
    public static final String SETTING_VPN_CERT_EXPIRE_INFO = "settings.vpnCertExpireInfo";
    public static final String SETTING_STARTAUTH = "settings.startAuth";


    /**
     * A path starting with a slash, unlike EMM_PLUGING_LIST below, which is a full http address
     * ending in a file of the same name.
     */
    public static final String EMM_VPN_PLUGING_LIST = "/com/EmmPlugingList.xml";
    public static final String EMM_PLUGING_LIST = "http://download.vendor" +
            ".example/download/product/sslvpn/emm/pkg/EmmPlugingList.xml";

    /**
     * Keys with a global_ prefix; GLOBAL_COMPONENT_URL_KEY is the only one whose value also ends
     * in _key.
     */
    public static final String GLOBAL_URL_KEY = "global_url";
    public static final String GLOBAL_HOST_KEY = "global_host";

    public static final String GLOBAL_APPSTORE_HOST_KEY = "global_appstore_host";

    public static final String GLOBAL_APPSTORE_PUB_KEY = "global_appstore_pub_key";

    public static final String GLOBAL_COMPONENT_URL_KEY = "global_component_url_key";

    public static final String GLOBAL_HOST_DOMAIN_KEY = "global_host_domain";
    public static final String GLOBAL_SEC_COMPONENT_TYPE = "global_sec_component_type";


    // 一站式认证
    public static final String TicketLoginType = "TicketLoginType";
    /**
     * Like TicketLoginType above, these keys use the identifier's own name as their value.
     */
    public static final String TicketLoginCode = "TicketLoginCode";
    public static final String TicketEnable = "TicketEnable";

    public static final String KEY_VPN_HOST = "key.string.VPN_HOST";

    /**
     * Android API level numbers: 21 Lollipop, 23 Marshmallow, 24 Nougat, 25 Nougat MR1 and 26
     * Oreo, kept as plain ints for comparison with Build.VERSION.SDK_INT.
     */
    public static final int VERSION_CODES_L = 21;
    public static final int VERSION_CODES_M = 23;
    public static final int VERSION_CODES_N = 24;
    public static final int VERSION_CODES_N_MR1 = 25;
    public static final int VERSION_CODES_O = 26;

    /**
     * 8 * 1000 = 8000 milliseconds, that is, eight seconds.
     */
    public static final int CONN_SERVICE_TIMEOUT = 8 * 1000; // ms as unit

    // 设置存储的另一台设备的版本名:deviceversion
    public static final String CONF_KEY_OTHER_DEVICE_VERSION = "deviceversion";

    public static final String SHARE_DATA_LOGIN_TICKET = "com.garsadex.data.login.ticket";
    public static final String SHARE_DATA_LOGIN_TWFID = "com.garsadex.data.login.twfid";
    public static final String SHARE_DATA_MDM_REGISTER_FLAG = "com.garsadex.data.mdm.register.flag";
    public static final String SHARE_DATA_APPSTORE_APPLIST = "com.garsadex.data.appstore";
    public static final String H5_REQUEST_TYPE = "awork";
    /**
     * 5 * 60 * 1000 = 300000 ms. EMMUtils.isComponentInstallByAWork accepts an install when the
     * package's lastUpdateTime lies within this many milliseconds of the recorded install time.
     */
    public static final int EC_INSTALL_TIME_ERROR = 5 * 60 * 1000; // 5分钟

}
