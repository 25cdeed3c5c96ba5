/*
 * Read side of the app lock state: the saved password, whether the lock is enabled and currently
 * locked, the wrong-attempt count and its limit, and the lock and freeze intervals with their
 * remaining durations. Methods that return the model can be chained, such as load() followed by
 * lock() and save().
 */
package com.garsadex.sdk.nativeauth;

/**
 * 锁屏状态: 读取、锁定、解锁尝试和保存
 */
public interface IActivityLockClientModel {
    String getLockPassword();

    boolean isLockPasswordValid();

    IActivityLockClientModel clearLockPassword();

    IActivityLockClientModel load();

    IActivityLockClientModel save();

    boolean isLocked();

    IActivityLockClientModel lock();

    /**
     * @return true:密码正确，已解锁
     */
    boolean tryUnlock(String againstPassword);

    boolean isInWorkArea();

    int getMaxWrongTimes();

    long getLockInterval();

    long getFreezeInterval();

    int getCurrentWrongTimes();

    IActivityLockClientModel updateLastHiddenTimeIfNeed();

    IActivityLockClientModel updateLastHiddenTimeForce();

    /**
     * @return 距离需要锁定的剩余时间(ms)，<= 0 需要锁定
     */
    long getLockHiddenDuration();

    /**
     * @return 冻结剩余时间(ms)，<= 0 未冻结
     */
    long getLockFrozenDuration();

    boolean isLockEnabled();
}
