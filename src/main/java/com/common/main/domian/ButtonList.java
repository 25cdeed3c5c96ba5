/*
 * Serializable holder for a single button permission id from the menu response.
 */
package com.common.main.domian;

import java.io.Serializable;

/**
 * 角色按钮权限（menuAll.buttonlist）
 */
public class ButtonList implements Serializable {
    private String buttonid;

    public String getButtonid() {
        return buttonid;
    }
}
