package com.common.work.jcdj.djkh.entity;

/**
 * checkIsSelf / checkIsLower 的返回：result 为 "true" 时可查看明细。
 */
public class CanShowDetail {

    /**
     * Held as text, so callers compare it with "true" rather than reading a boolean.
     */
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
