/*
 * Stores the message and shows it in onCreate, which runs when the dialog is first shown. Touches
 * outside the dialog do not close it.
 */
package com.common.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.jz.yunfan.R;

/**
 * 进度框：转圈加提示文字
 */
public class DialogProgress extends Dialog {

    private String message;

    public DialogProgress(Context context, String message) {
        super(context, R.style.dialog);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        // Only outside touches are blocked; the back key can still cancel the dialog.
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.dialog_progress_message)).setText(message);
    }
}
