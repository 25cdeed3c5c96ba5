/*
 * Keeps the current user's local unlock state: whether a gesture or fingerprint unlock is set up,
 * whether native authentication is switched on, and which stored ticket type applies. The flags
 * live in DataStorageManager, and this singleton reads and writes them there.
 * setGesturesConfigured and setFingerprintConfigured each store their own flag, then set the
 * native-auth switch to the OR of both flags. fixNativeEnableIfNeed repairs a switch that is off
 * while a method is set up. getTicketLockConfig turns the stored ticket-type string into a
 * TicketConfig and caches it in mTicketConfig.
 */
package com.garsadex.sdk.nativeauth.util;

import android.content.Context;
import android.text.TextUtils;

import com.garsadex.sdk.storage.DataStorageManager;
import com.garsadex.sdk.utils.SFLogN;

public class TicketAuthManager {
    /**
     * 0-未开启票据 1-已开启票据
     */
    public enum TicketEnable {
        DISABLE, ENABLE
    }

    /**
     * the current User's lock info.
     */
    public enum TicketConfig {
        /**
         * The declaration order matters: getTicketLockConfig maps a stored integer n to
         * values()[n], so 0 is gesture, 2 is both and 4 is invalid. Reordering or inserting
         * constants would change what already-stored values mean.
         */
        TICKET_AUTH_GESTURE, // gesture
        TICKET_AUTH_FIGURE, // figure
        TICKET_AUTH_BOTH, // both
        TICKET_AUTH_FREE, // free
        TICKET_AUTH_INVALID;// invalid
    }

    public enum LoginType {
        TICKET_AUTH, TWFID_AUTH
    }

    public enum OnLineResult {
        AUTH_FAIL, AUTH_SUCCESS, VERSION_UPDATE, CONFIG_CHANGED
    }
    private static final String TAG = "TicketAuth";
    /**
     * Holds the application context, not the Context passed to init, so the singleton does not
     * keep a shorter-lived Context such as an Activity alive.
     */
    private Context mContext = null;
    //离线票认证结果
    private boolean mNativeTicketAuthResult;
    //在线票认证结果
    private boolean mOnLineTicketAuthResult;
    private int mNewEnable = -1;
    private int mNewConfig = -1;
    /**
     * Stays INVALID until getTicketLockConfig has read storage, and is reset to INVALID by
     * clearTicketAuthInfo.
     */
    private TicketConfig mTicketConfig = TicketConfig.TICKET_AUTH_INVALID;
    private String mTicketCode = null;// 认证码
    private TicketEnable mTicketEnable = TicketEnable.DISABLE;//是否开启认证
    /**
     * 是否解锁登录界面锁屏
     */
    public boolean mHasBeenUnLocked = false;
    private static final int TICKET_ENABLE_NULL = -1;
    private static final int TICKET_TYPE_NULL = -1;
    private boolean mVpnConfigTaskInitSuccess = false;
    private String mLastResUpdateTime;
    private boolean mNeedRequestNewVPNRes = false;
    private boolean mNativeLockConfigUpdated = false;
    private boolean mTicketTypeChanged = false;
    private boolean mTicketAuthTaskRunning = false;
    private boolean mTwfidAuthTaskRunning = false;
    public static final String KEY_GESTURES_CONFIGURED = "key.is_gestures_configured";
    public static final String KEY_IS_FINGERPRINT_CONFIGURED = "key.is_fingerprint_configured";

    private TicketAuthManager() {
    }

