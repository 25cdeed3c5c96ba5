package com.garsadex.sdk.base;

/**
 * 版本更新事件监听
 */
public interface SFVersionListener {

    /**
     * @param versionConf 新的版本信息
     */
    void onVersionChanged(String versionConf);
}
