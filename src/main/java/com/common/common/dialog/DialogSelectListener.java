/*
 * Adds to the alert callbacks a notice of the picked text and its index.
 */
package com.common.common.dialog;

import android.app.Dialog;

import com.common.common.datapicker.DialogAlertListener;

public interface DialogSelectListener extends DialogAlertListener {
	void onDialogSelect(Dialog dialog,String text, int index);//选择哪一项
}
