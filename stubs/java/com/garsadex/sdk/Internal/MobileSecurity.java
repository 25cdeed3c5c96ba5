/*
 * Stand-in for com.garsadex.sdk.Internal.MobileSecurity, the core of the garsadex VPN/sandbox SDK
 * (base class of SFMobileSecuritySDK and SFMobileSecurity). The real class is a thin layer over
 * JNI into the vendor's VPN gateway client (libemmsdk and friends); neither that class nor the
 * native libraries are in the tree, and no gateway is reachable from this app. This plain version
 * keeps what it is given (context, options, white lists, listeners), answers every auth attempt
 * with onAuthFailed on the main looper ("VPN gateway is not available here"), reports logout to
 * the registered logout listeners, and reports not-authenticated / tunnel closed.
 */
package com.garsadex.sdk.Internal;

import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.garsadex.root.RootChecker;
import com.garsadex.sdk.base.SFAuthResultListener;
import com.garsadex.sdk.base.SFAuthStatus;
import com.garsadex.sdk.base.SFAuthType;
import com.garsadex.sdk.base.SFBaseMessage;
import com.garsadex.sdk.base.SFErrorCode;
import com.garsadex.sdk.base.SFLineResultListener;
import com.garsadex.sdk.base.SFLogoutListener;
import com.garsadex.sdk.base.SFLogoutType;
import com.garsadex.sdk.base.SFRaiseAuthorListener;
import com.garsadex.sdk.base.SFRegetRandCodeListener;
import com.garsadex.sdk.base.SFRegetSmsListener;
import com.garsadex.sdk.base.SFResetPasswordListener;
import com.garsadex.sdk.base.SFSDKExtras;
import com.garsadex.sdk.base.SFSDKMode;
import com.garsadex.sdk.base.SFSDKOptions;
import com.garsadex.sdk.base.SFTcpServerDisconnectListener;
import com.garsadex.sdk.base.SFTunnelStatus;
import com.garsadex.sdk.base.SFTunnelStatusListener;
import com.garsadex.sdk.base.SFUpdatePolicyErrorCode;
import com.garsadex.sdk.base.SFUploadLogListner;
import com.garsadex.sdk.base.SFVersionListener;

