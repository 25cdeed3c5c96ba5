/*
 * Writable form of the lock model. It adds setters for the enabled flag, password, locked state,
 * attempt limit, both intervals and the current wrong count, and each setter returns the model so
 * calls can be chained.
 */
package com.garsadex.sdk.nativeauth;

/**
 * 锁屏状态的配置方: 在IActivityLockClientModel之上可修改密码、锁定状态和策略
 */
public interface IActivityLockServerModel extends IActivityLockClientModel {
    IActivityLockServerModel setLockEnabled(boolean lockEnabled);

    IActivityLockServerModel setLockPassword(String newPassword);

    IActivityLockServerModel setLocked(boolean locked);

    IActivityLockServerModel setMaxWrongTimes(int times);

    IActivityLockServerModel setLockInterval(long lockInterval);

    IActivityLockServerModel setFreezeInterval(long interval);

    IActivityLockServerModel setCurrentWrongTimes(int currentWrongTimes);
}
