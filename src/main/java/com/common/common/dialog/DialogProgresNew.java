/*
 * Adds nothing to DialogProgress; it shows the same layout and message.
 */
package com.common.common.dialog;

import android.content.Context;

/**
 * ProgressDialogUtilsNew 使用的进度框
 */
public class DialogProgresNew extends DialogProgress {

    public DialogProgresNew(Context context, String message) {
        super(context, message);
    }
}
