/*
 * One callback taking two untyped objects and a string tag.
 */
package com.common.common.listener;

/**
 * item点击回调
 */

public interface OnClickCustomListener {
    void onClickCustom(Object obj, Object typeObj, String tag);
}
