/*
 * Holds one boolean result, which is false by default and also when the response omits it.
 */
package com.common.work.jcdj.xczx.entity;

/**
 * checkIsYear 的返回：result 为 true 时按年度查询。
 */
public class XczxIsYear {

    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
