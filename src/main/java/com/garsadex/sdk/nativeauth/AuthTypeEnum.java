package com.garsadex.sdk.nativeauth;

/**
 * 应用锁认证方式: 指纹和手势都可, 仅手势, 仅指纹
 */
public enum AuthTypeEnum {
    /**
     * There are three values with no numeric codes. A switch over them should handle all three.
     */
    AUTH_BOTH, AUTH_GESTURE, AUTH_FIGURE
}
