/*
 * A one-method callback that passes a success flag and a message object after a log upload.
 */
package com.garsadex.sdk.base;

/**
 * 日志上传结果监听
 */
public interface SFUploadLogListner {

    void onUploadLogResult(boolean success, SFBaseMessage message);
}
