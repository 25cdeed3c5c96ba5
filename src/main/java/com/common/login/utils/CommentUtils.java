/*
 * Stores the app's login state, user and role data, counters and server endpoints as string
 * entries in the private SharedPreferences file named by SETTING, through static getters and
 * setters that each read or write one key. Most getters copy what they read into a matching static
 * field, but they reread storage on every call, so the field only holds the last value read.
 * Endpoint getters (app, FTP, live, DH) fill an empty key lazily: they ask getBetWorkModel for the
 * network model, pick that model's constant, write it back, and later calls return the stored
 * value. getServer builds the base URL from the app endpoint entries, and addAccount, removAccount
 * and getAccountList keep an account list as one fastjson-encoded JSON array string.
 */
package com.common.login.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONArray;
import com.common.common.utils.StringUtils;
import com.common.main.account.bean.AccountBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Everything here is static except writeSharedPreference and readSharedPreference, so only those
 * two need an instance.
 */
public class CommentUtils {

    public static final boolean DEBUG = false;
    public static final boolean BASE = false;

//    -------------共性参数------------------
    public static final String SETTING = "settings";
    /**
     * Keys below are entry names inside the SETTING file. Getters look values up by the exact key
     * string, so renaming a constant's value makes entries already stored under the old name
     * unreachable.
     */
    private static final String USERNAME = "user.default.name";
    private static final String PASSWORD = "user.default.pass";
    private static final String ROLEID = "user.default.roleid";
    private static final String ROLENAME = "user.default.rolename";
    private static final String ROLECODE = "user.default.rolecode";
    private static final String ROLE = "user.default.role";
    private static final String THEME = "user.default.theme";
    public static final String LOGIN_TYPE_COMMON = "common";


    private static final String NETTIME = "user.default.nettime";
    private static final String ID = "user.default.id";
    private static final String IMEI = "user.default.imei";
    private static final String OPENID = "user.default.openid";
    private static final String OPERNAME = "user.default.opername";
    private static final String LOGIN_TYPE = "user.default.login_type";
    /**
     * The five *TIMES keys hold counters as strings; their getters return "0" when the entry is
     * missing or empty, while setters store whatever string they are given.
     */
    private static final String LOGINTIMES = "user.default.logintimes";
    private static final String MSFWTIMES = "user.default.msfwtimes";
    private static final String JCDJTIMES = "user.default.jcdjtimes";
    private static final String YGMSTIMES = "user.default.ygmstimes";
    private static final String PAJZTIMES = "user.default.pajztimes";
    private static final String JFDW = "user.default.jfdw";

    private static final String LATITUDE = "user.default.latitude";
    private static final String LONGITUDE = "user.default.longitude";
    private static final String ADDRESS = "user.default.address";
    //当前用户角色所关联的单位
    private static final String ROLE_CBDW = "user.default.rolecbdw";

    private static final String PHONE = "user.default.phone";
    private static final String DZZTYPE = "user.default.dzztype";
    private static final String DZZNAME = "user.default.dzzname";
    private static final String DZZID = "user.default.dzzid";
    private static final String REMEMBER = "user.default.remember";
    private static final String USERID = "user.default.userid";
    private static final String ISLOGIN = "user.default.islogin";
    private static final String SERVER = "user.default.server";
    private static final String ISPUSH = "user.default.ispush";
    private static final String ISFIRST = "user.default.isfirst";
    /**
     * The identifier is spelled PACKAGKNAME, but the stored key is the string on this line, which
     * getPackageName and setPackageName both use.
     */
    private static final String PACKAGKNAME = "user.default.packageName";
    private static final String USERSOURCE="user.default.source";
    private static final String MOBILEVERSION="user.default.mobileversion";
    //-----------------VPN参数
    private static final String VPN_ADDRESS = "user.vpn.adress";
    private static final String VPN_USERID = "user.vpn.userid";
    private static final String VPN_PASSWORD = "user.vpn.pass";
    //  -----------------VPN参数


    //    -------------编译相关参数------------------
    private static final String NETWORKMODEL = "default.networkmodel";
    /**
     * Network-model values stored under NETWORKMODEL. Each lazy endpoint getter switches on them,
     * and any other stored value falls to that getter's default branch, which picks the DEV
     * constant for app, live and DH and the INNER constant for FTP.
     */
    public static final String APP_NETWORKMODEL_BASE = "base";
    public static final String APP_NETWORKMODEL_DEV = "dev";
    public static final String APP_NETWORKMODEL_INNER = "inner";



    //-------------ftp相关参数------------------

    private static final String FTP_IP = "ftp.ip";
    private static final String FTP_NAME = "ftp.name";
    private static final String FTP_PASS = "ftp.pass";


    /**
     * FTP address defaults per model, used only when FTP_IP is empty. All three models carry the
     * same value, so a model change makes no difference to FTP until these constants differ.
     */
    public static final String FTP_IP_VALUE_BASE = "203.0.113.30"; //base环境
    public static final String FTP_IP_VALUE_DEV = "203.0.113.30"; //开发环境
    public static final String FTP_IP_VALUE_INNER = "203.0.113.30"; //内网环境

    /**
     * An Integer, unlike the string ports elsewhere; no preferences key in this class stores an
     * FTP port, so getFtpip never returns a port.
     */
    public static final Integer FTP_PORT_VALUE_DEV = 8081;



    /**
     * User name defaults per model, copied into FTP_NAME by getFtpname the first time the key is
     * found empty.
     */
    public static final String FTP_NAME_VALUE_BASE = "ftpuser";
    public static final String FTP_NAME_VALUE_DEV = "ftpuser";
    public static final String FTP_NAME_VALUE_INNER = "ftpuser";
    //
    public static final String FTP_PASS_VALUE_BASE = "YOUR_FTP_PASSWORD"; //base环境
    public static final String FTP_PASS_VALUE_DEV = "YOUR_FTP_PASSWORD";
    public static final String FTP_PASS_VALUE_INNER = "YOUR_FTP_PASSWORD";
    public static final boolean ENABLEIPCACHE = false;

