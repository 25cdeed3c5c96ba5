/*
 * EditText subclass with only the attribute constructor, which is the one used when inflating from
 * XML.
 */
package com.common.login.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * VPN 登录框使用的输入框
 */
public class SFEditText extends EditText {

    public SFEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
