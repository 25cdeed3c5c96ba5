/*
 * Abstract base for hook features: subclasses implement execute and may override the empty
 * onSetup, and installHooker initializes and then installs a Hooker, turning any Throwable into a
 * logged failure.
 */
package com.garsadex.sandbox.common;

import android.text.TextUtils;

import com.garsadex.sandbox.base.hook.Hooker;
import com.garsadex.sdk.utils.SFLogN;

/**
 * hook业务基类.
 */
public abstract class BaseBusiness {
    private final String tag = "BaseBusiness";

    /**
     * 实现类可以重写该方法.
     */
    public void onSetup() {
    }

    public abstract void execute();

    /**
     * 安装hook, 先初始化再安装.
     *
     * @param hooker 需要安装的hook
     * @return 安装是否成功
     */
    public boolean installHooker(Hooker hooker) {
        // A null hooker, a false install result, or a Throwable from init or install all give
        // false; install is skipped when init throws.
        boolean ret = false;

        if (hooker != null) {
            try {
                hooker.init();
                ret = hooker.install();
            } catch (Throwable e) {
                SFLogN.error(tag, "install Hooker failed,%s", TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
            }
        }

        return ret;
    }
}
