/*
 * Backs the activity lock with gesture-passcode data. The passcode, wrong-attempt count, last
 * hidden time and freeze start are kept in DataStorageManager, while the locked flag, attempt
 * limit and freeze interval live only in fields. tryUnlock checks the passcode and updates the
 * count through setCurrentWrongTimes, which starts a freeze once the limit is reached.
 * getLockFrozenDuration and getCurrentWrongTimes then report that freeze. getLockHiddenDuration
 * compares the stored hidden time with elapsedRealtime to find how long remains before locking,
 * and returns -1 when it detects a reboot; setters return this so calls chain.
 */
package com.garsadex.sdk.nativeauth;

import android.os.SystemClock;
import android.text.TextUtils;

import com.garsadex.sdk.nativeauth.util.TicketAuthManager;
import com.garsadex.sdk.storage.DataStorageManager;
import com.garsadex.sdk.utils.SFLogN;

import java.util.concurrent.TimeUnit;

public class ActivityLockModel implements IActivityLockServerModel {

    private final static String TAG = "ActivityLockModel";
    private boolean mLockEnabled = true;
    private int mMaxWrongTimes = 5;
    private boolean mLocked;
    /**
     * Lower bound, in seconds, applied to the stored lock interval.
     */
    private static final int MIN_APPLOCK_INTERVAL = 5;
    /**
     * Boot-time drift, in seconds, above which getLockHiddenDuration treats the device as
     * restarted.
     */
    private final static long MAX_APPLOCK_REBOOT_INTERVAL = 10;

    private long mLastHiddenTime;
    /**
     * Freeze length in milliseconds, since it is added to elapsedRealtime readings.
     */
    private long mFreezeInterval = NativeAuthManager.PATTERN_LOCK_FREEZE_INTERVAL;

    /**
     * Restores the hidden time saved earlier, so the lock countdown survives re-creation of this
     * model.
     */
    public ActivityLockModel() {
        mLastHiddenTime = DataStorageManager.getInstance().getHiddenTime();
        SFLogN.info(TAG, "mLastHiddenTime: " + mLastHiddenTime);
    }

    @Override
    public IActivityLockServerModel setLockEnabled(boolean lockEnabled) {
        mLockEnabled = lockEnabled;
        return this;
    }

    @Override
    public IActivityLockServerModel setLockPassword(String newPassword) {
        DataStorageManager.getInstance().setGesturePasscode(newPassword);
        return this;
    }

    @Override
    public String getLockPassword() {
        return DataStorageManager.getInstance().getGesturePasscode();
    }

    @Override
    public boolean isLockPasswordValid() {
        // Any non-empty stored passcode counts as valid, so clearLockPassword makes this false.
        return !TextUtils.isEmpty(getLockPassword());
    }

    @Override
    public IActivityLockClientModel clearLockPassword() {
        setLockPassword("");
        return this;
    }

    @Override
    public IActivityLockClientModel load() {
        return this;
    }

    @Override
    public IActivityLockClientModel save() {
        return this;
    }

    @Override
    public boolean isLocked() {
        return mLocked;
    }

    @Override
    public IActivityLockClientModel lock() {
        setLocked(true);
        return this;
    }

    @Override
    public boolean tryUnlock(String againstPassword) {
        // While a freeze runs, every attempt fails without comparing or counting, so extra guesses
        // neither unlock nor add to the count.
        if (getLockFrozenDuration() > 0) {
            return false;
        }
        if (TextUtils.equals(againstPassword, getLockPassword())) {
            // Resetting the count to zero also clears the stored freeze start (see
            // setCurrentWrongTimes).
            setCurrentWrongTimes(0);
            save();
            setLocked(false);
            return true;
        } else {
            int maxWrongTimes = getMaxWrongTimes();
            int newWrongTimes = getCurrentWrongTimes() + 1;
            // The count is capped here and again in setCurrentWrongTimes, where reaching the limit
            // starts the freeze.
            setCurrentWrongTimes(newWrongTimes <= maxWrongTimes ? newWrongTimes : maxWrongTimes);
            save();
            return false;
        }
    }

    @Override
    public boolean isInWorkArea() {
        return true;
    }

    @Override
    public IActivityLockServerModel setLocked(boolean locked) {
        mLocked = locked;
        return this;
    }

    @Override
    public IActivityLockServerModel setMaxWrongTimes(int times) {
        if (times < 0) {
            throw new IllegalArgumentException("times cannot be negative number");
        }
        mMaxWrongTimes = times;
        return this;
    }

    @Override
    public int getMaxWrongTimes() {
        return mMaxWrongTimes;
    }

    @Override
    public IActivityLockServerModel setLockInterval(long lockInterval) {
        return this;
    }

    @Override
    public long getLockInterval() {
        long lockTime = DataStorageManager.getInstance().getLockIntervalTime();
        // Example: a stored 3 is raised to 5 and returned as 5000 ms, and a stored 30 becomes
        // 30000 ms.
        if (lockTime < MIN_APPLOCK_INTERVAL) {
            lockTime = MIN_APPLOCK_INTERVAL;
        }
        return TimeUnit.SECONDS.toMillis(lockTime);
    }

    @Override
    public IActivityLockServerModel setFreezeInterval(long interval) {
        mFreezeInterval = interval;
        return this;
    }

