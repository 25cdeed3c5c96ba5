/*
 * Builds user identifiers from the login name and host held by DataStorageManager, through a
 * single shared instance. getLauncherUser joins them as name@host, encodes that string with
 * ByteEncoder behind a fixed prefix, and keeps the result in fields. It recomputes only when the
 * stored host or name has changed since the previous call.
 */
package com.garsadex.sdk.utils;

import android.text.TextUtils;

import com.garsadex.sdk.storage.DataStorageManager;
import com.garsadex.vpn.codec.ByteEncoder;

/**
 * 用户信息相关工具
 */
public class UserUtils {
    private static final String TAG = "UserUtils";
    private final DataStorageManager mDataStorageManager = DataStorageManager.getInstance();
    /**
     * These three fields hold the inputs and output of the last getLauncherUser computation and
     * are compared on each call.
     */
    private String mLastHost;
    private String mLastUser;
    private String mLastLauncherUser;
    private static final String USER_SECURE_PREFIX = "user_";

    public String getUserName() {
        return mDataStorageManager.getLoginName();
    }

    public String getHost() {
        return mDataStorageManager.getInputHost();
    }

    public String getUserIdentify() {
        String host = getHost();
        String name = getUserName();
        // Has no emptiness check, so an empty name yields a string such as "@host".
        return name + "@" + host;
    }

    /**
     * 由 loginname@host 生成用户标识，host 和用户名不变时复用上次结果。
     *
     * @return host 或用户名为空时返回空字符串
     */
    public String getLauncherUser() {
        final String host = getHost();
        final String userName = getUserName();
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(userName)) {
            return "";
        }
        // Recomputes when either value differs from the cached one; TextUtils.equals treats two
        // nulls as equal, so the first non-empty call always differs from the initial nulls.
        if (!TextUtils.equals(host, mLastHost) || !TextUtils.equals(userName, mLastUser)) {
            mLastHost = host;
            mLastUser = userName;
            mLastLauncherUser = makeLauncherUser(userName + "@" + host);
        }
        return mLastLauncherUser;
    }
    
    public static String makeLauncherUser(final String input) {
        // getBytes() with no argument uses the platform default charset.
        return USER_SECURE_PREFIX + ByteEncoder.encode(input.getBytes());
    }

    private UserUtils() {
    }

    public static UserUtils getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * creates the instance exactly once.
     */
    private static class SingletonHolder {
        static final UserUtils instance = new UserUtils();
    }
}
