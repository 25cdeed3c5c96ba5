package com.garsadex.sdk.base;

/**
 * 选路结果监听
 */
public interface SFLineResultListener {

    /**
     * @param url 选中的线路地址，失败时为 null
     */
    void onSelectLineResult(String url, SFBaseMessage message);
}