    /**
     * The holder class is initialized on the first call, and JVM class initialization makes that
     * creation happen once even across threads.
     */
    public static final TicketAuthManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * This only ever switches native auth on; when neither method is configured it leaves the
     * stored switch as it is.
     */
    public void fixNativeEnableIfNeed() {
        //根据是否有解锁码自动设置nativeAuthEnable
        if (isGestureConfigured() || isFingerprintConfigured()) {
            if (!DataStorageManager.getInstance().getNativeAuthEnable()) {
                SFLogN.info(TAG, "fixed native auth enable!");
                DataStorageManager.getInstance().setNativeAuthEnable(true);
            }
        }
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public void updateTicketInfo() {
    }

    public void saveTicketInfo(boolean autoSave) {
        updateTicketInfo();
    }


    public boolean isVpnConfigTaskInitSuccess() {
        return mVpnConfigTaskInitSuccess;
    }

    public void reset() {
        mTicketEnable = TicketEnable.DISABLE;
        // Leaves the code as an empty string, whereas clearTicketAuthInfo sets it to null, and
        // leaves mTicketConfig untouched.
        mTicketCode = "";
    }

    public boolean isTicketAuthEnable() {
        return DataStorageManager.getInstance().isTicketEnable();

    }

    private void clearTicketAuthInfo() {
        SFLogN.info(TAG, "Clear Auth Code Info");
        mTicketCode = null;
        mTicketConfig = TicketConfig.TICKET_AUTH_INVALID;
        mTicketEnable = TicketEnable.DISABLE;
    }


    /**
     * 获得解锁配置信息
     */
    public TicketConfig getTicketLockConfig() {

        // Any failure falls to the catch block, so a null, non-numeric or out-of-range string
        // yields INVALID. For example "2" gives TICKET_AUTH_BOTH, while "abc" or "7" give
        // TICKET_AUTH_INVALID.
        String ticketType = DataStorageManager.getInstance().getTicketType();
        try {
            int value = Integer.parseInt(ticketType);
            // Accepts 0 to 4 inclusive, the ordinals of the first and last constants.
            if (value < TicketConfig.TICKET_AUTH_GESTURE.ordinal() || value > TicketConfig.TICKET_AUTH_INVALID.ordinal()) {
                throw new IllegalArgumentException("Ticket config is illegal");
            } else {
                mTicketConfig = TicketConfig.values()[value];
            }
        }catch (Exception e) {
            SFLogN.info(TAG, "Ticket config is illegal! type=" + ticketType);
            mTicketConfig = TicketConfig.TICKET_AUTH_INVALID;
        }
        SFLogN.info(TAG, "Ticket config is:" + mTicketConfig);
        return mTicketConfig;
    }

    public boolean isFingerprintConfigured() {
        String result = DataStorageManager.getInstance().getUserNativeAuthConfigWithUserInfo(KEY_IS_FINGERPRINT_CONFIGURED,"0");
        // Only the exact string "1" counts as configured; an absent entry reads as the default
        // "0".
        return TextUtils.equals(result,"1");
    }

    public boolean isGestureConfigured() {
        String result = DataStorageManager.getInstance().getUserNativeAuthConfigWithUserInfo(KEY_GESTURES_CONFIGURED,"0");
        return TextUtils.equals(result,"1");
    }

    public void setGesturesConfigured(boolean configured) {
        String value = configured ? "1" : "0";
        DataStorageManager.getInstance().setUserNativeAuthConfig(KEY_GESTURES_CONFIGURED,value);
        //更新手势密码和指纹开关控制
        boolean authEnable = configured || isFingerprintConfigured();
        SFLogN.info(TAG, "setGesturesConfigured:configured: " + configured+",authEnable: "+authEnable);
        DataStorageManager.getInstance().setNativeAuthEnable(authEnable);
    }

    public void setFingerprintConfigured(boolean configured) {
        String value = configured ? "1" : "0";
        DataStorageManager.getInstance().setUserNativeAuthConfig(KEY_IS_FINGERPRINT_CONFIGURED,value);
        //更新手势密码和指纹开关控制
        boolean authEnable = configured || isGestureConfigured();
        SFLogN.info(TAG, "setFingerprintConfigured:configured: " + configured+",authEnable: "+authEnable);
        DataStorageManager.getInstance().setNativeAuthEnable(authEnable);
    }

    public boolean isTicketAuthTaskRunning() {
        return mTicketAuthTaskRunning;
    }

    public boolean isTwfidAuthTaskRunning() {
        return mTwfidAuthTaskRunning;
    }

    public boolean isNeedRequestNewVPNRes() {
        return mNeedRequestNewVPNRes;
    }


    private void updateAndSaveTicketConfig() {

        // Saving is skipped while the ticket type is marked as changed, but the
        // native-lock-updated flag is cleared in both cases.
        if (!mTicketTypeChanged) {
            SFLogN.info(TAG, "Update and save ticket config.");
            saveTicketInfo(true);
        }
        mNativeLockConfigUpdated = false;
    }

    private void resetStatus() {
        mOnLineTicketAuthResult = false;
    }

    private static class SingletonHolder {
        private static final TicketAuthManager INSTANCE = new TicketAuthManager();
    }
}
