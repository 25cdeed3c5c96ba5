/*
 * Policy update outcomes with fixed int codes: 0 for success, 1 and 2 for the two failure kinds,
 * read through intValue. There is no reverse lookup from code to outcome.
 */
package com.garsadex.sdk.base;

/**
 * updatePolicy 的结果
 */
public enum SFUpdatePolicyErrorCode {
    //更新成功
    UPDATE_POLICY_SUCCESS(0),
    //策略文件不存在
    UPDATE_POLICY_FILE_NOT_FOUND(1),
    //策略更新失败
    UPDATE_POLICY_FAILED(2);

    private int mValue;

    public int intValue() {
        return mValue;
    }

    SFUpdatePolicyErrorCode(int value) {
        mValue = value;
    }
}