    //------------APP相关基础参数----------------------------------------------
    //地址信息--后台地址
    private static final String APP_IP = "app.ip";//SharedPreferences的key
    /**
     * APP_IP, APP_PORT and APP_NAME together feed getServer: host, optional port, and optional
     * path segment.
     */
    private static final String APP_PORT = "app.port";//SharedPreferences
    private static final String APP_NAME = "app.app.appName";
    /**
     * Host defaults for the app server, chosen by getAppip from the network model only while
     * APP_IP is unset.
     */
    public static final String APP_IP_VALUE_BASE = "app-server.example"; //base环境
    public static final String APP_IP_VALUE_DEV = "app-server.example"; //开发环境
    public static final String APP_IP_VALUE_INNER = "app-server.example"; //内网环境


    /**
     * Port defaults; when getAppport returns a value StringUtils.isEmpty accepts as empty,
     * getServer drops the ":port" part of the URL.
     */
    public static final String APP_PORT_VALUE_BASE = ""; //base环境
    public static final String APP_PORT_VALUE_DEV = ""; //开发环境
    public static final String APP_PORT_VALUE_INNER = ""; //内网环境

    /**
     * Path-segment defaults; when getAppname returns a value StringUtils.isEmpty accepts as empty,
     * getServer appends no segment after the host.
     */
    public static final String APP_NAME_VALUE_BASE = ""; //base环境
    public static final String APP_NAME_VALUE_DEV = ""; //开发环境
    public static final String APP_NAME_VALUE_INNER = ""; //内网环境


    //------------结束APP相关基础参数----------------------------------------------

    //-----------------------大华视频平台---------------------------
    //地址信息--后台地址
    private static final String DH_IP = "dh.ip"; //SharedPreferences的key
    /**
     * Keys for the DH endpoint and login, each filled lazily by its own getter from the DH_*_BASE,
     * _DEV or _INNER constants below.
     */
    private static final String DH_PORT = "dh.port";
    private static final String DH_USER = "dh.user";
    private static final String DH_PASS = "dh.pass";

    /**
     * DH defaults per model; getDhip, getDhport, getDhuser and getDhpass write the chosen one into
     * storage on first use, after which only the setters or clear() change it.
     */
    public static final String DH_IP_BASE = "203.0.113.20"; //地址
    public static final String DH_IP_DEV = "203.0.113.20"; //地址
    public static final String DH_IP_INNER = "203.0.113.20"; //地址
    public static final String DH_PORT_BASE = "9000"; //端口
    public static final String DH_PORT_DEV = "9000"; //端口
    public static final String DH_PORT_INNER = "9000"; //端口
    public static final String DH_USER_BASE = "videouser"; //登录用户名
    public static final String DH_USER_DEV = "videouser"; //登录用户名
    public static final String DH_USER_INNER = "videouser"; //登录用户名
    public static final String DH_PASS_BASE = "YOUR_DH_PASSWORD"; //登录密码
    public static final String DH_PASS_DEV = "YOUR_DH_PASSWORD"; //登录密码
    public static final String DH_PASS_INNER = "YOUR_DH_PASSWORD"; //登录密码

    //    -----------------------结束大华视频平台---------------------------


    //------------------------直播平台-----------------------------
    private static final String APP_LIVE_BD_IP = "app.livebd.ip"; //SharedPreferences的key
    /**
     * Keys for the live endpoint's host, port and name, filled lazily by the getLivebroadcast*
     * getters.
     */
    private static final String APP_LIVE_BD_PORT = "app.livebd.port";
    private static final String APP_LIVE_BD_NAME = "app.livebd.name";

    /**
     * Live endpoint defaults per model; all three models carry the same values for host, port and
     * name.
     */
    public static final String APP_LIVE_BD_IP_VALUE_BASE = "203.0.113.10"; //base环境
    public static final String APP_LIVE_BD_IP_VALUE_DEV = "203.0.113.10"; //开发环境
    public static final String APP_LIVE_BD_IP_VALUE_INNER = "203.0.113.10"; //内网环境


    public static final String APP_LIVE_BD_PORT_VALUE_BASE = "8081"; //base环境
    public static final String APP_LIVE_BD_PORT_VALUE_DEV = "8081"; //开发环境
    public static final String APP_LIVE_BD_PORT_VALUE_INNER = "8081"; //内网环境

    public static final String APP_LIVE_BD_NAME_VALUE_BASE = "hls"; //base环境
    public static final String APP_LIVE_BD_NAME_VALUE_DEV = "hls"; //开发环境
    public static final String APP_LIVE_BD_NAME_VALUE_INNER = "hls"; //内网环境

    //    ------------------------结束直播平台------------------------------
    //用户信息---开始
    private static String logintype;//SharedPreferences
    /**
     * Static mirrors of stored entries. Each getter overwrites its field from storage before
     * returning it, so no getter depends on a value left here by an earlier call.
     */
    private static String openid; //SharedPreferences
    private static String opername;//SharedPreferences

    private static String username;//SharedPreferences
    private static String password;//SharedPreferences
    private static String roleid;//SharedPreferences
    private static String role;//SharedPreferences
    private static String rolename;//SharedPreferences
    private static String rolecode;//SharedPreferences
    private static String rolecbdw;//SharedPreferences

    private static String phone;
    private static String theme;//SharedPreferences

    private static String dzztype;
    private static String dzzname;
    private static String dzzid;
    private static String remember;
    private static String userid;//SharedPreferences
    private static String islogin;
    private static String server;
    private static String ispush;
    private static String isfirst;
    private static String packageName;//SharedPreferences
    private static String usersource;//SharedPreferences
    private static String mobileversion;//SharedPreferences

    private static String id;

    private static String latitude;
    private static String longitude;
    private static String address;
    private static String nettime;//SharedPreferences

    /**
     * Written only by getBetWorkModel; the lazy endpoint getters and setNetWorkModel declare their
     * own local or parameter named networkmodel, which hides this field.
     */
    private static String networkmodel;

    private static String appip;//SharedPreferences
    private static String appname;//SharedPreferences
    private static String appport;//SharedPreferences
    private static String ftpip;//SharedPreferences
    private static String ftpname;//SharedPreferences
    private static String ftppass;//SharedPreferences
    private static String appLivebroadcaseAppip;
    private static String appLivebroadcaseName;
    private static String appLivebroadcasePort;
    private static String dhip;
    private static String dhport; //大华登录端口
    private static String dhuser;
    private static String dhpass; //登录密码