import java.io.File;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobileSecurity {

    private static final String TAG = "MobileSecurity";

    /** Message of every answer that would need the gateway. */
    static final String GATEWAY_UNAVAILABLE = "VPN网关不可用 (VPN gateway is not available here)";

    /** The vendor core reports its own version; there is none here. */
    private static final String SDK_VERSION = "0.0.0";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private final List<SFLogoutListener> mLogoutListeners = new CopyOnWriteArrayList<>();
    private final List<SFTunnelStatusListener> mTunnelStatusListeners = new CopyOnWriteArrayList<>();
    private final List<SFTcpServerDisconnectListener> mTcpDisconnectListeners = new CopyOnWriteArrayList<>();
    private final List<SFVersionListener> mVersionListeners = new CopyOnWriteArrayList<>();
    private final Map<SFSDKOptions, String> mOptions = new EnumMap<>(SFSDKOptions.class);

    private volatile AuthResultForwarder mAuthResultListener = new AuthResultForwarder(this, null);
    private Context mContext;
    private SFSDKMode mMode;
    private int mLogLevel = Log.INFO;
    private Map<SFSDKExtras, String> mExtras = new HashMap<>();
    private String[] mWhiteApps = new String[0];
    private String[] mWhiteSignatures = new String[0];
    private String mNetworkWhitelist;

    protected MobileSecurity() {
    }

    public void initSDK(Context context, SFSDKMode mode, int logLevel, Map<SFSDKExtras, String> extras) {
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        mMode = mode;
        mLogLevel = logLevel;
        mExtras = extras == null ? new HashMap<SFSDKExtras, String>() : new HashMap<>(extras);
        log(Log.INFO, "initSDK mode=" + mode + ", no VPN core in this build");
    }

    /**
     * The application context initSDK kept, or null before it.
     */
    public Context getContext() {
        return mContext;
    }

    public void setSDKOptions(SFSDKOptions option, String param) {
        mOptions.put(option, param);
    }

    public String getOptions(SFSDKOptions option) {
        return mOptions.get(option);
    }

    public void setAuthResultListener(SFAuthResultListener listener) {
        mAuthResultListener = new AuthResultForwarder(this, listener);
    }

    public void startPasswordAuth(String username, String userpasswd, String challenge) {
        reportAuthFailed(SFAuthType.AUTH_TYPE_PASSWORD);
    }

    public void startCertAuth(String certid, String certpwd, String challenge) {
        reportAuthFailed(SFAuthType.AUTH_TYPE_CERTIFICATE);
    }

    public void startPrimaryAuth(String username, String userpasswd, String challenge) {
        reportAuthFailed(SFAuthType.AUTH_TYPE_PASSWORD);
    }

    public void doSecondaryAuth(SFAuthType type, Map<String, String> param) {
        reportAuthFailed(type);
    }

    /**
     * A ticket comes from an earlier gateway login, which never happens here.
     */
    public boolean supportTicketAuth() {
        return false;
    }

    public boolean startTicketAuth() {
        return false;
    }

    /**
     * Drops the auth answers that have not been delivered yet.
     */
    public void cancelAuth() {
        mMainHandler.removeCallbacksAndMessages(null);
    }

    public void logout() {
        final SFBaseMessage message = new SFBaseMessage(SFErrorCode.SF_ERROR_CODE_NONE.value(), "logout", null);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SFLogoutListener listener : mLogoutListeners) {
                    listener.onLogout(SFLogoutType.LOGOUT_TYPE_USER, message);
                }
            }
        });
    }

    public void registerLogoutListener(SFLogoutListener listener) {
        if (listener != null && !mLogoutListeners.contains(listener)) {
            mLogoutListeners.add(listener);
        }
    }

    public void unregisterLogoutListener(SFLogoutListener listener) {
        mLogoutListeners.remove(listener);
    }

    public void clearLogoutListeners() {
        mLogoutListeners.clear();
    }

    public SFAuthStatus getAuthStatus() {
        return SFAuthStatus.AUTH_STATUS_NONE;
    }

    /**
     * The host app is never checked against a gateway here, so it is not taken as a secure app.
     */
    public boolean isSecureAppForCurrentHostApp() {
        return false;
    }

    public SFTunnelStatus queryTunnelStatus() {
        return SFTunnelStatus.TUNNEL_STATUS_CLOSED;
    }

    public void registerTunnelStatusListener(SFTunnelStatusListener listener) {
        if (listener != null && !mTunnelStatusListeners.contains(listener)) {
            mTunnelStatusListeners.add(listener);
        }
    }

    public void unregisterTunnelStatusListener(SFTunnelStatusListener listener) {
        mTunnelStatusListeners.remove(listener);
    }

    public void clearTunnelStatusListeners() {
        mTunnelStatusListeners.clear();
    }

    public void setWhiteAppList(String[] pkn, String[] sign) {
        mWhiteApps = pkn == null ? new String[0] : pkn.clone();
        mWhiteSignatures = sign == null ? new String[0] : sign.clone();
    }

    public String[] getWhiteAppList() {
        return mWhiteApps.clone();
    }

    public String[] getWhiteSignatureList() {
        return mWhiteSignatures.clone();
    }

    /**
     * The policy file is applied by the native core; with none, an existing file still fails.
     */
    public SFUpdatePolicyErrorCode updatePolicy(String filepath) {
        if (filepath == null || !new File(filepath).isFile()) {
            return SFUpdatePolicyErrorCode.UPDATE_POLICY_FILE_NOT_FOUND;
        }
        return SFUpdatePolicyErrorCode.UPDATE_POLICY_FAILED;
    }

    /**
     * The white list is kept, but there is no tunnel to apply it to, so it reports false.
     */
    public synchronized boolean setNetworkWhitelist(String whitelist) {
        mNetworkWhitelist = whitelist;
        return false;
    }

    public void enableDebugLog(boolean enable) {
        mLogLevel = enable ? Log.DEBUG : Log.INFO;
    }

    /**
     * The packed log is the native core's; there is nothing to pack, so no file name comes back.
     */
    public String packLog(String targetfilename) {
        return null;
    }

    public void uploadLogReport(final SFUploadLogListner listener) {
        if (listener == null) {
            return;
        }
        final SFBaseMessage message = gatewayUnavailable();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onUploadLogResult(false, message);
            }
        });
    }

    public void resetPassword(String oldPassword, String newPassword, final SFResetPasswordListener listener) {
        if (listener == null) {
            return;
        }
        final SFBaseMessage message = new SFBaseMessage(SFErrorCode.SF_ERROR_VPN_NOT_LOGIN.value(),
                GATEWAY_UNAVAILABLE, null);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResetPassword(false, message);
            }
        });
    }

    public boolean allowResetPassword() {
        return false;
    }

    public void regetSmsCode(final SFRegetSmsListener listener) {
        if (listener == null) {
            return;
        }
        final SFBaseMessage message = gatewayUnavailable();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRegetSmsCode(false, message);
            }
        });
    }

    public void regetRandCode(final SFRegetRandCodeListener listener) {
        if (listener == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRegetRandCode(false, null);
            }
        });
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    /**
     * Forgets the listeners and what initSDK stored.
     */
    public void close() {
        cancelAuth();
        mAuthResultListener = new AuthResultForwarder(this, null);
        mLogoutListeners.clear();
        mTunnelStatusListeners.clear();
        mTcpDisconnectListeners.clear();
        mVersionListeners.clear();
        mContext = null;
        mMode = null;
    }

    public void startSelectLine(String factor, final SFLineResultListener listener) {
        if (listener == null) {
            return;
        }
        final SFBaseMessage message = new SFBaseMessage(SFErrorCode.SF_ERROR_SELECT_LINE_FAILED.value(),
                GATEWAY_UNAVAILABLE, null);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSelectLineResult(null, message);
            }
        });
    }

    /**
     * No line was ever selected.
     */
    public String getSelectLineUrl() {
        return null;
    }

    public void registerTcpServerDisconnectedListener(SFTcpServerDisconnectListener listener) {
        if (listener != null && !mTcpDisconnectListeners.contains(listener)) {
            mTcpDisconnectListeners.add(listener);
        }
    }

    public void unregisterTcpServerDisconnectedListener(SFTcpServerDisconnectListener listener) {
        mTcpDisconnectListeners.remove(listener);
    }

    /**
     * The version configuration comes from the gateway; without one there is none.
     */
    public String getVersionConf() {
        return null;
    }

    public void registerVersionChangedListener(SFVersionListener listener) {
        if (listener != null && !mVersionListeners.contains(listener)) {
            mVersionListeners.add(listener);
        }
    }

    public void unregisterVersionChangedListener(SFVersionListener listener) {
        mVersionListeners.remove(listener);
    }

    /**
     * Actions are run by the native core; here they are only logged.
     */
    public void executeAction(String json) {
        log(Log.WARN, "executeAction ignored, no VPN core: " + json);
    }

    public void raiseAuthor(final SFRaiseAuthorListener listener) {
        if (listener == null) {
            return;
        }
        final SFBaseMessage message = gatewayUnavailable();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRaiseAuthor(false, message);
            }
        });
    }

    /**
     * A sub app shares the session of a main VPN app; this app always runs on its own.
     */
    public boolean isSubApp(Context context) {
        return false;
    }

    public boolean isMainProcess(Context context) {
        String processName = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        } else {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        processName = info.processName;
                        break;
                    }
                }
            }
        }
        return context.getPackageName().equals(processName);
    }

    /**
     * There is no native side to stop; this releases what the SDK holds, like close().
     */
    public void nativeExit() {
        close();
    }

    /** The gateway's login configuration decides; none has been received. */
    public boolean isAutoLoginEnabled() {
        return false;
    }

    public boolean isSavePwdEnabled() {
        return false;
    }

    public String getAworkName() {
        return null;
    }

    public String getInternalConf(String json) {
        return null;
    }

    public boolean isRunOnEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || "goldfish".equals(Build.HARDWARE)
                || "ranchu".equals(Build.HARDWARE);
    }

    public boolean isKeyguardSecure() {
        if (mContext == null) {
            return false;
        }
        KeyguardManager km = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardSecure();
    }

    public boolean isDeviceRooted() {
        return RootChecker.isRooted();
    }

    public void clearApplicationData() {
        if (mContext == null) {
            return;
        }
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            am.clearApplicationUserData();
        }
    }

    /**
     * Posts the failure to the current auth listener on the main looper.
     */
    private void reportAuthFailed(final SFAuthType type) {
        final AuthResultForwarder listener = mAuthResultListener;
        final SFBaseMessage message = gatewayUnavailable();
        log(Log.WARN, "auth " + type + " failed: " + GATEWAY_UNAVAILABLE);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAuthFailed(type, message);
            }
        });
    }

    private static SFBaseMessage gatewayUnavailable() {
        return new SFBaseMessage(SFErrorCode.SF_ERROR_CONNECT_VPN_FAILED.value(), GATEWAY_UNAVAILABLE, null);
    }

    private void log(int priority, String msg) {
        if (priority >= mLogLevel) {
            Log.println(priority, TAG, msg);
        }
    }
}
