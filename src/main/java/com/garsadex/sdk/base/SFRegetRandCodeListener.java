package com.garsadex.sdk.base;

/**
 * 重新获取随机码（图形校验码）结果监听
 */
public interface SFRegetRandCodeListener {

    /**
     * @param randCode 校验码图片数据，失败时为 null
     */
    void onRegetRandCode(boolean success, byte[] randCode);
}
