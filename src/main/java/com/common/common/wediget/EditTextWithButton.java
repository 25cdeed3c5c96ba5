/*
 * Horizontal row holding an edit field and, to its right, a clear button that is shown only while
 * the field holds text. A TextWatcher on the field toggles the button after every change. Clicking
 * the button empties the text and tag, which in turn hides the button again.
 */
package com.common.common.wediget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jz.yunfan.R;

/**
 * 带有删除按钮的编辑框
 */
public class EditTextWithButton extends LinearLayout {
	public ImageView imageView;
	public EditText editText;

	public EditTextWithButton(Context context) {
		this(context, null);
	}

	public EditTextWithButton(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public EditTextWithButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		// The layout's attribute set is passed on, so XML attributes written for this widget also
		// configure the inner field.
		editText = new EditText(context, attrs);
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().length() == 0) {
					imageView.setVisibility(GONE);
				} else {
					imageView.setVisibility(VISIBLE);

				}
			}
		});

		// Square button whose side is the TitleTextSize dimension. It starts hidden and stays
		// hidden until a text change leaves the field non-empty.
		imageView = new ImageView(context);
		imageView.setLayoutParams(new LayoutParams((int) getResources().getDimension(R.dimen.TitleTextSize),
				(int) getResources().getDimension(R.dimen.TitleTextSize)));
		imageView.setBackgroundResource(R.drawable.gray_point);
		imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_clear));
		imageView.setVisibility(GONE);
		imageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				editText.setText(null);
				editText.setTag(null);
			}
		});
		addView(editText);
		addView(imageView);

	}
}