    @Override
    public long getFreezeInterval() {
        return mFreezeInterval;
    }

    @Override
    public IActivityLockServerModel setCurrentWrongTimes(int currentWrongTimes) {
        // Clamping first means any value at or above the limit triggers the freeze. Example with
        // limit 5: the fifth wrong attempt stores 0 and a freeze start of now, so
        // getLockFrozenDuration returns the full freeze interval. With a limit of 0, every value
        // clamps to 0 and takes the reset branch, so no freeze ever starts.
        if (currentWrongTimes >= mMaxWrongTimes) {
            currentWrongTimes = mMaxWrongTimes;
        }
        if (currentWrongTimes == 0) {
            // A freeze start of minus (interval + 1) makes getLockFrozenDuration come out as -1
            // minus the current time, which is negative, meaning not frozen.
            updateLastFrozenTime(-(getFreezeInterval() + 1));
        } else if (currentWrongTimes >= mMaxWrongTimes) {
            currentWrongTimes = 0;
            updateLastFrozenTime(SystemClock.elapsedRealtime());
        }
        DataStorageManager.getInstance().setGestureUnLockErrTimes(currentWrongTimes);
        return this;
    }

    @Override
    public int getCurrentWrongTimes() {
        // During a freeze the stored count is 0, so the limit is reported instead to show that all
        // attempts are used up.
        if (getLockFrozenDuration() > 0)
            return mMaxWrongTimes;
        else
            return DataStorageManager.getInstance().getGestureUnLockErrTimes();
    }

    @Override
    public IActivityLockClientModel updateLastHiddenTimeIfNeed() {

        // While locked, the stored hidden time keeps its value from before the lock.
        // updateLastHiddenTimeForce skips this check.
        if (mLocked) {
            // 锁屏之后不更新 hidden time
            SFLogN.info(TAG, "AppLock not update hidden time when locked");
            return this;
        }
        mLastHiddenTime = SystemClock.elapsedRealtime();
        DataStorageManager.getInstance().setHiddenTime(mLastHiddenTime);
        return this;
    }

    @Override
    public IActivityLockClientModel updateLastHiddenTimeForce() {
        mLastHiddenTime = SystemClock.elapsedRealtime();
        DataStorageManager.getInstance().setHiddenTime(mLastHiddenTime);
        return this;
    }

    @Override
    public long getLockHiddenDuration() {
        mLastHiddenTime = DataStorageManager.getInstance().getHiddenTime();
        long lockInterval = getLockInterval();
        long currentTime = SystemClock.elapsedRealtime();
        SFLogN.info(TAG, "AppLock mLastHiddenTime: " + mLastHiddenTime
            + ",lockInterval: " + lockInterval
            + ",currentTime: " + currentTime
        );
        // A positive result is the milliseconds left before locking. Example: hidden at 100000,
        // interval 5000, now 103000 gives 2000. At now 106000 it is -1000, which is returned
        // directly as already elapsed.
        long lockHiddenDuration = mLastHiddenTime + lockInterval - currentTime;
        if (lockHiddenDuration < 0) {
            return lockHiddenDuration;
        } else if (currentTime < mLastHiddenTime) {
            SFLogN.info(TAG, "AppLock it must be restarted! need native lock!");
            return -1;
        } else {
            // Wall-clock time minus elapsedRealtime estimates when the system booted. Comparing
            // that with the stored boot time catches restarts that the previous check misses.
            long bootTime = System.currentTimeMillis() - currentTime;
            long lastBootTime = DataStorageManager.getInstance().getSysBootTime();

            SFLogN.debug(TAG, "AppLock bootTime = " + bootTime + " lastBootTime = " + lastBootTime +
                " bootTimeChanged = " + (lastBootTime - bootTime));
            // 如果系统启动时间发生了变化，则需要native锁定
            // 大于10秒就认为是系统重启过了
            if (Math.abs(lastBootTime - bootTime) > TimeUnit.SECONDS.toMillis(MAX_APPLOCK_REBOOT_INTERVAL)) {
                SFLogN.info(TAG, "AppLock it may be restarted! need native lock!");
                return -1;
            }
        }

        return lockHiddenDuration;
    }

    private void updateLastFrozenTime(long lastFrozenTime) {
        DataStorageManager.getInstance().setFrozenTime(lastFrozenTime);
    }

    @Override
    public long getLockFrozenDuration() {
        // Returns the milliseconds left in the freeze; zero or less means not frozen. Example: a
        // freeze started at T with interval F gives F-1000 at T+1000. A stored start at or after
        // the current time returns 0.
        long lastFrozenTime = DataStorageManager.getInstance().getFrozenTime();
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime > lastFrozenTime)
            return lastFrozenTime + mFreezeInterval - currentTime;
        else
            return 0;
    }


    @Override
    public boolean isLockEnabled() {
        // Lock counts as enabled whenever TicketAuthManager reports a gesture or a fingerprint as
        // configured.
        TicketAuthManager ticketAuthManager = TicketAuthManager.getInstance();
        boolean isPatternConfigured = ticketAuthManager.isGestureConfigured();
        boolean isFingerPrintConfigured = ticketAuthManager.isFingerprintConfigured();
        return isPatternConfigured || isFingerPrintConfigured;
    }
}
