/*
 * Callbacks a tree dialog uses to report a confirm or a cancel.
 */
package com.common.main.dialog;

import android.app.Dialog;

public interface DialogTreeListener {
    void onDialogOk(Dialog dialog, Object result);

    // 取消
    void onDialogCancel(Dialog dialog, Object result);
}