    private static String logintimes;
    private static String msfwtimes;

    private static String jcdjtimes;
    private static String tixingtime;
    private static String ygmstimes;
    private static String pajztimes;
    private static String jfdw;

    /**
     * Removes every entry in the SETTING file at once: user data, counters, stored endpoints, the
     * network model and the account list. Afterwards getBetWorkModel restores the default model
     * and each endpoint getter re-resolves its default on its next call. Files written under other
     * names through writeSharedPreferences are left untouched. commit() writes before returning.
     */
    public static void clear(Context context) {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.clear();
        edit.commit();
    }

    /**
     * Opens the file through the application context, so the same preferences file is used
     * whichever Context the caller passes. commit() writes synchronously, so an immediate read
     * sees the value; passing a null value removes the key, as putString(key, null) does in
     * Android.
     */
    public static void writeSharedPreferences(Context context, String filename, String key, String value) {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(filename, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(key, value);
        edit.commit();
    }

    /**
     * Returns null when the key has never been written or was removed, so getters without their
     * own fallback pass null on to callers. All writes in this class store strings, so getString
     * finds a String under any key it reads.
     */
    public static String readSharedPreferences(Context context, String filename, String key) {
        SharedPreferences sharedPreferences = context.getApplicationContext()
                .getSharedPreferences(filename, Context.MODE_PRIVATE);
        String string = sharedPreferences.getString(key, null);
        return string;
    }

    /**
     * Instance variant that uses the passed Context directly instead of its application context;
     * it writes with commit() like the static version.
     */
    public void writeSharedPreference(Context context, String filename, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(key, value);
        edit.commit();
    }

    /**
     * Instance counterpart of readSharedPreferences, also returning null for a missing key.
     */
    public String readSharedPreference(Context context, String filename, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        String string = sharedPreferences.getString(key, null);
        return string;
    }

    /**
     * The "0" fallback is returned but not written back, so storage and the logintimes field keep
     * the raw null or empty value while the caller sees "0".
     */
    public static String getLogintimes(Context paramContext) {
        logintimes = readSharedPreferences(paramContext, SETTING, LOGINTIMES);
        if (StringUtils.isEmpty(logintimes)) {
            return "0";
        }
        return logintimes;
    }

    /**
     * Same "0" fallback as getLogintimes; because the counter is a string, raising it means
     * parsing the result and storing the new text with setMsfwtimes.
     */
    public static String getMsfwtimes(Context paramContext) {
        msfwtimes = readSharedPreferences(paramContext, SETTING, MSFWTIMES);
        if (StringUtils.isEmpty(msfwtimes)) {
            return "0";
        }
        return msfwtimes;
    }

    /**
     * Same missing-or-empty to "0" rule; the stored JCDJTIMES entry is not changed by this read.
     */
    public static String getJcdjtimes(Context paramContext) {
        jcdjtimes = readSharedPreferences(paramContext, SETTING, JCDJTIMES);
        if (StringUtils.isEmpty(jcdjtimes)) {
            return "0";
        }
        return jcdjtimes;
    }

    /**
     * Same "0" fallback; nothing is persisted when the entry is missing.
     */
    public static String getYgmstimes(Context paramContext) {
        ygmstimes = readSharedPreferences(paramContext, SETTING, YGMSTIMES);
        if (StringUtils.isEmpty(ygmstimes)) {
            return "0";
        }
        return ygmstimes;
    }

    /**
     * Same "0" fallback as the other counters.
     */
    public static String getPajztimes(Context paramContext) {
        pajztimes = readSharedPreferences(paramContext, SETTING, PAJZTIMES);
        if (StringUtils.isEmpty(pajztimes)) {
            return "0";
        }
        return pajztimes;
    }

    /**
     * No default: null until setUserName has stored a value, and again after clear().
     */
    public static String getUserName(Context paramContext) {
        username = readSharedPreferences(paramContext, SETTING, USERNAME);
        return username;
    }

    public static String getUserSource(Context paramContext) {
        usersource = readSharedPreferences(paramContext, SETTING, USERSOURCE);
        return usersource;
    }

    public static String getMobileversion(Context paramContext) {
        mobileversion = readSharedPreferences(paramContext, SETTING, MOBILEVERSION);
        return mobileversion;
    }

    /**
     * Reads into a local rather than a static field; the result is null until setVpnAddress has
     * run.
     */
    public static String getVpnAddress(Context paramContext) {
        String str = readSharedPreferences(paramContext, SETTING, VPN_ADDRESS);
        return str;
    }

    /**
     * The local named userid hides the static userid field, so this call leaves that field as
     * getUserid last set it.
     */
    public static String getVpnUserid(Context paramContext) {
        String userid = readSharedPreferences(paramContext, SETTING, VPN_USERID);
        return userid;
    }

    /**
     * The local named password hides the static password field, which only getPassWord assigns.
     */
    public static String getVpnPassword(Context paramContext) {
        String password = readSharedPreferences(paramContext, SETTING, VPN_PASSWORD);
        return password;
    }

    /**
     * Returns exactly the string last passed to setPassWord, or null if none.
     */
    public static String getPassWord(Context paramContext) {
        password = readSharedPreferences(paramContext, SETTING, PASSWORD);
        return password;
    }

    public static String getPhone(Context paramContext) {
        phone = readSharedPreferences(paramContext, SETTING, PHONE);
        return phone;
    }

    /**
     * Role id, role name, role code, role and the ROLE_CBDW unit are five independent keys; each
     * has its own setter, so updating a user's role means calling every setter whose value
     * changed.
     */
    public static String getRoleid(Context paramContext) {
        roleid = readSharedPreferences(paramContext, SETTING, ROLEID);
        return roleid;
    }

    public static String getRolename(Context paramContext) {
        rolename = readSharedPreferences(paramContext, SETTING, ROLENAME);
        return rolename;
    }

    public static String getRolecode(Context paramContext) {
        rolecode = readSharedPreferences(paramContext, SETTING, ROLECODE);
        return rolecode;
    }

    public static String getTheme(Context paramContext) {
        theme = readSharedPreferences(paramContext, SETTING, THEME);
        return theme;
    }

    public static String getId(Context paramContext) {
        id = readSharedPreferences(paramContext, SETTING, ID);
        return id;
    }

    /**
     * DZZTYPE, DZZNAME and DZZID are stored and read separately, with no check that they belong
     * together.
     */
    public static String getDzztype(Context paramContext) {
        dzztype = readSharedPreferences(paramContext, SETTING, DZZTYPE);
        return dzztype;
    }

    public static String getDzzname(Context paramContext) {
        dzzname = readSharedPreferences(paramContext, SETTING, DZZNAME);
        return dzzname;
    }

    public static String getDzzid(Context paramContext) {
        dzzid = readSharedPreferences(paramContext, SETTING, DZZID);
        return dzzid;
    }

    /**
     * Latitude and longitude are kept as strings exactly as written; no parsing or range check
     * happens here.
     */
    public static String getLatitude(Context paramContext) {
        latitude = readSharedPreferences(paramContext, SETTING, LATITUDE);
        return latitude;
    }

    public static String getLongitude(Context paramContext) {
        longitude = readSharedPreferences(paramContext, SETTING, LONGITUDE);
        return longitude;
    }

    public static String getAddress(Context paramContext) {
        address = readSharedPreferences(paramContext, SETTING, ADDRESS);
        return address;
    }

    /**
     * Returns whatever string setNettime stored, with no conversion.
     */
    public static String getNettime(Context paramContext) {
        nettime = readSharedPreferences(paramContext, SETTING, NETTIME);
        return nettime;
    }

    public static String getPackageName(Context paramContext) {
        packageName = readSharedPreferences(paramContext, SETTING, PACKAGKNAME);
        return packageName;
    }

    /**
     * Unlike getIspush, this flag has no default: a missing entry comes back as null.
     */
    public static String getRemember(Context paramContext) {
        String remb = readSharedPreferences(paramContext, SETTING, REMEMBER);
        return remb;
    }

    /**
     * Assigns the static userid field, which getVpnUserid's local of the same name does not touch.
     */
    public static String getUserid(Context paramContext) {
        userid = readSharedPreferences(paramContext, SETTING, USERID);
        return userid;
    }

    public static String getRole(Context paramContext) {
        role = readSharedPreferences(paramContext, SETTING, ROLE);
        return role;
    }

    public static String getRolecbdw(Context paramContext) {
        rolecbdw = readSharedPreferences(paramContext, SETTING, ROLE_CBDW);
        return rolecbdw;
    }
    public static String getJfdw(Context paramContext) {
        jfdw = readSharedPreferences(paramContext, SETTING, JFDW);
        return jfdw;
    }

    /**
     * A string flag, not a boolean; null until setIslogin has stored a value.
     */
    public static String getIslogin(Context paramContext) {
        islogin = readSharedPreferences(paramContext, SETTING, ISLOGIN);
        return islogin;
    }

    public static String getServer(Context paramContext) {
        server = "http://" + getAppip(paramContext) + ":" + getAppport(paramContext) + "/";
        if (StringUtils.isEmpty(getAppport(paramContext))) {
            server = "http://" + getAppip(paramContext) + "/";
        }
        if (!StringUtils.isEmpty(getAppname(paramContext))) {
            server = server + getAppname(paramContext) + "/";
        }
        return server;
    }

    public static String getOpenid(Context paramContext) {
        openid = readSharedPreferences(paramContext, SETTING, OPENID);
        return openid;
    }

    public static String getOpername(Context paramContext) {
        opername = readSharedPreferences(paramContext, SETTING, OPERNAME);
        return opername;
    }

    public static String getLoginType(Context paramContext) {
        logintype = readSharedPreferences(paramContext, SETTING, LOGIN_TYPE);
        return logintype;
    }

    /**
     * Null and the exact string "" both map to "true", which is returned but not stored. The
     * checks are literal, so a value containing only spaces is returned unchanged.
     */
    public static String getIspush(Context paramContext) {
        ispush = readSharedPreferences(paramContext, SETTING, ISPUSH);
        if (ispush == null) {
            ispush = "true";
        } else if ("".equals(ispush)) {
            ispush = "true";
        }
        return ispush;
    }

    /**
     * No default: null until setIsFirst has run, and again after clear().
     */
    public static String getIsFirst(Context paramContext) {
        isfirst = readSharedPreferences(paramContext, SETTING, ISFIRST);
        return isfirst;
    }

    /**
     * Counters are written as given; no format check keeps them numeric.
     */
    public static void setLogintimes(Context paramContext, String logintimes) {
        writeSharedPreferences(paramContext, SETTING, LOGINTIMES, logintimes);
    }

    public static void setMsfwtimes(Context paramContext, String msfw) {
        writeSharedPreferences(paramContext, SETTING, MSFWTIMES, msfw);
    }

    public static void setJcdjtimes(Context paramContext, String jcdj) {
        writeSharedPreferences(paramContext, SETTING, JCDJTIMES, jcdj);
    }

    public static void setYgmstimes(Context paramContext, String ygmstimes) {
        writeSharedPreferences(paramContext, SETTING, YGMSTIMES, ygmstimes);
    }

    public static void setPajztimes(Context paramContext, String pajz) {
        writeSharedPreferences(paramContext, SETTING, PAJZTIMES, pajz);
    }

    public static void setUserName(Context paramContext, String ussername) {
        writeSharedPreferences(paramContext, SETTING, USERNAME, ussername);
    }

    public static void setUserSource(Context paramContext, String userSource) {
        writeSharedPreferences(paramContext, SETTING, USERSOURCE, userSource);
    }

    public static void setPhone(Context paramContext, String phone) {
        writeSharedPreferences(paramContext, SETTING, PHONE, phone);
    }

    public static void setMobileversion(Context paramContext, String mobileversion) {
        writeSharedPreferences(paramContext, SETTING, MOBILEVERSION, mobileversion);
    }

    public static void setTheme(Context paramContext, String theme) {
        writeSharedPreferences(paramContext, SETTING, THEME, theme);
    }
    public static void setJfdw(Context paramContext, String jfdw) {
        writeSharedPreferences(paramContext, SETTING, JFDW, jfdw);
    }

    public static void setDzztype(Context paramContext, String dzztype) {
        writeSharedPreferences(paramContext, SETTING, DZZTYPE, dzztype);
    }

    public static void setDzzname(Context paramContext, String dzzname) {
        writeSharedPreferences(paramContext, SETTING, DZZNAME, dzzname);
    }

    public static void setDzzid(Context paramContext, String dzzid) {
        writeSharedPreferences(paramContext, SETTING, DZZID, dzzid);
    }

    public static void setLatitude(Context paramContext, String latitude) {
        writeSharedPreferences(paramContext, SETTING, LATITUDE, latitude);
    }

    public static void setLongitude(Context paramContext, String longitude) {
        writeSharedPreferences(paramContext, SETTING, LONGITUDE, longitude);
    }

    public static void setAddress(Context paramContext, String address) {
        writeSharedPreferences(paramContext, SETTING, ADDRESS, address);
    }

    public static void setNettime(Context paramContext, String nettime) {
        writeSharedPreferences(paramContext, SETTING, NETTIME, nettime);
    }

    public static void setPackageName(Context paramContext, String packageName) {
        writeSharedPreferences(paramContext, SETTING, PACKAGKNAME, packageName);
    }

    /**
     * Writes the password string under PASSWORD exactly as passed; getPassWord reads it back
     * unchanged.
     */
    public static void setPassWord(Context paramContext, String passwords) {
        writeSharedPreferences(paramContext, SETTING, PASSWORD, passwords);
    }

    /**
     * Stored as a string; getRemember returns it without any default or conversion.
     */
    public static void setRemember(Context paramContext, String remembers) {
        writeSharedPreferences(paramContext, SETTING, REMEMBER, remembers);
    }

    public static void setVPNUserid(Context paramContext, String userids) {
        writeSharedPreferences(paramContext, SETTING, VPN_USERID, userids);
    }

    public static void setVpnAddress(Context paramContext, String userids) {
        writeSharedPreferences(paramContext, SETTING, VPN_ADDRESS, userids);
    }

    public static void setVPNPassWord(Context paramContext, String userids) {
        writeSharedPreferences(paramContext, SETTING, VPN_PASSWORD, userids);
    }

    /**
     * Writes the USERID entry that getUserid reads.
     */
    public static void setUserid(Context paramContext, String userids) {
        writeSharedPreferences(paramContext, SETTING, USERID, userids);
    }

    public static void setRole(Context paramContext, String role) {
        writeSharedPreferences(paramContext, SETTING, ROLE, role);
    }

    public static void setRoleid(Context paramContext, String role) {
        writeSharedPreferences(paramContext, SETTING, ROLEID, role);
    }

    public static void setRolename(Context paramContext, String role) {
        writeSharedPreferences(paramContext, SETTING, ROLENAME, role);
    }

    public static void setRolecode(Context paramContext, String role) {
        writeSharedPreferences(paramContext, SETTING, ROLECODE, role);
    }
    public static void setRolecbdw(Context paramContext, String role) {
        writeSharedPreferences(paramContext, SETTING, ROLE_CBDW, role);
    }

    /**
     * The value is stored as given; getIslogin returns the same string, so readers compare text.
     */
    public static void setIslogin(Context paramContext, String islogins) {
        writeSharedPreferences(paramContext, SETTING, ISLOGIN, islogins);
    }

    public static void setOpenid(Context paramContext, String cityids) {
        writeSharedPreferences(paramContext, SETTING, OPENID, cityids);
    }

    public static void setOpername(Context paramContext, String opername) {
        writeSharedPreferences(paramContext, SETTING, OPERNAME, opername);
    }

    public static void setLoginType(Context paramContext, String cityids) {
        writeSharedPreferences(paramContext, SETTING, LOGIN_TYPE, cityids);
    }

    /**
     * Whatever is stored here replaces the "true" fallback of getIspush, except null, which
     * removes the key, and "", which getIspush maps back to "true".
     */
    public static void setIspush(Context paramContext, String pushs) {
        writeSharedPreferences(paramContext, SETTING, ISPUSH, pushs);
    }

    public static void setId(Context paramContext, String id) {
        writeSharedPreferences(paramContext, SETTING, ID, id);
    }

    public static void setIsFirst(Context paramContext, String first) {
        writeSharedPreferences(paramContext, SETTING, ISFIRST, first);
    }

    /**
     * Only this pair touches the IMEI key; no static field mirrors it.
     */
    public static void setImeiByShared(Context paramContext, String mImei) {
        writeSharedPreferences(paramContext, SETTING, IMEI, mImei);
    }

    public static String getImeiByShared(Context paramContext) {
        return readSharedPreferences(paramContext, SETTING, IMEI);
    }

    /**
     * Always returns APP_NETWORKMODEL_INNER without reading storage. Changing it affects only
     * cases where NETWORKMODEL is empty, such as a first run or after clear().
     */
    public static String getDefautNetWorkModel() {
        String model;
        // 直接修改 默认的访问地址,不需要读取本地的配置
        model = APP_NETWORKMODEL_INNER;//内网环境
        return model;
    }

    /**
     * On an empty entry, the default is both returned and stored, so the first call writes to
     * storage. Endpoint getters consult the model only while their own key is empty, so changing
     * the model later does not alter endpoints already stored; those must be reset through their
     * setters or clear().
     */
    public static String getBetWorkModel(Context paramContext) {
        networkmodel = readSharedPreferences(paramContext, SETTING, NETWORKMODEL);
        if (StringUtils.isEmpty(networkmodel)) {
            networkmodel = getDefautNetWorkModel();
            setNetWorkModel(paramContext, getDefautNetWorkModel());
        }
        return networkmodel;
    }

    /**
     * Only takes effect for endpoint keys that are still empty; stored endpoint values stay as
     * they are.
     */
    public static void setNetWorkModel(Context paramContext, String networkmodel) {
        writeSharedPreferences(paramContext, SETTING, NETWORKMODEL, networkmodel);
    }

    /**
     * Example: APP_IP unset and model "inner" gives APP_IP_VALUE_INNER, which is stored, so the
     * next call returns it straight from storage. A model outside the three constants, such as
     * "test", takes the default branch and gets the DEV host.
     */
    public static String getAppip(Context paramContext) {
        appip = readSharedPreferences(paramContext, SETTING, APP_IP);
        if (StringUtils.isEmpty(appip)) {
            String networkmodel = CommentUtils.getBetWorkModel(paramContext);
            switch (networkmodel) {
                case APP_NETWORKMODEL_BASE:
                    appip = APP_IP_VALUE_BASE;//正式环境
                    break;
                case APP_NETWORKMODEL_DEV:
                    appip = APP_IP_VALUE_DEV;//开发环境
                    break;
                case APP_NETWORKMODEL_INNER:
                    appip = APP_IP_VALUE_INNER;//内网环境
                    break;
                default:
                    appip = APP_IP_VALUE_DEV;//默认测试环境
                    break;
            }
            setAppip(paramContext, appip);
        }
        return appip;
    }

    /**
     * An explicit host replaces the lazily stored default and stays until overwritten or cleared.
     */
    public static void setAppip(Context paramContext, String appip) {
        writeSharedPreferences(paramContext, SETTING, APP_IP, appip);
    }


    /**
     * Same lazy pattern as getAppip, with the DEV port as the default branch for an unknown model.
     */
    public static String getAppport(Context paramContext) {
        appport = readSharedPreferences(paramContext, SETTING, APP_PORT);
        if (StringUtils.isEmpty(appport)) {
            String networkmodel = CommentUtils.getBetWorkModel(paramContext);
            switch (networkmodel) {
                case APP_NETWORKMODEL_BASE:
                    appport = APP_PORT_VALUE_BASE;//正式环境
                    break;
                case APP_NETWORKMODEL_DEV:
                    appport = APP_PORT_VALUE_DEV;//开发环境
                    break;
                case APP_NETWORKMODEL_INNER:
                    appport = APP_PORT_VALUE_INNER;//内网环境
                    break;
                default:
                    appport = APP_PORT_VALUE_DEV;//默认测试环境
                    break;
            }
            setAppport(paramContext, appport);
        }
        return appport;
    }

    /**
     * getServer reads this entry to decide whether the URL carries a ":port" part.
     */
    public static void setAppport(Context paramContext, String appport) {
        writeSharedPreferences(paramContext, SETTING, APP_PORT, appport);
    }


    /**
     * Same lazy pattern; the chosen value decides whether getServer appends a path segment.
     */
    public static String getAppname(Context paramContext) {
        appname = readSharedPreferences(paramContext, SETTING, APP_NAME);
        if (StringUtils.isEmpty(appname)) {

            String networkmodel = CommentUtils.getBetWorkModel(paramContext);
            switch (networkmodel) {
                case APP_NETWORKMODEL_BASE:
                    appname = APP_NAME_VALUE_BASE;//正式环境
                    break;
                case APP_NETWORKMODEL_DEV:
                    appname = APP_NAME_VALUE_DEV;//开发环境
                    break;
                case APP_NETWORKMODEL_INNER:
                    appname = APP_NAME_VALUE_INNER;//内网环境
                    break;
                default:
                    appname = APP_NAME_VALUE_DEV;//默认测试环境
                    break;
            }
            setAppname(paramContext, appname);
        }
        return appname;
    }

    /**
     * Stores the path segment that getServer appends after the host.
     */
    public static void setAppname(Context paramContext, String appip) {
        writeSharedPreferences(paramContext, SETTING, APP_NAME, appip);
    }

    /**
     * Unlike the app, live and DH getters, the default branch here takes the INNER constant, so an
     * unknown model resolves to the inner FTP host.
     */
    public static String getFtpip(Context paramContext) {
        ftpip = readSharedPreferences(paramContext, SETTING, FTP_IP);
        if (StringUtils.isEmpty(ftpip)) {

            String networkmodel = CommentUtils.getBetWorkModel(paramContext);
            switch (networkmodel) {
                case APP_NETWORKMODEL_BASE:
                    ftpip = FTP_IP_VALUE_BASE;//正式环境
                    break;
                case APP_NETWORKMODEL_DEV:
                    ftpip = FTP_IP_VALUE_DEV;//开发环境
                    break;
                case APP_NETWORKMODEL_INNER:
                    ftpip = FTP_IP_VALUE_INNER;//内网环境
                    break;
                default:
                    ftpip = FTP_IP_VALUE_INNER;//默认测试环境
                    break;
            }





            setFtpip(paramContext, ftpip);
        }
        return ftpip;
    }

    public static void setFtpip(Context paramContext, String ftpip) {
        writeSharedPreferences(paramContext, SETTING, FTP_IP, ftpip);
    }

    /**
     * Same lazy pattern as getFtpip, including the INNER fallback for an unknown model.
     */
    public static String getFtpname(Context paramContext) {
        ftpname = readSharedPreferences(paramContext, SETTING, FTP_NAME);
        if (StringUtils.isEmpty(ftpname)) {
            String networkmodel = CommentUtils.getBetWorkModel(paramContext);
            switch (networkmodel) {
                case APP_NETWORKMODEL_BASE:
                    ftpname = FTP_NAME_VALUE_BASE;//正式环境
                    break;
                case APP_NETWORKMODEL_DEV:
                    ftpname = FTP_NAME_VALUE_DEV;//开发环境
                    break;
                case APP_NETWORKMODEL_INNER:
                    ftpname = FTP_NAME_VALUE_INNER;//内网环境
                    break;
                default:
                    ftpname = FTP_NAME_VALUE_INNER;//默认测试环境
                    break;
            }
            setFtpname(paramContext, ftpname);
        }
        return ftpname;
    }

    public static void setFtpname(Context paramContext, String ftpname) {
        writeSharedPreferences(paramContext, SETTING, FTP_NAME, ftpname);
    }

    /**
     * Same lazy pattern and INNER fallback; the chosen value is written back so later calls read
     * it from storage.
     */
    public static String getFtppass(Context paramContext) {
        ftppass = readSharedPreferences(paramContext, SETTING, FTP_PASS);
        if (StringUtils.isEmpty(ftppass)) {
            String networkmodel = CommentUtils.getBetWorkModel(paramContext);
            switch (networkmodel) {
                case APP_NETWORKMODEL_BASE:
                    ftppass = FTP_PASS_VALUE_BASE;//正式环境
                    break;
                case APP_NETWORKMODEL_DEV:
                    ftppass = FTP_PASS_VALUE_DEV;//开发环境
                    break;
                case APP_NETWORKMODEL_INNER:
                    ftppass = FTP_PASS_VALUE_INNER;//内网环境
                    break;
                default:
                    ftppass = FTP_PASS_VALUE_INNER;//默认测试环境
                    break;
            }
            setFtppass(paramContext, ftppass);
        }
        return ftppass;
    }

    public static void setFtppass(Context paramContext, String ftppass) {
        writeSharedPreferences(paramContext, SETTING, FTP_PASS, ftppass);
    }


    /**
     * Lazy like getAppip: the model picks a constant only while APP_LIVE_BD_IP is empty, with the
     * DEV value for an unknown model.
     */
    public static String getLivebroadcastAppIp(Context context) {
        appLivebroadcaseAppip = readSharedPreferences(context, SETTING, APP_LIVE_BD_IP);
        if (StringUtils.isEmpty(appLivebroadcaseAppip)) {
            String networkmodel = CommentUtils.getBetWorkModel(context);
            switch (networkmodel) {
                case APP_NETWORKMODEL_BASE:
                    appLivebroadcaseAppip = APP_LIVE_BD_IP_VALUE_BASE;//正式环境
                    break;
                case APP_NETWORKMODEL_DEV:
                    appLivebroadcaseAppip = APP_LIVE_BD_IP_VALUE_DEV;//开发环境
                    break;
                case APP_NETWORKMODEL_INNER:
                    appLivebroadcaseAppip = APP_LIVE_BD_IP_VALUE_INNER;//内网环境
                    break;
                default:
                    appLivebroadcaseAppip = APP_LIVE_BD_IP_VALUE_DEV;//默认测试环境
                    break;
            }

            setAppLiveBdIp(context, appLivebroadcaseAppip);
        }
        return appLivebroadcaseAppip;
    }

    public static void setAppLiveBdIp(Context context, String appLiveBdip) {
        writeSharedPreferences(context, SETTING, APP_LIVE_BD_IP, appLiveBdip);
    }

    /**
     * Resolves the live endpoint name the same way, then stores it under APP_LIVE_BD_NAME.
     */
    public static String getLivebroadcastAppName(Context context) {
        appLivebroadcaseName = readSharedPreferences(context, SETTING, APP_LIVE_BD_NAME);
        if (StringUtils.isEmpty(appLivebroadcaseName)) {
            String networkmodel = CommentUtils.getBetWorkModel(context);
            switch (networkmodel) {
                case APP_NETWORKMODEL_BASE:
                    appLivebroadcaseName = APP_LIVE_BD_NAME_VALUE_BASE;//正式环境
                    break;
                case APP_NETWORKMODEL_DEV:
                    appLivebroadcaseName = APP_LIVE_BD_NAME_VALUE_DEV;//开发环境
                    break;
                case APP_NETWORKMODEL_INNER:
                    appLivebroadcaseName = APP_LIVE_BD_NAME_VALUE_INNER;//内网环境
                    break;
                default:
                    appLivebroadcaseName = APP_LIVE_BD_NAME_VALUE_DEV;//默认测试环境
                    break;
            }
            setAppLiveBdName(context, appLivebroadcaseName);
        }
        return appLivebroadcaseName;
    }

    public static void setAppLiveBdName(Context context, String appLiveBdname) {
        writeSharedPreferences(context, SETTING, APP_LIVE_BD_NAME, appLiveBdname);
    }

    /**
     * Resolves the live endpoint port as a string, stored once and reused on later calls.
     */
    public static String getLivebroadcastAppport(Context context) {
        appLivebroadcasePort = readSharedPreferences(context, SETTING, APP_LIVE_BD_PORT);
        if (StringUtils.isEmpty(appLivebroadcasePort)) {

            String networkmodel = CommentUtils.getBetWorkModel(context);
            switch (networkmodel) {
                case APP_NETWORKMODEL_BASE:
                    appLivebroadcasePort = APP_LIVE_BD_PORT_VALUE_BASE;//正式环境
                    break;
                case APP_NETWORKMODEL_DEV:
                    appLivebroadcasePort = APP_LIVE_BD_PORT_VALUE_DEV;//开发环境
                    break;
                case APP_NETWORKMODEL_INNER:
                    appLivebroadcasePort = APP_LIVE_BD_PORT_VALUE_INNER;//内网环境
                    break;
                default:
                    appLivebroadcasePort = APP_LIVE_BD_PORT_VALUE_DEV;//默认测试环境
                    break;
            }
            setAppLiveBdPort(context, appLivebroadcasePort);
        }
        return appLivebroadcasePort;
    }

    public static void setAppLiveBdPort(Context context, String appLiveBdport) {
        writeSharedPreferences(context, SETTING, APP_LIVE_BD_PORT, appLiveBdport);
    }

    /**
     * Lazy resolution of the DH host; an unknown model takes the DEV constant.
     */
    public static String getDhip(Context context) {
        dhip = readSharedPreferences(context, SETTING, DH_IP);
        if (StringUtils.isEmpty(dhip)) {
            String networkmodel = CommentUtils.getBetWorkModel(context);
            switch (networkmodel) {
                case APP_NETWORKMODEL_BASE:
                    dhip = DH_IP_BASE;//正式环境
                    break;
                case APP_NETWORKMODEL_DEV:
                    dhip = DH_IP_DEV;//开发环境
                    break;
                case APP_NETWORKMODEL_INNER:
                    dhip = DH_IP_INNER;//内网环境
                    break;
                default:
                    dhip = DH_IP_DEV;//默认测试环境
                    break;
            }
            setDhip(context, dhip);
        }
        return dhip;
    }

    public static void setDhip(Context context, String dhip) {
        writeSharedPreferences(context, SETTING, DH_IP, dhip);
    }

    /**
     * Port is kept as a string, so a caller needing a number must parse it.
     */
    public static String getDhport(Context context) {
        dhport = readSharedPreferences(context, SETTING, DH_PORT);
        if (StringUtils.isEmpty(dhport)) {

            String networkmodel = CommentUtils.getBetWorkModel(context);
            switch (networkmodel) {
                case APP_NETWORKMODEL_BASE:
                    dhport = DH_PORT_BASE;//正式环境
                    break;
                case APP_NETWORKMODEL_DEV:
                    dhport = DH_PORT_DEV;//开发环境
                    break;
                case APP_NETWORKMODEL_INNER:
                    dhport = DH_PORT_INNER;//内网环境
                    break;
                default:
                    dhport = DH_PORT_DEV;//默认测试环境
                    break;
            }
            setDhport(context, dhport);
        }
        return dhport;
    }

    public static void setDhport(Context context, String dhport) {
        writeSharedPreferences(context, SETTING, DH_PORT, dhport);
    }

    /**
     * Lazy default for the DH login name, stored on first use.
     */
    public static String getDhuser(Context context) {
        dhuser = readSharedPreferences(context, SETTING, DH_USER);
        if (StringUtils.isEmpty(dhuser)) {
            String networkmodel = CommentUtils.getBetWorkModel(context);
            switch (networkmodel) {
                case APP_NETWORKMODEL_BASE:
                    dhuser = DH_USER_BASE;//正式环境
                    break;
                case APP_NETWORKMODEL_DEV:
                    dhuser = DH_USER_DEV;//开发环境
                    break;
                case APP_NETWORKMODEL_INNER:
                    dhuser = DH_USER_INNER;//内网环境
                    break;
                default:
                    dhuser = DH_USER_DEV;//默认测试环境
                    break;
            }
            setDhuser(context, dhuser);
        }
        return dhuser;
    }

    public static void setDhuser(Context context, String dhuser) {
        writeSharedPreferences(context, SETTING, DH_USER, dhuser);
    }

    /**
     * Lazy default for the DH login password, written back through setDhpass.
     */
    public static String getDhpass(Context context) {
        dhpass = readSharedPreferences(context, SETTING, DH_PASS);
        if (StringUtils.isEmpty(dhpass)) {

            String networkmodel = CommentUtils.getBetWorkModel(context);
            switch (networkmodel) {
                case APP_NETWORKMODEL_BASE:
                    dhpass = DH_PASS_BASE;//正式环境
                    break;
                case APP_NETWORKMODEL_DEV:
                    dhpass = DH_PASS_DEV;//开发环境
                    break;
                case APP_NETWORKMODEL_INNER:
                    dhpass = DH_PASS_INNER;//内网环境
                    break;
                default:
                    dhpass = DH_PASS_DEV;//默认测试环境
                    break;
            }
            setDhpass(context, dhpass);
        }
        return dhpass;
    }

    /**
     * Returns a 17-digit local timestamp in yyyyMMddHHmmssSSS form plus 5 random digits, 22
     * characters in all. Two calls in the same millisecond share the timestamp and differ only by
     * the suffix.
     */
    public static String get() {
        StringBuffer createTime = new StringBuffer(
                new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()));
        // Math.random() is in [0, 1), so the value before the cast is in [10000, 100000) and
        // truncation yields 10000 to 99999; the suffix is therefore always 5 digits.
        int ver = (int) (Math.random() * 90000 + 10000);
        createTime.append(ver);
        return createTime.toString();
    }

