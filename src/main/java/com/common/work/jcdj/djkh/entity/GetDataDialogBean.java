/*
 * Serializable holder for one dictionary entry, a code and a name, that can also carry a boolean
 * result.
 */
package com.common.work.jcdj.djkh.entity;

import java.io.Serializable;

/**
 * 查询条件字典项（dm 代码, mc 名称）；checkIsYear 的返回只用 result。
 */
public class GetDataDialogBean implements Serializable {

    private String dm;
    private String mc;
    /**
     * A primitive, so it reads false whenever the response leaves it out.
     */
    private boolean result;

    public String getDm() {
        return dm;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
