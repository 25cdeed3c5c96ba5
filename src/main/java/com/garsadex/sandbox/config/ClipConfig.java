/*
 * Adds an allowed copy length for clipboard policy to the shared settings in the parent, and
 * toString prints both.
 */
package com.garsadex.sandbox.config;

/**
 * 复制粘贴常用策略
 *
 */

public class ClipConfig extends BaseConfig {
    // 允许复制字符串长度
    private int allowCopyCharLength;

    public int getAllowCopyCharLength() {
        return allowCopyCharLength;
    }

    public void setAllowCopyCharLength(int allowCopyCharLength) {
        this.allowCopyCharLength = allowCopyCharLength;
    }

    @Override
    public String toString() {
        return "ClipConfig{" +
                "mAllowCopyCharLength=" + allowCopyCharLength +
                "} common config" + super.toString();
    }
}