    public static void setDhpass(Context context, String dhpass) {
        writeSharedPreferences(context, SETTING, DH_PASS, dhpass);
    }

    /**
     * Uses the literal key "gbm_status", which is not among the constants; setBgm must keep the
     * same literal for the two to match.
     */
    public static String getBgm(Context context) {
        role = readSharedPreferences(context, SETTING, "gbm_status");
        return role;
    }

    public static void setBgm(Context context, String gmb) {
        writeSharedPreferences(context, SETTING, "gbm_status", gmb);
    }

    //***************************账号保存*************************************
    private static final String ACCOUNTLIST = "user.default.accountlist";

    /**
     * @param context
     * @param account 添加一个账号
     */
    public static void addAccount(Context context, AccountBean account) {
        // Reads, changes and rewrites the whole list; the list is mutable, so the addition goes
        // into the same object that is then serialized.
        List<AccountBean> list = getAccountList(context);
        for (AccountBean bean : list) {
            // Duplicates are matched by user name ignoring case: adding "ABC" while "abc" is
            // stored returns early, leaving the stored entry and its other fields unchanged.
            if (bean.getUserName().equalsIgnoreCase(account.getUserName())) {
                return;
            }
        }
        list.add(account);
        // Serializes the full list back and replaces the previous JSON under ACCOUNTLIST.
        String json = JSONArray.toJSONString(list);
        writeSharedPreferences(context, SETTING, ACCOUNTLIST, json);
    }

