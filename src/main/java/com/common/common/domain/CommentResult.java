/*
 * Plain serializable bean with a success flag and a message. Until their setters are called, the
 * flag is false and the message is null.
 */
package com.common.common.domain;

import java.io.Serializable;

/**
 * 旧接口解析结果的公共部分：是否成功及提示信息
 */
public class CommentResult implements Serializable {
    private boolean result;
    private String message;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
