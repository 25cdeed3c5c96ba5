/*
 * Keeps the texts until onCreate builds the view. A single click handler dismisses the dialog and
 * tells the listener which button was pressed. onDialogCreate runs once the views are filled, and
 * every callback passes null as its second argument. Touching outside never closes the dialog.
 */
package com.common.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.common.common.datapicker.DialogAlertListener;
import com.jz.yunfan.R;

/**
 * 确认提示框：标题、内容、确定与取消按钮；取消按钮文字为空时只显示确定按钮
 */
public class DialogAlert extends Dialog implements View.OnClickListener {

    private DialogAlertListener listener;
    private String title;
    private String message;
    private String okText;
    private String cancelText;
    private TextView btnOk;
    private TextView btnCancel;

    public DialogAlert(Context context, DialogAlertListener listener, String title, String message,
                       String okText, String cancelText) {
        super(context, R.style.dialog);
        this.listener = listener;
        this.title = title;
        this.message = message;
        this.okText = okText;
        this.cancelText = cancelText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.dialog_alert_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_alert_message)).setText(message);
        btnOk = (TextView) findViewById(R.id.dialog_alert_ok);
        btnCancel = (TextView) findViewById(R.id.dialog_alert_cancel);
        btnOk.setText(okText);
        btnOk.setOnClickListener(this);
        // With no cancel text, the cancel button is hidden and the back key is disabled, so OK is
        // the only way to close the dialog.
        if (TextUtils.isEmpty(cancelText)) {
            btnCancel.setVisibility(View.GONE);
            setCancelable(false);
        } else {
            btnCancel.setText(cancelText);
            btnCancel.setOnClickListener(this);
        }
        if (listener != null) {
            // The callback comes after the texts and click handlers are in place, so the listener
            // sees the finished view.
            listener.onDialogCreate(this, null);
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before any callback, so it closes even when no listener was
        // given.
        dismiss();
        if (listener == null) {
            return;
        }
        if (v == btnOk) {
            listener.onDialogOk(this, null);
        } else {
            listener.onDialogCancel(this, null);
        }
    }
}