    /**
     * @param context
     * @param account 去除一个账号
     */
    public static void removAccount(Context context, AccountBean account) {
        // The loop finds the stored entry whose user name matches ignoring case, so list.remove
        // gets an object taken from the list itself rather than the caller's instance.
        List<AccountBean> list = getAccountList(context);
        for (AccountBean bean : list) {
            if (bean.getUserName().equalsIgnoreCase(account.getUserName())) {
                // Replacing the argument with the stored bean matters because list.remove matches
                // by equals. When no name matches, the caller's object is used instead, and the
                // JSON is rewritten either way.
                account = bean;
                break;
            }
        }
        list.remove(account);
        String json = JSONArray.toJSONString(list);
        writeSharedPreferences(context, SETTING, ACCOUNTLIST, json);
    }

    /**
     * @param context
     * @return 获取账号列表
     */
    public static List<AccountBean> getAccountList(Context context) {
        // A null entry, meaning nothing was saved or clear() ran, yields a new empty ArrayList;
        // otherwise fastjson parses the stored array into AccountBean objects.
        String json = readSharedPreferences(context, SETTING, ACCOUNTLIST);
        List<AccountBean> list = new ArrayList<AccountBean>();
        if (json != null) {
            list = JSONArray.parseArray(json, AccountBean.class);
        }
        return list;
    }
}
