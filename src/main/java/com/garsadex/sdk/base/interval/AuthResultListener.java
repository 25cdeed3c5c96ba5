package com.garsadex.sdk.base.interval;

import com.garsadex.sdk.base.SFAuthResultListener;
import com.garsadex.sdk.base.SFBaseMessage;

/**
 * Internal auth listener: adds a pre-check that runs before onAuthSuccess.
 */
public abstract class AuthResultListener implements SFAuthResultListener {

    /**
     * 认证成功前回调
     * @return false 时不再继续成功流程
     */
    public abstract boolean onAuthSuccessPre(SFBaseMessage message);
}
