/*
 * Decides when the app must show its lock screen, and starts LockActivity to lock, verify, record
 * a gesture or change one. One shared instance registers a lifecycle handler with Foreground when
 * it is built. On each resume that handler reloads ActivityLockModel and, if locking is enabled
 * and the hidden duration has run out, marks the model locked and starts the lock screen.
 * LockActivity reports itself through onAttachLockView and onDetachLockView, and isVerifying reads
 * that reference. Gesture and fingerprint flags are kept in TicketAuthManager, while the locked
 * flag, password and wrong-attempt count are kept in the model.
 */
package com.garsadex.sdk.nativeauth;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.garsadex.lifecyclemonitor.Foreground;
import com.garsadex.lifecyclemonitor.SFBaseActivityLifeCycleCallbacks;
import com.garsadex.sdk.nativeauth.fingerprint.FingerprintHelper;
import com.garsadex.sdk.nativeauth.util.TicketAuthManager;
import com.garsadex.sdk.utils.BitmapCache;
import com.garsadex.sdk.utils.SFLogN;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class NativeAuthManager implements INativeAuth {
    private static final String TAG = "SFSDK-NativeAuth-MGR";
    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, because the JVM initializes
     * this nested class only then and only once, so the constructor's registration with Foreground
     * also happens once.
     */
    private static class SingletonHolder {
        private static final NativeAuthManager INSTANCE = new NativeAuthManager();
    }
    public static final long PATTERN_LOCK_SHOW_INTERVAL = TimeUnit.MINUTES.toMillis(1);
    public static final long PATTERN_LOCK_FREEZE_INTERVAL = TimeUnit.MINUTES.toMillis(10);
    public static final int PATTERN_LOCK_MAX_WRONG_TIMES = 5;

    private Handler mMainHandler;

    /**
     * Handed out through getBitmapCache and not otherwise used by this class.
     */
    private final BitmapCache mBitmapCache = new BitmapCache(0.33333334F);

    /**
     * Set by onAttachLockView and cleared by onDetachLockView or cancelVerify; non-null means a
     * lock screen is attached, which is exactly what isVerifying reports.
     */
    LockActivity mCurrentAttachLockView;
    /**
     * Checked on every pause before the model records the hidden time; it starts true.
     */
    private boolean mIsNeedUpdateHiddenTime = true;


    /**
     * When false, onActivityResumed stops right after the locked check, so an app that is already
     * locked is still sent back to its lock screen but no new automatic lock starts.
     */
    private boolean mEnableAutoAuthPolicy = true;// 用户配置是否打开原生认证策略

    private List<String> mWhiteActivitiesList = new ArrayList<String>();

    /**
     * Consulted through disAllowedLockNow just before an automatic lock; while null, no automatic
     * lock is vetoed.
     */
    private INativeAuth.AutoNativeAuthCbk mAutoNativeAuthCbk;

    private NativeAuthActivityLifecycleEventHandler mActivityLifecycleEventHandler;

    private ActivityLockModel mActivityLockModel;

    /**
     * Static nested class that reaches the manager only through its field; only resume and pause
     * do any work.
     */
    private static class NativeAuthActivityLifecycleEventHandler
            implements SFBaseActivityLifeCycleCallbacks {
        private NativeAuthManager mAuthManager;

        private ActivityLockModel mModel;

        NativeAuthActivityLifecycleEventHandler(NativeAuthManager manager) {
            mAuthManager = manager;
            // Casts back to the concrete model, so this field and the manager's mActivityLockModel
            // are the same object and a load() here also refreshes what the manager reads.
            mModel = (ActivityLockModel) mAuthManager.getActivityLockServerModel();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            /**
             * 不处理
             */
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            long lockHiddenDuration = mModel.getLockHiddenDuration();
            SFLogN.info(TAG,"AppLock onActivityResumed... lockHiddenDuration:" + lockHiddenDuration
                    + " activity:" + activity);

            // Reloads before any decision below; the duration logged above was read before this
            // reload.
            mModel.load();// 重新load一遍model

            // A disabled lock overrides everything, including a model that is still marked locked.
            if (!mModel.isLockEnabled()) {
                SFLogN.info(TAG,"onActivityResumed...auto native auth not enabled");
                return;
            }

            boolean whiteActivity = mAuthManager.isWhiteActivity(activity);

            // Once locked, any resumed activity other than the lock screen itself or a
            // white-listed one brings the existing lock screen back, and the rest of the checks
            // are skipped.
            if(mModel.isLocked()) {
                if (!mAuthManager.isVerifyActivity(activity) && !whiteActivity)  {
                    mAuthManager.bringVerifyActivityToFront(activity);
                }
                return;
            }

            if (!mAuthManager.isAutoAuthPolicyEnabled()) {
                SFLogN.info(TAG,"onActivityResumed...auto native auth not enabled");
                return;
            }

            SFLogN.info(TAG,"onActivityResumed... lockHiddenDuration:" + lockHiddenDuration
                    + " isNativeAuthEnabled:" + mAuthManager.isNativeAuthEnabled()
            );

            if (whiteActivity){
                SFLogN.info(TAG,"no need  native auth now...is White Activity:" + activity);
                return;
            }

            if (!mAuthManager.isNeedAuthNow()) {
                SFLogN.info(TAG,"AppLock onActivityResumed...no need native auth!");
                return;
            }

            // A true return from the registered callback's preVerify cancels this automatic lock.
            if (mAuthManager.disAllowedLockNow()) {
                return;
            }

            SFLogN.info(TAG,"AppLock check need native auth! ready to start lock!");

            // The locked flag is saved before the lock screen starts, so a later resume takes the
            // branch above and reuses the lock screen instead of starting a fresh lock. Example:
            // duration 0, not white-listed, no veto gives lock and then lockNow.
            mModel.lock().save();

            mAuthManager.lockNow(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            long lockHiddenDuration = mModel.getLockHiddenDuration();
            SFLogN.info(TAG,"AppLock onActivityPaused... " + activity.getClass().getName()
                    + " lockHiddenDuration:" + lockHiddenDuration
                    + " isLocked:" + mModel.isLocked());

            // Records when the app was hidden, which the model later turns into the remaining
            // hidden duration.
            if (mAuthManager.mIsNeedUpdateHiddenTime) {
                mModel.updateLastHiddenTimeIfNeed();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

        @Override
        public void onActivityDestroyed(Activity activity) {}
    }

    private NativeAuthManager() {
        // Bound to the main looper so cancelVerify can be called from any thread and still finish
        // the activity on the UI thread.
        mMainHandler = new Handler(Looper.getMainLooper());
        mActivityLockModel = new ActivityLockModel();
        // Must come after the model is created, because the handler's constructor reads the model
        // through getActivityLockServerModel and would otherwise keep null.
        mActivityLifecycleEventHandler = new NativeAuthActivityLifecycleEventHandler(this);
        Foreground.get().addProxyListener(mActivityLifecycleEventHandler);

        // A HashSet, so a listener is counted once by equals/hashCode; guarded by
        // synchronized(this) in the methods below.
        mAuthStatusChangeListeners = new HashSet<NativeAuthStatusChangeListener>();
    }

    /**
     *是否需要录制指纹或手势
     */
    public boolean isNeedRecorderGesture(){

        // True means the configured type still lacks a usable credential. FIGURE is satisfied by a
        // configured gesture when there is no fingerprint hardware, or by a configured, available
        // fingerprint. GESTURE needs a configured gesture plus a valid model password. BOTH and
        // INVALID try the fingerprint first and then the gesture pair. FREE and any other value
        // need nothing.
        FingerprintHelper fingerprintHelper = FingerprintHelper.getInstance();
        boolean iseNeedRecorderFaceId = true;
        switch (getNativeAuthType()) {
            case TICKET_AUTH_FIGURE:
                // Example: no fingerprint hardware and a configured gesture returns false here
                // without checking whether the model password is valid, unlike the GESTURE case.
                if (!fingerprintHelper.isHardwareDetected() && isGestureConfigured()) {
                    SFLogN.info(TAG,"Hardware of fingerprint is detected and gesture available");
                    iseNeedRecorderFaceId = false;
                }
                else if (isFingerprintConfigured() && fingerprintHelper.isFingerprintAvailable()) {
                    SFLogN.info(TAG,"Fingerprint recorded and available");
                    iseNeedRecorderFaceId = false;
                }else {
                    iseNeedRecorderFaceId = true;
                }
                break;
            case TICKET_AUTH_GESTURE:
                if (!isGestureConfigured() || !mActivityLockModel.isLockPasswordValid()) {
                    iseNeedRecorderFaceId = true;
                }else {
                    iseNeedRecorderFaceId = false;
                }
                break;
            case TICKET_AUTH_INVALID:
            case TICKET_AUTH_BOTH://同时支持指纹和手势锁定
                if (isFingerprintConfigured() && fingerprintHelper.isFingerprintAvailable()){
                    SFLogN.info(TAG,"Fingerprint recorded and available");
                    iseNeedRecorderFaceId = false;
                }else if(!isGestureConfigured() || !mActivityLockModel.isLockPasswordValid()) {
                    iseNeedRecorderFaceId = true;
                }else {
                    iseNeedRecorderFaceId = false;
                }
                break;
            case TICKET_AUTH_FREE:
                iseNeedRecorderFaceId = false;
                SFLogN.info(TAG,"Lock config is not enable, no need config native lock auth");
                break;
            default:
                iseNeedRecorderFaceId = false;
        }
        return  iseNeedRecorderFaceId;
    }

    public void clearGestureConfig() {
        // Clears the flag in TicketAuthManager and the model's password, wrong count and locked
        // flag, then saves once so all three model changes are stored together.
        setGesturesConfigured(false);
        mActivityLockModel.clearLockPassword();
        mActivityLockModel.setCurrentWrongTimes(0);
        mActivityLockModel.setLocked(false);
        mActivityLockModel.save();
    }

    public void clearFingerprintConfigured() {
        TicketAuthManager.getInstance().setFingerprintConfigured(false);
    }

    public boolean isLockPasswordValid() {
        return mActivityLockModel.isLockPasswordValid();
    }

    public void setFingerprintConfigured(boolean isConfig) {
        TicketAuthManager.getInstance().setFingerprintConfigured(isConfig);
    }

    public void setGesturesConfigured(boolean isConfig) {
        TicketAuthManager.getInstance().setGesturesConfigured(isConfig);
    }

    /**
     * 是否已经录制了指纹
     * @return  true:已录制  false:未录制
     */
    public boolean isFingerprintConfigured() {
        return TicketAuthManager.getInstance().isFingerprintConfigured();
    }

    /**
     * 是否已经配置手势
     * @return true:已配置    false:未配置
     */
    public boolean isGestureConfigured() {
        return TicketAuthManager.getInstance().isGestureConfigured();
    }

    /**
     * 配置授权的认证方式
     * @return TicketConfig 的值
     */
    public TicketAuthManager.TicketConfig getNativeAuthType(){
        return TicketAuthManager.getInstance().getTicketLockConfig();
    }

    @Override
    public boolean isNativeAuthEnabled() {
        return TicketAuthManager.getInstance().isTicketAuthEnable();
    }

    public boolean isLockEnabled() {
        return mActivityLockModel.isLockEnabled();
    }

    public boolean isLocked() {
        return mActivityLockModel.isLocked();
    }

    /**
     * @return 返回是否需要进行应用锁。
     */
    @Override
    public boolean isNeedAuthNow() {
        // Example: lock enabled and a remaining hidden duration of 0 gives true; a duration of
        // 5000 gives false.
        return this.isLockEnabled() && this.backgroundIntervalExpired();
    }

    protected boolean backgroundIntervalExpired() {
        // Zero or below counts as expired; the model supplies the remaining duration.
        return mActivityLockModel.getLockHiddenDuration() <= 0;
    }

    /**
     * @return 返回是否正在进行应用锁验证。
     */
    @Override
    public boolean isVerifying() {
        // Depends on LockActivity calling onAttachLockView and onDetachLockView; a lock screen
        // started but not yet attached reads as not verifying.
        return mCurrentAttachLockView != null;
    }

    /**
     * @param activity 检查是否是验证应用锁界面。
     * @return 返回给定的Activity是否是LockActivity
     */
    @Override
    public boolean isVerifyActivity(Activity activity) {
        return activity instanceof LockActivity;
    }

    /**
     * 如果当前正在校验，则直接返回true。
     * 否则，如果到了需要校验的时间，则启动校验界面返回true。
     * 否则，直接返回false。
     */
    @Override
    public boolean verifyIfNeed(Activity from, int requestId) {
        if (isVerifying()) {
            return true;
        }
        if(!isNeedAuthNow()){// 如果不该验证
            return false;
        }
        // Verifies with AUTH_BOTH and isFromSettings false.
        verifyNow(from, requestId);
        return true;
    }

    /**
     * 不管什么情况，立即启动校验界面，进行校验。
     * requestId - from.startActivityForResult(int requestCode)
     */
    @Override
    public void verifyNow(Activity from, int requestId) {
        verifyBy(from, requestId, AuthTypeEnum.AUTH_BOTH, false);
    }

    /**
     * 不管什么情况，立即启动校验界面，进行指定方式校验。
     * requestId - from.startActivityForResult(int requestCode)
     * @param isFromSettings 是否从设置界面发起
     */
    @Override
    public void verifyBy(Activity from, int requestId, AuthTypeEnum type, boolean isFromSettings){
        SFLogN.info(TAG,"verify...requestId:" + requestId + " type:" + type + " isFromSetting:"
                + isFromSettings + " from:" + from);
        Intent intent = new Intent(from, LockActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // LockActivity reads this extra; in this class verifyBy and modifyGesture pass 2,
        // recorderGesture passes 1, and the automatic lock paths pass 0.
        intent.putExtra("EasyApp.Lock.AuthType", 2);

        intent.putExtra("Lock.IsFromSettings", isFromSettings);
        // 来源于设置时，按指定方式显示手势或指纹界面
        if (isFromSettings) {

            // With AUTH_BOTH, neither pattern extra is set, even from settings.
            if (type == AuthTypeEnum.AUTH_GESTURE) {
                intent.putExtra("Lock.ShowGesturesPattern", true);
            } else if (type == AuthTypeEnum.AUTH_FIGURE) {
                intent.putExtra("Lock.ShowFingerprintPattern",true);
            }
            // 当用户通过设置页面修改手势密码时，允许用户在校验框中取消操作，而不是只能退回到应用
            intent.putExtra("EasyApp.Lock.AllowGoBack", true);
        }

        showNativeAuthActivity(from, requestId, intent);
    }

    /**
     * 如果正在校验应用锁，则取消掉校验，关闭校验界面。
     */
    @Override
    public void cancelVerify(){
        cancelVerify(0);
    }

    public void cancelVerify(final int reason) {
        SFLogN.info(TAG,"AppLock cancelVerify...reason:" + reason);
        // Status is reset and saved even when no lock screen is attached; the cancel event and
        // finish() happen only when one is.
        mMainHandler.post(new Runnable() {

            @Override
            public void run() {
                resetNativeAuthRuntimeStatus();

                if (mCurrentAttachLockView != null) {
                    SFLogN.info(TAG,"finish lock activity..." + mCurrentAttachLockView);

                    // mNativeAuthEventHandler is set only through setLogoutHandler. Without it,
                    // no cancel event is sent.
                    if (mNativeAuthEventHandler != null) {
                        mNativeAuthEventHandler.onNativeAuthCanceled(reason);// 取消验证
                    }

                    mCurrentAttachLockView.finish();
                }
                // Cleared here right after finish(); if LockActivity then calls onDetachLockView,
                // the reference is already null and the mismatch warning is logged.
                mCurrentAttachLockView = null;
            }
        });
    }

    void onAttachLockView(LockActivity lockView) {
        SFLogN.info(TAG,"onAttachLockView...activity:" + lockView);
        mCurrentAttachLockView = lockView;
    }

    void onDetachLockView(LockActivity lockView) {
        SFLogN.info(TAG,"onDetachLockView...activity:" + lockView);
        // A mismatch is only logged; the reference is cleared either way.
        if (mCurrentAttachLockView != lockView) {
            SFLogN.warn(TAG,"onDetachLockView activity not eq! old:" + mCurrentAttachLockView
                    + " new:" + lockView);
        }
        mCurrentAttachLockView = null;
    }

    @Override
    public void modifyGesture(Activity from, int requestId) {
        SFLogN.info(TAG,"modifyGesture...requestId:" + requestId + " activity:" + from);
        Intent intent = new Intent(from, LockActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("EasyApp.Lock.AuthType", 2);
        // Asks LockActivity to check the current pattern before accepting a new one, always as a
        // settings flow that allows going back.
        intent.putExtra("EasyApp.Lock.IsVerifyOldPattern", true);
        intent.putExtra("Lock.IsFromSettings",true);
        intent.putExtra("Lock.ShowGesturesPattern", true);
        intent.putExtra("EasyApp.Lock.AllowGoBack", true);
        showNativeAuthActivity(from, requestId, intent);
    }

    /**
     * 如果requestId >= 0，则使用startActivityForResult，否则使用startActivity。
     */
    private void showNativeAuthActivity(Activity from, int requestId, Intent intent) {
        SFLogN.info(TAG,"showNativeAuthActivity...requestId:" + requestId
                + " intent:" + intent + " from:" + from);
        // Example: the automatic lock paths pass -1 and use startActivity, so no result comes back
        // to the caller; 0 or above goes to the caller's onActivityResult with that code.
        if (requestId < 0) {
            from.startActivity(intent);
        } else {
            from.startActivityForResult(intent, requestId);
        }
    }

    @Override
    public void recorderGesture(Activity from, int requestId) {
        recorderGesture(from, requestId, false);
    }

    /**
     * 启动校验界面，录制手势。
     * requestId - from.startActivityForResult(int requestCode)
     * @param isFromSettings 是否是从设置界面打开的
     */
    public void recorderGesture(Activity from, int requestId, boolean isFromSettings) {
        SFLogN.info(TAG,"recorderGesture...requestId:" + requestId
                + " isFromSetting:" + isFromSettings + " activity:" + from);
        Intent intent = new Intent(from, LockActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Recording always shows the gesture pattern; only the go-back permission depends on
        // isFromSettings.
        intent.putExtra("EasyApp.Lock.AuthType", 1);
        intent.putExtra("Lock.IsFromSettings",isFromSettings);
        intent.putExtra("Lock.ShowGesturesPattern", true);
        // 当用户通过设置页面修改手势密码时，允许用户在校验框中取消操作，而不是只能退回到应用
        if (isFromSettings) {
            intent.putExtra("EasyApp.Lock.AllowGoBack", true);
        }
        showNativeAuthActivity(from, requestId, intent);
    }

    /**
     * 返回AppLock内部用于监听系统Activity生命周期时的回调。
     * 该回调提供给Application注册ActivityLifecycleCallbacks回调时使用。
     */
    public Application.ActivityLifecycleCallbacks getNativeAuthActivityLifecycleEventsHandler() {
        // The same handler the constructor already registered with Foreground.
        return mActivityLifecycleEventHandler;
    }

    @Override
    public void enableAutoAuthPolicy() {
        this.mEnableAutoAuthPolicy = true;
    }

    @Override
    public void setAutoAuthEventCbk(INativeAuth.AutoNativeAuthCbk cbk) {
        this.mAutoNativeAuthCbk = cbk;
    }

    @Override
    public void disableAutoAuthPolicy() {
        this.mEnableAutoAuthPolicy = false;
    }

    public void resetNativeAuthRuntimeStatus() {
        mActivityLockModel.setCurrentWrongTimes(0);
        // The chained calls rely on setLocked and updateLastHiddenTimeIfNeed returning the model,
        // so save() stores the cleared lock flag together with the updated hidden time.
        mActivityLockModel.setLocked(false).updateLastHiddenTimeIfNeed().save();
    }

    @Override
    public boolean isAutoAuthPolicyEnabled() {
        return this.mEnableAutoAuthPolicy;
    }

    /**
     * 未实现，始终返回false。
     */
    @Override
    public boolean updateNativeAuthPolicy(String config) {
        return false;
    }

    @Override
    public void addWhiteActivity(String className) {
        mWhiteActivitiesList.add(className);
    }

    public boolean isWhiteActivity(Activity activity) {
        // A null activity is never white-listed.
        if (activity == null) {
            return false;
        }
        // Compares fully qualified class names, so subclasses of a listed activity do not match.
        return mWhiteActivitiesList.contains(activity.getClass().getName());
    }

    @Override
    public void removeWhiteActivity(String className) {
        // Removes only the first matching entry if the same name was added twice.
        mWhiteActivitiesList.remove(className);
    }

    @Override
    public List<String> getWhiteActivitiesList() {
        // Returns the live list, so changes made by the caller change the white list directly.
        return this.mWhiteActivitiesList;
    }

    public static NativeAuthManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // 从头启动校验界面
    private void lockNow(Activity from) {
        Intent intent = new Intent(from, LockActivity.class);
        // REORDER_TO_FRONT reuses an existing LockActivity in the task by moving it to the front
        // rather than stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("EasyApp.Lock.AuthType", 0);
        showNativeAuthActivity(from, -1, intent);
    }

    // 将之前的校验界面如果还存在，则直接利用而不用重新启动。
    private void bringVerifyActivityToFront(Activity from) {
        Intent intent = new Intent(from, LockActivity.class);
        intent.putExtra("EasyApp.Lock.AuthType", 0);
        // setFlags replaces all earlier flags; SINGLE_TOP delivers the intent to a LockActivity
        // already on top instead of creating another.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                | Intent.FLAG_FROM_BACKGROUND);

        showNativeAuthActivity(from, -1, intent);
    }

    protected boolean disAllowedLockNow() {
        if (null != mAutoNativeAuthCbk) {
            return mAutoNativeAuthCbk.preVerify();
        }
        return false;
    }

    public IActivityLockServerModel getActivityLockServerModel() {
        return mActivityLockModel;
    }

    /**
     * 提供外部可接受登出的handler
     * @param logoutHandler 登出事件处理器提供者
     */
    public void setLogoutHandler(NativeAuthEventHandle logoutHandler) {
        // The only place mNativeAuthEventHandler is assigned; cancelVerify and performLogoutVpn
        // both depend on it.
        mNativeAuthEventHandler = logoutHandler;
    }

    NativeAuthEventHandle mNativeAuthEventHandler;

    public void performLogoutVpn() {
        performLogoutVpn(false, false);
    }

    public void performLogoutVpn(boolean logRecorded, boolean reLoginImmediate) {
        // Without a handler the logout request is dropped after a warning.
        if (null == mNativeAuthEventHandler) {
            SFLogN.warn(TAG," logout handler is null!");
            return;
        }

        mNativeAuthEventHandler.requestLogout(logRecorded, reLoginImmediate);
    }

    private Set<INativeAuth.NativeAuthStatusChangeListener> mAuthStatusChangeListeners;

    public void registerAuthStatusChangeListener(NativeAuthStatusChangeListener listener) {
        synchronized (this) {
            // The contains check only adds the warning; HashSet.add would already ignore a
            // duplicate.
            if (mAuthStatusChangeListeners.contains(listener)) {
                SFLogN.warn(TAG,"already register, noting to do.");
            } else {
                mAuthStatusChangeListeners.add(listener);
            }
        }
    }

    public void unRegisterAuthStatusChangeListener(NativeAuthStatusChangeListener listener) {
        synchronized (this) {
            if (mAuthStatusChangeListeners.contains(listener)) {
                mAuthStatusChangeListeners.remove(listener);
            }
        }
    }

    public void onVerifySuccess() {
        SFLogN.info(TAG,"Notify Native VerifySuccess");
        synchronized (this) {
            // Iterates a copy so a listener may unregister itself during its callback without a
            // ConcurrentModificationException; the lock is reentrant, so that same thread can
            // still enter unRegisterAuthStatusChangeListener.
            for (NativeAuthStatusChangeListener listener
                    : new ArrayList<NativeAuthStatusChangeListener>(mAuthStatusChangeListeners)) {
                listener.onVerifySuccess();
            }
        }
    }

    public BitmapCache getBitmapCache() {
        return mBitmapCache;
    }
}
