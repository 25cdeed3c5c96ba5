/*
 * Lets the user tick several code/name options from a fixed list of Gb items and writes the choice
 * back into a TextView. loadData inflates one row per item and pre-ticks each row whose name
 * appears in the TextView's comma-separated text. Each row's selected flag is the shared state:
 * item taps toggle it and onBtnOk reads it. OK joins the ticked rows into comma-separated names
 * for the text and codes for the tag. Cancelling by button or back key leaves the TextView
 * untouched.
 */
package com.common.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.login.domain.Gb;
import com.jz.yunfan.R;

import java.util.Arrays;
import java.util.List;

public class DialogMultiSelect extends Dialog implements View.OnClickListener, DialogInterface.OnCancelListener {
	private Activity context;
	private TextView editText;
	private String title;
	private TextView btnOk;
	private TextView btnCancel;
	private TextView loading;
	private List<Gb> data;

	public DialogMultiSelect(Activity context, TextView editText, String title, List<Gb> data) {
		super(context, R.style.dialog);
		this.context = context;
		this.editText = editText;
		this.title =title;
		this.data = data;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_selector_budingxiang);
		// The back key cancels the dialog and reaches onCancel, but taps outside do not close it.
		setCancelable(true);
		setCanceledOnTouchOutside(false);
		setOnCancelListener(this);
		
		btnOk = (TextView) findViewById(R.id.id_dialog_ok);
		btnOk.setOnClickListener(this);
		
		btnCancel = (TextView) findViewById(R.id.id_dialog_cancel);
		btnCancel.setOnClickListener(this);
	
		loading = (TextView) findViewById(R.id.loading);
		
		TextView txtTitle=(TextView)findViewById(R.id.id_dialog_title);
		txtTitle.setText(title);
		
		findViewById(R.id.id_dialog_list);
		loadData();
	}

	 protected void loadData() {
		int count = data.size();
		if(count > 0){
			String current = editText.getText().toString();
			// The current text, for example "A,C", splits into ["A", "C"], and each row's name is
			// matched against these parts below.
			List<String> list = Arrays.asList(current.split(","));
			for (int i = 0; i < count; i++) {
				LinearLayout ll = (LinearLayout)findViewById(R.id.id_dialog_list);
				LayoutInflater inflater = LayoutInflater.from(context);
				View parent = inflater.inflate(R.layout.dialog_selector_item, null);
				
				TextView view = (TextView)parent.findViewById(R.id.tv_content);
				ImageView imageView = (ImageView)parent.findViewById(R.id.image_sel);
				String id = data.get(i).getDm();
				String value = data.get(i).getMc();
				
				if(value.equals(current)){
					imageView.setVisibility(View.VISIBLE);
				}
				
				for (String string : list) {
					if(value.equals(string)){
						imageView.setVisibility(View.VISIBLE);
						// onBtnOk reads the selected state, not the checkmark, so pre-ticked rows
						// count toward the result even if the user never touches them.
						parent.setSelected(true);
					}
				}
				
				// The code travels on the row's text view as its tag, and onBtnOk reads it back
				// from there.
				view.setTag(id);
				view.setText(value);
						
				parent.setOnClickListener(onItemClick);
				ll.addView(parent);
			}
		}
		// The loading label is hidden once the rows are built, and also when the list is empty.
		loading.setVisibility(View.GONE);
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
		cancel();
		String id = "";
		String value = "";
		LinearLayout ll = (LinearLayout)findViewById(R.id.id_dialog_list);
		// Rows are walked in list order. For rows A(01), B(02) and C(03) with A and C ticked, the
		// field gets the text "A,C" and the tag "01,03".
		for (int i = 0; i <= ll.getChildCount() - 1; i++) {
			View view = ll.getChildAt(i);
			TextView textView = (TextView)view.findViewById(R.id.tv_content);
			if(view.isSelected()){
				if("".equals(id)){
					id = (String)textView.getTag();
					value = (String) textView.getText();
				}else{
					id += "," + (String)textView.getTag();
					value += "," + (String) textView.getText();
				}
			}
		}
		editText.setText(value);
		editText.setTag(id);
	}

	private void onBtnCancel() {
		cancel();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.onBtnCancel();
		
	}
	private View.OnClickListener onItemClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			LinearLayout vp = (LinearLayout) v.getParent();
			// Only the tapped row flips its selected flag and checkmark, and the other rows keep
			// their state, so several rows can be picked.
			for (int i = vp.getChildCount() - 1; i >= 0; i--) {
				View vi = vp.getChildAt(i);
				ImageView imageView = (ImageView)vi.findViewById(R.id.image_sel);
				if(vi == v){
					if(vi.isSelected()){
						vi.setSelected(false);
						imageView.setVisibility(View.INVISIBLE);
					}else{
						imageView.setVisibility(View.VISIBLE);
						vi.setSelected(true);
					}
				}
			}

		}
	};
}
