/*
 * Builds a dialog pinned to the bottom of the screen that wraps a caller-supplied view between a
 * title, a cancel button and an OK button. The constructor only stores the context, the display
 * and the content view. builder() must run next: it inflates the layout, creates the Dialog and
 * looks up the widgets that every setter and show() rely on. Setters return this so calls can be
 * chained before show(). Cancel and OK both dismiss the dialog, and OK then forwards the click to
 * the stored listener.
 */
package com.syrolia.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jz.yunfan.R;

public class ActionViewDialog {
	private Context context;
	private Dialog dialog;
	private LinearLayout lLayoutContent;
	private ScrollView sLayoutContent;
	private TextView txtTitle, txtCancel;
	private TextView txtOk;

	private Display display;

	private boolean showTitle = false;

	private View.OnClickListener okClicklistener;

	private View dialogView;

	/**
	 * The default display is read once here so builder() can size the dialog to the screen width.
	 */
	public ActionViewDialog(Context context, View dilogView) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		this.dialogView = dilogView;
	}

	public ActionViewDialog builder() {

		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(R.layout.view_actionview_dialog, null);

		// 设置Dialog最小宽度为屏幕宽度
		view.setMinimumWidth(display.getWidth());

		// 获取自定义Dialog布局中的控件
		sLayoutContent = (ScrollView) view.findViewById(R.id.sLayout_content);
		lLayoutContent = (LinearLayout) view.findViewById(R.id.lLayout_content);
		txtTitle = (TextView) view.findViewById(R.id.txt_title);
		txtCancel = (TextView) view.findViewById(R.id.txt_cancel);
		txtOk = (TextView) view.findViewById(R.id.txt_ok);

		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.ActionViewDialogStyle);
		dialog.setContentView(view);

		Window dialogWindow = dialog.getWindow();

		// Bottom-left gravity with x and y of 0 puts the window in the bottom-left corner; with a
		// minimum width equal to the screen width, it spans the bottom edge.
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0; // 新位置X坐标
		lp.y = 0; // 新位置Y坐标
		dialogWindow.setAttributes(lp);

		// The supplied view is attached here, so it must not already have a parent, and builder()
		// should run only once per instance.
		lLayoutContent.addView(dialogView);

		txtCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		return this;
	}

	/**
	 * txtOk is only assigned in builder(), so this must be called after it. The dialog is
	 * dismissed before the listener runs; with a null listener, OK only dismisses.
	 */
	public ActionViewDialog setOnOkClickListener(final View.OnClickListener listener) {
		this.okClicklistener = listener;
		txtOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				if (ActionViewDialog.this.okClicklistener != null) {
					ActionViewDialog.this.okClicklistener.onClick(v);
				}
			}
		});
		return this;
	}

	/**
	 * The cancel button calls dismiss() directly, which does not fire this listener; it fires only
	 * when the dialog is cancelled, such as by the back key or an outside touch.
	 */
	public ActionViewDialog setOnCancelListener(final DialogInterface.OnCancelListener lis) {
		dialog.setOnCancelListener(lis);
		return this;
	}

	public ActionViewDialog hideCancelButton() {
		txtCancel.setVisibility(View.GONE);
		return this;
	}

	public ActionViewDialog showCancelButton() {
		txtCancel.setVisibility(View.VISIBLE);
		return this;
	}

	/**
	 * The title view stays in its layout state until this is called, and then it is shown with the
	 * given text.
	 */
	public ActionViewDialog setTitle(String title) {
		showTitle = true;
		txtTitle.setVisibility(View.VISIBLE);
		txtTitle.setText(title);
		return this;
	}

	/**
	 * Passing false blocks cancelling with the back key, but the cancel button still closes the
	 * dialog because it calls dismiss().
	 */
	public ActionViewDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public ActionViewDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public void show() {
		dialog.show();
	}
}
