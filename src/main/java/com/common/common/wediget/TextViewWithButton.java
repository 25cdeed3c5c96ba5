/*
 * Horizontal row with a TextView on the left and a clear button on the right, built like the edit
 * variant. The watcher shows the button whenever afterTextChanged sees non-empty text and hides it
 * when the text is empty. Because of this, text set from code also drives the button's visibility.
 * Clicking the button sets both the text and the tag to null.
 */
package com.common.common.wediget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jz.yunfan.R;

public class TextViewWithButton extends LinearLayout {

    public ImageView imageView;

    public TextView textView;

    public TextViewWithButton(Context context) {
        this(context, null);
    }

    public TextViewWithButton(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TextViewWithButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // Attributes from XML are handed to the inner TextView, so values set on this widget in a
        // layout apply to it.
        textView = new TextView(context, attrs);
        textView.addTextChangedListener(new TextWatcher() {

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

        imageView = new ImageView(context);
        imageView.setLayoutParams(new LayoutParams((int) getResources().getDimension(R.dimen.TitleTextSize),
                (int) getResources().getDimension(R.dimen.TitleTextSize)));
        imageView.setBackgroundResource(R.drawable.gray_point);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_clear));
        imageView.setVisibility(GONE);
        imageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Setting the text to null fires the watcher with empty text, which hides the
                // button. The tag is cleared at the same time, so any value kept there does not
                // outlive the visible text.
                textView.setText(null);
                textView.setTag(null);
            }
        });
        addView(textView);
        addView(imageView);

    }
}
