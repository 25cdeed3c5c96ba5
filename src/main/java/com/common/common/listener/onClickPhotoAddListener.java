/*
 * One callback with no arguments, so it carries no data.
 */
package com.common.common.listener;

public interface onClickPhotoAddListener{
    /**
     * 添加
     */
    void onClickAdd();
}
