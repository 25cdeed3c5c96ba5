/*
 * Immutable snapshot of an activity lock's settings and state that can be packed into an Android
 * Bundle: the enabled flag, passcode, wrong-attempt counts, lock and freeze timings, and work-area
 * flags. The constructor sets every public final field once. toBundle writes each field under its
 * own private key. INVALID is a shared instance with everything off, a null password and zero
 * counts and times.
 */
package com.garsadex.sdk.nativeauth;

import android.os.Bundle;

public class ActivityLockInfo {

    public final boolean lockEnabled;
    public final String lockPassword;
    public final int maxWrongTimes;
    public final int currentWrongTimes;
    public final long lockInterval;
    public final long freezeInterval;
    public final long lockHiddenDuration;
    public final long lockFrozenDuration;
    public final boolean lockPasswordValid;
    public final boolean locked;
    public final boolean workAreaEnabled;
    public final boolean inWorkArea;

    /**
     * Bundle keys, one per field, each with the value type in the string. The frozen-duration key
     * is not shaped like its field name, so any reader must use these exact strings.
     */
    private static final String KEY_LOCK_ENABLED = "key.boolean.lock_enabled";
    private static final String KEY_LOCK_PASSWORD = "key.string.lock_password";
    private static final String KEY_MAX_WRONG_TIMES = "key.int.max_unlock_wrong_times";
    private static final String KEY_CURRENT_WRONG_TIMES = "key.int.unlock_wrong_times";
    private static final String KEY_LOCK_INTERVAL = "key.long.lock_interval";
    private static final String KEY_FREEZE_INTERVAL = "key.long.freeze_interval";
    private static final String KEY_LOCK_HIDDEN_DURATION = "key.long.lock_hidden_duration";
    private static final String KEY_LOCK_FROZEN_DURATION = "key.long.frozen_duration";
    private static final String KEY_LOCK_PASSWORD_VALID = "key.boolean.lock_password_valid";
    private static final String KEY_LOCKED = "key.boolean.locked";
    private static final String KEY_WORK_AREA_ENABLED = "key.boolean.workarea_enabled";
    private static final String KEY_IN_WORK_AREA = "key.boolean.in_workarea";

    /**
     * Argument order differs from field order: lockHiddenDuration comes before freezeInterval.
     * Positional callers must pass lockInterval, lockHiddenDuration, freezeInterval,
     * lockFrozenDuration in that sequence, or the durations land in the wrong fields.
     */
    public ActivityLockInfo(boolean lockEnabled, String lockPassword,
        int maxWrongTimes, int currentWrongTimes,
        long lockInterval, long lockHiddenDuration,
        long freezeInterval, long lockFrozenDuration,
        boolean lockPasswordValid, boolean locked,
        boolean workAreaEnabled, boolean inWorkArea) {
        this.lockEnabled = lockEnabled;
        this.lockPassword = lockPassword;
        this.maxWrongTimes = maxWrongTimes;
        this.currentWrongTimes = currentWrongTimes;
        this.lockInterval = lockInterval;
        this.lockHiddenDuration = lockHiddenDuration;
        this.freezeInterval = freezeInterval;
        this.lockFrozenDuration = lockFrozenDuration;
        this.lockPasswordValid = lockPasswordValid;
        this.locked = locked;
        this.workAreaEnabled = workAreaEnabled;
        this.inWorkArea = inWorkArea;
    }


    /**
     * Builds a new Bundle on every call holding all twelve fields, each written with the put
     * method for its type. A null lockPassword is stored as a null string under its key.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_LOCK_ENABLED, lockEnabled);
        bundle.putString(KEY_LOCK_PASSWORD, lockPassword);
        bundle.putInt(KEY_MAX_WRONG_TIMES, maxWrongTimes);
        bundle.putInt(KEY_CURRENT_WRONG_TIMES, currentWrongTimes);
        bundle.putLong(KEY_LOCK_INTERVAL, lockInterval);
        bundle.putLong(KEY_LOCK_HIDDEN_DURATION, lockHiddenDuration);
        bundle.putLong(KEY_FREEZE_INTERVAL, freezeInterval);
        bundle.putLong(KEY_LOCK_FROZEN_DURATION, lockFrozenDuration);
        bundle.putBoolean(KEY_LOCK_PASSWORD_VALID, lockPasswordValid);
        bundle.putBoolean(KEY_LOCKED, locked);
        bundle.putBoolean(KEY_WORK_AREA_ENABLED, workAreaEnabled);
        bundle.putBoolean(KEY_IN_WORK_AREA, inWorkArea);
        return bundle;
    }

    /**
     * Shared fallback with every flag false, a null password and all counts and durations zero.
     * Its fields are final, so callers cannot change it.
     */
    public static final ActivityLockInfo INVALID = new ActivityLockInfo(
            false, null,
        0, 0,
        0, 0,
            0, 0,
        false, false,
            false, false);


}
