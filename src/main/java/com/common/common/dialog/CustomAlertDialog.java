/*
 * Shows a modal confirm dialog with a themed title, a message, an OK button and an optional cancel
 * button, and reports the outcome to a DialogAlertListener. The constructor only stores the
 * strings. onCreate builds the views and then calls onDialogCreate. Each button closes the dialog
 * before calling onDialogOk or onDialogCancel with the same param object.
 */
package com.common.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.common.common.datapicker.DialogAlertListener;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.jz.yunfan.R;

public class CustomAlertDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private TextView btnOk;
	private TextView btnCancel;
	private DialogAlertListener listener;
	private String text;
	private String title;
	private String okText;
	private String cansleText;
	private Object param;

	public CustomAlertDialog(Context context, DialogAlertListener listener,String title,String text, String okText, String cansleText) {
		super(context, R.style.dialog);
		this.context = context;
		this.listener = listener;
		this.text = text;
		this.title=title;
		this.okText=okText;
		this.cansleText=cansleText;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_custom_alert);
		// The back key and outside taps are both disabled, so the two buttons are the only ways to
		// close the dialog.
		setCancelable(false);
		setCanceledOnTouchOutside(false);

		btnOk = (TextView) findViewById(R.id.id_dialog_ok);
		btnOk.setText(okText);
		btnOk.setOnClickListener(this);
		btnOk.setTextColor(Utils.getThemeColor(context));
		btnCancel = (TextView) findViewById(R.id.id_dialog_cancel);
		// An empty cancel text hides the cancel button, which leaves OK as the single action.
		if (StringUtils.isEmpty(cansleText)) {
			
			btnCancel.setVisibility(View.GONE);
		}
		btnCancel.setText(cansleText);
		
		btnCancel.setOnClickListener(this);
		TextView txtTitle=(TextView)findViewById(R.id.id_dialog_title);
		txtTitle.setText(title);
		txtTitle .setBackgroundColor(Utils.getThemeColor(context));
		TextView edtText = (TextView) findViewById(R.id.id_dialog_text);
		edtText.setText(text);

		// This runs after every view has been filled in, so the listener sees the finished dialog.
		if (listener != null) {
			listener.onDialogCreate(this, param);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == btnOk) {
			onBtnOk();
		} else if (v == btnCancel) {
			onBtnCancel();
		}
	}

	private void onBtnOk() {
		// The dialog is cancelled before the callback runs, so the listener is called while the
		// dialog is already closing.
		cancel();
		if (listener != null) {
			listener.onDialogOk(this, param);
		}
	}

	private void onBtnCancel() {
		cancel();
		if (listener != null) {
			listener.onDialogCancel(this, param);
		}
	}
}
